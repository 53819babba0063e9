/*
 * Adds PrivacyPolicyFragment to a bare FragmentActivity under Robolectric, then checks the policy
 * text shown and the SDK level the run uses.
 */
package com.garvilia.personalassistant.ui.privacy;

import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garvilia.personalassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyFragmentTest {

    @Test
    public void showsThePolicyFromItsLayoutOnSdk35() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PrivacyPolicyFragment()).commitNow();

        TextView content = activity.findViewById(R.id.textview_privacy_content);
        assertTrue(content.getText().toString().startsWith("世新助理隐私政策"));
        // SDK_INT is the level Robolectric emulates, so this check fails if the run is set to
        // another SDK.
        assertTrue(Build.VERSION.SDK_INT == 35);
    }
}

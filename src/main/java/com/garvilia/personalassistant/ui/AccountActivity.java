/*
 * Hosts an AccountFragment for the account whose id comes in the "account_id" extra, which
 * defaults to 0 when the extra is absent. Back presses, including the action-bar Up button, go to
 * that fragment first. The default behaviour runs only if the fragment does not consume the press.
 * The fragment can call returnCreatedId to put an id into this activity's result for the caller.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.account.AccountFragment;

public class AccountActivity extends AppCompatActivity {
    /**
     * Epoch milliseconds of the last accepted options-item click. It starts at 0, so the first
     * click always passes the one-second guard.
     */
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        int id = getIntent().getIntExtra("account_id", 0);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // it, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, AccountFragment.newInstance(id))
                    .commitNow();
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        long dateClickListItem = System.currentTimeMillis();
        // Ignores any menu click less than 1000 ms after the last accepted one. For example, with
        // clicks at 5000 and 5600 ms, the second gives 600 < 1000 and returns false without being
        // handled.
        if ((dateClickListItem - mDateClickListItem) < 1000)
            return false;
        mDateClickListItem = dateClickListItem;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        boolean isBackPressHandled = false;
        // Stops at the first AccountFragment whose onBackPressed returns true. Other fragments are
        // skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) {
                isBackPressHandled = ((AccountFragment) fragment).onBackPressed();
                if (isBackPressHandled)
                    break;
            }
        }
        if (!isBackPressHandled)
            super.onBackPressed();
    }

    public void returnCreatedId(int id) {
        Intent mIntent = new Intent();
        mIntent.putExtra("account_id", id);
        // Only sets the result. The caller receives it when this activity finishes.
        setResult(RESULT_OK, mIntent);
    }


}

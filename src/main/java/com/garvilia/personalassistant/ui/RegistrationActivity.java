/*
 * Hosts RegistrationFragment for the uid supplied in the launching intent, which is null if
 * absent. Action-bar clicks are throttled to one per second, and Up is routed through
 * onBackPressed. On success the fragment calls registrationReturn to stage the new user name and
 * password as a RESULT_OK result.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.registration.RegistrationFragment;

public class RegistrationActivity extends AppCompatActivity {

    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        Intent intent = getIntent();
        String uid = intent.getStringExtra("uid");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, RegistrationFragment.newInstance(uid))
                    .commitNow();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long dateClickListItemCur = System.currentTimeMillis();
        if(dateClickListItemCur - mDateClickListItem < 1000 ) {
            return false;
        }else{
            mDateClickListItem = dateClickListItemCur;
        }

        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Does not finish the activity; the caller reads user_name and password from the result once
     * the screen closes.
     */
    public void registrationReturn(String user_name, String password) {
        Intent intent = new Intent();
        intent.putExtra("user_name", user_name);
        intent.putExtra("password", password);
        setResult(RESULT_OK, intent);
    }
}

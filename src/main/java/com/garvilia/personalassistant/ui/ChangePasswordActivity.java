/*
 * Hosts ChangePasswordFragment with the user name, password and uid from the launching intent,
 * passed in that order. The fragment reports a new password through changePasswordReturn, which
 * puts it in the activity result under "password". Up is routed through onBackPressed, which only
 * calls the default behaviour.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.changepassword.ChangePasswordFragment;

public class ChangePasswordActivity extends AppCompatActivity {
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        Intent intent = getIntent();
        // getStringExtra returns null for any missing extra. Those nulls are passed straight to
        // the fragment.
        String uid = intent.getStringExtra("uid");
        String userName = intent.getStringExtra("user_name");
        String password = intent.getStringExtra("password");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ChangePasswordFragment.newInstance(userName, password, uid))
                    .commitNow();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        long dateClickListItem = System.currentTimeMillis();
        // Drops a click less than 1000 ms after the last accepted one and returns false without
        // handling Up.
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
        super.onBackPressed();
    }

    public void changePasswordReturn(String newPassword) {
        Intent mIntent = new Intent();
        mIntent.putExtra("password", newPassword);
        // Sets the result without finishing, so the caller receives it only when this activity
        // closes.
        setResult(RESULT_OK, mIntent);
    }

}

package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.emailverification.EmailVerificationFragment;

public class EmailVerificationActivity extends AppCompatActivity {

    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_verification);
        Intent intent = getIntent();
        String userName = intent.getStringExtra("user_name");
        String password = intent.getStringExtra("password");
        String uid = intent.getStringExtra("uid");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, EmailVerificationFragment.newInstance(userName, password, uid))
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
}

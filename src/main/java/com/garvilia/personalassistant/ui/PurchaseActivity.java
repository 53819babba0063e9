/*
 * Hosts PurchaseFragment, passing the user name, password and service end date from the launching
 * intent; the strings are null and the date 0 when those extras are absent. Up goes through
 * onBackPressed and returns true. When the fragment reports success through purchaseReturn, the
 * activity records a RESULT_OK result carrying purchase_status "success" for the caller.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.purchase.PurchaseFragment;

public class PurchaseActivity extends AppCompatActivity {

    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        Intent intent = getIntent();
        String user_name = intent.getStringExtra("user_name");
        String password = intent.getStringExtra("password");
        long date_serviceend = intent.getLongExtra("date_serviceend", 0);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, PurchaseFragment.newInstance(user_name, password, date_serviceend))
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
     * Only sets the result and does not finish; the result reaches the caller once this activity
     * is closed, for example by back or Up.
     */
    public void purchaseReturn() {
        Intent intent = new Intent();
        intent.putExtra("purchase_status", "success");
        setResult(RESULT_OK, intent);
    }
}

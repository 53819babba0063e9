/*
 * Hosts FinanceStatFragment in R.id.container and throttles action-bar clicks to one per second.
 * The fragment is added only on a fresh start; after recreation the fragment manager restores the
 * existing one, so it is not replaced again.
 */
package com.garvilia.personalassistant.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.financestat.FinanceStatFragment;

public class FinanceStatActivity extends AppCompatActivity {

    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financestat);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FinanceStatFragment.newInstance())
                    .commitNow();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long dateClickListItemCur = System.currentTimeMillis();
        // Clicks within 1000 ms of the previous accepted one return false without being handled.
        if(dateClickListItemCur - mDateClickListItem < 1000 ) {
            return false;
        }else{
            mDateClickListItem = dateClickListItemCur;
        }

        // Up is routed through onBackPressed, which here only defers to the default behaviour.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

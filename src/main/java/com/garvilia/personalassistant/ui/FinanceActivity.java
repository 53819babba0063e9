/*
 * Hosts FinanceFragment for a single finance record, built from the "finance_id", "huodong_id" and
 * "deleted_item_id" extras, each 0 when absent. The fragment calls returnCreatedId to set the
 * activity's result. Back is offered to the fragment first, while the up button finishes directly.
 */
package com.garvilia.personalassistant.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.finance.FinanceFragment;

import java.util.List;

public class FinanceActivity extends AppCompatActivity {
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance);
        Intent intent = this.getIntent();
        // A missing extra gives 0; the fragment decides what a zero id means.
        int financeId = intent.getIntExtra("finance_id", 0);
        int huodongId = intent.getIntExtra("huodong_id", 0);
        int deletedItemId = intent.getIntExtra("deleted_item_id", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FinanceFragment.newInstance(financeId, huodongId, deletedItemId))
                    .commitNow();
        }
    }

    /**
     * This only sets the result and does not finish. The caller receives the id whenever the
     * activity later finishes.
     */
    public void returnCreatedId(int id) {
        Intent intent = new Intent();
        intent.putExtra("finance_id", id);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long current = System.currentTimeMillis();
        // Debounce check. Taps within 1000 ms of the last accepted one are dropped.
        if(current - mDateClickListItem < 1000) {
            return false;
        } else {
            mDateClickListItem = current;
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up finishes directly and skips the fragment's back handling.
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        boolean isHandled = false;
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // The loop keeps going until some FinanceFragment reports that it handled back.
        for(Fragment fragment : fragmentList) {
            if(fragment instanceof FinanceFragment) {
                isHandled = ((FinanceFragment) fragment).onBackPressed();
                if (isHandled) {
                    break;
                }
            }
        }
        if(!isHandled){
            super.onBackPressed();
        }
    }
}

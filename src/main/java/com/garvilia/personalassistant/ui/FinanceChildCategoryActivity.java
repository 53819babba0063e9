/*
 * Hosts FinanceChildCategoryFragment for one child category under a parent category, built from
 * three int extras that are 0 when absent. The fragment calls returnCreatedId to set the result.
 * Both up and back ask the fragment first before the default handling runs.
 */
package com.garvilia.personalassistant.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.financechildcategory.FinanceChildCategoryFragment;

import java.util.List;

public class FinanceChildCategoryActivity extends AppCompatActivity {
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financechildcategory);
        Intent intent = this.getIntent();
        int financeType = intent.getIntExtra("finance_type", 0);
        int categoryId = intent.getIntExtra("category_id", 0);
        // A 0 here is passed on unchanged; the fragment decides what it means.
        int childCategoryId = intent.getIntExtra("childcategory_id", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FinanceChildCategoryFragment.newInstance(financeType, categoryId, childCategoryId))
                    .commitNow();
        }
    }

    /**
     * Sets the result under "childcategory_id" but does not finish.
     */
    public void returnCreatedId(int id) {
        Intent intent = new Intent();
        intent.putExtra("childcategory_id", id);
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
                // Up goes through onBackPressed, so the fragment can handle it the same way as
                // back.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        boolean isHandled = false;
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for(Fragment fragment : fragmentList) {
            // The loop keeps going until some FinanceChildCategoryFragment reports that it handled
            // back.
            if(fragment instanceof FinanceChildCategoryFragment) {
                isHandled = ((FinanceChildCategoryFragment) fragment).onBackPressed();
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

/*
 * Hosts FinanceCategoryFragment for one category, built from the "finance_type" and "category_id"
 * extras, which are 0 when absent. The fragment can open a child category screen through
 * showFinanceChildCategory or set the result through returnCreatedId. Back is offered to the
 * fragment first, while up finishes directly.
 */
package com.garvilia.personalassistant.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;
import com.garvilia.personalassistant.ui.financecategory.FinanceCategoryFragment;

import java.util.List;

public class FinanceCategoryActivity extends AppCompatActivity {
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financecategory);
        Intent intent = this.getIntent();
        int financeType = intent.getIntExtra("finance_type", 0);
        int categoryId = intent.getIntExtra("category_id", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FinanceCategoryFragment.newInstance(financeType, categoryId))
                    .commitNow();
        }
    }

    /**
     * Sends the finance type, the parent category id, the child id and the child name to the child
     * category screen.
     */
    public void showFinanceChildCategory(FinanceChildCategoryEntity financeChildCategoryEntity) {
        Intent intent = new Intent(this, FinanceChildCategoryActivity.class);
        // The finance type comes from this activity's own launch intent, not from the child
        // entity.
        intent.putExtra("finance_type", getIntent().getIntExtra("finance_type", 0));
        intent.putExtra("category_id", financeChildCategoryEntity.getCategoryId());
        intent.putExtra("childcategory_id", financeChildCategoryEntity.getId());
        intent.putExtra("childcategory_name", financeChildCategoryEntity.getName());
        startActivity(intent);
    }

    /**
     * Sets the result under "category_id" but does not finish.
     */
    public void returnCreatedId(int id) {
        Intent intent = new Intent();
        intent.putExtra("category_id", id);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Debounce check. Taps within 1000 ms of the last accepted one are dropped.
        long current = System.currentTimeMillis();
        if(current - mDateClickListItem < 1000) {
            return false;
        } else {
            mDateClickListItem = current;
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes without asking the fragment, unlike back.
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
        // The loop keeps going until some FinanceCategoryFragment reports that it handled back.
        for(Fragment fragment : fragmentList) {
            if(fragment instanceof FinanceCategoryFragment) {
                isHandled = ((FinanceCategoryFragment) fragment).onBackPressed();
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

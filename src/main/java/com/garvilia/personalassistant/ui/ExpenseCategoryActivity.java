/*
 * Screen that hosts ExpenseCategoryFragment for the category id in the intent (0 when absent).
 * From here the fragment can open a child category in ExpenseChildCategoryActivity, passing the
 * parent id, child id and child name. It can also set this screen's result to a created category
 * id. Back and home go first to the fragment's own onBackPressed, and menu clicks closer than 1000
 * ms apart are dropped.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;
import com.garvilia.personalassistant.ui.expensecategory.ExpenseCategoryFragment;

import java.util.List;

public class ExpenseCategoryActivity extends AppCompatActivity {
    private long mDateClickListItem = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expensecategory);
        Intent intent = getIntent();
        int expenseCategoryId = intent.getIntExtra("category_id", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ExpenseCategoryFragment.newInstance(expenseCategoryId))
                    .commitNow();
        }
    }

    /**
     * Uses the same category_id and childcategory_id extra keys that ExpenseChildCategoryActivity
     * reads. The childcategory_name extra is not read in that activity's onCreate.
     */
    public void showExpenseChildCategory(ExpenseChildCategoryEntity expenseChildCategory) {
        Intent intent = new Intent(this, ExpenseChildCategoryActivity.class);
        intent.putExtra("category_id", expenseChildCategory.getCategoryId());
        intent.putExtra("childcategory_id", expenseChildCategory.getId());
        intent.putExtra("childcategory_name", expenseChildCategory.getName());
        startActivity(intent);
    }

    /**
     * Stores the id under category_id with RESULT_OK. The activity keeps running, and the result
     * is delivered when it finishes.
     */
    public void returnCreatedId(int categoryId) {
        Intent intent = new Intent();
        intent.putExtra("category_id", categoryId);
        setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long currentTime = System.currentTimeMillis();
        // The debounce checks against the last accepted click only. For example, clicks at 0 ms
        // and 999 ms are handled as one click, and 1000 ms is the first gap that passes.
        if ((currentTime - mDateClickListItem) < 1000) {
            return false;
        }
        mDateClickListItem = currentTime;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        boolean backPressedConsumed = false;
        // The loop ends at the first ExpenseCategoryFragment that reports consuming back. If none
        // does, the activity falls back to the default behaviour.
        for (Fragment fragment : fragments) {
            if (!(fragment instanceof ExpenseCategoryFragment)) {
                continue;
            }
            backPressedConsumed = ((ExpenseCategoryFragment) fragment).onBackPressed();
            if (backPressedConsumed) {
                break;
            }
        }
        if (!backPressedConsumed) {
            super.onBackPressed();
        }
    }
}

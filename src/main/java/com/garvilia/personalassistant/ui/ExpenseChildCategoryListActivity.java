/*
 * Screen that hosts ExpenseChildCategoryListFragment for the parent category id in the intent (0
 * when absent). Choosing a child category opens ExpenseChildCategoryActivity with the parent and
 * child ids. Home goes through onBackPressed, which here does only the default back with no
 * fragment hook. Menu clicks within 1000 ms of the last accepted one are ignored.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;
import com.garvilia.personalassistant.ui.expensechildcategorylist.ExpenseChildCategoryListFragment;

public class ExpenseChildCategoryListActivity extends AppCompatActivity {
    private long mDateClickListItem = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expensechildcategorylist);
        Intent intent = getIntent();
        int expenseCategoryId = intent.getIntExtra("category_id", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ExpenseChildCategoryListFragment.newInstance(expenseCategoryId))
                    .commitNow();
        }
    }

    /**
     * Passes only the two ids, with no childcategory_name extra. They use the same keys that
     * ExpenseChildCategoryActivity reads in onCreate.
     */
    public void showExpenseChildCategory(ExpenseChildCategoryEntity expenseChildCategory) {
        Intent intent = new Intent(this, ExpenseChildCategoryActivity.class);
        intent.putExtra("category_id", expenseChildCategory.getCategoryId());
        intent.putExtra("childcategory_id", expenseChildCategory.getId());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - mDateClickListItem) < 1000) {
            // Returns false without moving the timestamp, so quick repeat clicks stay blocked
            // until 1000 ms after the last accepted one.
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

    /**
     * Only calls the default back. Unlike the other screens, the list fragment gets no chance to
     * handle back first.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

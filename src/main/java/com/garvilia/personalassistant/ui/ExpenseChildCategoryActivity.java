/*
 * Screen that hosts ExpenseChildCategoryFragment for the parent category id and child category id
 * in the intent, each 0 when absent. The fragment can report a created child category id through
 * returnCreatedId. Back and home go to the fragment first, and menu clicks closer than 1000 ms to
 * the last accepted one are ignored.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.expensechildcategory.ExpenseChildCategoryFragment;

import java.util.List;

public class ExpenseChildCategoryActivity extends AppCompatActivity {
    private long mDateClickListItem = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expensechildcategory);
        Intent intent = getIntent();
        int expenseCategoryId = intent.getIntExtra("category_id", 0);
        int expenseChildCategoryId = intent.getIntExtra("childcategory_id", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ExpenseChildCategoryFragment.newInstance(expenseCategoryId, expenseChildCategoryId))
                    .commitNow();
        }
    }

    /**
     * The id is returned under childcategory_id, not category_id as in the parent category screen.
     * The caller must read that key. The result is delivered only when this screen finishes.
     */
    public void returnCreatedId(int categoryId) {
        Intent intent = new Intent();
        intent.putExtra("childcategory_id", categoryId);
        setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long currentTime = System.currentTimeMillis();
        // A dropped click leaves the timestamp unchanged, so the 1000 ms window counts from the
        // last accepted click.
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
        // Stops at the first ExpenseChildCategoryFragment that consumes back. If none does, or
        // none is attached, the activity's default back runs.
        for (Fragment fragment : fragments) {
            if (!(fragment instanceof ExpenseChildCategoryFragment)) {
                continue;
            }
            backPressedConsumed = ((ExpenseChildCategoryFragment)fragment).onBackPressed();
            if (backPressedConsumed) {
                break;
            }
        }
        if (!backPressedConsumed) {
            super.onBackPressed();
        }
    }
}

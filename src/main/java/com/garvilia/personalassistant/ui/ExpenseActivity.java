/*
 * Screen that hosts ExpenseFragment for one expense. The fragment gets the expense id, the huodong
 * id, the category string and a clone flag read from the intent. The fragment can report a saved
 * expense id through returnCreatedId, which becomes this activity's result. Both the back key and
 * the home button go through onBackPressed, which lets the fragment handle back first.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.expense.ExpenseFragment;

import java.util.List;

public class ExpenseActivity extends AppCompatActivity {
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense);
        Intent intent = getIntent();
        int expenseId = intent.getIntExtra("expense_id", 0);
        int huodongId = intent.getIntExtra("huodong_id", 0);
        String category_string = intent.getStringExtra("category_string");
        // The clone flag comes from the "deleted" extra and defaults to false when absent.
        boolean isExpenseClone = intent.getBooleanExtra("deleted", false);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ExpenseFragment.newInstance(expenseId, huodongId, category_string, isExpenseClone))
                    .commitNow();
        }
    }

    /**
     * Sets RESULT_OK with the id under expense_id but does not finish. The caller gets it when
     * this screen closes later.
     */
    public void returnCreatedId(int expenseId) {
        Intent intent = new Intent();
        intent.putExtra("expense_id", expenseId);
        setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long currentTime = System.currentTimeMillis();
        // Menu clicks within 1000 ms of the last accepted one are ignored. A dropped click does
        // not reset the timer.
        if ((currentTime - mDateClickListItem) < 1000) {
            return false;
        }
        mDateClickListItem = currentTime;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Routed through onBackPressed so the fragment can intercept home just as it does the
            // back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        boolean backPressedConsumed = false;
        // Offers back to each ExpenseFragment in turn and stops at the first that consumes it. The
        // default back behaviour runs only when none does, which includes when no such fragment is
        // attached.
        for (Fragment fragment : fragments) {
            if (!(fragment instanceof ExpenseFragment)) {
                continue;
            }
            backPressedConsumed = ((ExpenseFragment) fragment).onBackPressed();
            if (backPressedConsumed) {
                break;
            }
        }
        if (!backPressedConsumed) {
            super.onBackPressed();
        }
    }
}

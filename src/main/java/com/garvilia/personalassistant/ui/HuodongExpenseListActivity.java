/*
 * Screen that hosts HuodongExpenseListFragment for the huodong id in the intent (0 when absent).
 * Choosing an expense opens ExpenseActivity for it. Back and home go to the list fragment first.
 * Menu clicks within 1000 ms of the last accepted one are ignored.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.ExpenseListItem;
import com.garvilia.personalassistant.ui.huodong_expenselist.HuodongExpenseListFragment;

import java.util.List;

public class HuodongExpenseListActivity extends AppCompatActivity {
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_expenselist);
        Intent intent = getIntent();
        int huodongId = intent.getIntExtra("huodong_id", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, HuodongExpenseListFragment.newInstance(huodongId))
                    .commitNow();
        }
    }

    /**
     * Passes only expense_id. ExpenseActivity then reads huodong_id as 0, category_string as null
     * and the clone flag as false.
     */
    public void showExpense(ExpenseListItem expenseListItem) {
        Intent intent = new Intent(this, ExpenseActivity.class);
        intent.putExtra("expense_id", expenseListItem.id);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long currentTime = System.currentTimeMillis();
        // A click less than 1000 ms after the last accepted one is dropped and does not reset the
        // timer.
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
        // Asks only the first HuodongExpenseListFragment and then stops whatever it answers. The
        // default back runs when it returns false or when no such fragment is present.
        for (Fragment fragment : fragments) {
            if (!(fragment instanceof HuodongExpenseListFragment)) {
                continue;
            }
            backPressedConsumed = ((HuodongExpenseListFragment)fragment).onBackPressed();
            break;
        }
        if (!backPressedConsumed) {
            super.onBackPressed();
        }
    }
}

/*
 * Screen that hosts ExpenseCategoryListFragment, which needs no intent extras. Choosing a category
 * opens ExpenseCategoryActivity with that category's id. Back and home first go to the list
 * fragment's own onBackPressed. Menu clicks within 1000 ms of the last accepted one are ignored.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.ui.expensecategorylist.ExpenseCategoryListFragment;

import java.util.List;

public class ExpenseCategoryListActivity extends AppCompatActivity {
    private long mDateClickListItem = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expensecategorylist);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ExpenseCategoryListFragment.newInstance())
                    .commitNow();
        }
    }

    /**
     * The id is passed as category_id, the key ExpenseCategoryActivity reads. The new screen is
     * started without waiting for a result.
     */
    public void showCategory(ExpenseCategoryEntity category) {
        Intent intent = new Intent(this, ExpenseCategoryActivity.class);
        intent.putExtra("category_id", category.getId());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long currentTime = System.currentTimeMillis();
        // A click less than 1000 ms after the last accepted one returns false without updating the
        // timestamp.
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
        // Unlike the other screens, this loop asks only the first ExpenseCategoryListFragment and
        // then stops whatever it answers. Only a false answer, or no such fragment, falls through
        // to the default back.
        for (Fragment fragment : fragments) {
            if (!(fragment instanceof ExpenseCategoryListFragment)) {
                continue;
            }
            backPressedConsumed = ((ExpenseCategoryListFragment)fragment).onBackPressed();
            break;
        }
        if (!backPressedConsumed) {
            super.onBackPressed();
        }
    }
}

/*
 * Opens an IncomeChildCategoryFragment for a parent category_id and a childcategory_id from the
 * launching Intent, and returns a created child category's id through returnCreatedId. Back and up
 * ask each attached IncomeChildCategoryFragment until one consumes the event, then fall back to
 * the default back handling.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.incomechildcategory.IncomeChildCategoryFragment;

import java.util.List;

public class IncomeChildCategoryActivity extends AppCompatActivity {

    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomechildcategory);

        Intent intent = getIntent();

        final int category_id = intent.getIntExtra("category_id",0);
        // Both extras default to 0; IncomeChildCategoryListActivity sets both when it opens an
        // existing child category.
        final int chold_category_id = intent.getIntExtra("childcategory_id",0);

        // Restored fragments are kept after recreation, and the new one is created only on first
        // launch.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, IncomeChildCategoryFragment.newInstance(category_id, chold_category_id))
                    .commitNow();
        }

    }

    public void returnCreatedId(int child_category_id){
        Intent data = new Intent();
        data.putExtra("childcategory_id",child_category_id);
        // Uses the same childcategory_id key as the incoming extra; the result is delivered when
        // the activity finishes, and a repeat call overwrites it.
        setResult(RESULT_OK,data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        long currentTime = System.currentTimeMillis();
        // A click under 1000 ms after the last accepted one returns false without updating the
        // stored time.
        if ((currentTime-mDateClickListItem)<1000) // avoid quick double click
            return false;
        mDateClickListItem = currentTime;

        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        boolean handled = false;
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragList = fm.getFragments();
        for(Fragment f : fragList)
        {
            if (f instanceof IncomeChildCategoryFragment) {
                handled = ((IncomeChildCategoryFragment) f).onBackPressed();
                // A fragment that declines does not end the loop; the next
                // IncomeChildCategoryFragment, if any, is asked.
                if (handled)
                    break;
            }
        }
        if (!handled)
            super.onBackPressed();
    }
}

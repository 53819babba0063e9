/*
 * Lists the child categories of the Intent's category_id in an IncomeChildCategoryListFragment and
 * opens IncomeChildCategoryActivity for an entity passed to showIncomeChildCategory. Back handling
 * here goes straight to the inherited behaviour, with no call to a fragment's onBackPressed.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.IncomeChildCategoryEntity;
import com.garvilia.personalassistant.ui.incomechildcategorylist.IncomeChildCategoryListFragment;

public class IncomeChildCategoryListActivity extends AppCompatActivity {

    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomechildcategorylist);

        Intent intent = getIntent();

        // 0 when the Intent carries no category_id.
        final int category_id = intent.getIntExtra("category_id",0);

        // Runs only on first launch; after recreation the FragmentManager restores the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, IncomeChildCategoryListFragment.newInstance(category_id))
                    .commitNow();
        }
    }

    public void showIncomeChildCategory(IncomeChildCategoryEntity childCategory) {
        Intent intent = new Intent(this, IncomeChildCategoryActivity.class);
        // Both the parent id and the child id are sent, matching the two extras that
        // IncomeChildCategoryActivity reads.
        intent.putExtra("category_id",childCategory.getCategoryId());
        intent.putExtra("childcategory_id",childCategory.getId());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        long currentTime = System.currentTimeMillis();
        // Drops a click that comes less than 1000 ms after the last accepted one; the first click
        // passes because the field starts at 0.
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
        super.onBackPressed();
    }
}

/*
 * Hosts ChangeFinanceCategoryFragment and passes it the finance type, category id and child
 * category id from the launching intent. Each value defaults to 0 when its extra is missing. The
 * action-bar Up button finishes the activity directly. Menu clicks are throttled to one accepted
 * click per second.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.changefinancecategory.ChangeFinanceCategoryFragment;

public class ChangeFinanceCategoryActivity extends AppCompatActivity {
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changefinancecategory);
        Intent intent = getIntent();
        int financeType = intent.getIntExtra("finance_type", 0);
        int categoryId = intent.getIntExtra("category_id", 0);
        int childCategoryId = intent.getIntExtra("childcategory_id", 0);
        // Adds the fragment only on first creation, so a restored fragment keeps its state across
        // recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ChangeFinanceCategoryFragment.newInstance(financeType, categoryId, childCategoryId))
                    .commitNow();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        long dateClickListItem = System.currentTimeMillis();
        // Drops a click less than 1000 ms after the last accepted one and returns false. For
        // example, clicks at 2000 and 2400 ms give 400, so the second is ignored.
        if ((dateClickListItem - mDateClickListItem) < 1000)
            return false;
        mDateClickListItem = dateClickListItem;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

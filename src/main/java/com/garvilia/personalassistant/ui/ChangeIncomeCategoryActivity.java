/*
 * Screen that hosts ChangeIncomeCategoryFragment for the category and child category ids in the
 * intent, each 0 when absent. The fragment is added only when there is no saved state, since a
 * recreated activity gets its fragment back from the fragment manager. A menu click is ignored if
 * it comes within 1000 ms of the last accepted one, and home finishes the screen.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.changeincomecategory.ChangeIncomeCategoryFragment;

public class ChangeIncomeCategoryActivity extends AppCompatActivity {
    private long mDateClickListItem = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeincomecategory);
        Intent intent = getIntent();
        int categoryId = intent.getIntExtra("category_id", 0);
        int childCategoryId = intent.getIntExtra("childcategory_id", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ChangeIncomeCategoryFragment.newInstance(categoryId, childCategoryId))
                    .commitNow();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long currentTime = System.currentTimeMillis();
        // A dropped click returns before the timestamp update, so the window counts from the last
        // accepted click, not the last attempt.
        if ((currentTime - mDateClickListItem) < 1000) {
            return false;
        }
        mDateClickListItem = currentTime;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

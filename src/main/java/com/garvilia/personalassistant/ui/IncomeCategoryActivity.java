/*
 * Shows an IncomeCategoryFragment for the category_id in the launching Intent and lets it report a
 * newly created category's id through returnCreatedId. Menu clicks within a second of the last
 * accepted one are ignored, and back handling asks each IncomeCategoryFragment until one consumes
 * the event.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.incomecategory.IncomeCategoryFragment;

import java.util.List;

public class IncomeCategoryActivity extends AppCompatActivity {

    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomecategory);

        Intent intent = getIntent();

        // IncomeCategoryListActivity.showCategory sets this extra; without it the value is 0.
        final int category_id = intent.getIntExtra("category_id",0);

        // Guarded so that a recreated activity keeps its restored fragment instead of replacing
        // it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, IncomeCategoryFragment.newInstance(category_id))
                    .commitNow();
        }

    }

    public void returnCreatedId(int category_id){
        Intent data = new Intent();
        data.putExtra("category_id",category_id);
        // The result is held until the activity finishes and is then delivered under the key
        // category_id; calling again overwrites it.
        setResult(RESULT_OK,data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        long currentTime = System.currentTimeMillis();
        if ((currentTime-mDateClickListItem)<1000) // avoid quick double click
            return false;
        mDateClickListItem = currentTime;

        switch (item.getItemId()) {
            case android.R.id.home: {
                // The up button gets the same fragment-first handling as the back key.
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
            if (f instanceof IncomeCategoryFragment) {
                handled = ((IncomeCategoryFragment) f).onBackPressed();
                // Only a consuming fragment stops the search; if none consumes the event, the
                // default back handling runs.
                if (handled)
                    break;
            }
        }
        if (!handled)
            super.onBackPressed();
    }
}

/*
 * Hosts an IncomeCategoryListFragment, which needs no Intent extras, and opens
 * IncomeCategoryActivity for a category entity passed to showCategory. Repeated menu clicks within
 * one second are dropped, and back presses reach the fragment before the default handling.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.ui.incomecategorylist.IncomeCategoryListFragment;

import java.util.List;

public class IncomeCategoryListActivity extends AppCompatActivity {

    /**
     * Millisecond time of the last accepted options-menu click.
     */
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomecategorylist);
        // Without this guard a recreated activity would replace its restored fragment with a new
        // one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, IncomeCategoryListFragment.newInstance())
                    .commitNow();
        }
    }

    public void showCategory(IncomeCategoryEntity category) {
        Intent intent = new Intent(this, IncomeCategoryActivity.class);
        // The key matches the category_id extra that IncomeCategoryActivity reads in onCreate.
        intent.putExtra("category_id",category.getId());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        long currentTime = System.currentTimeMillis();
        // If the previous accepted click was at 2000 ms, a click at 2500 returns false and leaves
        // the stored time at 2000.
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
            if (f instanceof IncomeCategoryListFragment) {
                // Only the first IncomeCategoryListFragment is consulted, and its answer alone
                // decides whether the default back handling follows.
                handled = ((IncomeCategoryListFragment) f).onBackPressed();
                break;
            }
        }
        if (!handled)
            super.onBackPressed();
    }
}

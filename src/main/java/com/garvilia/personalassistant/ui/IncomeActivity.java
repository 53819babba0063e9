/*
 * Opens an IncomeFragment built from four Intent extras and lets the fragment publish the id of an
 * income it created through returnCreatedId. Up and back go through onBackPressed, which asks each
 * attached IncomeFragment in turn until one consumes the event.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.income.IncomeFragment;

import java.util.List;

public class IncomeActivity extends AppCompatActivity {

    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);

        Intent intent = getIntent();

        // Missing int and boolean extras read as 0 and false; a missing category_string reads as
        // null and is passed to the fragment as such.
        final int income_id = intent.getIntExtra("income_id",0);
        int huodong_id = intent.getIntExtra("huodong_id",0);
        String category_string = intent.getStringExtra("category_string");
        boolean deleted = intent.getBooleanExtra("deleted",false);

        // The fragment is created only on first launch; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, IncomeFragment.newInstance(income_id, huodong_id, category_string, deleted))
                    .commitNow();
        }
    }

    public void returnCreatedId(int income_id){
        Intent data = new Intent();
        data.putExtra("income_id",income_id);
        // Only records the result, which a starter that asked for one receives after this activity
        // finishes; a later call before then overwrites it.
        setResult(RESULT_OK,data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        long currentTime = System.currentTimeMillis();
        // Accepted clicks must be at least 1000 ms apart, measured from the last accepted one.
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
            if (f instanceof IncomeFragment) {
                handled = ((IncomeFragment) f).onBackPressed();
                // A declining IncomeFragment does not stop the loop, and later ones are still
                // asked.
                if (handled)
                    break;
            }
        }
        if (!handled)
            super.onBackPressed();
    }
}

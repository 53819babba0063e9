/*
 * Hosts a HuodongIncomeListFragment for the Intent's huodong_id and opens IncomeActivity for an
 * item passed to showIncome. The home button and the back key both end in onBackPressed, where the
 * fragment may consume the event before the default back handling runs.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.IncomeListItem;
import com.garvilia.personalassistant.ui.huodong_incomelist.HuodongIncomeListFragment;

import java.util.List;

public class HuodongIncomeListActivity extends AppCompatActivity {

    /**
     * Time in ms of the last accepted menu click; starting at 0 lets the first click through.
     */
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_incomelist);

        Intent intent = getIntent();
        final int huodong_id = intent.getIntExtra("huodong_id", 0);

        // On recreation the FragmentManager restores the fragment itself, so it is added only on
        // first launch.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, HuodongIncomeListFragment.newInstance(huodong_id))
                    .commitNow();
        }

    }

    public void showIncome(IncomeListItem item) {
        Intent intent = new Intent(this, IncomeActivity.class);
        // IncomeActivity then reads its other extras as 0, null and false.
        intent.putExtra("income_id",item.id);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        long currentTime = System.currentTimeMillis();
        // Clicks at 5000 and 5600 ms: the second is dropped, and the stored time stays 5000, so a
        // click at 6100 passes.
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
            // The first fragment of this type decides, and the loop ends whether or not it
            // consumed the event.
            if (f instanceof HuodongIncomeListFragment) {
                handled = ((HuodongIncomeListFragment) f).onBackPressed();
                break;
            }
        }
        if (!handled)
            super.onBackPressed();
    }
}

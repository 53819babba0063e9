/*
 * Unpacks the statistics request from the launching intent and hands all twelve values to
 * FinanceStatResultFragment: the stat type, an optional date range, category, huodong and account
 * filters, and a grouping value. The fragment is created only on a fresh start, so after
 * recreation the restored fragment keeps the arguments it was first given. Up finishes the
 * activity directly, behind the same one-second click throttle used by the other screens.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.financestatresult.FinanceStatResultFragment;

public class FinanceStatResultActivity extends AppCompatActivity {

    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financestatresult);
        Intent intent = getIntent();
        // The local finance_type is read from the stat_type extra. Missing extras fall back to 0
        // or false, so an intent with no extras yields every check flag false and every id and
        // date 0.
        int finance_type = intent.getIntExtra("stat_type", 0);
        boolean check_date = intent.getBooleanExtra("check_duration", false);
        long date_begin = intent.getLongExtra("date_begin", 0);
        long date_end = intent.getLongExtra("date_end", 0);
        boolean check_category = intent.getBooleanExtra("check_category", false);
        int category_id = intent.getIntExtra("category_id", 0);
        int childcategory_id = intent.getIntExtra("childcategory_id", 0);
        boolean check_huodong = intent.getBooleanExtra("check_huodong", false);
        int huodong_id = intent.getIntExtra("huodong_id", 0);
        boolean check_account = intent.getBooleanExtra("check_account", false);
        int account_id = intent.getIntExtra("account_id", 0);
        int stat_by = intent.getIntExtra("stat_by", 0);

        if (savedInstanceState == null) {
            // The argument order must match newInstance's parameter list exactly; several
            // neighbours share a type (three ints in a row, two longs), so a swap would still
            // compile.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FinanceStatResultFragment.newInstance(
                            finance_type, check_date, date_begin, date_end,
                            check_category, category_id, childcategory_id,
                            check_huodong, huodong_id, check_account, account_id,
                            stat_by)).commitNow();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long dateClickListItemCur = System.currentTimeMillis();
        if(dateClickListItemCur - mDateClickListItem < 1000 ) {
            return false;
        }else{
            mDateClickListItem = dateClickListItemCur;
        }

        // Returns true after finish so the superclass does not process the Up item as well.
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

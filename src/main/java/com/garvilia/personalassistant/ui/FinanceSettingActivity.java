/*
 * Shows the finance settings screen as a list of rows, each opening another screen: income
 * categories, expense categories, accounts, income/expense colours, or changing finance
 * categories. Every row click and every action-bar item click passes through one shared one-second
 * throttle held in mDateClickListItem, so a tap within 1000 ms of the last accepted one is
 * dropped. Opening the colour screen sets a flag. When the user later leaves this screen, that
 * flag makes it finish with RESULT_OK, so the caller can tell the colour setting may have changed.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.my.MyFragment;

public class FinanceSettingActivity extends AppCompatActivity {

    /**
     * Time in milliseconds of the last accepted click, shared by the menu handler and all five row
     * listeners, so a tap on any of them blocks the others for one second; starting at 0 lets the
     * first tap through.
     */
    private long mDateClickListItem = 0;
    /**
     * Set once the colour screen has been opened and never cleared, so every later back press from
     * this screen reports RESULT_OK.
     */
    private boolean mIncomeExpenseColorSettingOpened = false;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financesetting);
        // getSupportActionBar is dereferenced directly, so the activity relies on its theme
        // supplying an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Drawable upArrow = AppCompatResources.getDrawable(this, R.drawable.ic_goback);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle(R.string.finance_setting);

        // Each row gets its own listener; the listeners are field initializers, so they already
        // exist when onCreate runs.
        findViewById(R.id.layout_finance_setting_income_category).setOnClickListener(incomeCategorySettingClickListener);
        findViewById(R.id.layout_finance_setting_expense_category).setOnClickListener(expenseCategorySettingClickListener);
        findViewById(R.id.layout_finance_setting_account).setOnClickListener(accountSettingClickListener);
        findViewById(R.id.layout_finance_setting_income_expense_color).setOnClickListener(incomeExpenseColorSettingClickListener);
        findViewById(R.id.layout_finance_setting_change_category).setOnClickListener(changeFinanceCategoryClickListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Example: after an accepted click at t=5000 ms, a click at 5600 ms gives 600 < 1000 and
        // is ignored with false; one at 6100 ms gives 1100, is accepted and moves the stamp to
        // 6100.
        long dateClickListItemCur = System.currentTimeMillis();
        if(dateClickListItemCur - mDateClickListItem < 1000 ) {
            return false;
        }
        mDateClickListItem = dateClickListItemCur;

        // Up is routed through onBackPressed so it takes the same result-setting path as the
        // system back key.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with an empty intent only after the colour screen was opened;
        // otherwise the default back handling runs and no result is set here.
        if(mIncomeExpenseColorSettingOpened) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private View.OnClickListener incomeCategorySettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long dateClickListItemCur = System.currentTimeMillis();
            if(dateClickListItemCur - mDateClickListItem < 1000 ) {
                return;
            }else{
                mDateClickListItem = dateClickListItemCur;
            }

            Intent intent = new Intent(FinanceSettingActivity.this, FinanceCategoryListActivity.class);
            // The same list screen is opened with finance_type 0 from this row and 1 from the
            // expense-category row; that extra is the only difference between the two listeners.
            intent.putExtra("finance_type", 0);
            startActivity(intent);
        }
    };

    private View.OnClickListener expenseCategorySettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long dateClickListItemCur = System.currentTimeMillis();
            if(dateClickListItemCur - mDateClickListItem < 1000 ) {
                return;
            }else{
                mDateClickListItem = dateClickListItemCur;
            }

            Intent intent = new Intent(FinanceSettingActivity.this, FinanceCategoryListActivity.class);
            intent.putExtra("finance_type", 1);
            startActivity(intent);
        }
    };

    private View.OnClickListener accountSettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long dateClickListItemCur = System.currentTimeMillis();
            if(dateClickListItemCur - mDateClickListItem < 1000 ) {
                return;
            }else{
                mDateClickListItem = dateClickListItemCur;
            }

            Intent intent = new Intent(FinanceSettingActivity.this, AccountListActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener incomeExpenseColorSettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long dateClickListItemCur = System.currentTimeMillis();
            if(dateClickListItemCur - mDateClickListItem < 1000 ) {
                return;
            }else{
                mDateClickListItem = dateClickListItemCur;
            }

            // The flag is set before the colour screen starts and whether or not anything is
            // changed there, so onBackPressed will report RESULT_OK afterwards.
            mIncomeExpenseColorSettingOpened = true;

            Intent intent = new Intent(FinanceSettingActivity.this, IncomeExpenseColorActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener changeFinanceCategoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long dateClickListItemCur = System.currentTimeMillis();
            if(dateClickListItemCur - mDateClickListItem < 1000 ) {
                return;
            }else{
                mDateClickListItem = dateClickListItemCur;
            }

            Intent intent = new Intent(FinanceSettingActivity.this, ChangeFinanceCategoryActivity.class);
            startActivity(intent);
        }
    };
}

/*
 * Lets the user pick between two income/expense colour schemes with a pair of radio buttons bound
 * to an int in the data binding: 0 when the green button is checked and 1 when the red one is. The
 * current value is loaded from the userdetails SharedPreferences on start, defaulting to 0, and
 * every checked change writes it back immediately. Saving also updates the static
 * App.incomeExpenseColorType and raises App.incomeExpenseColorTypeChanged when the value differs,
 * so other code can see the switch without re-reading preferences.
 */
package com.garvilia.personalassistant.ui;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.ActivityIncomeExpenseColorBinding;

public class IncomeExpenseColorActivity extends AppCompatActivity {

    private ActivityIncomeExpenseColorBinding mBinding;
    private long mDateClickListItem = 0;

    private RadioButton mRadioButtonIncomeColorGreen;
    private RadioButton mRadioButtonIncomeColorRed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_income_expense_color);
        mBinding.setLifecycleOwner(this);

        loadPreference();

        setTitle(R.string.income_expense_color);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = AppCompatResources.getDrawable(this, R.drawable.ic_goback);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        mBinding.radiobuttonIncomeColorGreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching from green to red fires both listeners. Green unchecking yields 1 here
                // and red checking yields 1 below, so both write the same value and the preference
                // is saved twice with 1.
                int value = isChecked ? 0 : 1;
                mBinding.setIncomeExenseColorType(value);
                savePreference();
            }
        });

        mBinding.radiobuttonIncomeColorRed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int value = isChecked ? 1 : 0;
                mBinding.setIncomeExenseColorType(value);
                savePreference();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long dateClickListItemCur = System.currentTimeMillis();
        if (dateClickListItemCur - mDateClickListItem < 1000) {
            return false;
        } else {
            mDateClickListItem = dateClickListItemCur;
        }

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void loadPreference() {
        SharedPreferences userDetails = getSharedPreferences("userdetails", MODE_PRIVATE);
        // An absent key yields 0, the value that corresponds to the green button being checked.
        int value = userDetails.getInt(getString(R.string.preference_key_income_expense_color), 0);
        mBinding.setIncomeExenseColorType(value);
    }

    private boolean savePreference() {
        SharedPreferences userDetails = getSharedPreferences("userdetails", MODE_PRIVATE);
        SharedPreferences.Editor edit = userDetails.edit();
        edit.putInt(getString(R.string.preference_key_income_expense_color), mBinding.getIncomeExenseColorType());
        // The changed flag is only ever set to true here, never cleared, and is set only when the
        // stored App value actually differs.
        if(App.incomeExpenseColorType != mBinding.getIncomeExenseColorType()) {
            App.incomeExpenseColorType = mBinding.getIncomeExenseColorType();
            App.incomeExpenseColorTypeChanged = true;
        }

        // commit writes synchronously on the calling thread and its success result is ignored; the
        // method always returns true.
        edit.commit();
        return true;
    }
}

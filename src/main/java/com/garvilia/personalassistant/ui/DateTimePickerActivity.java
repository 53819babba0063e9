/*
 * Lets the user pick a date, a time or both, and returns the chosen moment in milliseconds. The
 * "mode" extra decides which pickers are visible, "title" sets the title, "time" seeds both
 * pickers, and "show_clear" decides whether the clear item appears. The toolbar ends the screen in
 * one of three ways: RESULT_CANCELED on close, result code 2 on clear, or RESULT_OK with a "time"
 * extra on confirm.
 */
package com.garvilia.personalassistant.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.ActivityDateTimePickerBinding;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateTimePickerActivity extends AppCompatActivity {
    private ActivityDateTimePickerBinding mBinding;

    /**
     * Checked with contains, so a mode that holds both "date" and "time" shows both pickers.
     */
    private String mDateTimeMode = "";
    /**
     * Read in onCreate and applied when the options menu is built.
     */
    private boolean mShowClearButton = false;

    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDateTimePickerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // This title is overwritten a few lines below by the "title" extra.
        setTitle(R.string.todo_reminder_setting);

        Intent intent = getIntent();
        mDateTimeMode = intent.getStringExtra("mode");
        mShowClearButton = intent.getBooleanExtra("show_clear", false);
        // A missing "time" extra defaults to 0, the epoch, which the pickers show in the local
        // time zone.
        long time = intent.getLongExtra("time", 0);
        String title = intent.getStringExtra("title");
        setTitle(title);
        // These data binding variables control whether each picker is visible.
        mBinding.setShowDatePicker(mDateTimeMode.contains("date"));
        mBinding.setShowTimePicker(mDateTimeMode.contains("time"));

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        mBinding.datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The clock follows the device's 12-hour or 24-hour setting.
        mBinding.timePicker.setIs24HourView(DateFormat.is24HourFormat(this));
        mBinding.timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        mBinding.timePicker.setMinute(calendar.get(Calendar.MINUTE));

        Drawable closeIcon = AppCompatResources.getDrawable(this, R.drawable.ic_close);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(closeIcon);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.date_time_picker_toolbar_menu, menu);
        // The clear item shows only when the caller set "show_clear" to true.
        menu.findItem(R.id.date_time_picker_toolbar_clear).setVisible(mShowClearButton);

        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the dialog is left through the toolbar only.
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Debounce check. Taps within 1000 ms of the last accepted one are dropped.
        long current = System.currentTimeMillis();
        if(current - mDateClickListItem < 1000) {
            return false;
        } else {
            mDateClickListItem = current;
        }

        Intent intent = new Intent();

        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.date_time_picker_toolbar_clear:
                // Result code 2 tells the caller to clear the time
                setResult(2, intent);
                finish();
                break;
            case R.id.date_time_picker_toolbar_ok:
                // Both pickers are read even if one is hidden, so a hidden picker adds the value
                // it was seeded with. Seconds are left at 0.
                Calendar calendar = new GregorianCalendar(mBinding.datePicker.getYear(), mBinding.datePicker.getMonth(), mBinding.datePicker.getDayOfMonth(), mBinding.timePicker.getHour(), mBinding.timePicker.getMinute());
                long time = calendar.getTimeInMillis();
                intent.putExtra("time", time);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }//onOptionsItemSelected
}

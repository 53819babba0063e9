/*
 * Lets the user pick a begin day and an end day and returns them to the caller as a time range.
 * onCreate seeds both DatePickers and the header from the "date_begin" and "date_end" extras. Each
 * picker's change listener rebuilds its own bound and redraws the header, which turns the danger
 * colour while the begin is after the end. On confirm, both bounds are rebuilt from the pickers;
 * an inverted range is refused with an alert, and a valid one is returned as extras with
 * RESULT_OK. The close icon returns RESULT_CANCELED.
 */
package com.garvilia.personalassistant.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.ActivityDatedurationpickerBinding;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateDurationPickerActivity extends AppCompatActivity {
    private ActivityDatedurationpickerBinding mBinding;

    /**
     * These hold the range shown in the header. They start from the extras and are reset to the
     * picked day's local bounds whenever a picker changes.
     */
    private long mDateBegin = 0;
    private long mDateEnd = 0;

    /**
     * Time of the last accepted toolbar tap. onOptionsItemSelected drops any tap that comes within
     * 1000 ms of it, so a quick double tap cannot run an action twice.
     */
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDatedurationpickerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        setTitle(R.string.date_select_begin_end);

        Intent intent = getIntent();
        // A missing extra defaults to now, so the pickers open on today. These raw values stay as
        // they are until a picker changes; they are not moved to day bounds.
        mDateBegin = intent.getLongExtra("date_begin", System.currentTimeMillis());
        mDateEnd = intent.getLongExtra("date_end", System.currentTimeMillis());

        setDateDurationString(mDateBegin, mDateEnd);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mDateBegin);
        // The listener is attached only by init, so moving the picker to the seeded day here does
        // not call updateDateBegin.
        mBinding.dateBeginPicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mBinding.dateBeginPicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The callback's arguments are ignored, and updateDateBegin reads the picker again
                // instead.
                updateDateBegin();
            }
        });

        // The same Calendar is reused for the end; setTimeInMillis overwrites all of its fields.
        calendar.setTimeInMillis(mDateEnd);
        mBinding.dateEndPicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mBinding.dateEndPicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                updateDateEnd();
            }
        });

        Drawable closeIcon = AppCompatResources.getDrawable(this, R.drawable.ic_close);
        // The up arrow is swapped for a close icon, so android.R.id.home works as cancel in
        // onOptionsItemSelected.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(closeIcon);
    }

    private void updateDateBegin() {
        // The begin is set to 00:00:00 of the picked day in the default time zone.
        Calendar calendar = new GregorianCalendar(mBinding.dateBeginPicker.getYear(), mBinding.dateBeginPicker.getMonth(), mBinding.dateBeginPicker.getDayOfMonth(), 0, 0, 0);
        mDateBegin = calendar.getTimeInMillis();
        // The stored end may still be the raw extra from onCreate if the end picker has not been
        // touched yet.
        setDateDurationString(mDateBegin, mDateEnd);
    }

    /**
     * The end is stored at 23:59:59 of its day, so picking the same day as the begin keeps the
     * begin not after the end and the header stays black.
     */
    private void updateDateEnd() {
        Calendar calendar = new GregorianCalendar(mBinding.dateEndPicker.getYear(), mBinding.dateEndPicker.getMonth(), mBinding.dateEndPicker.getDayOfMonth(), 23, 59, 59);
        mDateEnd = calendar.getTimeInMillis();
        setDateDurationString(mDateBegin, mDateEnd);
    }

    private void setDateDurationString(long dateBegin, long dateEnd) {
        String title = DateUtil.toDateString(dateBegin, "yyyy年M月d日") + " 至 ";
        title += DateUtil.toDateString(dateEnd, "yyyy年M月d日");
        mBinding.textviewDateBeginEnd.setText(title);
        // The comparison is strict, so an equal begin and end keep the header black.
        if(dateBegin > dateEnd) {
            mBinding.textviewDateBeginEnd.setTextColor(getColor(R.color.danger));
        } else {
            mBinding.textviewDateBeginEnd.setTextColor(getColor(R.color.black));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.date_time_picker_toolbar_menu, menu);
        // The menu is shared with DateTimePickerActivity; its clear item is hidden here because
        // this screen has no cleared state to return.
        menu.findItem(R.id.date_time_picker_toolbar_clear).setVisible(false);

        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the dialog is left through the toolbar only.
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Debounce check. The stored time is only updated when a tap is accepted.
        long current = System.currentTimeMillis();
        if(current - mDateClickListItem < 1000) {
            return false;
        } else {
            mDateClickListItem = current;
        }

        Intent intent = new Intent();

        switch (item.getItemId()) {
            case android.R.id.home:
                // Cancel returns an intent with no extras.
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.date_time_picker_toolbar_ok:
                // Both bounds are rebuilt from the pickers, not taken from mDateBegin/mDateEnd.
                // This way the result always spans whole days, from 00:00:00 to 23:59:59, even if
                // neither picker was changed.
                Calendar beginCalendar = new GregorianCalendar(mBinding.dateBeginPicker.getYear(), mBinding.dateBeginPicker.getMonth(), mBinding.dateBeginPicker.getDayOfMonth(), 0, 0, 0);
                Calendar endCalendar = new GregorianCalendar(mBinding.dateEndPicker.getYear(), mBinding.dateEndPicker.getMonth(), mBinding.dateEndPicker.getDayOfMonth(), 23, 59, 59);
                // This can only be true when the begin day falls after the end day, because on the
                // same day 00:00:00 is always before 23:59:59.
                if(beginCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.app_name);
                    builder.setMessage(R.string.start_date_cannot_later_than_end_date);
                    // The alert cannot be dismissed by tapping outside it. Its OK button only
                    // closes the alert, and the activity stays open so the dates can be fixed.
                    builder.setCancelable(false);

                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });

                    builder.show();
                    // Returns without finishing. The debounce time has already been updated, so
                    // another OK tap within 1000 ms is also dropped.
                    return false;
                }
                // The result uses the same keys that onCreate reads, so a caller can pass a
                // returned range straight back in.
                intent.putExtra("date_begin", beginCalendar.getTimeInMillis());
                intent.putExtra("date_end", endCalendar.getTimeInMillis());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }//onOptionsItemSelected
}

package com.garvilia.personalassistant.ui.todo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.ActivityReminderSettingBinding;
import com.garvilia.personalassistant.db.entity.TodoEntity;
import com.garvilia.personalassistant.ui.DateTimePickerActivity;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.InputFilterMinMax;

import java.text.SimpleDateFormat;

/**
 * The binding's variables hold the state of every radio choice: repeat type, the sub-types, the
 * deadline type, the reminder time and the repeat deadline. The radio listeners write them, and
 * the check and save methods read them back, so the radio buttons themselves are never queried.
 */
public class ReminderSettingActivity extends AppCompatActivity {

    private final int REQUEST_CODE_PICK_DATE = 1;
    private final int REQUEST_CODE_PICK_TIME = 2;
    private final int REQUEST_CODE_PICK_REPEAT_DEADLINE = 3;

    /**
     * Set in onCreate and cleared in onDestroy. Every listener and result callback dereferences
     * it, so they must only run while the activity is alive.
     */
    private ActivityReminderSettingBinding mBinding;
    private Context mContext;
    private App mApp;
    private DataRepository mRepository;
    /**
     * The entity being edited. saveEditReminderSetting overwrites its fields in place, and
     * activityReturn puts this same object into the result intent.
     */
    private TodoEntity mTodo;
    /**
     * Time in milliseconds of the last toolbar tap that onOptionsItemSelected accepted. It starts
     * at 0, so the first tap always passes.
     */
    private long mDateClickListItem = 0;


    /**
     * Order matters here: mTodo must be read from the intent and the binding inflated before
     * initReminderSetting fills the views. The listeners are attached afterwards, so the
     * setChecked calls made during initialisation do not reach them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        mApp = (App) getApplication();
        mRepository = mApp.getRepository();
        Intent intent = getIntent();
        mTodo = (TodoEntity) intent.getSerializableExtra("todo");

        mBinding = ActivityReminderSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        setTitle(R.string.todo_reminder_setting);

        initReminderSetting();

        // The value text and its label open the same picker, so tapping either part of the row
        // behaves the same.
        mBinding.textviewReminderDate.setOnClickListener(reminderDateClickListener);
        mBinding.textviewReminderDateLabel.setOnClickListener(reminderDateClickListener);
        mBinding.textviewReminderTime.setOnClickListener(reminderTimeClickListener);
        mBinding.textviewReminderTimeLabel.setOnClickListener(reminderTimeClickListener);
        mBinding.textviewReminderRepeatDeadlineDate.setOnClickListener(reminderRepeatDeadlineDateClickListener);

        // Only updates the binding's repeat flag. checkReminderSetting reads the switch itself,
        // while saveEditReminderSetting stores the binding flag.
        mBinding.switchReminderRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setRepeat(isChecked);
            }
        });

        // radiobutton_reminder_repeat_byday
        mBinding.radiobuttonReminderRepeatByday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A radio group also fires this for the button losing its check. Acting only on
                // isChecked keeps the value of the button that gained it.
                if (isChecked) {
                    // Repeat types are 0 by day, 1 by week, 2 by month and 3 by year.
                    // checkReminderSetting compares the same numbers, and saveEditReminderSetting
                    // stores them.
                    mBinding.setRepeatType(0);
                }
            }
        });

        // radiobutton_reminder_repeat_byweek
        mBinding.radiobuttonReminderRepeatByweek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.setRepeatType(1);
                }
            }
        });


        // radiobutton_reminder_repeat_bymonth
        mBinding.radiobuttonReminderRepeatBymonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.setRepeatType(2);
                }
            }
        });


        // radiobutton_reminder_repeat_byyear
        mBinding.radiobuttonReminderRepeatByyear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.setRepeatType(3);
                }
            }
        });


        // radiobutton_reminder_repeat_byday_day
        mBinding.radiobuttonReminderRepeatBydayDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // By-day sub-type is 0 for the interval button and 1 for the workday button.
                    // Only sub-type 0 is validated before saving.
                    mBinding.setByDayType(0);
                }
            }
        });

        // radiobutton_reminder_repeat_byday_workday
        mBinding.radiobuttonReminderRepeatBydayWorkday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.setByDayType(1);
                }
            }
        });

        // radiobutton_reminder_repeat_bymonth_day
        mBinding.radiobuttonReminderRepeatBymonthDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // By-month sub-type 0 uses an interval plus a day of the month. Sub-type 1
                    // uses an interval plus a serial and a weekday chosen from spinners.
                    mBinding.setByMonthType(0);
                }
            }
        });

        // radiobutton_reminder_repeat_bymonth_dayofweek
        mBinding.radiobuttonReminderRepeatBymonthDayofweek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.setByMonthType(1);
                }
            }
        });

        // radiobutton_reminder_repeat_byyear_day
        mBinding.radiobuttonReminderRepeatByyearDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // By-year sub-type 0 uses a month spinner plus a day field; sub-type 1 uses
                    // month, serial and weekday spinners. Only sub-type 0 has its day checked
                    // against the month length.
                    mBinding.setByYearType(0);
                }
            }
        });

        // radiobutton_reminder_repeat_byyear_dayofweek
        mBinding.radiobuttonReminderRepeatByyearDayofweek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.setByYearType(1);
                }
            }
        });

        // radiobutton_reminder_repeat_deadline_none
        mBinding.radiobuttonReminderRepeatDeadlineNone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Deadline types are 0 none, 1 a number of repetitions and 2 until a date.
                    // Only type 1 is validated.
                    mBinding.setRepeatDeadlineType(0);
                }
            }
        });

        // radiobutton_reminder_repeat_deadline_times
        mBinding.radiobuttonReminderRepeatDeadlineTimes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.setRepeatDeadlineType(1);
                }
            }
        });

        // radiobutton_reminder_repeat_deadline_date
        mBinding.radiobuttonReminderRepeatDeadlineDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.setRepeatDeadlineType(2);
                }
            }
        });

        // checkbox_reminder_repeat_byweek_sunday
        mBinding.checkboxReminderRepeatByweekSunday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each weekday box mirrors its state into a binding variable. The weekly check and
                // the save step read the boxes' isChecked directly instead.
                mBinding.setSundayChecked(isChecked);
            }
        });

        // checkbox_reminder_repeat_byweek_monday
        mBinding.checkboxReminderRepeatByweekMonday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setMondayChecked(isChecked);
            }
        });

        // checkbox_reminder_repeat_byweek_tuesday
        mBinding.checkboxReminderRepeatByweekTuesday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setTuesdayChecked(isChecked);
            }
        });

        // checkbox_reminder_repeat_byweek_wednesday
        mBinding.checkboxReminderRepeatByweekWednesday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setWednesChecked(isChecked);
            }
        });

        // checkbox_reminder_repeat_byweek_thursday
        mBinding.checkboxReminderRepeatByweekThursday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setThursdayChecked(isChecked);
            }
        });

        // checkbox_reminder_repeat_byweek_friday
        mBinding.checkboxReminderRepeatByweekFriday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setFridayChecked(isChecked);
            }
        });

        // checkbox_reminder_repeat_byweek_saturday
        mBinding.checkboxReminderRepeatByweekSaturday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setSaturdayChecked(isChecked);
            }
        });

        // Replaces the up arrow with the close icon. The home item then cancels the screen in
        // onOptionsItemSelected.
        Drawable home = AppCompatResources.getDrawable(this, R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(home);
    }

    /**
     * Fills the spinners, text fields and binding variables from mTodo, then installs the input
     * filters. onCreate calls it before any listener is attached.
     */
    private void initReminderSetting() {
        // serial spinner for Month day of week and Year day of week
        ArrayAdapter<CharSequence> serialAdapter = ArrayAdapter.createFromResource(this,
                R.array.reminder_repeat_serial_array, R.layout.spinner_item_text_center);
        // Specify the layout to use when the list of choices appears
        serialAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        // Apply the adapter to the spinner
        mBinding.spinnerReminderRepeatBymonthDayofweekSerial.setAdapter(serialAdapter);
        // The by-month and by-year serial spinners share one adapter. They list the same entries
        // in the same order, so a stored position means the same item in either.
        mBinding.spinnerReminderRepeatByyearDayofweekSerial.setAdapter(serialAdapter);
        // day of week spinner for Month day of week and Year day of week
        ArrayAdapter<CharSequence> dayOfWeekAdapter = ArrayAdapter.createFromResource(this,
                R.array.reminder_repeat_dayofweek_array, R.layout.spinner_item_text_center);
        // Specify the layout to use when the list of choices appears
        dayOfWeekAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        // Apply the adapter to the spinner
        mBinding.spinnerReminderRepeatBymonthDayofweek.setAdapter(dayOfWeekAdapter);
        mBinding.spinnerReminderRepeatByyearDayofweek.setAdapter(dayOfWeekAdapter);
        // month spinner for Year day
        ArrayAdapter<CharSequence> monthAdapter = ArrayAdapter.createFromResource(this,
                R.array.month_array, R.layout.spinner_item_text_center);
        // Specify the layout to use when the list of choices appears
        monthAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        // Apply the adapter to the spinner
        mBinding.spinnerReminderRepeatByyearDayMonth.setAdapter(monthAdapter);
        // Month spinner position 0 is the first entry of month_array. checkReminderSetting adds 1
        // to turn a position into a month number, so position 1 is month 2.
        mBinding.spinnerReminderRepeatByyearDayofweekMonth.setAdapter(monthAdapter);

        // Reminder date
        mBinding.textviewReminderDate.setText(
                DateUtil.toDateString(mTodo.getTimeReminder(), "yyyy年M月d日"));
        // Reminder time
        mBinding.setReminderTime(mTodo.getTimeReminder());
        // The binding keeps the full timestamp, while the two text views show only its date and
        // its HH:mm part. The pickers later update each half separately.
        mBinding.textviewReminderTime.setText(
                DateUtil.toDateString(mTodo.getTimeReminder(), "HH:mm"));

        // The entity stores flags as ints, and only the value 1 counts as on. The weekday boxes
        // use the same 1/0 convention.
        mBinding.setRepeat(mTodo.getRepeat() == 1);

        // repeat type
        mBinding.setRepeatType(mTodo.getRepeatType());
        // by day pattern
        mBinding.setByDayType(mTodo.getRepeatByDayType());
        // Intervals are shown as their decimal text, so a stored 0 appears as "0".
        // checkReminderSetting would reject it if this pattern is selected.
        mBinding.edittextReminderRepeatBydayInterval.setText(Integer.toString(mTodo.getRepeatByDayInterval()));

        // by week
        mBinding.edittextReminderRepeatByweekInterval.setText(Integer.toString(mTodo.getRepeatByWeekInterval()));
        mBinding.checkboxReminderRepeatByweekSunday.setChecked(mTodo.getRepeatByWeekSunday() == 1);
        mBinding.checkboxReminderRepeatByweekMonday.setChecked(mTodo.getRepeatByWeekMonday() == 1);
        mBinding.checkboxReminderRepeatByweekTuesday.setChecked(mTodo.getRepeatByWeekTuesday() == 1);
        mBinding.checkboxReminderRepeatByweekWednesday.setChecked(mTodo.getRepeatByWeekWednesday() == 1);
        mBinding.checkboxReminderRepeatByweekThursday.setChecked(mTodo.getRepeatByWeekThursday() == 1);
        mBinding.checkboxReminderRepeatByweekFriday.setChecked(mTodo.getRepeatByWeekFriday() == 1);
        mBinding.checkboxReminderRepeatByweekSaturday.setChecked(mTodo.getRepeatByWeekSaturday() == 1);

        // by month
        mBinding.setByMonthType(mTodo.getRepeatByMonthType());
        // for by month day
        mBinding.edittextReminderRepeatBymonthDayInterval.setText(Integer.toString(mTodo.getRepeatByMonthDayInterval()));
        // Day of the month for the monthly pattern. Values above 28 trigger the confirmation
        // dialog when OK is pressed.
        mBinding.edittextReminderRepeatBymonthDayDay.setText(Integer.toString(mTodo.getRepeatByMonthDay()));
        // for by month day of week
        mBinding.edittextReminderRepeatBymonthDayofweekInterval.setText(Integer.toString(mTodo.getRepeatByMonthDayOfWeekInterval()));
        // for spinner, setSelection(position, false)
        mBinding.spinnerReminderRepeatBymonthDayofweekSerial.setSelection(mTodo.getRepeatByMonthDayOfWeekSerial(), false);
        // Spinner positions are used directly as the entity's serial and weekday values, so the
        // order of entries in the array resources defines their meaning.
        mBinding.spinnerReminderRepeatBymonthDayofweek.setSelection(mTodo.getRepeatByMonthDayOfWeek(), false);

        // by year
        mBinding.setByYearType(mTodo.getRepeatByYearType());
        // for by year day
        mBinding.edittextReminderRepeatByyearInterval.setText(Integer.toString(mTodo.getRepeatByYearInterval()));
        // for spinner, setSelection(position, false)
        mBinding.spinnerReminderRepeatByyearDayMonth.setSelection(mTodo.getRepeatByYearDayMonth(), false);
        // The by-year day is a plain number shown with the month spinner. Its per-month upper
        // limit is checked only when OK is pressed.
        mBinding.edittextReminderRepeatByyearDayDay.setText(Integer.toString(mTodo.getRepeatByYearDay()));
        // for by year week of day
        // for spinner, setSelection(position, false)
        mBinding.spinnerReminderRepeatByyearDayofweekMonth.setSelection(mTodo.getRepeatByYearDayOfWeekMonth(), false);
        mBinding.spinnerReminderRepeatByyearDayofweekSerial.setSelection(mTodo.getRepeatByYearDayOfWeekSerial(), false);
        mBinding.spinnerReminderRepeatByyearDayofweek.setSelection(mTodo.getRepeatByYearDayOfWeek(), false);

        // 结束
        mBinding.setRepeatDeadlineType(mTodo.getRepeatDeadlineType());
        // Repeat count, used when the deadline type is 1.
        mBinding.edittextReminderRepeatDeadlineTimes.setText(Integer.toString(mTodo.getRepeatTimes()));
        // Repeat deadline date
        mBinding.setRepeatDeadline(mTodo.getRepeatDeadline());
        // The repeat deadline is held as a timestamp in the binding and shown only as a date.
        mBinding.textviewReminderRepeatDeadlineDate.setText(
                DateUtil.toDateString(mTodo.getRepeatDeadline(), "yyyy年M月d日"));

        // set filter
        mBinding.edittextReminderRepeatBydayInterval.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});

        // The filters are installed only after the loaded values were set with setText, so those
        // values did not pass through them; later typing does.
        mBinding.edittextReminderRepeatByweekInterval.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});

        mBinding.edittextReminderRepeatBymonthDayInterval.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});

        // Day-of-month fields get the bounds 1 and 31. Month-specific limits are checked
        // separately in checkReminderSetting, and only for the yearly pattern.
        mBinding.edittextReminderRepeatBymonthDayDay.setFilters(new InputFilter[]{new InputFilterMinMax("1", "31")});

        mBinding.edittextReminderRepeatBymonthDayofweekInterval.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});

        // The yearly interval gets an upper bound of 100, where the other interval fields get 999.
        mBinding.edittextReminderRepeatByyearInterval.setFilters(new InputFilter[]{new InputFilterMinMax("1", "100")});

        mBinding.edittextReminderRepeatByyearDayDay.setFilters(new InputFilter[]{new InputFilterMinMax("1", "31")});

        mBinding.edittextReminderRepeatDeadlineTimes.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});
    }

    /**
     * Drops the binding reference before the framework tears the activity down. Any callback
     * arriving after this would find mBinding null.
     */
    @Override
    public void onDestroy() {
        mBinding = null;
        super.onDestroy();
    }

    /**
     * Supplies the delete and OK items that onOptionsItemSelected handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reminder_setting_toolbar_menu, menu);
        return true;
    }

    private void activityReturn() {
        Intent retIntent = new Intent();
        retIntent.putExtra("todo", mTodo);
        setResult(Activity.RESULT_OK, retIntent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long currentTimeMillis = System.currentTimeMillis();
        // Taps less than 1000 ms after the last accepted tap are ignored, for every item including
        // home, and do not move the timestamp. Example: after a tap accepted at 5000 ms, a tap at
        // 5600 gives 600 < 1000 and returns false, while a tap at 6100 gives 1100 and is handled.
        if (currentTimeMillis - mDateClickListItem < 1000) {
            return false;
        }
        mDateClickListItem = currentTimeMillis;

        int id = item.getItemId();
        if (id == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();

            return true;
        } else if (id == R.id.reminder_setting_toolbar_delete) {
            setResult(2, new Intent());
            finish();

            return true;
        } else if (id == R.id.reminder_setting_toolbar_ok) {

            // When the check fails a dialog is already showing and the screen stays open, and
            // returning true still marks the item as handled. A false result also covers the
            // monthly day-above-28 case, whose dialog returns the result itself.
            if (!checkReminderSetting()) {
                return true;
            }

            activityReturn();

            finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks only the fields of the selected repeat type and sub-type and stops at the first
     * problem: it shows a message, focuses the field, raises the keyboard and returns false. The
     * pattern checks run only while the repeat switch is on, but the repetition-count check runs
     * either way. When everything passes it saves the inputs into mTodo and returns true, except
     * in the monthly warning case at the end.
     */
    private boolean checkReminderSetting() {
        // 检查各项定期模式的设置，如果有设定错误的，就提示，并返回false
        int value = 0;

        // 检查重复选项
        if (mBinding.switchReminderRepeat.isChecked()) {
            // 检查定期模式的选项
            // 1、by day --------------------------------------------------------------------
            if (mBinding.getRepeatType() == 0) {// by day
                // 检查by day的模式的选项
                if (mBinding.getByDayType() == 0) {
                    // by day pattern
                    // 检查输入框的值，如果为空，则提示，并定位到相对应的输入框，弹起软键盘
                    if (TextUtils.isEmpty(
                            mBinding.edittextReminderRepeatBydayInterval.getText().toString().trim())) {
                        // Empty or whitespace-only text is caught first, before any parsing.
                        showAlertDialog(getString(R.string.interval_days_should_greater_zero_daily_pattern));

                        // 定位到相对应的输入框
                        mBinding.edittextReminderRepeatBydayInterval.requestFocus();

                        // 弹起软键盘
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is toggled open with SHOW_FORCED and then requested for the
                        // focused field. The same pair follows every failed field check below.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(mBinding.edittextReminderRepeatBydayInterval, 0);

                        return false;
                    }

                    // 如果不为空，再检查是不是１以上的整数
                    value = 0;
                    // value starts at 0 and keeps it when parsing throws. Text such as "abc", or a
                    // number too large for an int, is therefore reported the same way as "0".
                    try {
                        value = Integer.parseInt(mBinding.edittextReminderRepeatBydayInterval.getText().toString());
                    } catch (NumberFormatException e) {
                        // do nothing
                    }
                    // Example: "0" parses to 0 and fails here, while "3" passes on to the next
                    // check.
                    if (value == 0) {
                        showAlertDialog(getString(R.string.interval_days_should_greater_zero_daily_pattern));

                        // 定位到相对应的输入框
                        mBinding.edittextReminderRepeatBydayInterval.requestFocus();

                        // 弹起软键盘
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(mBinding.edittextReminderRepeatBydayInterval, 0);

                        return false;
                    }
                }
            }

            // 2、by week --------------------------------------------------------------------
            if (mBinding.getRepeatType() == 1) {// 根据周定期，检查定期选项
                // 1、检查间隔周数
                // 检查输入框的值，如果为空，则提示，并定位到相对应的输入框，弹起软键盘
                if (TextUtils.isEmpty(
                        mBinding.edittextReminderRepeatByweekInterval.getText().toString().trim())) {
                    // The weekly pattern has no sub-type, so its interval is checked whenever type
                    // 1 is selected.
                    showAlertDialog(getString(R.string.interval_weeks_should_greater_zero_weekly_pattern));

                    // 定位到相对应的输入框
                    mBinding.edittextReminderRepeatByweekInterval.requestFocus();

                    // 弹起软键盘
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    imm.showSoftInput(mBinding.edittextReminderRepeatByweekInterval, 0);

                    return false;
                }

                // 如果不为空，再检查是不是１以上的整数
                value = 0;
                try {
                    value = Integer.parseInt(mBinding.edittextReminderRepeatByweekInterval.getText().toString());
                } catch (NumberFormatException e) {
                    // do nothing
                }
                if (value == 0) {
                    showAlertDialog(getString(R.string.interval_weeks_should_greater_zero_weekly_pattern));

                    // 定位到相对应的输入框
                    mBinding.edittextReminderRepeatByweekInterval.requestFocus();

                    // 弹起软键盘
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    imm.showSoftInput(mBinding.edittextReminderRepeatByweekInterval, 0);

                    return false;
                }

                // 2、检查day of week至少要选择一天吧
                int cnt = 0;
                // Counts the ticked weekday boxes, and at least one is required. Example: with
                // only Monday ticked, cnt is 1 and the check passes.
                if (mBinding.checkboxReminderRepeatByweekSunday.isChecked()) {
                    cnt += 1;
                }
                if (mBinding.checkboxReminderRepeatByweekMonday.isChecked()) {
                    cnt += 1;
                }
                if (mBinding.checkboxReminderRepeatByweekTuesday.isChecked()) {
                    cnt += 1;
                }
                if (mBinding.checkboxReminderRepeatByweekWednesday.isChecked()) {
                    cnt += 1;
                }
                if (mBinding.checkboxReminderRepeatByweekThursday.isChecked()) {
                    cnt += 1;
                }
                if (mBinding.checkboxReminderRepeatByweekFriday.isChecked()) {
                    cnt += 1;
                }
                if (mBinding.checkboxReminderRepeatByweekSaturday.isChecked()) {
                    cnt += 1;
                }

                if (cnt == 0) {
                    // Unlike the field errors, this one does not move focus or open the keyboard,
                    // because there is no text field to fix.
                    showAlertDialog(getString(R.string.one_day_should_be_selected_weekly_pattern));

                    return false;
                }
            }


            // 3、by month --------------------------------------------------------------------
            // 3.1、by month day
            if (mBinding.getRepeatType() == 2) {// 根据月定期，检查定期选项
                // 检查by month的模式的选项
                if (mBinding.getByMonthType() == 0) {// by month day
                    // 根据月定期-by month day，检查定期选项

                    // 检查输入框的值，如果为空，则提示，并定位到相对应的输入框，弹起软键盘
                    if (TextUtils.isEmpty(
                            mBinding.edittextReminderRepeatBymonthDayInterval.getText().toString().trim())) {
                        // The by-month day pattern checks two fields in turn: first the month
                        // interval, then the day of the month.
                        showAlertDialog(getString(R.string.interval_months_should_greater_zero_monthly_pattern));

                        // 定位到相对应的输入框
                        mBinding.edittextReminderRepeatBymonthDayInterval.requestFocus();

                        // 弹起软键盘
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(mBinding.edittextReminderRepeatBymonthDayInterval, 0);

                        return false;
                    }

                    // 如果不为空，再检查是不是１以上的整数
                    value = 0;
                    try {
                        value = Integer.parseInt(
                                mBinding.edittextReminderRepeatBymonthDayInterval.getText().toString());
                    } catch (NumberFormatException e) {
                        // do nothing
                    }
                    if (value == 0) {
                        showAlertDialog(getString(R.string.interval_months_should_greater_zero_monthly_pattern));

                        // 定位到相对应的输入框
                        mBinding.edittextReminderRepeatBymonthDayInterval.requestFocus();

                        // 弹起软键盘
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(mBinding.edittextReminderRepeatBymonthDayInterval, 0);

                        return false;
                    }

                    // 检查输入框的值，如果为空，则提示，并定位到相对应的输入框，弹起软键盘
                    if (TextUtils.isEmpty(
                            mBinding.edittextReminderRepeatBymonthDayDay.getText().toString().trim())) {
                        // Message for an empty day field. Days above 28 are not refused here; they
                        // are handled after saving.
                        showAlertDialog(getString(R.string.reminder_day_should_greater_zero_monthly_pattern));

                        // 定位到相对应的输入框
                        mBinding.edittextReminderRepeatBymonthDayDay.requestFocus();

                        // 弹起软键盘
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(mBinding.edittextReminderRepeatBymonthDayDay, 0);

                        return false;
                    }

                    // 如果不为空，再检查是不是１以上的整数
                    value = 0;
                    try {
                        value = Integer.parseInt(
                                mBinding.edittextReminderRepeatBymonthDayDay.getText().toString());
                    } catch (NumberFormatException e) {
                        // do nothing
                    }
                    if (value == 0) {
                        showAlertDialog(getString(R.string.reminder_day_should_greater_zero_monthly_pattern));

                        // 定位到相对应的输入框
                        mBinding.edittextReminderRepeatBymonthDayDay.requestFocus();

                        // 弹起软键盘
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(mBinding.edittextReminderRepeatBymonthDayDay, 0);

                        return false;
                    }
                }

                // 3.2、by month day of week
                if (mBinding.getByMonthType() == 1) {
                    // 检查输入框的值，如果为空，则提示，并定位到相对应的输入框，弹起软键盘
                    if (TextUtils.isEmpty(
                            mBinding.edittextReminderRepeatBymonthDayofweekInterval.getText().toString().trim())) {
                        // The by-month day-of-week pattern takes its serial and weekday from
                        // spinners, so only its interval field is checked.
                        showAlertDialog(getString(R.string.interval_months_should_greater_zero_monthly_pattern));

                        // 定位到相对应的输入框
                        mBinding.edittextReminderRepeatBymonthDayofweekInterval.requestFocus();

                        // 弹起软键盘
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(mBinding.edittextReminderRepeatBymonthDayofweekInterval, 0);

                        return false;
                    }

                    // 如果不为空，再检查是不是１以上的整数
                    value = 0;
                    try {
                        value = Integer.parseInt(
                                mBinding.edittextReminderRepeatBymonthDayofweekInterval.getText().toString());
                    } catch (NumberFormatException e) {
                        // do nothing
                    }
                    if (value == 0) {
                        showAlertDialog(getString(R.string.interval_months_should_greater_zero_monthly_pattern));

                        // 定位到相对应的输入框
                        mBinding.edittextReminderRepeatBymonthDayofweekInterval.requestFocus();

                        // 弹起软键盘
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(mBinding.edittextReminderRepeatBymonthDayofweekInterval, 0);

                        return false;
                    }
                }
            }


            // 4、by year --------------------------------------------------------------------
            // 4.1、by year day
            if (mBinding.getRepeatType() == 3) {    // 根据年定期，检查定期选项
                // 检查by year的模式的选项
                if (mBinding.getByYearType() == 0) {// by year day
                    // 根据年定期-by year day，检查定期选项

                    // 检查输入框的值，如果为空，则提示，并定位到相对应的输入框，弹起软键盘
                    if (TextUtils.isEmpty(
                            mBinding.edittextReminderRepeatByyearInterval.getText().toString().trim())) {
                        // Only by-year sub-type 0 is validated. For sub-type 1 this whole block is
                        // skipped.
                        showAlertDialog(getString(R.string.interval_years_should_greater_zero_yearly_pattern));

                        // 定位到相对应的输入框
                        mBinding.edittextReminderRepeatByyearInterval.requestFocus();

                        // 弹起软键盘
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(mBinding.edittextReminderRepeatByyearInterval, 0);

                        return false;
                    }

                    // 如果不为空，再检查是不是１以上的整数
                    value = 0;
                    try {
                        value = Integer.parseInt(mBinding.edittextReminderRepeatByyearInterval.getText().toString());
                    } catch (NumberFormatException e) {
                        // do nothing
                    }
                    if (value == 0) {
                        showAlertDialog(getString(R.string.interval_years_should_greater_zero_yearly_pattern));

                        // 定位到相对应的输入框
                        mBinding.edittextReminderRepeatByyearInterval.requestFocus();

                        // 弹起软键盘
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(mBinding.edittextReminderRepeatByyearInterval, 0);

                        return false;
                    }

                    // 检查输入框的值，如果为空，则提示，并定位到相对应的输入框，弹起软键盘
                    if (TextUtils.isEmpty(
                            mBinding.edittextReminderRepeatByyearDayDay.getText().toString().trim())) {
                        // The year-day field is checked after the interval, with the same
                        // empty-then-zero steps.
                        showAlertDialog(getString(R.string.reminder_day_should_greater_zero_yearly_pattern));

                        // 定位到相对应的输入框
                        mBinding.edittextReminderRepeatByyearDayDay.requestFocus();

                        // 弹起软键盘
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(mBinding.edittextReminderRepeatByyearDayDay, 0);

                        return false;
                    }

                    // 如果不为空，再检查是不是１以上的整数
                    value = 0;
                    try {
                        value = Integer.parseInt(mBinding.edittextReminderRepeatByyearDayDay.getText().toString());
                    } catch (NumberFormatException e) {
                        // do nothing
                    }
                    if (value == 0) {
                        showAlertDialog(getString(R.string.reminder_day_should_greater_zero_yearly_pattern));

                        // 定位到相对应的输入框
                        mBinding.edittextReminderRepeatByyearDayDay.requestFocus();

                        // 弹起软键盘
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(mBinding.edittextReminderRepeatByyearDayDay, 0);

                        return false;
                    }

                    // 如果天，是输入在了０~３１之间的整数值，则再检查，这月一共有多少号
                    int month = mBinding.spinnerReminderRepeatByyearDayMonth.getSelectedItemPosition() + 1;
                    // The month is the spinner position plus one. February allows at most 28, so
                    // 29 is refused whatever the year. Example: position 1 with day 29 fails, and
                    // with day 28 it passes.
                    if (month == 2) {
                        if (value > 28) {
                            showAlertDialog(getString(R.string.February_reminder_day_should_less_28_yearly_pattern));

                            // 定位到相对应的输入框
                            mBinding.edittextReminderRepeatByyearDayDay.requestFocus();

                            // 弹起软键盘
                            InputMethodManager imm =
                                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                            imm.showSoftInput(mBinding.edittextReminderRepeatByyearDayDay, 0);

                            return false;
                        }
                    } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                        // Months 4, 6, 9 and 11 allow at most 30, and each has its own message,
                        // picked below. Other months get no check beyond the field's filter.
                        if (value > 30) {
                            // hint always gets one of the four messages, because the enclosing
                            // test admits only these months.
                            String hint = "";
                            if (month == 4) {
                                hint = getString(R.string.April_reminder_day_should_less_30_yearly_pattern);
                            } else if (month == 6) {
                                hint = getString(R.string.June_reminder_day_should_less_30_yearly_pattern);
                            } else if (month == 9) {
                                hint = getString(R.string.September_reminder_day_should_less_30_yearly_pattern);
                            } else if (month == 11) {
                                hint = getString(R.string.November_reminder_day_should_less_30_yearly_pattern);
                            }

                            showAlertDialog(hint);

                            // 定位到相对应的输入框
                            mBinding.edittextReminderRepeatByyearDayDay.requestFocus();

                            // 弹起软键盘
                            InputMethodManager imm =
                                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                            imm.showSoftInput(mBinding.edittextReminderRepeatByyearDayDay, 0);

                            return false;
                        }
                    }
                }
            }
        }


        // 5、看看终止选项 --------------------------------------------------------------------
        // 如果是“累计”选项，检查一下次数是否有效，最小是1
        if (mBinding.getRepeatDeadlineType() == 1) {
            // 检查输入框的值，如果为空，则提示，并定位到相对应的输入框，弹起软键盘
            if (TextUtils.isEmpty(
                    mBinding.edittextReminderRepeatDeadlineTimes.getText().toString().trim())) {
                // This check sits outside the repeat-switch block, so it applies whenever deadline
                // type 1 is selected, even with repeating switched off.
                showAlertDialog(getString(R.string.end_number_recurrence_should_greater_zero));

                // 定位到相对应的输入框
                mBinding.edittextReminderRepeatDeadlineTimes.requestFocus();

                // 弹起软键盘
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                imm.showSoftInput(mBinding.edittextReminderRepeatDeadlineTimes, 0);

                return false;
            }

            // 如果不为空，再检查是不是１以上的整数
            value = 0;
            // Same parse-with-default-0 step as the interval checks, so unparsable text counts as
            // 0.
            try {
                value = Integer.parseInt(mBinding.edittextReminderRepeatDeadlineTimes.getText().toString());
            } catch (NumberFormatException e) {
                // do nothing
            }
            if (value == 0) {
                showAlertDialog(getString(R.string.end_number_recurrence_should_greater_zero));

                // 定位到相对应的输入框
                mBinding.edittextReminderRepeatDeadlineTimes.requestFocus();

                // 弹起软键盘
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                imm.showSoftInput(mBinding.edittextReminderRepeatDeadlineTimes, 0);

                return false;
            }
        }

        // Saving happens before the final warning, so mTodo already holds the new values when that
        // dialog's OK returns them.
        saveEditReminderSetting();
        // 如果是按月定期且按月的某一天，而该天大于28，则给出提示，确认后返回
        if ((mTodo.getRepeat() == 1)) {
            // This warning reads the saved entity, not the views: repeat on, type 2 (by month) and
            // sub-type 0 (day of the month).
            if (mTodo.getRepeatType() == 2) {
                if (mTodo.getRepeatByMonthType() == 0) {
                    int days = mTodo.getRepeatByMonthDay();
                    // Days 29 to 31 trigger it. Example: day 30 shows the warning, while day 28
                    // falls through and returns true.
                    if (days > 28) {
                        // The message embeds the chosen day and tells the user that, in months
                        // with fewer days, the reminder moves to the month's last day.
                        String text = "定期模式为‘按月’，某些月份不足 " + Integer.toString(days) +
                                " 天，对于这些月份，提醒将被安排到该月的最后一天。";

                        // This overload's OK button calls activityReturn, so the screen closes
                        // only after the user acknowledges the message.
                        showAlertDialog(text, true);

                        // Returning false keeps onOptionsItemSelected from returning the result a
                        // second time; the dialog does it instead.
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Shows a non-cancelable message with a single OK button that only dismisses it, so the user
     * stays on the screen to correct the input.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.app_name);

        builder.setMessage(message);

        // 设置为不可取消
        builder.setCancelable(false);

        // The empty listener is enough, because an AlertDialog button dismisses the dialog by
        // itself.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }

    private void showAlertDialog(String message, final boolean confirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.app_name);

        builder.setMessage(message);

        // 设置为不可取消
        builder.setCancelable(false);

        // 确认后返回设置结果
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activityReturn();
            }
        });

        builder.show();
    }

    private void saveEditReminderSetting() {
        // 保存编辑的值到todo
        // 提醒日期
        mTodo.setUseReminder(1);
        // The reminder time comes from the binding, which the date and time pickers keep up to
        // date.
        mTodo.setTimeReminder(mBinding.getReminderTime());
        // 重复选项
        mTodo.setRepeat((mBinding.getRepeat()) ? 1 : 0);
        mTodo.setRepeatType(mBinding.getRepeatType());
        // by day
        mTodo.setRepeatByDayType(mBinding.getByDayType());

        // by day interval
        int days = 1;
        // The default of 1 survives an empty or unparsable field. Example: "" gives 1, and "7"
        // gives 7.
        try {
            days = Integer.parseInt(mBinding.edittextReminderRepeatBydayInterval.getText().toString());
        } catch (NumberFormatException e) {
        }
        mTodo.setRepeatByDayInterval(days);

        // by week interval
        int weeks = 1;
        try {
            weeks = Integer.parseInt(mBinding.edittextReminderRepeatByweekInterval.getText().toString());
        } catch (NumberFormatException e) {
        }
        mTodo.setRepeatByWeekInterval(weeks);
        //生成day of week
        mTodo.setRepeatByWeekSunday(mBinding.checkboxReminderRepeatByweekSunday.isChecked() ? 1 : 0);
        mTodo.setRepeatByWeekMonday(mBinding.checkboxReminderRepeatByweekMonday.isChecked() ? 1 : 0);
        mTodo.setRepeatByWeekTuesday(mBinding.checkboxReminderRepeatByweekTuesday.isChecked() ? 1 : 0);
        mTodo.setRepeatByWeekWednesday(mBinding.checkboxReminderRepeatByweekWednesday.isChecked() ? 1 : 0);
        mTodo.setRepeatByWeekThursday(mBinding.checkboxReminderRepeatByweekThursday.isChecked() ? 1 : 0);
        mTodo.setRepeatByWeekFriday(mBinding.checkboxReminderRepeatByweekFriday.isChecked() ? 1 : 0);
        mTodo.setRepeatByWeekSaturday(mBinding.checkboxReminderRepeatByweekSaturday.isChecked() ? 1 : 0);

        // by month type
        mTodo.setRepeatByMonthType(mBinding.getByMonthType());

        // month day
        // month day interval
        int months = 1;
        try {
            months = Integer.parseInt(
                    mBinding.edittextReminderRepeatBymonthDayInterval.getText().toString());
        } catch (NumberFormatException e) {
        }
        // Same default-1 pattern as the other number fields.
        mTodo.setRepeatByMonthDayInterval(months);
        // month day
        int day = 1;
        try {
            day = Integer.parseInt(
                    mBinding.edittextReminderRepeatBymonthDayDay.getText().toString());
        } catch (NumberFormatException e) {
        }
        mTodo.setRepeatByMonthDay(day);

        // month day of week
        // month day of week interval
        int dayofweek = 1;
        try {
            dayofweek = Integer.parseInt(
                    mBinding.edittextReminderRepeatBymonthDayofweekInterval.getText().toString());
        } catch (NumberFormatException e) {
        }
        // dayofweek holds the interval read from the by-month day-of-week field, not a weekday.
        mTodo.setRepeatByMonthDayOfWeekInterval(dayofweek);
        // month day of week interval serial
        mTodo.setRepeatByMonthDayOfWeekSerial(
                mBinding.spinnerReminderRepeatBymonthDayofweekSerial.getSelectedItemPosition());
        // month day of week interval day of week
        mTodo.setRepeatByMonthDayOfWeek(
                mBinding.spinnerReminderRepeatBymonthDayofweek.getSelectedItemPosition());

        // by year
        mTodo.setRepeatByYearType(mBinding.getByYearType());
        // by year interval
        int years = 1;
        try {
            years = Integer.parseInt(mBinding.edittextReminderRepeatByyearInterval.getText().toString());
        } catch (NumberFormatException e) {
        }
        mTodo.setRepeatByYearInterval(years);
        // by year day month
        mTodo.setRepeatByYearDayMonth(mBinding.spinnerReminderRepeatByyearDayMonth.getSelectedItemPosition());
        // by year day day
        days = 1;
        // days is reused for the yearly day after already holding the daily interval. It is reset
        // to 1 first, so a parse failure does not carry the earlier value over.
        try {
            days = Integer.parseInt(mBinding.edittextReminderRepeatByyearDayDay.getText().toString());
        } catch (NumberFormatException e) {
        }
        mTodo.setRepeatByYearDay(days);

        // by year week day
        mTodo.setRepeatByYearDayOfWeekMonth(mBinding.spinnerReminderRepeatByyearDayofweekMonth.getSelectedItemPosition());
        // Spinner positions are stored as they are, matching the setSelection calls in
        // initReminderSetting that read them back.
        mTodo.setRepeatByYearDayOfWeekSerial(mBinding.spinnerReminderRepeatByyearDayofweekSerial.getSelectedItemPosition());
        mTodo.setRepeatByYearDayOfWeek(mBinding.spinnerReminderRepeatByyearDayofweek.getSelectedItemPosition());

        // 终止选项
        mTodo.setRepeatDeadlineType(mBinding.getRepeatDeadlineType());
        // The count and the deadline date are both saved, whatever deadline type is chosen.
        int times = 1;
        try {
            times = Integer.parseInt(mBinding.edittextReminderRepeatDeadlineTimes.getText().toString());
        } catch (NumberFormatException e) {
        }
        mTodo.setRepeatTimes(times);
        // The deadline timestamp comes from the binding, which only the deadline picker callback
        // changes.
        mTodo.setRepeatDeadline(mBinding.getRepeatDeadline());
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }


    // 修改提醒日期
    View.OnClickListener reminderDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the picker in date mode and passes the current reminder timestamp under
            // "time". The result arrives in the date launcher below.
            Intent startIntent = new Intent(mContext, DateTimePickerActivity.class);
            startIntent.putExtra("title", getString(R.string.set_reminder_date));
            startIntent.putExtra("mode", "date");
            startIntent.putExtra("time", mBinding.getReminderTime());
            // The launcher is declared further down, but it is only read here at click time, after
            // construction has initialised it.
            mStartDateTimePickerActivity_PickDate_ForResult.launch(startIntent);
        }
    };

    /**
     * Registered as a field initializer, during construction, which meets the AndroidX rule that
     * registerForActivityResult be called before the activity is started.
     */
    ActivityResultLauncher<Intent> mStartDateTimePickerActivity_PickDate_ForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled picker leaves both the binding and the text untouched.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();

                        // A result without "time" gives 0.
                        long time = intent.getLongExtra("time", 0);
                        String date = DateUtil.toDateString(time, "yyyy年M月d日");

                        // The picked value goes first and the stored reminder second, the reverse
                        // of the time callback. The helper's argument order therefore decides
                        // which value supplies the date and which the time.
                        mBinding.setReminderTime(DateUtil.combineDateTime(time, mBinding.getReminderTime()));
                        mBinding.textviewReminderDate.setText(date);
                    }
                }
            }
    );

    // 修改时间
    View.OnClickListener reminderTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same picker in time mode, started from the current reminder timestamp.
            Intent startIntent = new Intent(mContext, DateTimePickerActivity.class);
            startIntent.putExtra("title", getString(R.string.set_reminder_time));
            startIntent.putExtra("mode", "time");
            startIntent.putExtra("time", mBinding.getReminderTime());
            mStartDateTimePickerActivity_PickTime_ForResult.launch(startIntent);
        }
    };

    /**
     * Second launcher, used only by the time click listener.
     */
    ActivityResultLauncher<Intent> mStartDateTimePickerActivity_PickTime_ForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();

                        long time = intent.getLongExtra("time", 0);
                        // Formats with a new SimpleDateFormat in the default locale and time zone,
                        // giving text such as "07:30".
                        String date = (new SimpleDateFormat("HH:mm")).format(time);

                        // Stored reminder first, picked time second, mirroring the date callback's
                        // call with the arguments swapped.
                        mBinding.setReminderTime(DateUtil.combineDateTime(mBinding.getReminderTime(), time));
                        mBinding.textviewReminderTime.setText(date);
                    }
                }
            }
    );

    // 结束日期
    View.OnClickListener reminderRepeatDeadlineDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent startIntent = new Intent(mContext, DateTimePickerActivity.class);
            startIntent.putExtra("title", getString(R.string.set_repeat_deadline));
            startIntent.putExtra("mode", "date");
            // The deadline picker starts from the binding's repeat deadline, not from the reminder
            // time.
            startIntent.putExtra("time", mBinding.getRepeatDeadline());
            mStartDateTimePickerActivity_PickRepeatDeadline_ForResult.launch(startIntent);
        }
    };

    /**
     * Third launcher, used only by the deadline click listener.
     */
    ActivityResultLauncher<Intent> mStartDateTimePickerActivity_PickRepeatDeadline_ForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();

                        long time = intent.getLongExtra("time", 0);
                        String date = DateUtil.toDateString(time, "yyyy年M月d日");

                        // Unlike the reminder pickers, the picked value replaces the deadline
                        // whole, with no combining.
                        mBinding.setRepeatDeadline(time);
                        mBinding.textviewReminderRepeatDeadlineDate.setText(date);
                    }
                }
            }
    );

}

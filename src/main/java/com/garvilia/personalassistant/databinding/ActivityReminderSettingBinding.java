/*
 * Gives typed access to every view on the reminder-setting screen, plus a set of bindable values
 * that the layout's expressions can read: the repeat switch state, the repeat-type and sub-type
 * codes, seven weekday flags, the reminder time and the repeat deadline. The protected constructor
 * receives the views once and stores them in final fields. The m-prefixed values change only
 * through abstract setters that a subclass must supply; the getters here just return the stored
 * fields. Callers get an instance from inflate, which builds R.layout.activity_reminder_setting,
 * or from bind, which wraps a view of that layout that already exists. Both routes pass through
 * ViewDataBinding's static helpers with a binding component, which is the default one unless the
 * caller passes one.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

/**
 * Declared abstract because every setter below has no body here. Any concrete binding must
 * implement all fifteen setters before the class can be used, while ViewDataBinding supplies the
 * root view and the binding machinery.
 */
public abstract class ActivityReminderSettingBinding extends ViewDataBinding {
  /**
   * The seven weekday CheckBoxes are kept separately from the seven boolean flags further down.
   * Nothing in this class copies a checkbox's checked state into its flag, or a flag into its
   * checkbox.
   */
  @NonNull
  public final CheckBox checkboxReminderRepeatByweekFriday;

  @NonNull
  public final CheckBox checkboxReminderRepeatByweekMonday;

  @NonNull
  public final CheckBox checkboxReminderRepeatByweekSaturday;

  @NonNull
  public final CheckBox checkboxReminderRepeatByweekSunday;

  @NonNull
  public final CheckBox checkboxReminderRepeatByweekThursday;

  @NonNull
  public final CheckBox checkboxReminderRepeatByweekTuesday;

  @NonNull
  public final CheckBox checkboxReminderRepeatByweekWednesday;

  /**
   * The eight EditText fields hand back raw user text. This class never parses or range-checks the
   * intervals, day numbers or times count they collect, so an empty or non-numeric entry reaches
   * whoever reads them.
   */
  @NonNull
  public final EditText edittextReminderRepeatBydayInterval;

  @NonNull
  public final EditText edittextReminderRepeatBymonthDayDay;

  @NonNull
  public final EditText edittextReminderRepeatBymonthDayInterval;

  @NonNull
  public final EditText edittextReminderRepeatBymonthDayofweekInterval;

  @NonNull
  public final EditText edittextReminderRepeatByweekInterval;

  @NonNull
  public final EditText edittextReminderRepeatByyearDayDay;

  @NonNull
  public final EditText edittextReminderRepeatByyearInterval;

  @NonNull
  public final EditText edittextReminderRepeatDeadlineTimes;

  /**
   * The five line views are typed only as View, so callers get the generic View API (for example
   * visibility) and nothing widget-specific.
   */
  @NonNull
  public final View lineReminderDate;

  @NonNull
  public final View lineReminderRepeat;

  @NonNull
  public final View lineReminderRepeatDeadline;

  @NonNull
  public final View lineReminderRepeatType;

  @NonNull
  public final View lineReminderTime;

  /**
   * The six LinearLayout containers are grouped by name: one whole repeat block, one block per
   * repeat type (day, week, month, year) and one deadline block. They are plain references, and no
   * visibility rule is applied to them in this class.
   */
  @NonNull
  public final LinearLayout linearlayoutReminderRepeat;

  @NonNull
  public final LinearLayout linearlayoutReminderRepeatByday;

  @NonNull
  public final LinearLayout linearlayoutReminderRepeatBymonth;

  @NonNull
  public final LinearLayout linearlayoutReminderRepeatByweek;

  @NonNull
  public final LinearLayout linearlayoutReminderRepeatByyear;

  @NonNull
  public final LinearLayout linearlayoutReminderRepeatDeadline;

  /**
   * Thirteen RadioButton fields are exposed, but only one RadioGroup field exists. Any buttons
   * outside radiogroupReminderRepeatType have no grouping object reachable from this class.
   */
  @NonNull
  public final RadioButton radiobuttonReminderRepeatByday;

  @NonNull
  public final RadioButton radiobuttonReminderRepeatBydayDay;

  @NonNull
  public final RadioButton radiobuttonReminderRepeatBydayWorkday;

  @NonNull
  public final RadioButton radiobuttonReminderRepeatBymonth;

  @NonNull
  public final RadioButton radiobuttonReminderRepeatBymonthDay;

  @NonNull
  public final RadioButton radiobuttonReminderRepeatBymonthDayofweek;

  @NonNull
  public final RadioButton radiobuttonReminderRepeatByweek;

  @NonNull
  public final RadioButton radiobuttonReminderRepeatByyear;

  @NonNull
  public final RadioButton radiobuttonReminderRepeatByyearDay;

  @NonNull
  public final RadioButton radiobuttonReminderRepeatByyearDayofweek;

  @NonNull
  public final RadioButton radiobuttonReminderRepeatDeadlineDate;

  @NonNull
  public final RadioButton radiobuttonReminderRepeatDeadlineNone;

  @NonNull
  public final RadioButton radiobuttonReminderRepeatDeadlineTimes;

  /**
   * This is the only RadioGroup reference. It is final like every view field, so code that swaps
   * or re-inflates the group cannot update it through this binding.
   */
  @NonNull
  public final RadioGroup radiogroupReminderRepeatType;

  /**
   * Six Spinner fields cover the month and year sub-options. Their adapters and selected positions
   * are not set anywhere in this class.
   */
  @NonNull
  public final Spinner spinnerReminderRepeatBymonthDayofweek;

  @NonNull
  public final Spinner spinnerReminderRepeatBymonthDayofweekSerial;

  @NonNull
  public final Spinner spinnerReminderRepeatByyearDayMonth;

  @NonNull
  public final Spinner spinnerReminderRepeatByyearDayofweek;

  @NonNull
  public final Spinner spinnerReminderRepeatByyearDayofweekMonth;

  @NonNull
  public final Spinner spinnerReminderRepeatByyearDayofweekSerial;

  /**
   * This Switch and the mRepeat flag are independent members. Toggling one does not touch the
   * other through any code here.
   */
  @NonNull
  public final Switch switchReminderRepeat;

  @NonNull
  public final TextView textviewReminderDate;

  @NonNull
  public final TextView textviewReminderDateLabel;

  @NonNull
  public final TextView textviewReminderDeadlineLabel;

  @NonNull
  public final TextView textviewReminderRepeat;

  @NonNull
  public final TextView textviewReminderRepeatBymonthDayDay;

  @NonNull
  public final TextView textviewReminderRepeatBymonthDayofweekInterval;

  @NonNull
  public final TextView textviewReminderRepeatByweek;

  @NonNull
  public final TextView textviewReminderRepeatByyear;

  @NonNull
  public final TextView textviewReminderRepeatDeadlineDate;

  @NonNull
  public final TextView textviewReminderRepeatType;

  @NonNull
  public final TextView textviewReminderTime;

  @NonNull
  public final TextView textviewReminderTimeLabel;

  @Bindable
  protected boolean mRepeat;

  /**
   * The five int codes (repeat type, by-day, by-month, by-year and deadline type) have no
   * constants or bounds in this class. A getter returns whatever the last setter stored, or 0 if
   * none ran, so 0 must be read as "never set" unless the caller assigns it a meaning.
   */
  @Bindable
  protected int mRepeatType;

  @Bindable
  protected int mByDayType;

  @Bindable
  protected int mByMonthType;

  @Bindable
  protected int mByYearType;

  @Bindable
  protected int mRepeatDeadlineType;

  /**
   * Each weekday has its own boolean rather than a bit mask. Reading the full week takes seven
   * getter calls, and a day with no setter call reads as false.
   */
  @Bindable
  protected boolean mMondayChecked;

  @Bindable
  protected boolean mTuesdayChecked;

  /**
   * The Wednesday flag and its accessors use the stem "Wednes", unlike the other six days. Calls
   * and layout references must use setWednesChecked and getWednesChecked exactly as spelled.
   */
  @Bindable
  protected boolean mWednesChecked;

  @Bindable
  protected boolean mThursdayChecked;

  @Bindable
  protected boolean mFridayChecked;

  @Bindable
  protected boolean mSaturdayChecked;

  @Bindable
  protected boolean mSundayChecked;

  /**
   * Both longs are stored and returned unchanged, with no unit conversion or validation. A value
   * of 0L cannot be told apart from "never set" by the getter alone.
   */
  @Bindable
  protected long mReminderTime;

  @Bindable
  protected long mRepeatDeadline;

  /**
   * Takes the views positionally in the same order as the fields. Many arguments share a type, so
   * swapping two CheckBoxes or two EditTexts would still compile and would silently misroute the
   * references.
   */
  protected ActivityReminderSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxReminderRepeatByweekFriday, CheckBox checkboxReminderRepeatByweekMonday,
      CheckBox checkboxReminderRepeatByweekSaturday, CheckBox checkboxReminderRepeatByweekSunday,
      CheckBox checkboxReminderRepeatByweekThursday, CheckBox checkboxReminderRepeatByweekTuesday,
      CheckBox checkboxReminderRepeatByweekWednesday, EditText edittextReminderRepeatBydayInterval,
      EditText edittextReminderRepeatBymonthDayDay, EditText edittextReminderRepeatBymonthDayInterval,
      EditText edittextReminderRepeatBymonthDayofweekInterval,
      EditText edittextReminderRepeatByweekInterval, EditText edittextReminderRepeatByyearDayDay,
      EditText edittextReminderRepeatByyearInterval, EditText edittextReminderRepeatDeadlineTimes,
      View lineReminderDate, View lineReminderRepeat, View lineReminderRepeatDeadline,
      View lineReminderRepeatType, View lineReminderTime, LinearLayout linearlayoutReminderRepeat,
      LinearLayout linearlayoutReminderRepeatByday,
      LinearLayout linearlayoutReminderRepeatBymonth,
      LinearLayout linearlayoutReminderRepeatByweek,
      LinearLayout linearlayoutReminderRepeatByyear,
      LinearLayout linearlayoutReminderRepeatDeadline,
      RadioButton radiobuttonReminderRepeatByday, RadioButton radiobuttonReminderRepeatBydayDay,
      RadioButton radiobuttonReminderRepeatBydayWorkday,
      RadioButton radiobuttonReminderRepeatBymonth,
      RadioButton radiobuttonReminderRepeatBymonthDay,
      RadioButton radiobuttonReminderRepeatBymonthDayofweek,
      RadioButton radiobuttonReminderRepeatByweek, RadioButton radiobuttonReminderRepeatByyear,
      RadioButton radiobuttonReminderRepeatByyearDay,
      RadioButton radiobuttonReminderRepeatByyearDayofweek,
      RadioButton radiobuttonReminderRepeatDeadlineDate,
      RadioButton radiobuttonReminderRepeatDeadlineNone,
      RadioButton radiobuttonReminderRepeatDeadlineTimes, RadioGroup radiogroupReminderRepeatType,
      Spinner spinnerReminderRepeatBymonthDayofweek,
      Spinner spinnerReminderRepeatBymonthDayofweekSerial,
      Spinner spinnerReminderRepeatByyearDayMonth, Spinner spinnerReminderRepeatByyearDayofweek,
      Spinner spinnerReminderRepeatByyearDayofweekMonth,
      Spinner spinnerReminderRepeatByyearDayofweekSerial, Switch switchReminderRepeat,
      TextView textviewReminderDate, TextView textviewReminderDateLabel,
      TextView textviewReminderDeadlineLabel, TextView textviewReminderRepeat,
      TextView textviewReminderRepeatBymonthDayDay,
      TextView textviewReminderRepeatBymonthDayofweekInterval,
      TextView textviewReminderRepeatByweek, TextView textviewReminderRepeatByyear,
      TextView textviewReminderRepeatDeadlineDate, TextView textviewReminderRepeatType,
      TextView textviewReminderTime, TextView textviewReminderTimeLabel) {
    // The super call must come first (a Java rule). It hands the binding component, the root view
    // and the count of observed local fields to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxReminderRepeatByweekFriday = checkboxReminderRepeatByweekFriday;
    this.checkboxReminderRepeatByweekMonday = checkboxReminderRepeatByweekMonday;
    this.checkboxReminderRepeatByweekSaturday = checkboxReminderRepeatByweekSaturday;
    this.checkboxReminderRepeatByweekSunday = checkboxReminderRepeatByweekSunday;
    this.checkboxReminderRepeatByweekThursday = checkboxReminderRepeatByweekThursday;
    this.checkboxReminderRepeatByweekTuesday = checkboxReminderRepeatByweekTuesday;
    this.checkboxReminderRepeatByweekWednesday = checkboxReminderRepeatByweekWednesday;
    this.edittextReminderRepeatBydayInterval = edittextReminderRepeatBydayInterval;
    this.edittextReminderRepeatBymonthDayDay = edittextReminderRepeatBymonthDayDay;
    this.edittextReminderRepeatBymonthDayInterval = edittextReminderRepeatBymonthDayInterval;
    this.edittextReminderRepeatBymonthDayofweekInterval = edittextReminderRepeatBymonthDayofweekInterval;
    this.edittextReminderRepeatByweekInterval = edittextReminderRepeatByweekInterval;
    this.edittextReminderRepeatByyearDayDay = edittextReminderRepeatByyearDayDay;
    this.edittextReminderRepeatByyearInterval = edittextReminderRepeatByyearInterval;
    this.edittextReminderRepeatDeadlineTimes = edittextReminderRepeatDeadlineTimes;
    this.lineReminderDate = lineReminderDate;
    this.lineReminderRepeat = lineReminderRepeat;
    this.lineReminderRepeatDeadline = lineReminderRepeatDeadline;
    this.lineReminderRepeatType = lineReminderRepeatType;
    this.lineReminderTime = lineReminderTime;
    this.linearlayoutReminderRepeat = linearlayoutReminderRepeat;
    this.linearlayoutReminderRepeatByday = linearlayoutReminderRepeatByday;
    this.linearlayoutReminderRepeatBymonth = linearlayoutReminderRepeatBymonth;
    this.linearlayoutReminderRepeatByweek = linearlayoutReminderRepeatByweek;
    this.linearlayoutReminderRepeatByyear = linearlayoutReminderRepeatByyear;
    this.linearlayoutReminderRepeatDeadline = linearlayoutReminderRepeatDeadline;
    this.radiobuttonReminderRepeatByday = radiobuttonReminderRepeatByday;
    this.radiobuttonReminderRepeatBydayDay = radiobuttonReminderRepeatBydayDay;
    this.radiobuttonReminderRepeatBydayWorkday = radiobuttonReminderRepeatBydayWorkday;
    this.radiobuttonReminderRepeatBymonth = radiobuttonReminderRepeatBymonth;
    this.radiobuttonReminderRepeatBymonthDay = radiobuttonReminderRepeatBymonthDay;
    this.radiobuttonReminderRepeatBymonthDayofweek = radiobuttonReminderRepeatBymonthDayofweek;
    this.radiobuttonReminderRepeatByweek = radiobuttonReminderRepeatByweek;
    this.radiobuttonReminderRepeatByyear = radiobuttonReminderRepeatByyear;
    this.radiobuttonReminderRepeatByyearDay = radiobuttonReminderRepeatByyearDay;
    this.radiobuttonReminderRepeatByyearDayofweek = radiobuttonReminderRepeatByyearDayofweek;
    this.radiobuttonReminderRepeatDeadlineDate = radiobuttonReminderRepeatDeadlineDate;
    this.radiobuttonReminderRepeatDeadlineNone = radiobuttonReminderRepeatDeadlineNone;
    this.radiobuttonReminderRepeatDeadlineTimes = radiobuttonReminderRepeatDeadlineTimes;
    this.radiogroupReminderRepeatType = radiogroupReminderRepeatType;
    this.spinnerReminderRepeatBymonthDayofweek = spinnerReminderRepeatBymonthDayofweek;
    this.spinnerReminderRepeatBymonthDayofweekSerial = spinnerReminderRepeatBymonthDayofweekSerial;
    this.spinnerReminderRepeatByyearDayMonth = spinnerReminderRepeatByyearDayMonth;
    this.spinnerReminderRepeatByyearDayofweek = spinnerReminderRepeatByyearDayofweek;
    this.spinnerReminderRepeatByyearDayofweekMonth = spinnerReminderRepeatByyearDayofweekMonth;
    this.spinnerReminderRepeatByyearDayofweekSerial = spinnerReminderRepeatByyearDayofweekSerial;
    this.switchReminderRepeat = switchReminderRepeat;
    this.textviewReminderDate = textviewReminderDate;
    this.textviewReminderDateLabel = textviewReminderDateLabel;
    this.textviewReminderDeadlineLabel = textviewReminderDeadlineLabel;
    this.textviewReminderRepeat = textviewReminderRepeat;
    this.textviewReminderRepeatBymonthDayDay = textviewReminderRepeatBymonthDayDay;
    this.textviewReminderRepeatBymonthDayofweekInterval = textviewReminderRepeatBymonthDayofweekInterval;
    this.textviewReminderRepeatByweek = textviewReminderRepeatByweek;
    this.textviewReminderRepeatByyear = textviewReminderRepeatByyear;
    this.textviewReminderRepeatDeadlineDate = textviewReminderRepeatDeadlineDate;
    this.textviewReminderRepeatType = textviewReminderRepeatType;
    this.textviewReminderTime = textviewReminderTime;
    this.textviewReminderTimeLabel = textviewReminderTimeLabel;
  }

  /**
   * Abstract, so the concrete binding decides how storing mRepeat triggers a rebind. getRepeat
   * only reads the field back and does no work of its own.
   */
  public abstract void setRepeat(boolean repeat);

  public boolean getRepeat() {
    return this.mRepeat;
  }

  /**
   * The same setter and getter pattern repeats for every bindable value from here down. Only the
   * abstract setter can cause the layout to update, so writing an m-field directly from a subclass
   * would skip whatever the setter does.
   */
  public abstract void setRepeatType(int repeatType);

  public int getRepeatType() {
    return this.mRepeatType;
  }

  public abstract void setByDayType(int byDayType);

  public int getByDayType() {
    return this.mByDayType;
  }

  public abstract void setByMonthType(int byMonthType);

  public int getByMonthType() {
    return this.mByMonthType;
  }

  public abstract void setByYearType(int byYearType);

  public int getByYearType() {
    return this.mByYearType;
  }

  public abstract void setRepeatDeadlineType(int repeatDeadlineType);

  public int getRepeatDeadlineType() {
    return this.mRepeatDeadlineType;
  }

  public abstract void setMondayChecked(boolean mondayChecked);

  public boolean getMondayChecked() {
    return this.mMondayChecked;
  }

  public abstract void setTuesdayChecked(boolean tuesdayChecked);

  public boolean getTuesdayChecked() {
    return this.mTuesdayChecked;
  }

  public abstract void setWednesChecked(boolean wednesChecked);

  public boolean getWednesChecked() {
    return this.mWednesChecked;
  }

  public abstract void setThursdayChecked(boolean thursdayChecked);

  public boolean getThursdayChecked() {
    return this.mThursdayChecked;
  }

  public abstract void setFridayChecked(boolean fridayChecked);

  public boolean getFridayChecked() {
    return this.mFridayChecked;
  }

  public abstract void setSaturdayChecked(boolean saturdayChecked);

  public boolean getSaturdayChecked() {
    return this.mSaturdayChecked;
  }

  public abstract void setSundayChecked(boolean sundayChecked);

  public boolean getSundayChecked() {
    return this.mSundayChecked;
  }

  /**
   * The setter takes the same long the getter returns, so a round trip such as setReminderTime(t)
   * followed by getReminderTime() yields t, provided the implementation stores its argument.
   */
  public abstract void setReminderTime(long reminderTime);

  public long getReminderTime() {
    return this.mReminderTime;
  }

  public abstract void setRepeatDeadline(long repeatDeadline);

  public long getRepeatDeadline() {
    return this.mRepeatDeadline;
  }

  /**
   * Convenience overload that passes the default component to the four-argument form. The root
   * argument may be null; when attachToRoot is true, the inflated layout is added under root.
   */
  @NonNull
  public static ActivityReminderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolving the default component here keeps the overloads consistent: both non-deprecated
    // inflate paths end in inflateInternal with the same component source.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReminderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument on inflateInternal makes the return type
    // ActivityReminderSettingBinding with no cast at the call site.
    return ViewDataBinding.<ActivityReminderSettingBinding>inflateInternal(inflater, R.layout.activity_reminder_setting, root, attachToRoot, component);
  }

  /**
   * For callers with no parent view: this delegates with the default component and ends with a
   * null root and attachToRoot false.
   */
  @NonNull
  public static ActivityReminderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReminderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with false means no parent is used during inflation, and the caller must
    // attach the returned root view itself.
    return ViewDataBinding.<ActivityReminderSettingBinding>inflateInternal(inflater, R.layout.activity_reminder_setting, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated from this layout instead of inflating a new one,
   * using the default component.
   */
  public static ActivityReminderSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReminderSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns ViewDataBinding, hence the cast. The layout id passed in must
    // match the view's layout for the result to be this type.
    return (ActivityReminderSettingBinding)bind(component, view, R.layout.activity_reminder_setting);
  }
}

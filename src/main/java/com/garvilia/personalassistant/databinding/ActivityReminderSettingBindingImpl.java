/*
 * Binds the views of a reminder settings screen to a set of repeat-related values: the chosen
 * repeat type, the sub-option for daily, monthly and yearly repeats, the deadline kind, whether
 * repeating is on, and which weekdays are ticked. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object's lock, notifies property listeners and asks for a rebind.
 * executeBindings later takes and clears those bits, derives booleans, visibilities and
 * "bold"/"normal" style names, and pushes only the affected groups to the views. Bit 0x8000 is
 * part of every mask tested there, so invalidateAll, which sets only that bit, refreshes every
 * group. The constructor needs the view array from mapBindings before any pass runs, and it ends
 * with invalidateAll so the first pass draws everything.
 */
package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.TypefaceBindingAdapter;

/**
 * Holds the concrete views of the layout and a record of which bound values changed since the last
 * pass. Most views live in superclass fields filled through the super call. The five mboundView
 * fields hold views that are bound here but are not passed to the superclass.
 */
public class ActivityReminderSettingBindingImpl extends ActivityReminderSettingBinding {

    /**
     * Stays null, so mapBindings is told the layout has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to fixed slots 46 to 63 of the 64-entry array that mapBindings fills. None
     * of the views in these slots has a value bound in executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number is also the index the private constructor reads, so a slot changed here
        // must be changed in the super call too, or a view lands in the wrong field or fails its
        // cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_reminder_date_label, 46);
        sViewsWithIds.put(R.id.textview_reminder_date, 47);
        sViewsWithIds.put(R.id.line_reminder_date, 48);
        sViewsWithIds.put(R.id.textview_reminder_time_label, 49);
        sViewsWithIds.put(R.id.textview_reminder_time, 50);
        sViewsWithIds.put(R.id.line_reminder_time, 51);
        sViewsWithIds.put(R.id.textview_reminder_repeat, 52);
        sViewsWithIds.put(R.id.line_reminder_repeat, 53);
        sViewsWithIds.put(R.id.textview_reminder_repeat_type, 54);
        sViewsWithIds.put(R.id.radiogroup_reminder_repeat_type, 55);
        sViewsWithIds.put(R.id.textview_reminder_repeat_byweek, 56);
        sViewsWithIds.put(R.id.edittext_reminder_repeat_byweek_interval, 57);
        sViewsWithIds.put(R.id.textview_reminder_repeat_byyear, 58);
        sViewsWithIds.put(R.id.edittext_reminder_repeat_byyear_interval, 59);
        sViewsWithIds.put(R.id.line_reminder_repeat_type, 60);
        sViewsWithIds.put(R.id.linearlayout_reminder_repeat_deadline, 61);
        sViewsWithIds.put(R.id.textview_reminder_deadline_label, 62);
        sViewsWithIds.put(R.id.line_reminder_repeat_deadline, 63);
    }
    /**
     * The ScrollView in slot 0 of the bindings array. It is kept here and its tag is reset, but
     * executeBindings pushes no value to it.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The TextView in slot 10. It receives only byDayDayTypeface, so it turns bold together with
     * the daily "day" radio button when byDayType is 0.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * The TextView in slot 25. It receives only byMonthDayTypeface, which is bold when byMonthType
     * is 0.
     */
    @NonNull
    private final android.widget.TextView mboundView25;
    /**
     * The TextView in slot 35. It receives only byYearDayTypeface, which is bold when byYearType
     * is 0.
     */
    @NonNull
    private final android.widget.TextView mboundView35;
    /**
     * The TextView in slot 43. It receives only deadlineTimesTypeface, which is bold when
     * repeatDeadlineType is 1.
     */
    @NonNull
    private final android.widget.TextView mboundView43;

    /**
     * mapBindings walks the view tree under root and returns a 64-slot array, using sViewsWithIds
     * for slots 46 to 63. The private constructor then takes that array apart.
     */
    public ActivityReminderSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to the widget type the superclass constructor expects, in that
     * constructor's parameter order. If the layout puts a different widget type at one of these
     * slots, the cast throws ClassCastException. The 0 passed first means no observable fields are
     * registered for change tracking.
     */
    private ActivityReminderSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[57]
            , (android.widget.EditText) bindings[34]
            , (android.widget.EditText) bindings[59]
            , (android.widget.EditText) bindings[42]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[60]
            , (android.view.View) bindings[51]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[32]
            , (android.widget.RadioButton) bindings[36]
            , (android.widget.RadioButton) bindings[44]
            , (android.widget.RadioButton) bindings[40]
            , (android.widget.RadioButton) bindings[41]
            , (android.widget.RadioGroup) bindings[55]
            , (android.widget.Spinner) bindings[30]
            , (android.widget.Spinner) bindings[29]
            , (android.widget.Spinner) bindings[33]
            , (android.widget.Spinner) bindings[39]
            , (android.widget.Spinner) bindings[37]
            , (android.widget.Spinner) bindings[38]
            , (android.widget.Switch) bindings[1]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            );
        // Resets the tag on every view that executeBindings writes to, starting with the seven
        // weekday checkboxes. Views reached only through sViewsWithIds are not touched.
        this.checkboxReminderRepeatByweekFriday.setTag(null);
        this.checkboxReminderRepeatByweekMonday.setTag(null);
        this.checkboxReminderRepeatByweekSaturday.setTag(null);
        this.checkboxReminderRepeatByweekSunday.setTag(null);
        this.checkboxReminderRepeatByweekThursday.setTag(null);
        this.checkboxReminderRepeatByweekTuesday.setTag(null);
        this.checkboxReminderRepeatByweekWednesday.setTag(null);
        this.edittextReminderRepeatBydayInterval.setTag(null);
        this.edittextReminderRepeatBymonthDayDay.setTag(null);
        this.edittextReminderRepeatBymonthDayInterval.setTag(null);
        this.edittextReminderRepeatBymonthDayofweekInterval.setTag(null);
        this.edittextReminderRepeatByyearDayDay.setTag(null);
        this.edittextReminderRepeatDeadlineTimes.setTag(null);
        this.linearlayoutReminderRepeat.setTag(null);
        this.linearlayoutReminderRepeatByday.setTag(null);
        this.linearlayoutReminderRepeatBymonth.setTag(null);
        this.linearlayoutReminderRepeatByweek.setTag(null);
        this.linearlayoutReminderRepeatByyear.setTag(null);
        // The five mboundView fields are assigned here because the superclass constructor does not
        // receive them. They must be set before invalidateAll, whose rebind writes to them.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView43 = (android.widget.TextView) bindings[43];
        this.mboundView43.setTag(null);
        this.radiobuttonReminderRepeatByday.setTag(null);
        this.radiobuttonReminderRepeatBydayDay.setTag(null);
        this.radiobuttonReminderRepeatBydayWorkday.setTag(null);
        this.radiobuttonReminderRepeatBymonth.setTag(null);
        this.radiobuttonReminderRepeatBymonthDay.setTag(null);
        this.radiobuttonReminderRepeatBymonthDayofweek.setTag(null);
        this.radiobuttonReminderRepeatByweek.setTag(null);
        this.radiobuttonReminderRepeatByyear.setTag(null);
        this.radiobuttonReminderRepeatByyearDay.setTag(null);
        this.radiobuttonReminderRepeatByyearDayofweek.setTag(null);
        this.radiobuttonReminderRepeatDeadlineDate.setTag(null);
        this.radiobuttonReminderRepeatDeadlineNone.setTag(null);
        this.radiobuttonReminderRepeatDeadlineTimes.setTag(null);
        this.spinnerReminderRepeatBymonthDayofweek.setTag(null);
        this.spinnerReminderRepeatBymonthDayofweekSerial.setTag(null);
        this.spinnerReminderRepeatByyearDayMonth.setTag(null);
        this.spinnerReminderRepeatByyearDayofweek.setTag(null);
        this.spinnerReminderRepeatByyearDayofweekMonth.setTag(null);
        this.spinnerReminderRepeatByyearDayofweekSerial.setTag(null);
        this.switchReminderRepeat.setTag(null);
        this.textviewReminderRepeatBymonthDayDay.setTag(null);
        this.textviewReminderRepeatBymonthDayofweekInterval.setTag(null);
        this.textviewReminderRepeatDeadlineDate.setTag(null);
        // Links this binding object to the root view, which is how it can later be looked up from
        // that view.
        setRootTag(root);
        // Runs last so that every view field is assigned before the rebind it requests reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are written under the same monitor the setters and executeBindings use, so
        // this write cannot interleave with a pass that is taking the flags.
        synchronized(this) {
                // Replaces the all-ones starting value with only 0x8000. Every mask in
                // executeBindings contains this bit: for example 0x8000 & 0xc000 is non-zero, so
                // the yearly block runs, and likewise every other block.
                mDirtyFlags = 0x8000L;
                mDirtyFlags_1 = 0x0L;
        }
        // This only asks for a pass. The views change when executeBindings runs, not within this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while either flag word has any bit set, that is, while a setter or
        // invalidateAll has run since the last executeBindings cleared them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setRepeatType((int) variable);
        }
        else if (41 == variableId) {
            setSundayChecked((boolean) variable);
        }
        else if (26 == variableId) {
            setRepeat((boolean) variable);
        }
        else if (46 == variableId) {
            setWednesChecked((boolean) variable);
        }
        else if (27 == variableId) {
            setRepeatDeadline((long) variable);
        }
        else if (45 == variableId) {
            setTuesdayChecked((boolean) variable);
        }
        else if (28 == variableId) {
            setRepeatDeadlineType((int) variable);
        }
        else if (20 == variableId) {
            setFridayChecked((boolean) variable);
        }
        else if (6 == variableId) {
            setByMonthType((int) variable);
        }
        else if (25 == variableId) {
            setReminderTime((long) variable);
        }
        else if (5 == variableId) {
            setByDayType((int) variable);
        }
        else if (23 == variableId) {
            setMondayChecked((boolean) variable);
        }
        else if (42 == variableId) {
            setThursdayChecked((boolean) variable);
        }
        else if (30 == variableId) {
            setSaturdayChecked((boolean) variable);
        }
        else if (7 == variableId) {
            setByYearType((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock, notify
     * listeners, then request a rebind. Because executeBindings takes the flags under the same
     * lock before reading the fields, a value stored here is either seen by the current pass or
     * flagged for the next one. Bit 0x1 drives the 0x8001 blocks: the four section visibilities
     * and the four repeat-type radio buttons.
     */
    public void setRepeatType(int RepeatType) {
        this.mRepeatType = RepeatType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Bit 0x2 drives only the Sunday checkbox's font style, through the 0x8002 blocks.
     */
    public void setSundayChecked(boolean SundayChecked) {
        this.mSundayChecked = SundayChecked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Bit 0x4 drives the repeat switch's checked state and the visibility of the whole repeat
     * container.
     */
    public void setRepeat(boolean Repeat) {
        this.mRepeat = Repeat;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives only the Wednesday checkbox's font style.
     */
    public void setWednesChecked(boolean WednesChecked) {
        this.mWednesChecked = WednesChecked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setRepeatDeadline(long RepeatDeadline) {
        this.mRepeatDeadline = RepeatDeadline;
    }
    /**
     * Bit 0x20 drives only the Tuesday checkbox's font style.
     */
    public void setTuesdayChecked(boolean TuesdayChecked) {
        this.mTuesdayChecked = TuesdayChecked;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Bit 0x40 drives the three deadline radio buttons and the enabled state of the count field
     * and the date text.
     */
    public void setRepeatDeadlineType(int RepeatDeadlineType) {
        this.mRepeatDeadlineType = RepeatDeadlineType;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Bit 0x80 drives only the Friday checkbox's font style.
     */
    public void setFridayChecked(boolean FridayChecked) {
        this.mFridayChecked = FridayChecked;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x100 drives the monthly sub-option radios and which monthly inputs are enabled.
     */
    public void setByMonthType(int ByMonthType) {
        this.mByMonthType = ByMonthType;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setReminderTime(long ReminderTime) {
        this.mReminderTime = ReminderTime;
    }
    /**
     * Bit 0x400 drives the daily sub-option radios and whether the daily interval field is
     * enabled.
     */
    public void setByDayType(int ByDayType) {
        this.mByDayType = ByDayType;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x800 drives only the Monday checkbox's font style.
     */
    public void setMondayChecked(boolean MondayChecked) {
        this.mMondayChecked = MondayChecked;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 drives only the Thursday checkbox's font style.
     */
    public void setThursdayChecked(boolean ThursdayChecked) {
        this.mThursdayChecked = ThursdayChecked;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 drives only the Saturday checkbox's font style.
     */
    public void setSaturdayChecked(boolean SaturdayChecked) {
        this.mSaturdayChecked = SaturdayChecked;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 drives the yearly sub-option radios and the enabled state of the yearly inputs.
     */
    public void setByYearType(int ByYearType) {
        this.mByYearType = ByYearType;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step. A setter that runs after this point
        // sets its bit again, and its change is picked up by the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // The fields are read after the lock is released. A value stored between the flag swap and
        // this read can show up in this pass and again in the next, which only repeats a write.
        int repeatType = mRepeatType;
        boolean sundayChecked = mSundayChecked;
        boolean repeat = mRepeat;
        boolean wednesChecked = mWednesChecked;
        boolean tuesdayChecked = mTuesdayChecked;
        int repeatDeadlineType = mRepeatDeadlineType;
        boolean fridayChecked = mFridayChecked;
        int byMonthType = mByMonthType;
        int byDayType = mByDayType;
        boolean mondayChecked = mMondayChecked;
        boolean thursdayChecked = mThursdayChecked;
        boolean saturdayChecked = mSaturdayChecked;
        int byYearType = mByYearType;

        // These defaults reach no view. Each view update below is guarded by the same mask as the
        // block that computes its value, so a null style or a 0 visibility is never applied on its
        // own.
        boolean repeatTypeEq0 = false;
        boolean repeatTypeEq1 = false;
        boolean repeatTypeEq2 = false;
        boolean repeatTypeEq3 = false;
        java.lang.String byDayTypeface = null;
        java.lang.String byWeekTypeface = null;
        java.lang.String byMonthTypeface = null;
        java.lang.String byYearTypeface = null;
        int byDayVisibility = 0;
        int byWeekVisibility = 0;
        int byMonthVisibility = 0;
        int byYearVisibility = 0;
        java.lang.String sundayTypeface = null;
        int repeatVisibility = 0;
        java.lang.String wednesdayTypeface = null;
        java.lang.String tuesdayTypeface = null;
        boolean repeatDeadlineTypeEq0 = false;
        boolean repeatDeadlineTypeEq1 = false;
        boolean repeatDeadlineTypeEq2 = false;
        java.lang.String deadlineNoneTypeface = null;
        java.lang.String deadlineTimesTypeface = null;
        java.lang.String deadlineDateTypeface = null;
        java.lang.String fridayTypeface = null;
        boolean byMonthTypeEq0 = false;
        boolean byMonthTypeEq1 = false;
        java.lang.String byMonthDayTypeface = null;
        java.lang.String byMonthDayofweekTypeface = null;
        boolean byDayTypeEq0 = false;
        boolean byDayTypeEq1 = false;
        java.lang.String byDayDayTypeface = null;
        java.lang.String byDayWorkdayTypeface = null;
        java.lang.String mondayTypeface = null;
        java.lang.String thursdayTypeface = null;
        java.lang.String saturdayTypeface = null;
        boolean byYearTypeEq0 = false;
        boolean byYearTypeEq1 = false;
        java.lang.String byYearDayTypeface = null;
        java.lang.String byYearDayofweekTypeface = null;

        // the selected option is shown in bold, the unselected ones in normal style
        if ((dirtyFlags & 0x8001L) != 0) {

                    // For values 0 to 3, exactly one of these four flags is true. Any other value
                    // leaves all four false, so every section becomes GONE, no repeat-type radio
                    // is checked and all four labels are normal. Example: repeatType 2 makes only
                    // the monthly section VISIBLE and only its radio checked and bold.
                    repeatTypeEq1 = (repeatType) == (1);
                    repeatTypeEq2 = (repeatType) == (2);
                    repeatTypeEq3 = (repeatType) == (3);
                    repeatTypeEq0 = (repeatType) == (0);
                if((dirtyFlags & 0x8001L) != 0) {
                    if(repeatTypeEq1) {
                            // These high bits record, in the local copy of the flags only, which
                            // outcome was taken. The values actually pushed to views come from the
                            // ternaries after these checks.
                            dirtyFlags |= 0x200000000000000L;
                            dirtyFlags |= 0x2000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000000L;
                            dirtyFlags |= 0x1000000000000000L;
                    }
                }
                if((dirtyFlags & 0x8001L) != 0) {
                    if(repeatTypeEq2) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                if((dirtyFlags & 0x8001L) != 0) {
                    if(repeatTypeEq3) {
                            dirtyFlags |= 0x200000000000L;
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                            dirtyFlags |= 0x4000000000000L;
                    }
                }
                if((dirtyFlags & 0x8001L) != 0) {
                    if(repeatTypeEq0) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }

                byMonthTypeface = ((repeatTypeEq2) ? ("bold") : ("normal"));
                byYearTypeface = ((repeatTypeEq3) ? ("bold") : ("normal"));
                // GONE rather than INVISIBLE, so hidden sections give up their space in the layout
                // and the visible one sits directly under the selector.
                byYearVisibility = ((repeatTypeEq3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                byDayTypeface = ((repeatTypeEq0) ? ("bold") : ("normal"));
                byMonthVisibility = ((repeatTypeEq2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                byDayVisibility = ((repeatTypeEq0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                byWeekVisibility = ((repeatTypeEq1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                byWeekTypeface = ((repeatTypeEq1) ? ("bold") : ("normal"));
        }
        if ((dirtyFlags & 0x8002L) != 0) {

                if((dirtyFlags & 0x8002L) != 0) {
                    if(sundayChecked) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }

                // Only the font style follows the day's value. This method never sets the
                // checkbox's checked state.
                sundayTypeface = ((sundayChecked) ? ("bold") : ("normal"));
        }
        if ((dirtyFlags & 0x8004L) != 0) {

                if((dirtyFlags & 0x8004L) != 0) {
                    if(repeat) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                // One value drives both the switch and the container. Turning repeat off with
                // setRepeat(false) hides the whole repeat area and unchecks the switch in the same
                // pass.
                repeatVisibility = ((repeat) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x8008L) != 0) {

                if((dirtyFlags & 0x8008L) != 0) {
                    if(wednesChecked) {
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }

                wednesdayTypeface = ((wednesChecked) ? ("bold") : ("normal"));
        }
        if ((dirtyFlags & 0x8020L) != 0) {

                if((dirtyFlags & 0x8020L) != 0) {
                    if(tuesdayChecked) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }

                tuesdayTypeface = ((tuesdayChecked) ? ("bold") : ("normal"));
        }
        if ((dirtyFlags & 0x8040L) != 0) {

                    // Deadline kinds 0, 1 and 2 each make one flag true. Any other value leaves
                    // all three false, so no deadline radio is checked and both deadline inputs
                    // are disabled.
                    repeatDeadlineTypeEq0 = (repeatDeadlineType) == (0);
                    repeatDeadlineTypeEq2 = (repeatDeadlineType) == (2);
                    repeatDeadlineTypeEq1 = (repeatDeadlineType) == (1);
                if((dirtyFlags & 0x8040L) != 0) {
                    if(repeatDeadlineTypeEq0) {
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000000L;
                    }
                }
                if((dirtyFlags & 0x8040L) != 0) {
                    if(repeatDeadlineTypeEq2) {
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if((dirtyFlags & 0x8040L) != 0) {
                    if(repeatDeadlineTypeEq1) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }

                deadlineDateTypeface = ((repeatDeadlineTypeEq2) ? ("bold") : ("normal"));
                deadlineNoneTypeface = ((repeatDeadlineTypeEq0) ? ("bold") : ("normal"));
                deadlineTimesTypeface = ((repeatDeadlineTypeEq1) ? ("bold") : ("normal"));
        }
        if ((dirtyFlags & 0x8080L) != 0) {

                fridayTypeface = ((fridayChecked) ? ("bold") : ("normal"));
        }
        if ((dirtyFlags & 0x8100L) != 0) {

                    // Only values 0 and 1 are recognised. For byMonthType 1, the day-of-week radio
                    // and its label turn bold and checked, while the day-of-month fields are
                    // disabled.
                    byMonthTypeEq1 = (byMonthType) == (1);
                    byMonthTypeEq0 = (byMonthType) == (0);
                if((dirtyFlags & 0x8100L) != 0) {
                    if(byMonthTypeEq1) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }

                byMonthDayofweekTypeface = ((byMonthTypeEq1) ? ("bold") : ("normal"));
                byMonthDayTypeface = ((byMonthTypeEq0) ? ("bold") : ("normal"));
        }
        if ((dirtyFlags & 0x8400L) != 0) {

                    // Example: byDayType 1 makes the workday radio checked and bold, and disables
                    // the interval field. byDayType 0 does the reverse. A value such as 3 unchecks
                    // both radios and disables the field.
                    byDayTypeEq1 = (byDayType) == (1);
                    byDayTypeEq0 = (byDayType) == (0);
                if((dirtyFlags & 0x8400L) != 0) {
                    if(byDayTypeEq1) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }

                byDayWorkdayTypeface = ((byDayTypeEq1) ? ("bold") : ("normal"));
                byDayDayTypeface = ((byDayTypeEq0) ? ("bold") : ("normal"));
        }
        if ((dirtyFlags & 0x8800L) != 0) {

                if((dirtyFlags & 0x8800L) != 0) {
                    if(mondayChecked) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }

                mondayTypeface = ((mondayChecked) ? ("bold") : ("normal"));
        }
        if ((dirtyFlags & 0x9000L) != 0) {

                thursdayTypeface = ((thursdayChecked) ? ("bold") : ("normal"));
        }
        if ((dirtyFlags & 0xa000L) != 0) {

                if((dirtyFlags & 0xa000L) != 0) {
                    if(saturdayChecked) {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                }

                saturdayTypeface = ((saturdayChecked) ? ("bold") : ("normal"));
        }
        if ((dirtyFlags & 0xc000L) != 0) {

                    // Value 0 selects the fixed-date yearly option and 1 selects the
                    // weekday-of-month option. Any other value unchecks both radios and disables
                    // every yearly input.
                    byYearTypeEq1 = (byYearType) == (1);
                    byYearTypeEq0 = (byYearType) == (0);
                if((dirtyFlags & 0xc000L) != 0) {
                    if(byYearTypeEq1) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0xc000L) != 0) {
                    if(byYearTypeEq0) {
                            dirtyFlags |= 0x800000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000000L;
                    }
                }

                byYearDayTypeface = ((byYearTypeEq0) ? ("bold") : ("normal"));
                byYearDayofweekTypeface = ((byYearTypeEq1) ? ("bold") : ("normal"));
        }
        // The apply phase starts here. Example: if only setSaturdayChecked ran, the flags hold
        // 0x2000, so of all the guards below only the 0xa000 one is true and only the Saturday
        // checkbox is restyled.
        if ((dirtyFlags & 0x8080L) != 0) {

            TypefaceBindingAdapter.setTypeface(this.checkboxReminderRepeatByweekFriday, fridayTypeface);
        }
        if ((dirtyFlags & 0x8800L) != 0) {

            TypefaceBindingAdapter.setTypeface(this.checkboxReminderRepeatByweekMonday, mondayTypeface);
        }
        if ((dirtyFlags & 0xa000L) != 0) {

            TypefaceBindingAdapter.setTypeface(this.checkboxReminderRepeatByweekSaturday, saturdayTypeface);
        }
        if ((dirtyFlags & 0x8002L) != 0) {

            TypefaceBindingAdapter.setTypeface(this.checkboxReminderRepeatByweekSunday, sundayTypeface);
        }
        if ((dirtyFlags & 0x9000L) != 0) {

            TypefaceBindingAdapter.setTypeface(this.checkboxReminderRepeatByweekThursday, thursdayTypeface);
        }
        if ((dirtyFlags & 0x8020L) != 0) {

            TypefaceBindingAdapter.setTypeface(this.checkboxReminderRepeatByweekTuesday, tuesdayTypeface);
        }
        if ((dirtyFlags & 0x8008L) != 0) {

            TypefaceBindingAdapter.setTypeface(this.checkboxReminderRepeatByweekWednesday, wednesdayTypeface);
        }
        if ((dirtyFlags & 0x8400L) != 0) {

            // The interval field can be edited only for the "every N days" choice. The label and
            // both radios are styled from the same two flags, so exactly one of them reads bold
            // for values 0 and 1.
            this.edittextReminderRepeatBydayInterval.setEnabled(byDayTypeEq0);
            TypefaceBindingAdapter.setTypeface(this.mboundView10, byDayDayTypeface);
            CompoundButtonBindingAdapter.setChecked(this.radiobuttonReminderRepeatBydayDay, byDayTypeEq0);
            TypefaceBindingAdapter.setTypeface(this.radiobuttonReminderRepeatBydayDay, byDayDayTypeface);
            CompoundButtonBindingAdapter.setChecked(this.radiobuttonReminderRepeatBydayWorkday, byDayTypeEq1);
            TypefaceBindingAdapter.setTypeface(this.radiobuttonReminderRepeatBydayWorkday, byDayWorkdayTypeface);
        }
        if ((dirtyFlags & 0x8100L) != 0) {

            // The day and interval fields follow option 0. The weekday interval field and both
            // weekday spinners follow option 1, so the user can only edit the inputs of the
            // checked monthly option.
            this.edittextReminderRepeatBymonthDayDay.setEnabled(byMonthTypeEq0);
            this.edittextReminderRepeatBymonthDayInterval.setEnabled(byMonthTypeEq0);
            this.edittextReminderRepeatBymonthDayofweekInterval.setEnabled(byMonthTypeEq1);
            TypefaceBindingAdapter.setTypeface(this.mboundView25, byMonthDayTypeface);
            CompoundButtonBindingAdapter.setChecked(this.radiobuttonReminderRepeatBymonthDay, byMonthTypeEq0);
            TypefaceBindingAdapter.setTypeface(this.radiobuttonReminderRepeatBymonthDay, byMonthDayTypeface);
            CompoundButtonBindingAdapter.setChecked(this.radiobuttonReminderRepeatBymonthDayofweek, byMonthTypeEq1);
            TypefaceBindingAdapter.setTypeface(this.radiobuttonReminderRepeatBymonthDayofweek, byMonthDayofweekTypeface);
            this.spinnerReminderRepeatBymonthDayofweek.setEnabled(byMonthTypeEq1);
            this.spinnerReminderRepeatBymonthDayofweekSerial.setEnabled(byMonthTypeEq1);
            TypefaceBindingAdapter.setTypeface(this.textviewReminderRepeatBymonthDayDay, byMonthDayTypeface);
            TypefaceBindingAdapter.setTypeface(this.textviewReminderRepeatBymonthDayofweekInterval, byMonthDayofweekTypeface);
        }
        // Here the checked state and the enabled state both follow byYearType. The bold or normal
        // style is applied to the label view and both radio buttons.
        if ((dirtyFlags & 0xc000L) != 0) {

            // Enabled inputs split by option: option 0 enables the day field and the month
            // spinner, and option 1 enables the weekday, month and ordinal spinners. Only one
            // yearly option group is ever editable at a time.
            this.edittextReminderRepeatByyearDayDay.setEnabled(byYearTypeEq0);
            TypefaceBindingAdapter.setTypeface(this.mboundView35, byYearDayTypeface);
            CompoundButtonBindingAdapter.setChecked(this.radiobuttonReminderRepeatByyearDay, byYearTypeEq0);
            TypefaceBindingAdapter.setTypeface(this.radiobuttonReminderRepeatByyearDay, byYearDayTypeface);
            CompoundButtonBindingAdapter.setChecked(this.radiobuttonReminderRepeatByyearDayofweek, byYearTypeEq1);
            TypefaceBindingAdapter.setTypeface(this.radiobuttonReminderRepeatByyearDayofweek, byYearDayofweekTypeface);
            this.spinnerReminderRepeatByyearDayMonth.setEnabled(byYearTypeEq0);
            this.spinnerReminderRepeatByyearDayofweek.setEnabled(byYearTypeEq1);
            this.spinnerReminderRepeatByyearDayofweekMonth.setEnabled(byYearTypeEq1);
            this.spinnerReminderRepeatByyearDayofweekSerial.setEnabled(byYearTypeEq1);
        }
        if ((dirtyFlags & 0x8040L) != 0) {

            // The count field is editable only for kind 1 and the date text only for kind 2. Kind
            // 0 just checks and bolds its radio while both inputs stay disabled.
            this.edittextReminderRepeatDeadlineTimes.setEnabled(repeatDeadlineTypeEq1);
            TypefaceBindingAdapter.setTypeface(this.mboundView43, deadlineTimesTypeface);
            CompoundButtonBindingAdapter.setChecked(this.radiobuttonReminderRepeatDeadlineDate, repeatDeadlineTypeEq2);
            TypefaceBindingAdapter.setTypeface(this.radiobuttonReminderRepeatDeadlineDate, deadlineDateTypeface);
            CompoundButtonBindingAdapter.setChecked(this.radiobuttonReminderRepeatDeadlineNone, repeatDeadlineTypeEq0);
            TypefaceBindingAdapter.setTypeface(this.radiobuttonReminderRepeatDeadlineNone, deadlineNoneTypeface);
            CompoundButtonBindingAdapter.setChecked(this.radiobuttonReminderRepeatDeadlineTimes, repeatDeadlineTypeEq1);
            TypefaceBindingAdapter.setTypeface(this.radiobuttonReminderRepeatDeadlineTimes, deadlineTimesTypeface);
            this.textviewReminderRepeatDeadlineDate.setEnabled(repeatDeadlineTypeEq2);
        }
        if ((dirtyFlags & 0x8004L) != 0) {

            // The switch is set from the same value that showed or hid the container, so the two
            // cannot disagree after a pass.
            this.linearlayoutReminderRepeat.setVisibility(repeatVisibility);
            CompoundButtonBindingAdapter.setChecked(this.switchReminderRepeat, repeat);
        }
        if ((dirtyFlags & 0x8001L) != 0) {

            // At most one of these four sections is VISIBLE after a pass, matching whichever
            // repeat-type radio is checked below it.
            this.linearlayoutReminderRepeatByday.setVisibility(byDayVisibility);
            this.linearlayoutReminderRepeatBymonth.setVisibility(byMonthVisibility);
            this.linearlayoutReminderRepeatByweek.setVisibility(byWeekVisibility);
            this.linearlayoutReminderRepeatByyear.setVisibility(byYearVisibility);
            CompoundButtonBindingAdapter.setChecked(this.radiobuttonReminderRepeatByday, repeatTypeEq0);
            TypefaceBindingAdapter.setTypeface(this.radiobuttonReminderRepeatByday, byDayTypeface);
            CompoundButtonBindingAdapter.setChecked(this.radiobuttonReminderRepeatBymonth, repeatTypeEq2);
            TypefaceBindingAdapter.setTypeface(this.radiobuttonReminderRepeatBymonth, byMonthTypeface);
            CompoundButtonBindingAdapter.setChecked(this.radiobuttonReminderRepeatByweek, repeatTypeEq1);
            TypefaceBindingAdapter.setTypeface(this.radiobuttonReminderRepeatByweek, byWeekTypeface);
            CompoundButtonBindingAdapter.setChecked(this.radiobuttonReminderRepeatByyear, repeatTypeEq3);
            TypefaceBindingAdapter.setTypeface(this.radiobuttonReminderRepeatByyear, byYearTypeface);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the superclass was given a count of 0), so there is
        // no change to react to and the call always reports false.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start at all ones, but the constructor's invalidateAll replaces them (0x8000 and
     * 0) before any pass can run.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}

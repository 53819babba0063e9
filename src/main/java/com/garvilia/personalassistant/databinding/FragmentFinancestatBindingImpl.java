/*
 * Binds the finance statistics form layout to five variables: four nullable Boolean flags and an
 * int finance type. Each setter stores its value, sets one bit in mDirtyFlags under a lock and
 * asks for a rebind. executeBindings later takes a snapshot of those bits, clears them, and
 * updates only the views whose bit, or the invalidate-all bit 0x20, is set. The flags enable or
 * disable the matching spinner or date text. The finance type chooses which of the income and
 * expense radio buttons is checked, their text and tint colours, and the category label text.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;

public class FragmentFinancestatBindingImpl extends FragmentFinancestatBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 9 to 25 of the bindings array. Slots 0 to 8 hold the root and
        // the views that receive bound values, and the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radiogroup_finance_type, 9);
        sViewsWithIds.put(R.id.line_stat_type, 10);
        sViewsWithIds.put(R.id.check_finance_stat_duration, 11);
        sViewsWithIds.put(R.id.line_stat_duration, 12);
        sViewsWithIds.put(R.id.check_finance_stat_category, 13);
        sViewsWithIds.put(R.id.textview_childcategory_label, 14);
        sViewsWithIds.put(R.id.line_stat_category, 15);
        sViewsWithIds.put(R.id.check_finance_stat_huodong, 16);
        sViewsWithIds.put(R.id.line_stat_huodong, 17);
        sViewsWithIds.put(R.id.check_finance_stat_account, 18);
        sViewsWithIds.put(R.id.line_stat_account, 19);
        sViewsWithIds.put(R.id.radiogroup_finance_stat, 20);
        sViewsWithIds.put(R.id.radiobutton_finance_stat_by_year, 21);
        sViewsWithIds.put(R.id.radiobutton_finance_stat_by_month, 22);
        sViewsWithIds.put(R.id.radiobutton_finance_stat_by_day, 23);
        sViewsWithIds.put(R.id.line_stat_time_type, 24);
        sViewsWithIds.put(R.id.button_finance_stat_commit, 25);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentFinancestatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array, covering slots 0 through 25 as read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentFinancestatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observed local fields, so onFieldChange never has a field to
        // react to. Each cast must match the view type at that slot in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[25]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[16]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[10]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags of the root and the bound views; setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        this.radiobuttonFinanceExpense.setTag(null);
        this.radiobuttonFinanceIncome.setTag(null);
        this.spinnerFinanceCategory.setTag(null);
        this.spinnerFinanceChildcategory.setTag(null);
        this.spinnerFinanceStatAccount.setTag(null);
        this.spinnerFinanceStatHuodong.setTag(null);
        this.textviewCategoryLabel.setTag(null);
        this.textviewFinanceStatDateDuration.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass, so the views get
        // their initial state even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone is part of every mask executeBindings tests
                // (0x21, 0x22, 0x24, 0x28, 0x30), so it forces every view to refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the flags: the field starts as all ones
            // and invalidateAll then sets 0x20.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the variable id. An unlisted id leaves variableSet false, which tells the
        // caller this layout has no such variable. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (10 == variableId) {
            setCheckAccount((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setCheckDateDuration((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setCheckCategory((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            // The Integer is unboxed for the int setter, so a null value throws
            // NullPointerException here, unlike the Boolean variables, which accept null.
            setFinanceType((java.lang.Integer) variable);
        }
        else if (13 == variableId) {
            setCheckHuodong((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckAccount(@Nullable java.lang.Boolean CheckAccount) {
        // Bit 0x1 is set under the same lock executeBindings uses to take its snapshot and clear,
        // so setting it cannot interleave with that step. notifyPropertyChanged(10) informs
        // property listeners, and requestRebind schedules executeBindings.
        this.mCheckAccount = CheckAccount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setCheckDateDuration(@Nullable java.lang.Boolean CheckDateDuration) {
        // Same pattern with bit 0x2 and property id 12; the flag drives only the date duration
        // text.
        this.mCheckDateDuration = CheckDateDuration;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setCheckCategory(@Nullable java.lang.Boolean CheckCategory) {
        // Same pattern with bit 0x4 and property id 11; the flag drives both category spinners.
        this.mCheckCategory = CheckCategory;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setFinanceType(int FinanceType) {
        // Bit 0x8 drives every view that depends on the finance type: both radio buttons and the
        // category label.
        this.mFinanceType = FinanceType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setCheckHuodong(@Nullable java.lang.Boolean CheckHuodong) {
        // Same pattern with bit 0x10 and property id 13; the flag drives only the huodong spinner.
        this.mCheckHuodong = CheckHuodong;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to handle, and returning false
        // requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setter called during the rest of
            // this method sets a fresh bit and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once into a local, so the whole pass works on one set of values.
        java.lang.Boolean checkAccount = mCheckAccount;
        java.lang.Boolean checkDateDuration = mCheckDateDuration;
        java.lang.Boolean checkCategory = mCheckCategory;
        int financeType = mFinanceType;
        java.lang.Boolean checkHuodong = mCheckHuodong;
        // These defaults stand when a bit is clean or a Boolean is null. A null flag therefore
        // counts as false, and its spinner or text is disabled.
        boolean javaLangObjectNullCheckAccount = false;
        boolean javaLangObjectNullCheckDateDuration = false;
        boolean financeTypeEqualsIncome = false;
        boolean financeTypeEqualsExpense = false;
        boolean javaLangObjectNullCheckCategory1 = false;
        java.lang.String textviewCategoryLabelAndroidStringIncomeCategoryTextviewCategoryLabelAndroidStringExpenseCategory = null;
        int radiobuttonFinanceIncomeTextColor = 0;
        int radiobuttonFinanceExpenseTextColor = 0;
        boolean javaLangObjectNullCheckHuodong = false;

        // Each mask pairs one variable's bit with 0x20, so a block runs when that variable changed
        // or after invalidateAll.
        if ((dirtyFlags & 0x21L) != 0) {
                if (checkAccount != null) {
                    // read CheckAccount
                    javaLangObjectNullCheckAccount = checkAccount;
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
                if (checkDateDuration != null) {
                    // read CheckDateDuration
                    javaLangObjectNullCheckDateDuration = checkDateDuration;
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {
                if (checkCategory != null) {
                    // read CheckCategory
                    javaLangObjectNullCheckCategory1 = checkCategory;
                }
        }
        // Only 0 and 1 are matched. Any other value, for example 2, leaves both false: both radio
        // buttons end up unchecked with light_grey text, and the label takes expense_category from
        // the else branch below.
        if ((dirtyFlags & 0x28L) != 0) {
            // read FinanceType == 0 (income)
            financeTypeEqualsIncome = (financeType) == (0);
            // read FinanceType == 1 (expense)
            financeTypeEqualsExpense = (financeType) == (1);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            if(financeTypeEqualsIncome) {
                    // These bits record the branch taken only in the local copy; they are not
                    // written back to mDirtyFlags.
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x4000L;
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            if(financeTypeEqualsExpense) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
            }
        }
        // The label string is read through textviewCategoryLabel's resources, so it follows that
        // view's configuration, such as its locale.
        if ((dirtyFlags & 0x28L) != 0) {
            if(financeTypeEqualsIncome) {
                    dirtyFlags |= 0x80L;
                // read R.string.income_category
                textviewCategoryLabelAndroidStringIncomeCategoryTextviewCategoryLabelAndroidStringExpenseCategory = textviewCategoryLabel.getResources().getString(R.string.income_category);
            }
            else {
                    dirtyFlags |= 0x40L;
                // read R.string.expense_category
                textviewCategoryLabelAndroidStringIncomeCategoryTextviewCategoryLabelAndroidStringExpenseCategory = textviewCategoryLabel.getResources().getString(R.string.expense_category);
            }
        }
        // Example: financeType 1 makes the expense colour white and the income colour light_grey,
        // and only the expense button is checked.
        if ((dirtyFlags & 0x28L) != 0) {
            if(financeTypeEqualsExpense) {
                // read R.color.white
                radiobuttonFinanceExpenseTextColor = getColorFromResource(radiobuttonFinanceExpense, R.color.white);
            }
            else {
                // read R.color.light_grey
                radiobuttonFinanceExpenseTextColor = getColorFromResource(radiobuttonFinanceExpense, R.color.light_grey);
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            if(financeTypeEqualsIncome) {
                // read R.color.white
                radiobuttonFinanceIncomeTextColor = getColorFromResource(radiobuttonFinanceIncome, R.color.white);
            }
            else {
                // read R.color.light_grey
                radiobuttonFinanceIncomeTextColor = getColorFromResource(radiobuttonFinanceIncome, R.color.light_grey);
            }
        }
        // As with the other flags, a null value stays false.
        if ((dirtyFlags & 0x30L) != 0) {
                if (checkHuodong != null) {
                    // read CheckHuodong
                    javaLangObjectNullCheckHuodong = safeUnbox(checkHuodong);
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // api target 21
            if (getBuildSdkInt() >= 21) {

                this.radiobuttonFinanceExpense.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(radiobuttonFinanceExpenseTextColor));
                this.radiobuttonFinanceIncome.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(radiobuttonFinanceIncomeTextColor));
            }
            this.radiobuttonFinanceExpense.setTextColor(radiobuttonFinanceExpenseTextColor);
            // Checked state is set on each button separately from the finance type, not through
            // the RadioGroup.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radiobuttonFinanceExpense, financeTypeEqualsExpense);
            this.radiobuttonFinanceIncome.setTextColor(radiobuttonFinanceIncomeTextColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radiobuttonFinanceIncome, financeTypeEqualsIncome);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewCategoryLabel, textviewCategoryLabelAndroidStringIncomeCategoryTextviewCategoryLabelAndroidStringExpenseCategory);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The one category flag enables or disables both the category and the child category
            // spinners together.
            this.spinnerFinanceCategory.setEnabled(javaLangObjectNullCheckCategory1);
            this.spinnerFinanceChildcategory.setEnabled(javaLangObjectNullCheckCategory1);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.spinnerFinanceStatAccount.setEnabled(javaLangObjectNullCheckAccount);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.spinnerFinanceStatHuodong.setEnabled(javaLangObjectNullCheckHuodong);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The date duration text is enabled or disabled, never hidden.
            this.textviewFinanceStatDateDuration.setEnabled(javaLangObjectNullCheckDateDuration);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

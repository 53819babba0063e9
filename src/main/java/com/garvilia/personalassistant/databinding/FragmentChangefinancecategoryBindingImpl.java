/*
 * Keeps a screen's views in step with four bound values: three nullable Booleans and an int
 * finance type. The radio buttons and labels switch between income and expense wording. Each
 * setter that requests a rebind stores its value, then sets its own bit in mDirtyFlags under the
 * instance lock. executeBindings later takes and clears those bits and updates only the views
 * whose mask matches. The constructor fills the base-class view fields from the array built by
 * mapBindings, then calls invalidateAll so the first pass refreshes every bound view.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;

public class FragmentChangefinancecategoryBindingImpl extends FragmentChangefinancecategoryBinding  {

    /**
     * No nested bound layouts are included, so mapBindings has no include slots to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to fixed slots 9 through 25 of the 26-slot bindings array. Slots 0 to 8
     * hold the root and the views found by their binding tags, which is why only those views get
     * setTag(null) in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.radiogroup_finance_type, 9);
        sViewsWithIds.put(R.id.cardview_original_category, 10);
        sViewsWithIds.put(R.id.spinner_original_finance_category, 11);
        sViewsWithIds.put(R.id.line_original_finance_category, 12);
        sViewsWithIds.put(R.id.textview_financechildcategory_label, 13);
        sViewsWithIds.put(R.id.spinner_original_finance_childcategory, 14);
        sViewsWithIds.put(R.id.cardview_new_category, 15);
        sViewsWithIds.put(R.id.spinner_new_finance_category, 16);
        sViewsWithIds.put(R.id.line_new_finance_category, 17);
        sViewsWithIds.put(R.id.textview_new_incomechildcategory_label, 18);
        sViewsWithIds.put(R.id.spinner_new_finance_childcategory, 19);
        sViewsWithIds.put(R.id.check_search_finance_duration, 20);
        sViewsWithIds.put(R.id.line_search_finance_date_duration, 21);
        sViewsWithIds.put(R.id.check_search_finance_huodong, 22);
        sViewsWithIds.put(R.id.line_search_finance_huodong, 23);
        sViewsWithIds.put(R.id.textview_finance_record_count, 24);
        sViewsWithIds.put(R.id.button_change_finance_category, 25);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * mapBindings walks root once and fills the 26 slots, using sViewsWithIds for the id-based
     * views.
     */
    public FragmentChangefinancecategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must match the position the base-class constructor expects; a wrong index
     * hands a field the wrong view or throws ClassCastException. The local field count of 0 means
     * no observable fields are watched.
     */
    private FragmentChangefinancecategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[22]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tags drops the markers used to find these views. setRootTag then links this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.radiobuttonFinanceExpense.setTag(null);
        this.radiobuttonFinanceIncome.setTag(null);
        this.spinnerSearchFinanceHuodong.setTag(null);
        this.textviewFinancecategoryLabel.setTag(null);
        this.textviewFinancecategoryNew.setTag(null);
        this.textviewFinancecategoryOriginal.setTag(null);
        this.textviewNewFinancecategoryLabel.setTag(null);
        this.textviewSearchFinanceDateDuration.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every bound view, not just
        // those whose setters ran.
        invalidateAll();
    }

    /**
     * 0x10 is the refresh-all bit, and each update section tests a mask that contains it (0x12,
     * 0x14, 0x18). One bit therefore refreshes all three groups. The assignment replaces any
     * pending bits because 0x10 already covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set, including the refresh-all bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes each numeric id to its setter and returns false for ids this layout does not use. The
     * same ids 12, 17 and 13 are passed to notifyPropertyChanged. For id 17 a null variable throws
     * NullPointerException when it is unboxed to int, and any non-Integer value throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setCheckAccount((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setCheckDateDuration((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setFinanceType((int) variable);
        }
        else if (13 == variableId) {
            setCheckHuodong((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCheckAccount(@Nullable java.lang.Boolean CheckAccount) {
        this.mCheckAccount = CheckAccount;
    }
    /**
     * The value is stored before bit 0x2 is set, so a bind pass that sees the bit also sees the
     * new value.
     */
    public void setCheckDateDuration(@Nullable java.lang.Boolean CheckDateDuration) {
        this.mCheckDateDuration = CheckDateDuration;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, which the 0x14 mask picks up to redo every text, colour and checked state tied
     * to the finance type.
     */
    public void setFinanceType(int FinanceType) {
        this.mFinanceType = FinanceType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, which drives only the spinner's enabled state through mask 0x18.
     */
    public void setCheckHuodong(@Nullable java.lang.Boolean CheckHuodong) {
        this.mCheckHuodong = CheckHuodong;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter that runs during this pass
        // sets fresh bits and requests its own rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so the whole pass works from one consistent set of
        // values.
        java.lang.Boolean checkDateDuration = mCheckDateDuration;
        int financeType = mFinanceType;
        java.lang.Boolean checkHuodong = mCheckHuodong;
        boolean safeUnboxCheckDateDuration = false;
        boolean financeTypeIncome = false;
        boolean financeTypeExpense = false;
        java.lang.String financecategoryLabelText = null;
        java.lang.String newFinancecategoryLabelText = null;
        java.lang.String financecategoryNewText = null;
        java.lang.String financecategoryOriginalText = null;
        int radiobuttonFinanceIncomeColor = 0;
        int radiobuttonFinanceExpenseColor = 0;
        boolean safeUnboxCheckHuodong = false;

        // 0x12 is the date-duration bit 0x2 or the refresh-all bit 0x10. safeUnbox turns null into
        // false, so a null Boolean disables the date text view instead of throwing.
        if ((dirtyFlags & 0x12L) != 0) {
                safeUnboxCheckDateDuration = androidx.databinding.ViewDataBinding.safeUnbox(checkDateDuration);
        }
        // 0x14 is the finance-type bit 0x4 or refresh-all. Example: with financeType 1, income is
        // false and expense is true, giving expense strings, a light grey income button and a
        // white expense button. With financeType 2, neither button is checked and both are light
        // grey. The labels still take expense wording, because every text choice tests only
        // financeTypeIncome.
        if ((dirtyFlags & 0x14L) != 0) {
                // financeType 0 is income, 1 is expense
                financeTypeIncome = ((financeType) == (0));
                financeTypeExpense = ((financeType) == (1));
            // These bits record which branch each conditional took. They go on the local copy
            // only; mDirtyFlags is untouched.
            if((dirtyFlags & 0x14L) != 0) {
                if(financeTypeIncome) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(financeTypeExpense) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }

                // Each string comes from the resources of the view it will be shown in.
                android.content.res.Resources textviewFinancecategoryLabelResources = this.textviewFinancecategoryLabel.getResources();
                financecategoryLabelText = ((financeTypeIncome)) ? (textviewFinancecategoryLabelResources.getString(R.string.income_category)) : (textviewFinancecategoryLabelResources.getString(R.string.expense_category));

                android.content.res.Resources textviewNewFinancecategoryLabelResources = this.textviewNewFinancecategoryLabel.getResources();
                newFinancecategoryLabelText = ((financeTypeIncome)) ? (textviewNewFinancecategoryLabelResources.getString(R.string.income_category)) : (textviewNewFinancecategoryLabelResources.getString(R.string.expense_category));

                android.content.res.Resources textviewFinancecategoryNewResources = this.textviewFinancecategoryNew.getResources();
                financecategoryNewText = ((financeTypeIncome)) ? (textviewFinancecategoryNewResources.getString(R.string.incomerecord_category_new)) : (textviewFinancecategoryNewResources.getString(R.string.expenserecord_category_new));

                radiobuttonFinanceIncomeColor = ((financeTypeIncome)) ? (getColorFromResource(this.radiobuttonFinanceIncome, R.color.white)) : (getColorFromResource(this.radiobuttonFinanceIncome, R.color.light_grey));

                android.content.res.Resources textviewFinancecategoryOriginalResources = this.textviewFinancecategoryOriginal.getResources();
                financecategoryOriginalText = ((financeTypeIncome)) ? (textviewFinancecategoryOriginalResources.getString(R.string.incomerecord_category_original)) : (textviewFinancecategoryOriginalResources.getString(R.string.expenserecord_category_original));

                // Unlike the texts, the expense colour depends on financeTypeExpense, so it is
                // white only when financeType is exactly 1.
                radiobuttonFinanceExpenseColor = ((financeTypeExpense)) ? (getColorFromResource(this.radiobuttonFinanceExpense, R.color.white)) : (getColorFromResource(this.radiobuttonFinanceExpense, R.color.light_grey));
        }
        if ((dirtyFlags & 0x18L) != 0) {
                safeUnboxCheckHuodong = androidx.databinding.ViewDataBinding.safeUnbox(checkHuodong);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radiobuttonFinanceExpense, financeTypeExpense);
            this.radiobuttonFinanceExpense.setTextColor(radiobuttonFinanceExpenseColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radiobuttonFinanceIncome, financeTypeIncome);
            this.radiobuttonFinanceIncome.setTextColor(radiobuttonFinanceIncomeColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewFinancecategoryLabel, financecategoryLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewFinancecategoryNew, financecategoryNewText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewFinancecategoryOriginal, financecategoryOriginalText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewNewFinancecategoryLabel, newFinancecategoryLabelText);
            // setButtonTintList exists only from API 21. On older devices the button tint stays at
            // its default while the text colour still changes.
            if (getBuildSdkInt() >= 21) {
                this.radiobuttonFinanceExpense.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(radiobuttonFinanceExpenseColor));
                this.radiobuttonFinanceIncome.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(radiobuttonFinanceIncomeColor));
            }
        }
        // The spinner is enabled only when checkHuodong is true; null or false disables it.
        if ((dirtyFlags & 0x18L) != 0) {
            this.spinnerSearchFinanceHuodong.setEnabled(safeUnboxCheckHuodong);
        }
        // The date-duration text view is enabled only when checkDateDuration is true.
        if ((dirtyFlags & 0x12L) != 0) {
            this.textviewSearchFinanceDateDuration.setEnabled(safeUnboxCheckDateDuration);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

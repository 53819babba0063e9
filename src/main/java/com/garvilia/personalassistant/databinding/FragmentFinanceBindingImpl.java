/*
 * Implements the finance form binding by mapping the fragment_finance views into 25 slots and
 * writing three stored values into them: the finance entity, the finance type and the deleted
 * flag. Each setter stores its value, sets one bit in mDirtyFlags (0x1, 0x2 or 0x4) and requests a
 * rebind. executeBindings snapshots the bits and runs three independent groups. Entity text is
 * written under 0x1, type-dependent labels, hints, check states and colours under 0x2, and
 * read-only state under 0x4. Each group also runs under the rebind-all bit 0x8, which
 * invalidateAll sets, including once from the constructor.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

/**
 * Only the three setters feed executeBindings; nothing observes the entity itself, so edits inside
 * a FinanceEntity appear only after setFinance or invalidateAll is called again.
 */
public class FragmentFinanceBindingImpl extends FragmentFinanceBinding  {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 13 to 24 hold views found by id alone; no expression writes to them, so their tags
        // are left alone. Slots 0 to 12 are the root and the views bound below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radiogroup_finance_type, 13);
        sViewsWithIds.put(R.id.textview_finance_huodong_subject, 14);
        sViewsWithIds.put(R.id.line_finance_huodong, 15);
        sViewsWithIds.put(R.id.line_finance_money, 16);
        sViewsWithIds.put(R.id.line_finance_date, 17);
        sViewsWithIds.put(R.id.line_finance_category, 18);
        sViewsWithIds.put(R.id.textview_finance_childcategory_label, 19);
        sViewsWithIds.put(R.id.line_finance_child_category_name, 20);
        sViewsWithIds.put(R.id.textview_finance_account_label, 21);
        sViewsWithIds.put(R.id.line_finance_account, 22);
        sViewsWithIds.put(R.id.textview_finance_description, 23);
        sViewsWithIds.put(R.id.line_finance_description, 24);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentFinanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots, indices 0 to 24: the root, the 12 bound views and the 12 id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentFinanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index feeds the matching superclass parameter, so reordering either side gives a
        // field the wrong view or fails the cast; for example, slot 12 becomes
        // edittextFinanceDescription and slot 5 becomes edittextFinanceMoney.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the bound views once mapBindings has used them to find those views.
        this.edittextFinanceDescription.setTag(null);
        this.edittextFinanceMoney.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.radiobuttonFinanceExpense.setTag(null);
        this.radiobuttonFinanceIncome.setTag(null);
        this.spinnerFinanceAccountName.setTag(null);
        this.spinnerFinanceCategoryName.setTag(null);
        this.spinnerFinanceChildcategoryName.setTag(null);
        this.spinnerFinanceHuodongSubject.setTag(null);
        this.textviewFinanceCategoryLabel.setTag(null);
        this.textviewFinanceDate.setTag(null);
        this.textviewFinanceDateLabel.setTag(null);
        this.textviewFinanceMoney.setTag(null);
        setRootTag(root);
        // Schedules the first bind; because 0x8 is in all three masks, every bound view is written
        // even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, since the 0x8 bit already covers any pending
                // bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flags, including the all-ones starting value, mean a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 16, 17 and 22 select finance, financeType and isDeleted; the int and boolean casts
        // unbox, so null for those two throws a NullPointerException, and a wrong type throws a
        // ClassCastException.
        if (16 == variableId) {
            setFinance((com.garvilia.personalassistant.db.entity.FinanceEntity) variable);
        }
        else if (17 == variableId) {
            setFinanceType((int) variable);
        }
        else if (22 == variableId) {
            setIsDeleted((boolean) variable);
        }
        else {
            // Other ids return false rather than throwing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFinance(@Nullable com.garvilia.personalassistant.db.entity.FinanceEntity Finance) {
        // Stores the reference as given; no listener is registered on the entity.
        this.mFinance = Finance;
        synchronized(this) {
            // Bit 0x1 limits the next pass to the entity-text group unless other bits are pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setFinanceType(int FinanceType) {
        this.mFinanceType = FinanceType;
        synchronized(this) {
            // Bit 0x2 refreshes labels, hints, check states and colours but leaves the money and
            // description text alone, since those are written only under 0x1 or 0x8.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setIsDeleted(boolean IsDeleted) {
        this.mIsDeleted = IsDeleted;
        synchronized(this) {
            // Bit 0x4 refreshes only input types, selectability and enabled state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter called while views are
        // updating marks the next pass instead of being cleared by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String financeDescription = null;
        com.garvilia.personalassistant.db.entity.FinanceEntity finance = mFinance;
        java.lang.String moneyLabelFinanceTypeFinanceMoneyIncomeMoneyExpenseMoney = null;
        int financeType = mFinanceType;
        boolean isIncomeFinanceType0 = false;
        java.lang.String financeDateString = null;
        int colorTormipmaplightGreenRadiobuttonFinanceIncomeR_color_white = 0;
        boolean isExpenseFinanceType1 = false;
        java.lang.String financeDescriptionFinanceTypeFinanceDescriptionIncomeDescriptionHintExpenseDescriptionHint = null;
        java.lang.String moneyStringFinance = null;
        int colorTormipmappink_500RadiobuttonFinanceExpenseR_color_white = 0;
        java.lang.String categoryLabelFinanceTypeFinanceCategoryIncomeCategoryExpenseCategory = null;
        java.lang.String dateLabelFinanceTypeFinanceDateIncomeDateExpenseDate = null;
        java.lang.String moneyMoneyHintFinanceTypeIncomeMoneyHintExpenseMoneyHint = null;
        boolean isDeleted = mIsDeleted;
        int edittextFinanceMoneyFinanceTypeEdittextFinanceMoneySelectableAndroidInputTypeNumberFlagDecimalEdittextFinanceMoneyNormalAndroidInputTypeNumberFlagDecimal = 0;
        boolean radiobuttonFinanceExpenseIsDeleted = false;
        int edittextFinanceDescriptionIsDeletedEdittextFinanceDescriptionMultiLineAndroidInputTypeTextFlagCapSentencesEdittextFinanceDescriptionTextWebEditTextAndroidInputTypeTextVariationWebEditText = 0;

        // 0x9 is finance (0x1) or rebind-all (0x8); with a null entity the three strings stay null
        // and are still passed to setText at the end.
        if ((dirtyFlags & 0x9L) != 0) {

            if (finance != null) {
                // read finance.description
                financeDescription = finance.getDescription();
                // read finance.getDateFinanceString()
                financeDateString = finance.getDateFinanceString();
                // read finance.getMoneyString()
                moneyStringFinance = finance.getMoneyString();
            }
        }
        // 0xa is financeType (0x2) or rebind-all. Only 0 counts as income and only 1 as expense,
        // and every label, hint and the income colour follows isIncome. Type 1 gives expense
        // texts, a checked white expense button and a light grey income button. Another value such
        // as 2 also gives expense texts but leaves both buttons unchecked and light grey.
        if ((dirtyFlags & 0xaL) != 0) {

                // read financeType == 0
                isIncomeFinanceType0 = financeType == 0;
                // read financeType == 1
                isExpenseFinanceType1 = financeType == 1;

            if ((dirtyFlags & 0xaL) != 0) {
                if(isIncomeFinanceType0) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(isExpenseFinanceType1) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }

                // read isIncomeFinanceType0 ? @string/income_money : @string/expense_money
                moneyLabelFinanceTypeFinanceMoneyIncomeMoneyExpenseMoney = ((isIncomeFinanceType0) ? (textviewFinanceMoney.getResources().getString(R.string.income_money)) : (textviewFinanceMoney.getResources().getString(R.string.expense_money)));
                // read isIncomeFinanceType0 ? @string/income_description_hint : @string/expense_description_hint
                financeDescriptionFinanceTypeFinanceDescriptionIncomeDescriptionHintExpenseDescriptionHint = ((isIncomeFinanceType0) ? (edittextFinanceDescription.getResources().getString(R.string.income_description_hint)) : (edittextFinanceDescription.getResources().getString(R.string.expense_description_hint)));
                // read isIncomeFinanceType0 ? @string/income_money_hint : @string/expense_money_hint
                moneyMoneyHintFinanceTypeIncomeMoneyHintExpenseMoneyHint = ((isIncomeFinanceType0) ? (edittextFinanceMoney.getResources().getString(R.string.income_money_hint)) : (edittextFinanceMoney.getResources().getString(R.string.expense_money_hint)));
                // read isIncomeFinanceType0 ? @color/white : @color/light_grey
                colorTormipmaplightGreenRadiobuttonFinanceIncomeR_color_white = ((isIncomeFinanceType0) ? (getColorFromResource(radiobuttonFinanceIncome, R.color.white)) : (getColorFromResource(radiobuttonFinanceIncome, R.color.light_grey)));
                // read isIncomeFinanceType0 ? @string/income_category : @string/expense_category
                categoryLabelFinanceTypeFinanceCategoryIncomeCategoryExpenseCategory = ((isIncomeFinanceType0) ? (textviewFinanceCategoryLabel.getResources().getString(R.string.income_category)) : (textviewFinanceCategoryLabel.getResources().getString(R.string.expense_category)));
                // read isIncomeFinanceType0 ? @string/income_date : @string/expense_date
                dateLabelFinanceTypeFinanceDateIncomeDateExpenseDate = ((isIncomeFinanceType0) ? (textviewFinanceDateLabel.getResources().getString(R.string.income_date)) : (textviewFinanceDateLabel.getResources().getString(R.string.expense_date)));
                // read isExpenseFinanceType1 ? @color/white : @color/light_grey
                colorTormipmappink_500RadiobuttonFinanceExpenseR_color_white = ((isExpenseFinanceType1) ? (getColorFromResource(radiobuttonFinanceExpense, R.color.white)) : (getColorFromResource(radiobuttonFinanceExpense, R.color.light_grey)));
        }
        // 0xc is isDeleted (0x4) or rebind-all; a deleted entry gets input type 0 on both edit
        // fields and is disabled below, otherwise money takes decimal numbers and the description
        // takes multi-line text.
        if ((dirtyFlags & 0xcL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {
                if(isDeleted) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
            }

                // read !isDeleted
                radiobuttonFinanceExpenseIsDeleted = !isDeleted;
                // read isDeleted ? 0 : number with decimal
                edittextFinanceMoneyFinanceTypeEdittextFinanceMoneySelectableAndroidInputTypeNumberFlagDecimalEdittextFinanceMoneyNormalAndroidInputTypeNumberFlagDecimal = ((isDeleted) ? (0) : (android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL));
                // read isDeleted ? 0 : multi-line text
                edittextFinanceDescriptionIsDeletedEdittextFinanceDescriptionMultiLineAndroidInputTypeTextFlagCapSentencesEdittextFinanceDescriptionTextWebEditTextAndroidInputTypeTextVariationWebEditText = ((isDeleted) ? (0) : (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE));
        }
        // The check states come from the type, not from user taps, so each pass under 0x2 or 0x8
        // resets which radio button is checked.
        if ((dirtyFlags & 0xaL) != 0) {

            this.edittextFinanceDescription.setHint(financeDescriptionFinanceTypeFinanceDescriptionIncomeDescriptionHintExpenseDescriptionHint);
            this.edittextFinanceMoney.setHint(moneyMoneyHintFinanceTypeIncomeMoneyHintExpenseMoneyHint);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radiobuttonFinanceExpense, isExpenseFinanceType1);
            this.radiobuttonFinanceExpense.setTextColor(colorTormipmappink_500RadiobuttonFinanceExpenseR_color_white);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radiobuttonFinanceIncome, isIncomeFinanceType0);
            this.radiobuttonFinanceIncome.setTextColor(colorTormipmaplightGreenRadiobuttonFinanceIncomeR_color_white);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewFinanceCategoryLabel, categoryLabelFinanceTypeFinanceCategoryIncomeCategoryExpenseCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewFinanceDateLabel, dateLabelFinanceTypeFinanceDateIncomeDateExpenseDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewFinanceMoney, moneyLabelFinanceTypeFinanceMoneyIncomeMoneyExpenseMoney);
            // setButtonTintList exists only from API 21, so on older devices the radio buttons
            // change only their text colour.
            if (getBuildSdkInt() >= 21) {
                this.radiobuttonFinanceExpense.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorTormipmappink_500RadiobuttonFinanceExpenseR_color_white));
                this.radiobuttonFinanceIncome.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorTormipmaplightGreenRadiobuttonFinanceIncomeR_color_white));
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            if (getBuildSdkInt() >= 3) {
                // For a deleted entry the value is 0, the same as InputType.TYPE_NULL, so the
                // field has no input class.
                this.edittextFinanceDescription.setInputType(edittextFinanceDescriptionIsDeletedEdittextFinanceDescriptionMultiLineAndroidInputTypeTextFlagCapSentencesEdittextFinanceDescriptionTextWebEditTextAndroidInputTypeTextVariationWebEditText);
                this.edittextFinanceMoney.setInputType(edittextFinanceMoneyFinanceTypeEdittextFinanceMoneySelectableAndroidInputTypeNumberFlagDecimalEdittextFinanceMoneyNormalAndroidInputTypeNumberFlagDecimal);
            }
            if (getBuildSdkInt() >= 11) {
                // A deleted entry's description becomes selectable while its input type is 0.
                this.edittextFinanceDescription.setTextIsSelectable(isDeleted);
            }
                // Enabled is the inverse of isDeleted for the radio buttons, the four spinners,
                // and the date text and its label; the two EditTexts are not disabled and get
                // input type 0 instead.
                this.radiobuttonFinanceExpense.setEnabled(radiobuttonFinanceExpenseIsDeleted);
                this.radiobuttonFinanceIncome.setEnabled(radiobuttonFinanceExpenseIsDeleted);
                this.spinnerFinanceAccountName.setEnabled(radiobuttonFinanceExpenseIsDeleted);
                this.spinnerFinanceCategoryName.setEnabled(radiobuttonFinanceExpenseIsDeleted);
                this.spinnerFinanceChildcategoryName.setEnabled(radiobuttonFinanceExpenseIsDeleted);
                this.spinnerFinanceHuodongSubject.setEnabled(radiobuttonFinanceExpenseIsDeleted);
                this.textviewFinanceDate.setEnabled(radiobuttonFinanceExpenseIsDeleted);
                this.textviewFinanceDateLabel.setEnabled(radiobuttonFinanceExpenseIsDeleted);
        }
        // The money and date strings come from the entity's own methods, so their formatting is
        // decided there, not here.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextFinanceDescription, financeDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextFinanceMoney, moneyStringFinance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewFinanceDate, financeDateString);
        }
    }
    // dirty flag: 0x1 finance, 0x2 financeType, 0x4 isDeleted, 0x8 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

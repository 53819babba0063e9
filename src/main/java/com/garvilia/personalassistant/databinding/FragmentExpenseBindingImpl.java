/*
 * Fills three views of the expense layout from an ExpenseEntity: the description and money edit
 * texts and the date text view. setExpense stores the entity, sets bit 0x1 and schedules a rebind;
 * executeBindings takes and clears the flags, reads the description, money string and date string
 * from the entity, and writes them through TextViewBindingAdapter.setText. A null entity leaves
 * all three strings null, and they are still written. Binding changes no other view.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.ExpenseEntity;

public class FragmentExpenseBindingImpl extends FragmentExpenseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 are absent here; they hold the two edit texts and the date text view, whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textview_expense_money, 4);
        sViewsWithIds.put(R.id.line_expense_money, 5);
        sViewsWithIds.put(R.id.button_expense_date, 6);
        sViewsWithIds.put(R.id.textview_expense_label, 7);
        sViewsWithIds.put(R.id.line_expense_date, 8);
        sViewsWithIds.put(R.id.button_expense_category, 9);
        sViewsWithIds.put(R.id.textview_expense_category_label, 10);
        sViewsWithIds.put(R.id.textview_expense_category, 11);
        sViewsWithIds.put(R.id.line_expense_category, 12);
        sViewsWithIds.put(R.id.spinner_expense_huodong_subject, 13);
        sViewsWithIds.put(R.id.textview_expense_huodong_subject, 14);
        sViewsWithIds.put(R.id.line_expense_huodong, 15);
        sViewsWithIds.put(R.id.spinner_expense_account_name, 16);
        sViewsWithIds.put(R.id.textview_expense_account_label, 17);
        sViewsWithIds.put(R.id.line_expense_account, 18);
        sViewsWithIds.put(R.id.textview_expense_description, 19);
        sViewsWithIds.put(R.id.line_expense_description, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentExpenseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 slots cover indices 0 through 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentExpenseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so changes inside the entity are not observed; views refresh only
        // when setExpense or invalidateAll is called.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[5]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.edittextExpenseDescription.setTag(null);
        this.edittextExpenseMoney.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewExpenseDate.setTag(null);
        setRootTag(root);
        // Queues the first pass even if setExpense is never called; bit 0x2 matches the 0x3 mask,
        // and with a null entity the three views receive null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces pending bits; 0x2 alone passes every check in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the same ID setExpense notifies with; a value that is not an ExpenseEntity fails
        // the cast, while null is accepted.
        if (18 == variableId) {
            setExpense((com.garvilia.personalassistant.db.entity.ExpenseEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpense(@Nullable ExpenseEntity Expense) {
        this.mExpense = Expense;
        synchronized(this) {
            // Any call sets bit 0x1, even with the same entity, so editing an entity's fields and
            // passing it in again still refreshes the views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock keeps a setExpense made during
        // this pass pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvilia.personalassistant.db.entity.ExpenseEntity expense = mExpense;
        java.lang.String expenseDescription = null;
        java.lang.String expenseMoneyString = null;
        java.lang.String dateFormatToViewText = null;

        // Mask 0x3 combines the entity bit 0x1 and the invalidateAll bit 0x2, so either cause
        // rereads all three values.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null entity skips the reads, so all three strings stay null.
                if (expense != null) {
                    // read expense.description
                    expenseDescription = expense.getDescription();
                    // read expense.moneyString
                    expenseMoneyString = expense.getMoneyString();
                    // read expense.dateExpenseString
                    dateFormatToViewText = expense.getDateExpenseString();
                }
        }
        // The same mask guards the writes, so the three views are always updated as a group.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextExpenseDescription, expenseDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextExpenseMoney, expenseMoneyString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewExpenseDate, dateFormatToViewText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expense
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for the expense row. The constructor maps the inflated view tree into an array,
 * hands the views to the base class and schedules a first full rebind. Setters record which
 * variable changed as bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the lock, reads the expense's display strings once and pushes them to
 * the text views, and installs the root click listener only after a full invalidate. Clicks return
 * through _internalCallbackOnClick, which forwards the current expense to the current callback.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;

public class ExpenseItemBindingImpl extends ExpenseItemBinding implements com.garvilia.personalassistant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression: mapBindings puts flag in slot 7 and the popup
        // button in slot 8, after the root and bound text views in slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flag, 7);
        sViewsWithIds.put(R.id.expenselist_button_popupmenu, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Bit 0x1 marks the expense as changed, 0x2 the callback and 0x4 a full invalidate; starting
     * at -1 sets every bit until the first executeBindings clears them.
     */
    private long mDirtyFlags = -1L;

    public ExpenseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is the array size covering slots 0 to 8 described above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ExpenseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[7]
            );
        // Clears the tags that mapBindings used to find the bound views, and setRootTag then
        // stores this binding on the root view.
        this.expenseItemAccount.setTag(null);
        this.expenseItemCategory.setTag(null);
        this.expenseItemDate.setTag(null);
        this.expenseItemDescription.setTag(null);
        this.expenseItemHuodong.setTag(null);
        this.expenseItemMoney.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.garvilia.personalassistant.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidate bit so that the first pass both fills the text and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x4 alone satisfies both the 0x5
                // text check and the 0x4 listener check in executeBindings.
                mDirtyFlags = 0x4L;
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
        // 18 selects the expense variable and 8 the callback; any other id returns false so the
        // caller knows this layout has no such variable.
        if (18 == variableId) {
            setExpense((com.garvilia.personalassistant.db.dao.ExpenseListItem) variable);
        }
        else if (8 == variableId) {
            setCallback((com.garvilia.personalassistant.ui.expenselist.ExpenseClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpense(@Nullable com.garvilia.personalassistant.db.dao.ExpenseListItem Expense) {
        this.mExpense = Expense;
        synchronized(this) {
            // Marks only the expense bit, so the next pass refreshes the text but skips
            // reattaching the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.garvilia.personalassistant.ui.expenselist.ExpenseClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x2 is tested nowhere in executeBindings, so a new callback changes no view; it
            // is simply read at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the local field count is 0, so field changes
        // never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter that runs during this pass
            // sets its bit again and causes another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvilia.personalassistant.db.dao.ExpenseListItem mExpense = this.mExpense;
        com.garvilia.personalassistant.ui.expenselist.ExpenseClickCallback mCallback = this.mCallback;
        java.lang.String expenseItemCategoryJavaLangStringTrim = null;
        java.lang.String mExpenseGetDateExpenseString = null;
        java.lang.String mExpenseGetDescriptionString = null;
        java.lang.String expenseItemMoneyJavaLangString = null;
        java.lang.String mExpenseGetMoneyString = null;
        java.lang.String mExpenseGetAccountString = null;
        java.lang.String mExpenseGetHuodongString = null;
        java.lang.String mExpenseGetCategoryString = null;

        // Mask 0x5 means expense changed or full invalidate. Example: after setExpense alone,
        // dirtyFlags is 0x1, 0x1 & 0x5 is nonzero so the text updates, while 0x1 & 0x4 is zero so
        // the listener step is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null expense every string stays null and the views receive null, except
                // money, which is built by concatenation below.
                if (mExpense != null) {
                    // read expense.moneyString
                    mExpenseGetMoneyString = mExpense.getMoneyString();
                    // read expense.huodongString
                    mExpenseGetHuodongString = mExpense.getHuodongString();
                    // read expense.categoryString
                    mExpenseGetCategoryString = mExpense.getCategoryString();
                    // read expense.accountString
                    mExpenseGetAccountString = mExpense.getAccountString();
                    // read expense.descriptionString
                    mExpenseGetDescriptionString = mExpense.getDescriptionString();
                    // read expense.dateExpenseString
                    mExpenseGetDateExpenseString = mExpense.getDateExpenseString();
                }


                // read ("-") + (expense.moneyString)
                expenseItemMoneyJavaLangString = ("-") + (mExpenseGetMoneyString);
                // read expense.categoryString.trim()
                if (mExpenseGetCategoryString != null) {
                    // The category is trimmed only when present; a null category reaches setText
                    // as null.
                    expenseItemCategoryJavaLangStringTrim = mExpenseGetCategoryString.trim();
                }
        }
        // Uses the same mask as the read step, so views are written exactly when their strings
        // were recomputed in this pass.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expenseItemAccount, mExpenseGetAccountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expenseItemCategory, expenseItemCategoryJavaLangStringTrim);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expenseItemDate, mExpenseGetDateExpenseString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expenseItemDescription, mExpenseGetDescriptionString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expenseItemHuodong, mExpenseGetHuodongString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expenseItemMoney, expenseItemMoneyJavaLangString);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Always the same mCallback5 instance, which looks up mCallback on each click, so
            // swapping callbacks never requires reattaching.
            this.mboundView0.setOnClickListener(mCallback5);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback.onClick(expense)
        com.garvilia.personalassistant.ui.expenselist.ExpenseClickCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // expense
        com.garvilia.personalassistant.db.dao.ExpenseListItem expense = mExpense;



        callbackJavaLangObjectNull = (callback) != (null);
        // A null callback turns the click into a no-op.
        if (callbackJavaLangObjectNull) {




            // The expense is forwarded even when null; sourceId is not checked because only the
            // listener with id 1 exists.
            callback.onClick(expense);
        }
    }
    /* flag mapping
        flag 0 (0x1L): expense
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}

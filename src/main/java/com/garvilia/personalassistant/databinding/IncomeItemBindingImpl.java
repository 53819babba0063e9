/*
 * Implements the income row binding. Setters store the income item or the callback, mark a dirty
 * bit and request a rebind, and executeBindings later copies the item's strings into six text
 * views. The category text is trimmed and the amount gets a plus sign before display. The row root
 * gets one click listener on the first full pass, and each tap forwards the current item to the
 * current callback. The mask is shared between setters and the binding pass and is guarded by the
 * object lock.
 */
package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.IncomeListItem;
import com.garvilia.personalassistant.ui.incomelist.IncomeClickCallback;

public class IncomeItemBindingImpl extends IncomeItemBinding implements com.garvilia.personalassistant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The flag image and popup button have ids but no expressions, so they take slots 7 and 8;
        // slot 0 is the root and slots 1 to 6 hold the six text views.
        sViewsWithIds.put(R.id.flag, 7);
        sViewsWithIds.put(R.id.incomelist_button_popupmenu, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public IncomeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, one for each view the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncomeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters out of order: slot 1 is the amount view and slot 5 the account
        // view, so each cast must line up with the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[8]
            );
        this.incomeItemAccount.setTag(null);
        this.incomeItemCategory.setTag(null);
        this.incomeItemDate.setTag(null);
        this.incomeItemDescription.setTag(null);
        this.incomeItemHuodong.setTag(null);
        this.incomeItemMoney.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.garvilia.personalassistant.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback16 exists, because the pass it schedules is the one that gives that
        // listener to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet it refreshes everything, since 0x4 & 0x5 and 0x4 & 0x4
                // are both non-zero.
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
        // 24 and 8 are this layout's variable ids, the same ones sent through
        // notifyPropertyChanged; any other id returns false.
        if (24 == variableId) {
            setIncome((IncomeListItem) variable);
        }
        else if (8 == variableId) {
            setCallback((IncomeClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIncome(@Nullable IncomeListItem Income) {
        this.mIncome = Income;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x5 mask, so a new item refreshes all six texts but does
            // not set the click listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable IncomeClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x2 is outside both masks tested in executeBindings, so changing the callback
            // touches no view; the tap handler picks it up by reading mCallback.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask under the lock means a setter that runs during this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvilia.personalassistant.db.dao.IncomeListItem income = mIncome;
        com.garvilia.personalassistant.ui.incomelist.IncomeClickCallback callback = mCallback;
        java.lang.String incomeHuodongString = null;
        java.lang.String incomeDateIncomeString = null;
        java.lang.String incomeCategoryStringTrim = null;
        java.lang.String incomeAccountString = null;
        java.lang.String incomeCategoryString = null;
        java.lang.String incomeMoneyStringIncomeDescriptionString = null;
        java.lang.String incomeMoneyString = null;
        java.lang.String incomeDescriptionString = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves every source string null.
                if (income != null) {
                    // read income.huodongString
                    incomeHuodongString = income.getHuodongString();
                    // read income.dateIncomeString
                    incomeDateIncomeString = income.getDateIncomeString();
                    // read income.categoryString
                    incomeCategoryString = income.getCategoryString();
                    // read income.descriptionString
                    incomeDescriptionString = income.getDescriptionString();
                    // read income.accountString
                    incomeAccountString = income.getAccountString();
                    // read income.moneyString
                    incomeMoneyString = income.getMoneyString();
                }


                // Example: a category of " Salary " is shown as "Salary"; a null category stays
                // null and is not trimmed.
                if (incomeCategoryString != null) {
                    // read income.categoryString.trim()
                    incomeCategoryStringTrim = incomeCategoryString.trim();
                }


                // read ("+") + (income.moneyString)
                incomeMoneyStringIncomeDescriptionString = ("+") + (incomeMoneyString);
        }
        // The amount text was built just above by prepending a plus sign: 25.00 becomes +25.00,
        // and a null amount becomes +null through Java string concatenation.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.incomeItemAccount, incomeAccountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.incomeItemCategory, incomeCategoryStringTrim);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.incomeItemDate, incomeDateIncomeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.incomeItemDescription, incomeDescriptionString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.incomeItemHuodong, incomeHuodongString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.incomeItemMoney, incomeMoneyStringIncomeDescriptionString);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set once on a full invalidation and kept across later item and callback changes.
            this.rootLayout.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.garvilia.personalassistant.ui.incomelist.IncomeClickCallback callback = mCallback;
        // income
        com.garvilia.personalassistant.db.dao.IncomeListItem income = mIncome;



        // Both fields are read at tap time, so the newest callback and item apply without waiting
        // for a rebind; with no callback the tap does nothing, and a null income is passed on as
        // null.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onClick(income);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): income
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}

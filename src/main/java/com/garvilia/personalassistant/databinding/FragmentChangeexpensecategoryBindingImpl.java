/*
 * Keeps three search-option views enabled or disabled according to three Boolean variables for the
 * fragment_changeexpensecategory layout. Each setter stores its value, sets its own bit in
 * mDirtyFlags under the object's lock and requests a rebind. executeBindings then takes and clears
 * the bits, unboxes each changed value with null read as false, and calls setEnabled on the
 * matching views. Bit 0x8, set only by invalidateAll, lies inside every mask, so a full pass
 * refreshes all three states. After construction no other view in the layout is touched.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;

public class FragmentChangeexpensecategoryBindingImpl extends FragmentChangeexpensecategoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids take slots 5 to 21. The constructor reads slots 0 to 4 as the root scroll
        // view, buttonSearchExpenseDateDuration, textviewSearchExpenseDateDuration,
        // spinnerSearchExpenseHuodong and spinnerSearchExpenseAccount, which are the views
        // executeBindings changes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardview_original_category, 5);
        sViewsWithIds.put(R.id.textview_expensecategory_original, 6);
        sViewsWithIds.put(R.id.textview_expensecategory_label, 7);
        sViewsWithIds.put(R.id.spinner_original_expense_category, 8);
        sViewsWithIds.put(R.id.textview_expensechildcategory_label, 9);
        sViewsWithIds.put(R.id.spinner_original_expense_childcategory, 10);
        sViewsWithIds.put(R.id.cardview_new_category, 11);
        sViewsWithIds.put(R.id.textview_expensecategory_new, 12);
        sViewsWithIds.put(R.id.textview_new_expensecategory_label, 13);
        sViewsWithIds.put(R.id.spinner_new_expense_category, 14);
        sViewsWithIds.put(R.id.textview_new_expensechildcategory_label, 15);
        sViewsWithIds.put(R.id.spinner_new_expense_childcategory, 16);
        sViewsWithIds.put(R.id.check_search_expense_duration, 17);
        sViewsWithIds.put(R.id.check_search_expense_huodong, 18);
        sViewsWithIds.put(R.id.check_search_expense_account, 19);
        sViewsWithIds.put(R.id.textview_expense_record_count, 20);
        sViewsWithIds.put(R.id.button_change_expense_category, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;

    public FragmentChangeexpensecategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 22 is the highest slot, 21, plus one; adding a higher slot would need a
        // larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentChangeexpensecategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order. For example, slot
        // 21 is the change button and slot 1 is the date-duration search button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are reset only on slots 1 to 4 and on the root, which are the views tied to binding
        // expressions.
        this.buttonSearchExpenseDateDuration.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.spinnerSearchExpenseAccount.setTag(null);
        this.spinnerSearchExpenseHuodong.setTag(null);
        this.textviewSearchExpenseDateDuration.setTag(null);
        setRootTag(root);
        // If no setter runs first, all three values are still null and unbox to false, so the
        // first pass disables the bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which loses nothing because 0x8 lies in every
                // mask.
                mDirtyFlags = 0x8L;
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
        // Ids 10, 13 and 14 match the ids the setters pass to notifyPropertyChanged. Other ids
        // return false, so the caller knows this layout lacks that variable.
        if (10 == variableId) {
            setCheckAccount((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setCheckDateDuration((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setCheckHuodong((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCheckAccount(@Nullable java.lang.Boolean CheckAccount) {
        this.mCheckAccount = CheckAccount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setCheckDateDuration(@Nullable java.lang.Boolean CheckDateDuration) {
        this.mCheckDateDuration = CheckDateDuration;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setCheckHuodong(@Nullable java.lang.Boolean CheckHuodong) {
        this.mCheckHuodong = CheckHuodong;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setter that runs mid-pass set a new bit for a
        // later pass, rather than having it erased here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checkAccount = mCheckAccount;
        java.lang.Boolean checkDateDuration = mCheckDateDuration;
        java.lang.Boolean checkHuodong = mCheckHuodong;
        boolean CheckAccountBoolean = false;
        boolean checkDateDurationBoolean = false;
        boolean CheckHuodongBoolean = false;

        // Mask 0x9 is the account bit 0x1 plus 0x8. Example: after setCheckAccount(null) the flags
        // are 0x1, so only this branch and the account-spinner branch run. safeUnbox turns null
        // into false, the spinner is disabled, and the other views keep their state.
        if ((dirtyFlags & 0x9L) != 0) {



                    // read CheckAccount.Boolean
                    CheckAccountBoolean = androidx.databinding.ViewDataBinding.safeUnbox(checkAccount);
        }
        // Mask 0xa pairs the checkDateDuration bit 0x2 with the full-invalidation bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {



                    // read checkDateDuration.Boolean
                    checkDateDurationBoolean = androidx.databinding.ViewDataBinding.safeUnbox(checkDateDuration);
        }
        // Mask 0xc pairs the checkHuodong bit 0x4 with the full-invalidation bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {



                    // read CheckHuodong.Boolean
                    CheckHuodongBoolean = androidx.databinding.ViewDataBinding.safeUnbox(checkHuodong);
        }
        // The date-duration button and text view always receive the same value.
        if ((dirtyFlags & 0xaL) != 0) {

            this.buttonSearchExpenseDateDuration.setEnabled(checkDateDurationBoolean);
            this.textviewSearchExpenseDateDuration.setEnabled(checkDateDurationBoolean);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.spinnerSearchExpenseAccount.setEnabled(CheckAccountBoolean);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.spinnerSearchExpenseHuodong.setEnabled(CheckHuodongBoolean);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields passed to the parent, nothing observable is registered, so there
        // is never a field change to act on.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkAccount
        flag 1 (0x2L): checkDateDuration
        flag 2 (0x4L): checkHuodong
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Enables or disables four views of the layout according to three nullable Boolean variables: the
 * account spinner, the huodong spinner, and the date-duration button together with its text view.
 * Each setter stores its value, sets its own bit in mDirtyFlags, notifies property listeners and
 * requests a rebind. executeBindings later takes and clears the flags under the object lock,
 * unboxes the values with null read as false, and calls setEnabled only on views whose bit is set.
 * Bit 0x8, set by invalidateAll, is part of every mask, so a pass triggered by it refreshes all
 * four views.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public class FragmentChangeincomecategoryBindingImpl extends FragmentChangeincomecategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps layout view IDs to slots of the bindings array; slots 0 to 4 are not listed, and
        // they are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardview_original_category, 5);
        sViewsWithIds.put(R.id.textview_incomecategory_original, 6);
        sViewsWithIds.put(R.id.textview_incomecategory_label, 7);
        sViewsWithIds.put(R.id.spinner_original_income_category, 8);
        sViewsWithIds.put(R.id.textview_incomechildcategory_label, 9);
        sViewsWithIds.put(R.id.spinner_original_income_childcategory, 10);
        sViewsWithIds.put(R.id.cardview_new_category, 11);
        sViewsWithIds.put(R.id.textview_incomecategory_new, 12);
        sViewsWithIds.put(R.id.textview_new_incomecategory_label, 13);
        sViewsWithIds.put(R.id.spinner_new_income_category, 14);
        sViewsWithIds.put(R.id.textview_new_incomechildcategory_label, 15);
        sViewsWithIds.put(R.id.spinner_new_income_childcategory, 16);
        sViewsWithIds.put(R.id.check_search_income_duration, 17);
        sViewsWithIds.put(R.id.check_search_income_huodong, 18);
        sViewsWithIds.put(R.id.check_search_income_account, 19);
        sViewsWithIds.put(R.id.textview_income_record_count, 20);
        sViewsWithIds.put(R.id.button_change_income_category, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentChangeincomecategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 22 covers the highest index used below, 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentChangeincomecategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is watched, which is why onFieldChange
        // always returns false; each cast picks the slot the parent constructor expects at that
        // position, so swapping two entries of the same type would compile yet put views in the
        // wrong fields.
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
        this.buttonSearchIncomeDateDuration.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.spinnerSearchIncomeAccount.setTag(null);
        this.spinnerSearchIncomeHuodong.setTag(null);
        this.textviewSearchIncomeDateDuration.setTag(null);
        setRootTag(root);
        // Queues the first pass with every mask matched; with no setter called yet, all three
        // Booleans are null, unbox to false, and all four views start disabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops other pending bits, which is harmless because 0x8 alone
                // satisfies the 0x9, 0xa and 0xc masks.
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
        // Accepts only IDs 10, 13 and 14, the same IDs the setters notify with; any other ID
        // returns false, and a non-Boolean value for an accepted ID fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (10 == variableId) {
            setCheckAccount((Boolean) variable);
        }
        else if (13 == variableId) {
            setCheckDateDuration((Boolean) variable);
        }
        else if (14 == variableId) {
            setCheckHuodong((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckAccount(@Nullable Boolean CheckAccount) {
        this.mCheckAccount = CheckAccount;
        synchronized(this) {
            // Bit 0x1 is matched only by the 0x9 mask, so this change touches just the account
            // spinner.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setCheckDateDuration(@Nullable Boolean CheckDateDuration) {
        this.mCheckDateDuration = CheckDateDuration;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setCheckHuodong(@Nullable Boolean CheckHuodong) {
        this.mCheckHuodong = CheckHuodong;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset together under the lock, so a setter running during the pass
        // sets fresh bits that stay pending for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checkAccount = mCheckAccount;
        java.lang.Boolean checkDateDuration = mCheckDateDuration;
        java.lang.Boolean checkHuodong = mCheckHuodong;
        boolean checkAccountBoolean = false;
        boolean checkDateDurationBoolean = false;
        boolean checkHuodongBoolean = false;

        // Mask 0x9 is the account bit plus the invalidateAll bit; for example, after only
        // setCheckHuodong the flags are 0x4, which fails 0x9 and 0xa but passes 0xc, so only the
        // huodong spinner is updated.
        if ((dirtyFlags & 0x9L) != 0) {
                // read checkAccount, null counts as false
                checkAccountBoolean = ViewDataBinding.safeUnbox(checkAccount);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // read checkDateDuration, null counts as false
                checkDateDurationBoolean = ViewDataBinding.safeUnbox(checkDateDuration);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // read checkHuodong, null counts as false
                checkHuodongBoolean = ViewDataBinding.safeUnbox(checkHuodong);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // One value drives two views, the date-duration button and its text view.
            this.buttonSearchIncomeDateDuration.setEnabled(checkDateDurationBoolean);
            this.textviewSearchIncomeDateDuration.setEnabled(checkDateDurationBoolean);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.spinnerSearchIncomeAccount.setEnabled(checkAccountBoolean);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.spinnerSearchIncomeHuodong.setEnabled(checkHuodongBoolean);
        }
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

/*
 * Concrete binding that maps IncomeExenseColorType onto the two radio buttons. The constructor
 * collects three tagged views with mapBindings, clears their tags and calls invalidateAll, so the
 * first executeBindings pass sets both buttons. Setting the variable, directly or through
 * setVariable, stores the value, raises dirty bit 0x1, notifies listeners and requests a rebind.
 * executeBindings then takes and clears the flags under the lock. If either bit is set, it checks
 * the green button when the value is 0 and the red button when it is 1, and any other value leaves
 * both unchecked.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.BR;

public class ActivityIncomeExpenseColorBindingImpl extends ActivityIncomeExpenseColorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no views mapped by id only, so mapBindings finds all three views through their
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityIncomeExpenseColorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root LinearLayout is at 0, the green button at
        // 1 and the red button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityIncomeExpenseColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags used to locate both buttons are cleared once the buttons have been captured in
        // fields.
        this.radiobuttonIncomeColorGreen.setTag(null);
        this.radiobuttonIncomeColorRed.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full refresh and also satisfies the 0x3 mask in
                // executeBindings, so the buttons are written even if the variable was never set.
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
        // Any variable id other than BR.IncomeExenseColorType leaves the state unchanged and makes
        // the method report false.
        if (BR.IncomeExenseColorType == variableId) {
            // The (int) cast unboxes an Integer, so a null argument throws NullPointerException
            // and any non-Integer argument throws ClassCastException.
            setIncomeExenseColorType((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIncomeExenseColorType(int IncomeExenseColorType) {
        // The field is written before the flag is raised, so the pass triggered by this flag reads
        // the new value.
        this.mIncomeExenseColorType = IncomeExenseColorType;
        synchronized(this) {
            // The OR keeps any bit that is already pending, such as 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change first; the views update later, when the requested rebind
        // runs executeBindings.
        notifyPropertyChanged(BR.IncomeExenseColorType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting the flags under one lock means a setter that runs during the
            // pass raises its bit again for the next pass, so the bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The value is read once into a local, so both comparisons below use the same value even
        // if a setter runs meanwhile.
        int incomeExenseColorType = mIncomeExenseColorType;
        boolean incomeExenseColorTypeInt0 = false;
        boolean incomeExenseColorTypeInt1 = false;

        // Worked example: the value is 1 and the flags are 0x1, so 0x1 & 0x3 is nonzero; int0
        // becomes false and int1 true, which checks the red button and unchecks the green one.
        if ((dirtyFlags & 0x3L) != 0) {

                // read IncomeExenseColorType == 0
                incomeExenseColorTypeInt0 = (incomeExenseColorType) == (0);
                // read IncomeExenseColorType == 1
                incomeExenseColorTypeInt1 = (incomeExenseColorType) == (1);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radiobuttonIncomeColorGreen, incomeExenseColorTypeInt0);
            // Inside this branch both buttons are written together, so a value such as 2 unchecks
            // both buttons.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radiobuttonIncomeColorRed, incomeExenseColorTypeInt1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): IncomeExenseColorType
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Puts the name of an ExpenseCategoryEntity into the category name edit text and changes no other
 * view. setExpensecategory stores the entity, sets bit 0x1 and schedules a rebind; invalidateAll
 * sets bit 0x2. executeBindings takes and clears the flags under the lock and, when either bit is
 * set, reads getName() and writes it, writing null when the entity is null.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;

public class FragmentExpensecategoryBindingImpl extends FragmentExpensecategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 2 and 3 are mapped by ID; slot 1, the edit text, is the view whose tag the
        // constructor clears.
        sViewsWithIds.put(R.id.textview_expensecategory_name, 2);
        sViewsWithIds.put(R.id.line_expensecategory_name, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentExpensecategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentExpensecategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.edittextExpensecategoryName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs even with no entity set, writing null into the edit text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask, so replacing other pending bits loses nothing.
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
        // Only ID 19 is accepted, the ID setExpensecategory notifies with; any other ID returns
        // false.
        if (19 == variableId) {
            setExpensecategory((com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpensecategory(@Nullable ExpenseCategoryEntity Expensecategory) {
        this.mExpensecategory = Expensecategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so edits inside the entity never trigger a rebind;
        // only setExpensecategory or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen together, so a set made during the pass stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String expensecategoryName = null;
        com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity expensecategory = mExpensecategory;

        // Mask 0x3 is the entity bit plus the invalidateAll bit; for example, flags of 0x1 after
        // setExpensecategory give 0x1 & 0x3 = 1, so the name is read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (expensecategory != null) {
                    // read expensecategory.name
                    expensecategoryName = expensecategory.getName();
                }
        }
        // The write uses the same mask, so the view is refreshed whenever the name was reread.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextExpensecategoryName, expensecategoryName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expensecategory
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Implements the incomechildcategorylist binding by mapping the inflated view tree into a six-slot
 * array, storing the views, and turning showLoading into visibilities for the list and the loading
 * text. A change is recorded as a bit in mDirtyFlags under the object's lock and a rebind is
 * requested. executeBindings later takes and clears the bits, and it updates both views only when
 * bit 0x1 (setShowLoading) or 0x2 (invalidateAll) is set. The list and the loading text always get
 * opposite visibilities.
 */
package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.R;

public class FragmentIncomechildcategorylistBindingImpl extends FragmentIncomechildcategorylistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 of the bindings array are filled from these ids; slots 0 to 2 hold the root
        // layout, the loading text and the list, which the constructor reads by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_incomecategory, 3);
        sViewsWithIds.put(R.id.spinner_incomecategory, 4);
        sViewsWithIds.put(R.id.horizontal_line_incomechildcategorylist, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentIncomechildcategorylistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentIncomechildcategorylistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            , (Spinner) bindings[4]
            , (TextView) bindings[3]
            );
        this.incomechildcategorylist.setTag(null);
        this.loadingCommentsTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marking all dirty makes the first executeBindings apply the starting showLoading value
        // of false, so the list becomes VISIBLE and the loading text GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false to report that this layout has no such variable; a null
        // variable with id 37 fails at the unboxing cast.
        boolean variableSet = true;
        // 37 is the generated binding id of showLoading
        if (37 == variableId) {
            setShowLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowLoading(boolean ShowLoading) {
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified first and a rebind is then scheduled; the views themselves change
        // later, in executeBindings.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock means that a setter running during
        // this pass sets a fresh bit for the next pass, and the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showLoading = mShowLoading;
        int incomechildcategorylistVisibility = 0;
        int loadingCommentsTvVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Example: showLoading true gives the list View.GONE and the loading text
                // View.VISIBLE, and false gives the reverse.
                if (showLoading) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }


                // read showLoading ? View.GONE : View.VISIBLE
                incomechildcategorylistVisibility = ((showLoading) ? (View.GONE) : (View.VISIBLE));
                // read showLoading ? View.VISIBLE : View.GONE
                loadingCommentsTvVisibility = ((showLoading) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.incomechildcategorylist.setVisibility(incomechildcategorylistVisibility);
            this.loadingCommentsTv.setVisibility(loadingCommentsTvVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

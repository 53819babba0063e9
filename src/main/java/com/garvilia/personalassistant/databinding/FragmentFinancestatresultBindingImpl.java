/*
 * Switches the finance statistics result screen between a loading state and a result state using
 * one boolean. setShowLoading stores the flag, sets bit 0x1 under a lock and requests a rebind.
 * executeBindings takes a snapshot of the bits and clears them. When 0x1 or the invalidate-all bit
 * 0x2 is set, it shows exactly one of the loading text and the result list.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;

public class FragmentFinancestatresultBindingImpl extends FragmentFinancestatresultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 are found by id. Slots 0 to 2 are the root, the loading text and the list,
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.textview_stat_summary, 3);
        sViewsWithIds.put(R.id.horizontal_line_stat_result, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFinancestatresultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, covering slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFinancestatresultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.loadingCommentsTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statlist.setTag(null);
        setRootTag(root);
        // Schedules the first pass so visibility is set even if setShowLoading is never called.
        // The default false shows the list and hides the loading text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside 0x3, the only mask executeBindings tests, so every view
                // refreshes.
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
        if (35 == variableId) {
            // The Boolean is unboxed for the primitive setter, so null throws
            // NullPointerException. Any other id makes the method return false.
            setShowLoading((java.lang.Boolean) variable);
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
        // 35 is the same id setVariable accepts, so listeners see the change under that id.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing is handled and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them in one locked step, so a setter
            // running later starts a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showLoading = mShowLoading;
        int showLoadingViewGONEViewVISIBLE = 0;
        int showLoadingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if(showLoading) {
                    // The branch bits are kept only in the local copy.
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: showLoading true gives loadingCommentsTv VISIBLE and statlist GONE; false
            // gives the reverse. GONE also removes the hidden view from layout, unlike INVISIBLE.
            if(showLoading) {
                // read View.GONE
                showLoadingViewGONEViewVISIBLE = View.GONE;
                // read View.VISIBLE
                showLoadingViewVISIBLEViewGONE = View.VISIBLE;
            }
            else {
                // read View.VISIBLE
                showLoadingViewGONEViewVISIBLE = View.VISIBLE;
                // read View.GONE
                showLoadingViewVISIBLEViewGONE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.loadingCommentsTv.setVisibility(showLoadingViewVISIBLEViewGONE);
            this.statlist.setVisibility(showLoadingViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

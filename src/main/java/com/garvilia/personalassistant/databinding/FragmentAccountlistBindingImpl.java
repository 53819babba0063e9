/*
 * Shows or hides the loading TextView from the showLoading flag: true makes it VISIBLE, and false
 * makes it GONE, which also frees its layout space. setShowLoading sets bit 0x1 and requests a
 * rebind. executeBindings takes and clears the bits under the instance lock and writes the
 * visibility when that bit or the full-refresh bit 0x2 is set.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;

public class FragmentAccountlistBindingImpl extends FragmentAccountlistBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the RecyclerView is found by id, in slot 2; slot 1 is the loading text and slot 0
        // the root ConstraintLayout.
        sViewsWithIds.put(R.id.accountlist, 2);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAccountlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size, slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAccountlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.loadingCommentsTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first full pass applies the default false, so the loading text starts out GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and passes the 0x3 check in executeBindings.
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
        // The value is cast to Boolean and unboxed, so passing null throws NullPointerException
        // and a non-Boolean throws ClassCastException.
        if (35 == variableId) {
            setShowLoading((Boolean) variable);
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
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that changes made during binding wait for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showLoading = mShowLoading;
        int loadingCommentsTvVisibilityShowLoadingViewVISIBLEViewGONE = 0;

        // Mask 0x3 is the flag bit or the full-refresh bit; for example, a full pass with the flag
        // never set computes GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                if (showLoading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }


                // read showLoading ? View.VISIBLE : View.GONE
                loadingCommentsTvVisibilityShowLoadingViewVISIBLEViewGONE = ((showLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.loadingCommentsTv.setVisibility(loadingCommentsTvVisibilityShowLoadingViewVISIBLEViewGONE);
        }
    }

    /* flag mapping
        flag 0 (0x1L): showLoading
        flag 1 (0x2L): null
        flag 2 (0x4L): showLoading ? View.VISIBLE : View.GONE
        flag 3 (0x8L): showLoading ? View.VISIBLE : View.GONE
    flag mapping end*/
}

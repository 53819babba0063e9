/*
 * Sets the visibility of three views in the deleted-item list layout from two booleans.
 * setShowLoading and setSearchResult store their value, set bit 0x1 or 0x2 in mDirtyFlags under
 * the instance lock, and request a rebind. executeBindings then clears the flags and shows or
 * hides views only for the bits that were set. The list view in slot 4 receives no bound values.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;

public class FragmentDeleteditemlistBindingImpl extends FragmentDeleteditemlistBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the RecyclerView is looked up by id. Slots 1 to 3 are tagged views and slot 0 is
        // the root.
        sViewsWithIds.put(R.id.deleteditemlist, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDeleteditemlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The cast order must match the base-class parameters: slot 4 is the list, 2 the line, 3 the
     * loading text and 1 the search text.
     */
    private FragmentDeleteditemlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.horizontalLineSearchText.setTag(null);
        this.loadingCommentsTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 is the refresh-all bit and is included in both masks, 0x5 and 0x6.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Routes ids 35 and 31 to their setters. Because the setters take primitive boolean, a null
     * variable throws NullPointerException when unboxed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setShowLoading((boolean) variable);
        }
        else if (31 == variableId) {
            setSearchResult((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowLoading(boolean ShowLoading) {
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setSearchResult(boolean SearchResult) {
        this.mSearchResult = SearchResult;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter called during this pass
        // schedules its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showLoading = mShowLoading;
        boolean searchResult = mSearchResult;
        int textviewIsvisibleLoadingCommentsTvAndroidVisible = 0;
        int horizontalLineSearchTextAndroidVisible = 0;

        // 0x5 is the showLoading bit 0x1 or refresh-all. True gives VISIBLE; false gives GONE, so
        // a hidden loading text takes no layout space.
        if ((dirtyFlags & 0x5L) != 0) {
        if((dirtyFlags & 0x5L) != 0) {
            if(showLoading) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

                textviewIsvisibleLoadingCommentsTvAndroidVisible = ((showLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x6 is the searchResult bit 0x2 or refresh-all. One value drives both the line and the
        // search text, so false hides both with GONE.
        if ((dirtyFlags & 0x6L) != 0) {
        if((dirtyFlags & 0x6L) != 0) {
            if(searchResult) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }

                horizontalLineSearchTextAndroidVisible = ((searchResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.horizontalLineSearchText.setVisibility(horizontalLineSearchTextAndroidVisible);
            this.searchText.setVisibility(horizontalLineSearchTextAndroidVisible);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.loadingCommentsTv.setVisibility(textviewIsvisibleLoadingCommentsTvAndroidVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

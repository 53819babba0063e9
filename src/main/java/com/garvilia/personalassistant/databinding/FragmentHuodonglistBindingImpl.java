/*
 * Shows or hides three views of a list screen from two flags: showLoading controls the loading
 * text, and searchResult controls the search text and its divider line. Each setter stores its
 * flag, sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears those
 * bits under a lock and updates only the views whose flag changed. Bit 0x1 stands for showLoading,
 * 0x2 for searchResult and 0x4 for a full refresh.
 */
package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.R;

public class FragmentHuodonglistBindingImpl extends FragmentHuodonglistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id, at slot 4; slots 0 to 3 hold the root and the three views
        // with bound visibility.
        sViewsWithIds.put(R.id.huodonglist, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentHuodonglistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size, covering indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentHuodonglistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.horizontalLineSearchText.setTag(null);
        this.loadingCommentsTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchText.setTag(null);
        setRootTag(root);
        // Queues the first bind. Both flags start as false by Java default, so this first pass
        // sets all three views to GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x4 passes both masks, 0x5 and 0x6, so every view is refreshed.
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
        // Ids 35 and 31 map to the two setters, and any other id returns false. A null value
        // throws NullPointerException when it is unboxed.
        if (35 == variableId) {
            setShowLoading((Boolean) variable);
        }
        else if (31 == variableId) {
            setSearchResult((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowLoading(boolean showLoading) {
        this.mShowLoading = showLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * For example, setSearchResult(true) sets bit 0x2, so the next pass makes the search text and
     * its line VISIBLE and leaves the loading text as it was.
     */
    public void setSearchResult(boolean searchResult) {
        this.mSearchResult = searchResult;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock so that a flag set during this pass
        // schedules another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int loadingCommentsTvVISIBLEGONE = 0;
        boolean showLoading = mShowLoading;
        boolean searchResult = mSearchResult;
        int searchTextVISIBLEGONE = 0;
        int searchTextVISIBLEGONE1 = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(showLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // loadingCommentsTvVISIBLEGONE = (showLoading) ? View.VISIBLE : View.GONE
                loadingCommentsTvVISIBLEGONE = ((showLoading) ? (View.VISIBLE) : (View.GONE));
        }

        // Both values are computed the same way from the same flag, so the divider and the search
        // text always share visibility.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(searchResult) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // searchTextVISIBLEGONE = (searchResult) ? View.VISIBLE : View.GONE
                searchTextVISIBLEGONE = ((searchResult) ? (View.VISIBLE) : (View.GONE));
                // searchTextVISIBLEGONE1 = (searchResult) ? View.VISIBLE : View.GONE
                searchTextVISIBLEGONE1 = ((searchResult) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.horizontalLineSearchText.setVisibility(searchTextVISIBLEGONE1);
            this.searchText.setVisibility(searchTextVISIBLEGONE);
        }
        // Skipped when only 0x2 is set, so toggling searchResult never touches the loading text.
        if ((dirtyFlags & 0x5L) != 0) {

            this.loadingCommentsTv.setVisibility(loadingCommentsTvVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

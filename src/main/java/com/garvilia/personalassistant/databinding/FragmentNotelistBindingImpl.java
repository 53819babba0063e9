/*
 * Drives the visibility of a note list screen from two boolean variables: showLoading swaps
 * between the loading text and the note list, and searchResult shows or hides the search text and
 * its divider line. Each setter stores its value, sets one bit in mDirtyFlags under the object
 * lock and requests a rebind. executeBindings later takes and clears the flags, then updates only
 * the views whose bit, or the rebind-everything bit 0x4, is set. The constructor maps the inflated
 * views into an eight-slot array, hands them to the superclass and calls invalidateAll so the
 * first pass applies both visibility groups.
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

public class FragmentNotelistBindingImpl extends FragmentNotelistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view listed here is found by its id and placed at the given slot of the bindings
        // array; mapBindings fills the other slots from the layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_huodong_subject, 5);
        sViewsWithIds.put(R.id.spinner_huodong_subject, 6);
        sViewsWithIds.put(R.id.horizontal_line_huodong_subject, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNotelistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 covers slots 0 to 7, and 7 is the highest slot listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNotelistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because no observable objects are tracked, which is why
        // onFieldChange returns false; the casts must follow the superclass constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings has already located these views, so the tags used to find them are cleared.
        this.horizontalLineSearchText.setTag(null);
        this.loadingCommentsTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notelist.setTag(null);
        this.searchText.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks, 0x5 and 0x6, tested in executeBindings, so both
                // visibility groups recompute; plain assignment is enough because this bit already
                // stands for every other bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller knows the variable is not part of this layout;
        // the cast unboxes, so a null or non-Boolean argument throws.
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

    @Override
    public void setShowLoading(boolean ShowLoading) {
        // The value is stored before the dirty bit so the next binding pass reads the new value.
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setSearchResult(boolean SearchResult) {
        this.mSearchResult = SearchResult;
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
        // Copying and zeroing the flags under the lock means a setter called during this pass sets
        // fresh bits for the next rebind instead of being lost. Example: after only
        // setShowLoading(true) the flags are 0x1; 0x1 & 0x5 is nonzero, so loadingCommentsTv
        // becomes VISIBLE and notelist GONE, while 0x1 & 0x6 is zero and the search views keep
        // their current state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showLoading = mShowLoading;
        boolean searchResult = mSearchResult;
        int androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSearchResultViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {

            if((dirtyFlags & 0x5L) != 0) {
                if(showLoading) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // The two loading values are always opposite, so exactly one of the loading text
                // and the note list is visible.
                androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewVISIBLEViewGONE = ((showLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewGONEViewVISIBLE = ((showLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            if((dirtyFlags & 0x6L) != 0) {
                if(searchResult) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                androidxDatabindingViewDataBindingSafeUnboxSearchResultViewVISIBLEViewGONE = ((searchResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The divider and the search text share one value, so they always appear or vanish
            // together.
            this.horizontalLineSearchText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSearchResultViewVISIBLEViewGONE);
            this.searchText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSearchResultViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.loadingCommentsTv.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewVISIBLEViewGONE);
            this.notelist.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewGONEViewVISIBLE);
        }
    }
    // dirty flag: bit 0x1 showLoading, bit 0x2 searchResult, bit 0x4 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

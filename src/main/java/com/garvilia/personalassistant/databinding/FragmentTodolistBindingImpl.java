/*
 * Binds two boolean flags to the visibility of views in its layout. Each setter stores its flag,
 * sets a dirty bit under the object lock and requests a rebind. executeBindings later takes and
 * clears those bits and applies only the visibility changes they call for. showLoading swaps the
 * loading text and the list, while searchResult shows or hides the search text and its line.
 * mDirtyFlags is the state shared by the setters, invalidateAll and executeBindings.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public class FragmentTodolistBindingImpl extends FragmentTodolistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Views with ids but no binding tag get fixed slots 5 to 8 of the bindings array, after
        // the tagged views in slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textview_huodong_subject, 5);
        sViewsWithIds.put(R.id.spinner_huodong_subject, 6);
        sViewsWithIds.put(R.id.horizontal_line_huodong_subject, 7);
        sViewsWithIds.put(R.id.todo_swipeContainer, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTodolistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 9-slot array, one entry for each index
        // read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentTodolistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange simply returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Clears the tags mapBindings used to find these views, which leaves each view's tag free
        // for other use.
        this.horizontalLineSearchText.setTag(null);
        this.loadingCommentsTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchText.setTag(null);
        this.todolist.setTag(null);
        // Records this binding on the root view so a later bind or lookup on that view finds it.
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones; this call replaces that
        // with 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because 0x4 lies inside both masks tested in
                // executeBindings (0x5 and 0x6), so any pending 0x1 or 0x2 bit is still covered.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one left by a setter whose pass has not run
        // yet.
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
        // Ids other than 35 and 31 return false so the caller knows this binding lacks the
        // variable. The (boolean) cast throws on a null or non-Boolean value.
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
            // Bit 0x1 marks showLoading as changed, and observers hear about id 35 before the
            // rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setSearchResult(boolean SearchResult) {
        this.mSearchResult = SearchResult;
        synchronized(this) {
            // Bit 0x2 marks searchResult as changed.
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
        // Copying and clearing happen in one locked step, so a setter that runs during this pass
        // leaves a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released; a value changed after this read is
        // picked up by the rebind its setter requests.
        boolean showLoading = mShowLoading;
        boolean searchResult = mSearchResult;
        int androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSearchResultViewVISIBLEViewGONE = 0;

        // 0x5 combines showLoading's bit 0x1 with the full-refresh bit 0x4.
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


                // Example: showLoading true gives VISIBLE here and GONE on the next line, so the
                // loading text shows and the list hides; false reverses both.
                androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(showLoading))? (android.view.View.VISIBLE) : (android.view.View.GONE));
                androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(showLoading))? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x6 combines searchResult's bit 0x2 with 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(searchResult) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                androidxDatabindingViewDataBindingSafeUnboxSearchResultViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(searchResult))? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The search text and its horizontal line share one computed visibility.
        if ((dirtyFlags & 0x6L) != 0) {

            this.horizontalLineSearchText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSearchResultViewVISIBLEViewGONE);
            this.searchText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSearchResultViewVISIBLEViewGONE);
        }
        // The loading views change only when bit 0x1 or 0x4 was set, so a searchResult change
        // alone leaves them untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            this.loadingCommentsTv.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewVISIBLEViewGONE);
            this.todolist.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewGONEViewVISIBLE);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Drives the finance list screen from two booleans. The loading flag switches between the list and
 * a loading message. The search-result flag shows or hides the search text and its divider.
 * Setters store the value, set a dirty bit and request a rebind. executeBindings takes and clears
 * the bits under the object lock and touches only the views whose inputs changed. The constructor
 * maps the layout into eight slots and starts with a full refresh.
 */
package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public class FragmentFinancelistBindingImpl extends FragmentFinancelistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The subject label, spinner and divider have ids but no expressions, so they get fixed
        // slots 5, 6 and 7. The root and the four bound views fill 0 to 4.
        sViewsWithIds.put(R.id.textview_huodong_subject, 5);
        sViewsWithIds.put(R.id.spinner_huodong_subject, 6);
        sViewsWithIds.put(R.id.horizontal_line_huodong_subject, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFinancelistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFinancelistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent constructor's parameters: 4 is the list, 7 the subject
        // divider, 2 the search divider, 3 the loading text, 1 the search text, 6 the spinner and
        // 5 the subject label.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.financelist.setTag(null);
        this.horizontalLineSearchText.setTag(null);
        this.loadingCommentsTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Joined with 0x1 it forms mask 0x5, and with 0x2
                // mask 0x6, so both view groups are rewritten.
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
        // Id 35 is the loading flag and 31 the search flag; other ids return false. A null value
        // throws on unboxing rather than clearing the flag.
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
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            // Bit 0x1 is set under the lock that executeBindings uses to clear the flags, so a
            // concurrent pass does not lose it.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 35 are told of the change before the rebind is requested.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showLoading = mShowLoading;
        boolean searchResult = mSearchResult;
        boolean booleanValGoneFinancelistVisibleBooleanTrue = false;
        boolean booleanValGoneLoadingCommentstvVisibleBooleanTrue = false;
        int visibledateBooleantrue1 = 0;
        int visibledateBooleantrue0 = 0;

        // Mask 0x5 is the loading bit or a full refresh. With showLoading true, the list is gone
        // and the loading text visible; false reverses this, so only one shows at a time.
        if ((dirtyFlags & 0x5L) != 0) {



                // read booleanValGoneFinancelistVisibleBooleanTrue = showLoading ? false : true
                booleanValGoneFinancelistVisibleBooleanTrue = showLoading ? false : true;
                // read booleanValGoneLoadingCommentstvVisibleBooleanTrue = showLoading ? true : false
                booleanValGoneLoadingCommentstvVisibleBooleanTrue = showLoading ? true : false;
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
        }
        // Mask 0x6 is the search bit or a full refresh. Both values come from the same test: true
        // gives 0 (VISIBLE) to the search text and its divider, and false gives 8 (GONE) to both.
        if ((dirtyFlags & 0x6L) != 0) {



                // read searchResult ? 0 : 8
                visibledateBooleantrue1 = ((searchResult) ? (0) : (8));
                // read searchResult ? 0 : 8
                visibledateBooleantrue0 = ((searchResult) ? (0) : (8));
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // Unlike the search pair, which gets raw 0 or 8, this pair maps the booleans to
            // View.VISIBLE and View.GONE.
            this.financelist.setVisibility(booleanValGoneFinancelistVisibleBooleanTrue ? android.view.View.VISIBLE : android.view.View.GONE);
            this.loadingCommentsTv.setVisibility(booleanValGoneLoadingCommentstvVisibleBooleanTrue ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.horizontalLineSearchText.setVisibility(visibledateBooleantrue1);
            this.searchText.setVisibility(visibledateBooleantrue0);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public class FragmentHuodongTodolistBindingImpl extends FragmentHuodongTodolistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 3 to 6, including the swipe container at 6. Slots 0 to 2 hold the root,
        // the loading text and the list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_huodong_subject, 3);
        sViewsWithIds.put(R.id.spinner_huodong_subject, 4);
        sViewsWithIds.put(R.id.horizontal_line_huodong_todolist, 5);
        sViewsWithIds.put(R.id.huodongtodo_swipeContainer, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHuodongTodolistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 7 here, not 6, because the swipe container uses slot 6; the array size must
        // exceed the highest index read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHuodongTodolistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Tags are reset only on the views this class binds and on the root.
        this.loadingCommentsTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.todolist.setTag(null);
        setRootTag(root);
        // Requests the first bind so both visibilities are set from the default false before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 with 0x2; both bits fall under the 0x3 mask, so the
                // next pass does the same work.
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
        // Accepts only id 37 and reports any other id as not set. A null value for 37 fails when
        // it is unboxed.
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
        // The field is set first, then the dirty bit under the lock, so the pass that consumes bit
        // 0x1 reads the new value.
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            // Reading and clearing under one lock keeps a setter's bit from being wiped by a pass
            // that has already read the old value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showLoading = mShowLoading;
        int loadingCommentsTvVISIBLEloadingCommentsTvGONE = 0;
        int todolistVISIBLETodolistGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (showLoading) {
                        loadingCommentsTvVISIBLEloadingCommentsTvGONE = android.view.View.VISIBLE;
                    todolistVISIBLETodolistGONE = android.view.View.GONE;
                }
                else {
                        loadingCommentsTvVISIBLEloadingCommentsTvGONE = android.view.View.GONE;
                    todolistVISIBLETodolistGONE = android.view.View.VISIBLE;
                }
        }
        // Both visibilities are written together on every pass where either dirty bit is set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.loadingCommentsTv.setVisibility(loadingCommentsTvVISIBLEloadingCommentsTvGONE);
            this.todolist.setVisibility(todolistVISIBLETodolistGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

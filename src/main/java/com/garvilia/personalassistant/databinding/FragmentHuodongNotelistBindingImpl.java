/*
 * Keeps the notelist RecyclerView and the loadingCommentsTv text view in step with one boolean,
 * showLoading. Loading shows the text and hides the list, and not loading does the opposite.
 * Changes are recorded as bits in mDirtyFlags and a rebind is requested. executeBindings then
 * takes and clears the bits under the object lock and sets both visibilities in one pass.
 */
package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public class FragmentHuodongNotelistBindingImpl extends FragmentHuodongNotelistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 (the subject label, the spinner and the line) are located by id. Slots 0 to
        // 2 are the root, the loading text and the list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_huodong_subject, 3);
        sViewsWithIds.put(R.id.spinner_huodong_subject, 4);
        sViewsWithIds.put(R.id.horizontal_line_huodong_notelist, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHuodongNotelistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array, so every index read in the next constructor (0
        // to 5) must fall below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHuodongNotelistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the TextView comes from slot 1 and the RecyclerView from slot 2, matching the
        // parent constructor's parameter order; swapping them would fail the casts.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared only on the views this class drives and on the root.
        this.loadingCommentsTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notelist.setTag(null);
        setRootTag(root);
        // Forces the first bind so the views get a definite visibility from the default false
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full invalidation, and bit 0x1 means showLoading changed. The
                // assignment discards 0x1, which is fine because both bits lead to the same work.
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
        // Only id 37 is handled, and the unboxing cast throws NullPointerException on null. An
        // unknown id returns false so the caller can tell that nothing was set.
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
        // Observers of property 37 are told before the rebind is requested. The rebind is
        // asynchronous, so the views do not change within this call.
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
            // Taking and zeroing the flags atomically lets a concurrent setter mark new work for a
            // later pass instead of being cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showLoading = mShowLoading;
        int loadingCommentsTvVISIBLEloadingCommentsTvGONE = 0;
        int notelistVISIBLENotelistGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Example: with showLoading false, the text is GONE and notelist is VISIBLE.
                if (showLoading) {
                        loadingCommentsTvVISIBLEloadingCommentsTvGONE = android.view.View.VISIBLE;
                    notelistVISIBLENotelistGONE = android.view.View.GONE;
                }
                else {
                        loadingCommentsTvVISIBLEloadingCommentsTvGONE = android.view.View.GONE;
                    notelistVISIBLENotelistGONE = android.view.View.VISIBLE;
                }
        }
        // This repeats the 0x3 test, so the zero defaults above are never applied as visibilities.
        if ((dirtyFlags & 0x3L) != 0) {

            this.loadingCommentsTv.setVisibility(loadingCommentsTvVISIBLEloadingCommentsTvGONE);
            this.notelist.setVisibility(notelistVISIBLENotelistGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

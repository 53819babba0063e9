/*
 * Binds one boolean, showLoading, to the visibility of two views in a layout whose root is a
 * ConstraintLayout. While loading, the loadingCommentsTv text view is shown and the incomelist
 * RecyclerView is hidden; otherwise the reverse. setShowLoading and invalidateAll record the
 * change as bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those
 * bits under the object lock and applies the two visibilities.
 */
package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public class FragmentHuodongIncomelistBindingImpl extends FragmentHuodongIncomelistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 3, 4 and 5 are found by id, while
        // slots 0 to 2 (the root, the loading text and the list) are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_huodong_subject, 3);
        sViewsWithIds.put(R.id.spinner_huodong_subject, 4);
        sViewsWithIds.put(R.id.horizontal_line_huodong_incomelist, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHuodongIncomelistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must cover every slot index read below (0 to 5); with a smaller count,
        // bindings[5] would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHuodongIncomelistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Only the views this class binds have their tags cleared after mapping; the spinner,
        // subject label and line found by id are left alone.
        this.incomelist.setTag(null);
        this.loadingCommentsTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings applies visibility even if setShowLoading is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped. This does no harm
                // because executeBindings tests 0x1 and 0x2 together through the 0x3 mask.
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
        // Only variable id 37 is accepted, the same id that setShowLoading reports. The cast
        // unboxes, so passing null for id 37 throws NullPointerException; any other id returns
        // false and changes nothing.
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
        // The field is written before the dirty bit is set, so a rebind that sees 0x1 also reads
        // the new value.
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
            // The flags are copied and zeroed under the lock, so a setter that runs during this
            // pass sets fresh bits for another pass rather than losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showLoading = mShowLoading;
        int incomelistVISIBLEincomelistGONE = 0;
        int loadingCommentsTvVISIBLEloadingCommentsTvGONE = 0;

        // Example: showLoading true gives the list GONE and the text VISIBLE; false gives VISIBLE
        // and GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (showLoading) {
                        incomelistVISIBLEincomelistGONE = android.view.View.GONE;
                    loadingCommentsTvVISIBLEloadingCommentsTvGONE = android.view.View.VISIBLE;
                }
                else {
                        incomelistVISIBLEincomelistGONE = android.view.View.VISIBLE;
                    loadingCommentsTvVISIBLEloadingCommentsTvGONE = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.incomelist.setVisibility(incomelistVISIBLEincomelistGONE);
            this.loadingCommentsTv.setVisibility(loadingCommentsTvVISIBLEloadingCommentsTvGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

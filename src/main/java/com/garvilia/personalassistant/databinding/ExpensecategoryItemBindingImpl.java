/*
 * Concrete binding for the expense-category row. The constructor maps six view slots, hands them
 * to the base class and schedules a full first rebind. Setters set bits in mDirtyFlags under the
 * lock and request a rebind, and executeBindings takes those bits, reads the category's name and
 * count strings and writes them to the title, record-count text and child-category button. The
 * root gets its click listener only on a full invalidate, and each click passes the current
 * category to the current callback.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;

public class ExpensecategoryItemBindingImpl extends ExpensecategoryItemBinding implements com.garvilia.personalassistant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Flag and popup button carry ids but no expression, so they take slots 4 and 5 after the
        // root and the three bound views in slots 0 to 3.
        sViewsWithIds.put(R.id.flag, 4);
        sViewsWithIds.put(R.id.categorylist_button_popupmenu, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    /**
     * Bit 0x1 marks the category as changed, 0x2 the callback and 0x4 a full invalidate; -1 keeps
     * all bits set until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ExpensecategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size for slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ExpensecategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings read to locate the bound views; the unbound flag and
        // popup button are not touched.
        this.expensecategoryButtonChildcategory.setTag(null);
        this.expensecategoryRecordcount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.garvilia.personalassistant.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment suffices because 0x4 passes both the 0x5 and the 0x4 checks
                // in executeBindings.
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
        // 9 selects the category and 8 the callback; unknown ids return false.
        if (9 == variableId) {
            setCategory((com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity) variable);
        }
        else if (8 == variableId) {
            setCallback((com.garvilia.personalassistant.ui.expensecategorylist.ExpenseCategoryClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Marks only the category bit, which refreshes the three texts without reattaching the
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.garvilia.personalassistant.ui.expensecategorylist.ExpenseCategoryClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings, so a new callback touches no view and is
            // picked up at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step ensures a concurrent setter
            // re-marks its bit instead of losing it.
            mDirtyFlags = 0;
        }
        com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity mCategory = this.mCategory;
        java.lang.String mCategoryGetRecordCountString = null;
        com.garvilia.personalassistant.ui.expensecategorylist.ExpenseCategoryClickCallback mCallback = this.mCallback;
        java.lang.String mCategoryGetName = null;
        java.lang.String mCategoryGetChildCategoryCountString = null;

        // Example: setCategory alone leaves dirtyFlags at 0x1, so the texts are reread and written
        // while the listener step is skipped; a null category leaves all three strings null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (mCategory != null) {
                    // read category.recordCountString
                    mCategoryGetRecordCountString = mCategory.getRecordCountString();
                    // read category.name
                    mCategoryGetName = mCategory.getName();
                    // read category.childCategoryCountString
                    mCategoryGetChildCategoryCountString = mCategory.getChildCategoryCountString();
                }
        }
        // Same mask as the read step, so the views are written only when their strings were just
        // recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expensecategoryButtonChildcategory, mCategoryGetChildCategoryCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expensecategoryRecordcount, mCategoryGetRecordCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, mCategoryGetName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The same listener instance is reused, and it reads mCallback on every click, so
            // changing callbacks needs no reattachment.
            this.mboundView0.setOnClickListener(mCallback8);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // category
        com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity category = mCategory;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.garvilia.personalassistant.ui.expensecategorylist.ExpenseCategoryClickCallback callback = mCallback;



        callbackJavaLangObjectNull = (callback) != (null);
        // With no callback set the click is ignored.
        if (callbackJavaLangObjectNull) {




            // The category is passed even when null; sourceId is ignored since only listener id 1
            // exists.
            callback.onClick(category);
        }
    }
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds a FinanceChildCategoryEntity and a click callback to a list item: the entity's
 * record-count string and name go into two TextViews, and a tap on the item layout is passed to
 * the callback with the current entity. Each setter sets its bit in mDirtyFlags and requests a
 * rebind. executeBindings later reads and clears those bits under the instance lock and writes
 * only the views those bits cover. The click listener is built once in the constructor and
 * attached on the full-refresh pass; it reads the entity and callback fields at click time instead
 * of holding copies.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;

/**
 * Implements the listener interface so the shared OnClickListener can pass clicks back to
 * _internalCallbackOnClick along with its source id.
 */
public class FinancechildcategoryItemBindingImpl extends FinancechildcategoryItemBinding implements com.garvilia.personalassistant.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the flag ImageView is looked up by resource id, into slot 3 of the bindings array;
     * slots 0 to 2 are the views this class binds and clears tags on.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flag, 3);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor narrows it
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public FinancechildcategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FinancechildcategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields are tracked, which is why onFieldChange returns
        // false; the casts must match the slots: 2 record count, 3 flag, 0 item layout, 1 title.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.financeRecordCount.setTag(null);
        this.layoutFinanceChildCategoryItem.setTag(null);
        this.title.setTag(null);
        // Storing the binding on the root lets it be found again from that view.
        setRootTag(root);
        // listeners
        mCallback7 = new com.garvilia.personalassistant.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, so the listener is attached even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough: bit 0x4 passes both the 0x5 text check and the 0x4
                // listener check in executeBindings.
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
        // 14 and 8 are the only ids this layout accepts; any other id returns false and changes
        // nothing, while a value of the wrong type throws ClassCastException.
        if (14 == variableId) {
            setChildCategory((com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity) variable);
        }
        else if (8 == variableId) {
            setCallback((com.garvilia.personalassistant.ui.financechildcategorylist.FinanceChildCategoryClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChildCategory(@Nullable com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity ChildCategory) {
        this.mChildCategory = ChildCategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.garvilia.personalassistant.ui.financechildcategorylist.FinanceChildCategoryClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // No step in executeBindings tests 0x2, because the click handler reads mCallback on
            // each click; setting only the callback changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during binding sets its bit
        // for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity childCategory = mChildCategory;
        com.garvilia.personalassistant.ui.financechildcategorylist.FinanceChildCategoryClickCallback callback = mCallback;
        java.lang.String financeRecordCountChildCategoryRecordCountString = null;
        java.lang.String titleChildCategoryName = null;

        // Mask 0x5 is the entity bit or the full-refresh bit; with dirtyFlags 0x2 both the reads
        // and the text writes are skipped. A null entity leaves both strings null, which blanks
        // both texts.
        if ((dirtyFlags & 0x5L) != 0) {



                if (childCategory != null) {
                    // read childCategory.recordCountString
                    financeRecordCountChildCategoryRecordCountString = childCategory.getRecordCountString();
                    // read childCategory.name
                    titleChildCategoryName = childCategory.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.financeRecordCount, financeRecordCountChildCategoryRecordCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleChildCategoryName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.layoutFinanceChildCategoryItem.setOnClickListener(mCallback7);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // childCategory
        com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity childCategory = mChildCategory;
        // callback
        com.garvilia.personalassistant.ui.financechildcategorylist.FinanceChildCategoryClickCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        // A null callback drops the click, but a null entity is still passed to a non-null
        // callback.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {


            callback.onClick(childCategory);
        }
    }

    /* flag mapping
        flag 0 (0x1L): childCategory
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}

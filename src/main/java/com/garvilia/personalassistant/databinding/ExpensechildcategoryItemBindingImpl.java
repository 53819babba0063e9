/*
 * Binds one list row to an ExpenseChildCategoryEntity and an ExpenseChildCategoryClickCallback.
 * Each setter stores its value, sets a bit in mDirtyFlags under the object's lock and requests a
 * rebind. executeBindings later takes and clears those bits and writes the entity's name and
 * record-count string into the title and record-count views. A click on the root layout goes
 * through the listener made with source id 1 to _internalCallbackOnClick, which reads the entity
 * and callback as they are at that moment. The root listener is attached only when bit 0x4 is set,
 * and only invalidateAll sets that bit.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;
import com.garvilia.personalassistant.ui.expensechildcategorylist.ExpenseChildCategoryClickCallback;

public class ExpensechildcategoryItemBindingImpl extends ExpensechildcategoryItemBinding implements com.garvilia.personalassistant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids get fixed slots 3 and 4 in the bindings array, while the constructor
        // reads slots 0 to 2 as the root layout, the title and the record count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flag, 3);
        sViewsWithIds.put(R.id.childcategorylist_button_popupmenu, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener itemClickListener;

    public ExpensechildcategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExpensechildcategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which matches onFieldChange
        // always returning false. The casts follow the parent constructor's parameter order rather
        // than slot order: slot 4 is the popup button, 2 the record count, 3 the flag and 1 the
        // title.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.expenseRecordCount.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.itemClickListener = new com.garvilia.personalassistant.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4 and schedules the first pass, which both fills the text views and attaches
        // itemClickListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits are replaced. That loses
                // nothing, because 0x4 lies inside the 0x5 text mask and a full pass refreshes the
                // texts too.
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
        // Ids 16 and 8 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller that this layout has no such variable.
        if (16 == variableId) {
            setChildCategory((ExpenseChildCategoryEntity) variable);
        }
        else if (8 == variableId) {
            setCallback((ExpenseChildCategoryClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChildCategory(@Nullable ExpenseChildCategoryEntity ChildCategory) {
        this.mChildCategory = ChildCategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setCallback(@Nullable ExpenseChildCategoryClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings, so changing only the callback updates no
            // view. The new callback is picked up when the next click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter running during this pass
        // sets a fresh bit and gets its own later pass, instead of having its bit erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String childcategoryRecordCountString = null;
        com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity ChildCategory = mChildCategory;
        com.garvilia.personalassistant.ui.expensechildcategorylist.ExpenseChildCategoryClickCallback Callback = mCallback;
        java.lang.String childCategoryName = null;

        // Mask 0x5 is the entity bit plus the full-invalidation bit. Example: after
        // setChildCategory the flags are 0x1, and 0x1 & 0x5 is nonzero, so the texts update, while
        // 0x1 & 0x4 is zero and the listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {



                if (ChildCategory != null) {
                    // read ChildCategory.recordCountString
                    childcategoryRecordCountString = ChildCategory.getRecordCountString();
                    // read ChildCategory.name
                    childCategoryName = ChildCategory.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expenseRecordCount, childcategoryRecordCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, childCategoryName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(itemClickListener);
        }
    }
    /**
     * Both fields are read once into locals, so one click uses a single entity and callback pair.
     * With no callback the click is dropped, and a null entity is passed on as null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // ChildCategory
        com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity ChildCategory = mChildCategory;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.garvilia.personalassistant.ui.expensechildcategorylist.ExpenseChildCategoryClickCallback callback = mCallback;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {


            callback.onClick(ChildCategory);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ChildCategory
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Fills a deleted_item row from a DeletedItemEntity and sends taps on the row to a
 * DeletedItemClickCallback. The setters record which input changed in mDirtyFlags and request a
 * rebind. executeBindings then copies the item's date, two titles and type text into four
 * TextViews, and attaches the click listener only on a full refresh. The listener is built with
 * source id 1 and calls into _internalCallbackOnClick, which reads the current callback and item
 * when tapped, so replacing either later needs no new listener.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;

public class DeletedItemBindingImpl extends DeletedItemBinding implements com.garvilia.personalassistant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The flag image is found by id and put in slot 5; slots 0 to 4 hold the root layout and
        // the four text views.
        sViewsWithIds.put(R.id.flag, 5);
    }
    // listeners
    private final android.view.View.OnClickListener mboundView01;

    public DeletedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, one past the highest index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeletedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.deletedItemDate.setTag(null);
        this.deletedItemTitleLeft.setTag(null);
        this.deletedItemTitleRight.setTag(null);
        this.deletedItemType.setTag(null);
        this.layoutDeletedItem.setTag(null);
        setRootTag(root);
        // listeners
        mboundView01 = new com.garvilia.personalassistant.generated.callback.OnClickListener(this, 1);
        // Runs after the listener is built, so the first pass, which attaches it, never sees a
        // null listener.
        invalidateAll();
    }

    /**
     * Bit 0x4 is the full-refresh bit. It refreshes the texts (mask 0x5) and is the only bit that
     * attaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Id 15 selects the item and id 8 selects the callback; any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setDeleteditem((com.garvilia.personalassistant.db.entity.DeletedItemEntity) variable);
        }
        else if (8 == variableId) {
            setCallback((com.garvilia.personalassistant.ui.deleteditemlist.DeletedItemClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 makes the next pass reread all four texts from the item.
     */
    @Override
    public void setDeleteditem(@Nullable com.garvilia.personalassistant.db.entity.DeletedItemEntity Deleteditem) {
        this.mDeleteditem = Deleteditem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x2 schedules a pass, but no view work depends on it alone; the tap path reads mCallback
     * directly at click time.
     */
    @Override
    public void setCallback(@Nullable com.garvilia.personalassistant.ui.deleteditemlist.DeletedItemClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deleteditemDateDeleteString = null;
        java.lang.String deleteditemTitleRight = null;
        com.garvilia.personalassistant.db.entity.DeletedItemEntity deleteditem = mDeleteditem;
        com.garvilia.personalassistant.ui.deleteditemlist.DeletedItemClickCallback callback = mCallback;
        java.lang.String deleteditemTitleLeft = null;
        java.lang.String deleteditemTypeString = null;

        // Runs on an item change or a full refresh. A null item leaves all four strings null,
        // which clears the four texts.
        if ((dirtyFlags & 0x5L) != 0) {



                if (deleteditem != null) {
                    // read deleteditem.dateDeleteString
                    deleteditemDateDeleteString = deleteditem.getDateDeleteString();
                    // read deleteditem.titleRight
                    deleteditemTitleRight = deleteditem.getTitleRight();
                    // read deleteditem.titleLeft
                    deleteditemTitleLeft = deleteditem.getTitleLeft();
                    // read deleteditem.typeString
                    deleteditemTypeString = deleteditem.getTypeString();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deletedItemDate, deleteditemDateDeleteString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deletedItemTitleLeft, deleteditemTitleLeft);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deletedItemTitleRight, deleteditemTitleRight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deletedItemType, deleteditemTypeString);
        }
        // Only a full refresh sets the listener, so setting a new callback does not touch it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.layoutDeletedItem.setOnClickListener(mboundView01);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.garvilia.personalassistant.ui.deleteditemlist.DeletedItemClickCallback callback = mCallback;
        // deleteditem
        com.garvilia.personalassistant.db.entity.DeletedItemEntity deleteditem = mDeleteditem;



        // sourceId is not examined because this binding creates only the one listener. A null
        // callback turns the tap into a no-op; otherwise the current item is passed, even if it is
        // null.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onClick(deleteditem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deleteditem
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}

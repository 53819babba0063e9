/*
 * Implements the home item binding by keeping a dirty-flag mask of changed inputs and copying the
 * item's two titles and two descriptions into the text views when the base class runs
 * executeBindings. Setters store a value, set a bit and request a rebind, and executeBindings
 * takes and clears the mask under the object lock before updating only the views whose inputs
 * changed. A single click listener on the row root is installed on the first full pass and
 * forwards each tap, with the item and callback current at that moment, to the callback.
 */
package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.HomeItemEntity;
import com.garvilia.personalassistant.ui.home.HomeItemClickCallback;

public class HomeItemBindingImpl extends HomeItemBinding implements com.garvilia.personalassistant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The flag image and popup button have ids but no bound expressions, so they take slots 5
        // and 6 of the bindings array, after the root in slot 0 and the four text views in slots 1
        // to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flag, 5);
        sViewsWithIds.put(R.id.homeitemlist_button_popupmenu, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public HomeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the row and fills a 7-slot array, one slot per view that the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[6]
            );
        // The text views carry tags so mapBindings can find them; once each view sits in its slot,
        // the tags are cleared.
        this.homeItemDescriptionLeft.setTag(null);
        this.homeItemDescriptionRight.setTag(null);
        this.homeItemTitleLeft.setTag(null);
        this.homeItemTitleRight.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.garvilia.personalassistant.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback9 is created, because the pass it requests is the one that hands
        // that listener to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still refreshes everything: 0x4 & 0x6 and 0x4 & 0x4 are both
                // non-zero, so both the texts and the listener are set.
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
        // 8 and 22 are the variable ids this layout handles, the same ones passed to
        // notifyPropertyChanged; any other id returns false so the caller learns the variable is
        // not in this layout.
        if (8 == variableId) {
            setCallback((HomeItemClickCallback) variable);
        }
        else if (22 == variableId) {
            setHomeitem((HomeItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable HomeItemClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a new callback changes no view; it
            // takes effect because the click handler reads mCallback at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setHomeitem(@Nullable HomeItemEntity Homeitem) {
        this.mHomeitem = Homeitem;
        synchronized(this) {
            // Example: bit 0x2 makes 0x2 & 0x6 non-zero, so the four texts refresh, while 0x2 &
            // 0x4 is zero, so the listener is not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are bound and there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the mask is read and zeroed under the lock, a setter running during this pass
        // sets its bit again for the next pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homeitemTitleLeft = null;
        com.garvilia.personalassistant.ui.home.HomeItemClickCallback callback = mCallback;
        java.lang.String homeitemDescriptionLeft = null;
        com.garvilia.personalassistant.db.entity.HomeItemEntity homeitem = mHomeitem;
        java.lang.String homeitemDescriptionRight = null;
        java.lang.String homeitemTitleRight = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item all four strings stay null and are passed to the text views as
                // null.
                if (homeitem != null) {
                    // read homeitem.titleLeft
                    homeitemTitleLeft = homeitem.getTitleLeft();
                    // read homeitem.descriptionLeft
                    homeitemDescriptionLeft = homeitem.getDescriptionLeft();
                    // read homeitem.descriptionRight
                    homeitemDescriptionRight = homeitem.getDescriptionRight();
                    // read homeitem.titleRight
                    homeitemTitleRight = homeitem.getTitleRight();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeItemDescriptionLeft, homeitemDescriptionLeft);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeItemDescriptionRight, homeitemDescriptionRight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeItemTitleLeft, homeitemTitleLeft);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeItemTitleRight, homeitemTitleRight);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on a full invalidation; the same listener then stays in place across
            // later item or callback changes.
            this.rootLayout.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.garvilia.personalassistant.ui.home.HomeItemClickCallback callback = mCallback;
        // homeitem
        com.garvilia.personalassistant.db.entity.HomeItemEntity homeitem = mHomeitem;



        // Both fields are read at tap time, so the latest callback and item apply even before a
        // rebind; with no callback the tap is ignored, and a null item is passed on as null.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onClick(homeitem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): homeitem
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds one finance category row. The category's name, record count and child category count
 * become the texts of a title, a count view and a button. A click on the row layout hands the
 * current category to a FinanceCategoryClickCallback. Bit 0x1 marks the category, 0x2 the callback
 * and 0x4 a full invalidation. executeBindings rewrites the three texts under 0x1 or 0x4 and
 * attaches the listener only under 0x4.
 */
package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.generated.callback.OnClickListener;

public class FinancecategoryItemBindingImpl extends FinancecategoryItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the flag image is looked up by id, into slot 4 of 5. The others fill slots 0 to 3:
        // the row layout, the title, the record count and the button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flag, 4);
    }
    // variables
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    // State field.
    private long mDirtyFlags = -1L;

    public FinancecategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 5 views by slot, and the private constructor passes them on in
        // field order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FinancecategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags of the four mapped views. The flag image, found by id, is not touched.
        this.financecategoryButtonChildcategory.setTag(null);
        this.financecategoryRecordcount.setTag(null);
        this.layoutFinanceCategoryItem.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Must follow the creation of mCallback1, since the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks tested in executeBindings, so one value forces texts
                // and listener alike.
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
        // The category uses id 9 and the callback 8. Any other id returns false, and a value of
        // the wrong type throws at the cast.
        if (9 == variableId) {
            setCategory((com.garvilia.personalassistant.db.entity.FinanceCategoryEntity) variable);
        }
        else if (8 == variableId) {
            setCallback((com.garvilia.personalassistant.ui.financecategorylist.FinanceCategoryClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(@Nullable com.garvilia.personalassistant.db.entity.FinanceCategoryEntity Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Example: after construction the bits are 0x4. setCategory makes them 0x5, so the next
        // pass sets the three texts and attaches the listener.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.garvilia.personalassistant.ui.financecategorylist.FinanceCategoryClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Only 0x2 is set, which executeBindings does not test. The new callback takes effect at
        // the next click, because the handler reads mCallback then.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing inside the lock lets a setter that races this pass mark bits for the following
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String CategoryGetName = null;
        com.garvilia.personalassistant.db.entity.FinanceCategoryEntity category = mCategory;
        java.lang.String CategoryGetChildCategoryCountString = null;
        com.garvilia.personalassistant.ui.financecategorylist.FinanceCategoryClickCallback callback = mCallback;
        java.lang.String CategoryGetRecordCountString = null;

        // With a null category all three strings stay null, and each view gets null text.
        if ((dirtyFlags & 0x5L) != 0) {



                if (category != null) {
                    // read category.getChildCategoryCountString()
                    CategoryGetChildCategoryCountString = category.getChildCategoryCountString();
                    // read category.getRecordCountString()
                    CategoryGetRecordCountString = category.getRecordCountString();
                    // read category.getName()
                    CategoryGetName = category.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // The button takes the child category count string as its label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.financecategoryButtonChildcategory, CategoryGetChildCategoryCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.financecategoryRecordcount, CategoryGetRecordCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, CategoryGetName);
        }
        // The listener goes on only during a full invalidation and then stays in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.layoutFinanceCategoryItem.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garvilia.personalassistant.db.entity.FinanceCategoryEntity category = mCategory;
        // Both fields are copied once, so the null check and the call agree even if a setter runs
        // meanwhile.
        com.garvilia.personalassistant.ui.financecategorylist.FinanceCategoryClickCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




                // Passes the current category, which may be null. Nothing is called when no
                // callback is set.
                callback.onClick(category);
        }
    }
}

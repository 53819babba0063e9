/*
 * Binds a month row of the finance list. The item's month text and month statistics text go into
 * two text views, and a click on the row layout hands the current item to a FinanceClickCallback.
 * Setters set bit 0x1 for the item or 0x2 for the callback and request a rebind, and invalidateAll
 * sets 0x4. executeBindings takes and clears the bits, rewrites both texts under 0x1 or 0x4, and
 * attaches the listener only under 0x4.
 */
package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.generated.callback.OnClickListener;

public class FinanceMonthItemBindingImpl extends FinanceMonthItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id. mapBindings fills slot 0 with the root and slots 1 and 2
        // with the two text views.
        sViewsWithIds = null;
    }
    // variables
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    // State field.
    private long mDirtyFlags = -1L;

    public FinanceMonthItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3-slot array is passed to the private constructor, which casts each slot to its
        // field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FinanceMonthItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.financeItemMonth.setTag(null);
        this.financeItemMonthStat.setTag(null);
        this.layoutFinanceItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Comes after mCallback1 is created, so the first pass has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One 0x4 value is enough for a first full pass, since the masks 0x5 and 0x4 both
                // contain it.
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
        // Uses the same ids as the item row binding: 16 for the item, 8 for the callback. Any
        // other id returns false, and a wrong type fails at the cast.
        if (16 == variableId) {
            setFinance((com.garvilia.personalassistant.db.dao.FinanceListItem) variable);
        }
        else if (8 == variableId) {
            setCallback((com.garvilia.personalassistant.ui.financelist.FinanceClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFinance(@Nullable com.garvilia.personalassistant.db.dao.FinanceListItem Finance) {
        this.mFinance = Finance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        // Example: after a full invalidation, setFinance leaves the bits at 0x5. The next pass
        // then both sets the texts and attaches the listener.
        super.requestRebind();
    }
    public void setCallback(@Nullable com.garvilia.personalassistant.ui.financelist.FinanceClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Sets only 0x2, which neither mask in executeBindings covers. Changing the callback alone
        // changes no view.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so field changes never ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step. Bits set by a concurrent setter survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvilia.personalassistant.db.dao.FinanceListItem finance = mFinance;
        java.lang.String FinanceGetMonthString = null;
        com.garvilia.personalassistant.ui.financelist.FinanceClickCallback callback = mCallback;
        java.lang.String FinanceMonthStatString = null;

        // A null item leaves both strings null, so both text views get null text.
        if ((dirtyFlags & 0x5L) != 0) {



                if (finance != null) {
                    // read finance.getMonthStatString()
                    FinanceMonthStatString = finance.getMonthStatString();
                    // read finance.getMonthString()
                    FinanceGetMonthString = finance.getMonthString();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.financeItemMonth, FinanceGetMonthString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.financeItemMonthStat, FinanceMonthStatString);
        }
        // The listener is set once per full invalidation and is not touched when only the item
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.layoutFinanceItem.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garvilia.personalassistant.db.dao.FinanceListItem finance = mFinance;
        // Reads both fields into locals once, so the check and the call use the same pair.
        com.garvilia.personalassistant.ui.financelist.FinanceClickCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




                // Passes the current item, possibly null, to the callback. Nothing happens when no
                // callback is set.
                callback.onClick(finance);
        }
    }
}

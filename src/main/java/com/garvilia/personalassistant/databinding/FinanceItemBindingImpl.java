/*
 * Binds one finance list row. It fills six text views from a FinanceListItem and puts one click
 * listener on the row layout, which hands the current item to a FinanceClickCallback. Each setter
 * stores its variable, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only what they cover. Bit 0x1 marks the
 * item, 0x2 the callback and 0x4 a full invalidation. Only the 0x4 bit attaches the listener.
 */
package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.generated.callback.OnClickListener;

public class FinanceItemBindingImpl extends FinanceItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The flag image is the only view looked up by id. mapBindings puts it in slot 7 of the
        // 8-slot array, after the root in slot 0 and the six text views in slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flag, 7);
    }
    // variables
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    // State field.
    private long mDirtyFlags = -1L;

    public FinanceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns the 8 views by slot. The private constructor
        // casts them and passes them to the superclass in field order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FinanceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tag of each mapped text view and of the row layout. The flag image, found by
        // id, is left as it is.
        this.financeItemAccount.setTag(null);
        this.financeItemCategory.setTag(null);
        this.financeItemDate.setTag(null);
        this.financeItemDescription.setTag(null);
        this.financeItemHuodong.setTag(null);
        this.financeItemMoney.setTag(null);
        this.layoutFinanceItem.setTag(null);
        // Links the root view to this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // This runs last, after mCallback1 exists, so the first pass can attach the listener. It
        // replaces the all-ones starting value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value instead of OR-ing it in. 0x4 alone is enough, because both
                // masks tested in executeBindings (0x5 and 0x4) contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidation until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id sets nothing and returns false, which tells the caller this layout has no
        // such variable. A value of the wrong type throws ClassCastException at the cast.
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
        // Tells property listeners first, then schedules the pass that redraws the text views
        // under bit 0x1.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.garvilia.personalassistant.ui.financelist.FinanceClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // A new callback needs no view update: 0x2 is outside both masks in executeBindings, and
        // the click handler reads mCallback when the click happens.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable fields are watched
        // and nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock. A setter that runs during
        // this pass then marks bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int FinanceFinanceType = 0;
        java.lang.String FinanceCategoryStringFinanceMoneyString = null;
        java.lang.String FinanceCategoryStringFinanceCategoryStringTrim = null;
        com.garvilia.personalassistant.db.dao.FinanceListItem finance = mFinance;
        java.lang.String FinanceCategoryStringFinanceDateFinanceString= null;
        java.lang.String FinanceCategoryString = null;
        java.lang.String FinanceMoneyString = null;
        java.lang.String FinanceCategoryStringFinanceMoneyStringFinanceAccountString = null;
        boolean booleanFinance = false;
        java.lang.String FinanceCategoryStringFinanceDescriptionString = null;
        com.garvilia.personalassistant.ui.financelist.FinanceClickCallback callback = mCallback;
        java.lang.String FinanceHuodongString = null;

        // Runs when the item changed or after invalidateAll. With a null item every string stays
        // null and the type stays 0.
        if ((dirtyFlags & 0x5L) != 0) {



                if (finance != null) {
                    // read finance.financeType
                    FinanceFinanceType = finance.financeType;
                    // read finance.getHuodongString()
                    FinanceHuodongString = finance.getHuodongString();
                    // read finance.getMoneyString()
                    FinanceMoneyString = finance.getMoneyString();
                    // read finance.getAccountString()
                    FinanceCategoryStringFinanceMoneyStringFinanceAccountString = finance.getAccountString();
                    // read finance.getCategoryAndChildCategoryString()
                    FinanceCategoryStringFinanceCategoryStringTrim = finance.getCategoryAndChildCategoryString();
                    // read finance.getDateFinanceString()
                    FinanceCategoryStringFinanceDateFinanceString = finance.getDateFinanceString();
                    // read finance.getDescriptionString()
                    FinanceCategoryStringFinanceDescriptionString = finance.getDescriptionString();
                }


                // read finance.financeType == 0
                booleanFinance = (FinanceFinanceType) == (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(booleanFinance) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read finance.getCategoryAndChildCategoryString().trim()
                FinanceCategoryStringFinanceCategoryStringTrim = (FinanceCategoryStringFinanceCategoryStringTrim) != (null) ? (FinanceCategoryStringFinanceCategoryStringTrim).trim() : (null);
            // Type 0 gets a "+" prefix and any other type gets "-". For type 0 and a money string
            // "12.50" the money view shows "+12.50". A null item keeps the type at 0, so it also
            // gets "+".
            if (booleanFinance) {
                    FinanceCategoryString = "+";
            } else {
                    FinanceCategoryString = "-";
            }

            FinanceCategoryStringFinanceMoneyString = ((FinanceCategoryString) + (FinanceMoneyString));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.financeItemAccount, FinanceCategoryStringFinanceMoneyStringFinanceAccountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.financeItemCategory, FinanceCategoryStringFinanceCategoryStringTrim);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.financeItemDate, FinanceCategoryStringFinanceDateFinanceString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.financeItemDescription, FinanceCategoryStringFinanceDescriptionString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.financeItemHuodong, FinanceHuodongString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.financeItemMoney, FinanceCategoryStringFinanceMoneyString);
        }
        // Only a full invalidation attaches the listener. It stays attached while items change,
        // because later passes leave it alone.
        if ((dirtyFlags & 0x4L) != 0) {
            this.layoutFinanceItem.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garvilia.personalassistant.db.dao.FinanceListItem finance = mFinance;
        // Reads both fields once into locals, so the null check and the call see the same values
        // even if a setter runs in between.
        com.garvilia.personalassistant.ui.financelist.FinanceClickCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




                // The item is passed even when it is null. With no callback set, a click does
                // nothing.
                callback.onClick(finance);
        }
    }
}

/*
 * Concrete binding for account_item that copies an account's name and description into two text
 * views and forwards clicks on the item layout to the callback. Setters mark bits in mDirtyFlags
 * and request a rebind. executeBindings later swaps those bits for zero and updates only the views
 * whose inputs changed. The constructor maps the layout's views into slots, clears their binding
 * tags, creates the single click listener and invalidates everything, so the first pass binds both
 * the text and the listener.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.BR;
import com.garvilia.personalassistant.R;

public class AccountItemBindingImpl extends AccountItemBinding implements com.garvilia.personalassistant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only flag is looked up by id; the other views are found by their binding tags.
        // mapBindings fills 4 slots: 0 the root layout, 1 the title, 2 the description and 3 the
        // flag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flag, 3);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public AccountItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AccountItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clearing the tags stops later bind lookups from treating these views as unbound layout
        // roots.
        this.accountItemDescription.setTag(null);
        this.accountItemTitle.setTag(null);
        this.layoutAccountItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.garvilia.personalassistant.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4, so the first executeBindings sets the text
        // and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: every pending bit is replaced by 0x4, which
                // both the 0x6 and 0x4 masks in executeBindings match.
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
        if (BR.callback == variableId) {
            setCallback((com.garvilia.personalassistant.ui.accountlist.AccountClickCallback) variable);
        }
        else if (BR.account == variableId) {
            setAccount((com.garvilia.personalassistant.db.entity.AccountEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which no mask in executeBindings tests. The new callback still takes effect
     * because the click handler reads mCallback at click time.
     */
    @Override
    public void setCallback(@Nullable com.garvilia.personalassistant.ui.accountlist.AccountClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls under the 0x6 mask, so changing the account refreshes both text views on the
     * next pass.
     */
    @Override
    public void setAccount(@Nullable com.garvilia.personalassistant.db.entity.AccountEntity Account) {
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.account);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so a setter running meanwhile
        // sets its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvilia.personalassistant.ui.accountlist.AccountClickCallback callback = mCallback;
        java.lang.String accountDescription = null;
        com.garvilia.personalassistant.db.entity.AccountEntity account = mAccount;
        java.lang.String accountName = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null account leaves both strings null, so both text views are set to null text
                // instead of keeping the old values.
                if (account != null) {
                    // read account.description
                    accountDescription = account.getDescription();
                    // read account.name
                    accountName = account.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountItemDescription, accountDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountItemTitle, accountName);
        }
        // The listener never changes, so it is attached only on the initial or invalidated pass
        // (0x4).
        if ((dirtyFlags & 0x4L) != 0) {

            this.layoutAccountItem.setOnClickListener(mCallback8);
        }
    }
    /**
     * Reads both fields once into locals, so a concurrent setter cannot swap one of them between
     * the null check and the call. With no callback a click does nothing; with one, the callback
     * receives the current account, which may be null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback: com.garvilia.personalassistant.ui.accountlist.AccountClickCallback
        com.garvilia.personalassistant.ui.accountlist.AccountClickCallback callback = mCallback;
        // account
        com.garvilia.personalassistant.db.entity.AccountEntity account = mAccount;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onClick(account);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): account
        flag 2 (0x4L): null
    flag mapping end*/
}

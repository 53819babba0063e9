/*
 * Shows an AccountEntity in the account form by copying its name and description into the two
 * EditTexts. setAccount sets bit 0x1 and requests a rebind. executeBindings later takes and clears
 * the bits under the instance lock and rewrites both fields when the account bit or the
 * full-refresh bit 0x2 is set. Text typed into the fields is not copied back to the entity by this
 * class.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;

public class FragmentAccountBindingImpl extends FragmentAccountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textview_account_name, 3);
        sViewsWithIds.put(R.id.line_accountfragment_name, 4);
        sViewsWithIds.put(R.id.textview_account_description, 5);
        sViewsWithIds.put(R.id.line_accountfragment_description, 6);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array size, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the description field and slot 1 the name field; swapping the two EditText
        // casts would still compile but fill the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.edittextAccountDescription.setTag(null);
        this.edittextAccountName.setTag(null);
        // The root ScrollView is held only in this private field, so callers cannot reach it
        // through the binding.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 4 is accepted; any other id returns false and leaves the account unchanged.
        if (4 == variableId) {
            setAccount((com.garvilia.personalassistant.db.entity.AccountEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(@Nullable com.garvilia.personalassistant.db.entity.AccountEntity Account) {
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Taking the snapshot and clearing it together means a setAccount call made during
            // binding is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvilia.personalassistant.db.entity.AccountEntity account = mAccount;
        java.lang.String edittextAccountDescriptionAccountDescription = null;
        java.lang.String edittextAccountNameAccountName = null;

        // Mask 0x3 covers the account bit and the full-refresh bit; for example 0x1 after
        // setAccount passes. A null account leaves both strings null and empties both fields.
        if ((dirtyFlags & 0x3L) != 0) {



                if (account != null) {
                    // read account.description
                    edittextAccountDescriptionAccountDescription = account.getDescription();
                    // read account.name
                    edittextAccountNameAccountName = account.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextAccountDescription, edittextAccountDescriptionAccountDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextAccountName, edittextAccountNameAccountName);
        }
    }

    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds two boolean variables to the visibility of an email-verification screen. Each setter
 * stores its value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings takes
 * and clears those bits under the object's lock. It then touches only the views whose bit, or the
 * rebind-all bit 0x4, is set. The verification-form flag drives six input and label views, and the
 * verified-email flag drives linearlayoutChangeDeleteButtons and the verified-address text view.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public class FragmentEmailverificationBindingImpl extends FragmentEmailverificationBinding  {

    /**
     * No included layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views reached by id alone go in slots 9 to 13; no expression writes to them, which is
        // why the constructor passes them on but never clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_security_email_change_email, 9);
        sViewsWithIds.put(R.id.button_security_email_delete_email, 10);
        sViewsWithIds.put(R.id.security_email_progressbar, 11);
        sViewsWithIds.put(R.id.textview_security_email_prompt, 12);
        sViewsWithIds.put(R.id.textview_email_privacy_policy, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEmailverificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 14 slots: slot 0 is the root ConstraintLayout, 1 to 8 are the views
        // written by executeBindings, and 9 to 13 are the id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentEmailverificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the superclass constructor's parameter order; a wrong slot gives a
        // ClassCastException or a field holding the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag of each bound view once mapBindings has used it to find that view.
        this.buttonSecurityEmailSendVerificationCode.setTag(null);
        this.buttonVerifyEmail.setTag(null);
        this.edittextSecurityEmailEmail.setTag(null);
        this.edittextSecurityEmailVerificationCode.setTag(null);
        this.linearlayoutChangeDeleteButtons.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewSecurityEmailEmail.setTag(null);
        this.textviewSecurityEmailVerificationCode.setTag(null);
        this.textviewSecurityEmailVerifiedEmail.setTag(null);
        setRootTag(root);
        // Runs last so the first pass writes every bound view from whatever the two flags
        // currently hold.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the rebind-all bit, and both masks in executeBindings (0x5 and 0x6)
                // include it, so both view groups are refreshed.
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
        // Ids 38 and 39 select the two variables; the cast unboxes, so a null or non-Boolean value
        // throws instead of returning false.
        if (38 == variableId) {
            setShowVerificationForm((boolean) variable);
        }
        else if (39 == variableId) {
            setShowVerifiedEmail((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowVerificationForm(boolean ShowVerificationForm) {
        this.mShowVerificationForm = ShowVerificationForm;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass updates just the form views unless other bits
            // are also pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setShowVerifiedEmail(boolean ShowVerifiedEmail) {
        this.mShowVerifiedEmail = ShowVerifiedEmail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter running during this pass
        // marks the next pass instead of having its bit wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showVerificationForm = mShowVerificationForm;
        boolean showVerifiedEmail = mShowVerifiedEmail;
        int androidXAppCompatVisibleAndroidXAppCompatInvisible = 0;
        int androidXAppCompatVisibleAndroidXAppCompatInvisible2 = 0;

        // 0x5 covers showVerificationForm (0x1) or rebind-all (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                if(showVerificationForm) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read showVerificationForm ? VISIBLE : View.GONE
                androidXAppCompatVisibleAndroidXAppCompatInvisible = (showVerificationForm) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0x6 covers showVerifiedEmail (0x2) or rebind-all; after only setShowVerifiedEmail(true)
        // the flags are 0x2, so the 0x5 blocks are skipped and only the two views below change.
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if(showVerifiedEmail) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read showVerifiedEmail ? VISIBLE : View.GONE
                androidXAppCompatVisibleAndroidXAppCompatInvisible2 = (showVerifiedEmail) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // False gives GONE, so the hidden form views also take no space in the layout.
            this.buttonSecurityEmailSendVerificationCode.setVisibility(androidXAppCompatVisibleAndroidXAppCompatInvisible);
            this.buttonVerifyEmail.setVisibility(androidXAppCompatVisibleAndroidXAppCompatInvisible);
            this.edittextSecurityEmailEmail.setVisibility(androidXAppCompatVisibleAndroidXAppCompatInvisible);
            this.edittextSecurityEmailVerificationCode.setVisibility(androidXAppCompatVisibleAndroidXAppCompatInvisible);
            this.textviewSecurityEmailEmail.setVisibility(androidXAppCompatVisibleAndroidXAppCompatInvisible);
            this.textviewSecurityEmailVerificationCode.setVisibility(androidXAppCompatVisibleAndroidXAppCompatInvisible);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.linearlayoutChangeDeleteButtons.setVisibility(androidXAppCompatVisibleAndroidXAppCompatInvisible2);
            this.textviewSecurityEmailVerifiedEmail.setVisibility(androidXAppCompatVisibleAndroidXAppCompatInvisible2);
        }
    }
    // dirty flag: 0x1 showVerificationForm, 0x2 showVerifiedEmail, 0x4 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

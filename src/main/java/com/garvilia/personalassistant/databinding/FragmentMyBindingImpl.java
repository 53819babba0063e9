/*
 * Connects a single boolean, showLogin, to a layout whose root is a ScrollView. Setting it marks
 * the binding dirty and schedules a rebind; executeBindings later shows or hides the two login
 * views together. The constructor finds every view once through mapBindings and hands them to the
 * parent class as typed fields. A long of dirty bits, guarded by synchronizing on the binding,
 * records what changed between a setter or invalidateAll and the next executeBindings run, which
 * reads and clears it.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;

@SuppressWarnings("unchecked")
public class FragmentMyBindingImpl extends FragmentMyBinding  {

    /**
     * No included sub-layouts, so mapBindings has none to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view IDs to slots in the bindings array built by mapBindings. Slots 3 to 38 are
     * filled by ID; slots 0 to 2 are absent here, so those views are found another way, and slot 0
     * is the ScrollView root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_my_logo, 3);
        sViewsWithIds.put(R.id.textview_my_username, 4);
        sViewsWithIds.put(R.id.textview_my_license, 5);
        sViewsWithIds.put(R.id.textview_my_registration, 6);
        sViewsWithIds.put(R.id.image_my_registration, 7);
        sViewsWithIds.put(R.id.layout_my_recycle_bin, 8);
        sViewsWithIds.put(R.id.image_recycle_bin, 9);
        sViewsWithIds.put(R.id.my_recycle_bin_forward, 10);
        sViewsWithIds.put(R.id.textview_recycle_bin, 11);
        sViewsWithIds.put(R.id.line_my_recycle_bin, 12);
        sViewsWithIds.put(R.id.layout_my_settings, 13);
        sViewsWithIds.put(R.id.image_settings, 14);
        sViewsWithIds.put(R.id.my_settings_forward, 15);
        sViewsWithIds.put(R.id.textview_my_settings, 16);
        sViewsWithIds.put(R.id.line_my_settings, 17);
        sViewsWithIds.put(R.id.layout_my_backup, 18);
        sViewsWithIds.put(R.id.image_backup, 19);
        sViewsWithIds.put(R.id.my_backup_forward, 20);
        sViewsWithIds.put(R.id.textview_my_backup, 21);
        sViewsWithIds.put(R.id.line_my_backup, 22);
        sViewsWithIds.put(R.id.layout_my_help_center, 23);
        sViewsWithIds.put(R.id.image_help_center, 24);
        sViewsWithIds.put(R.id.my_help_center_forward, 25);
        sViewsWithIds.put(R.id.textview_my_help_center, 26);
        sViewsWithIds.put(R.id.line_my_help, 27);
        sViewsWithIds.put(R.id.layout_my_use_feedback, 28);
        sViewsWithIds.put(R.id.image_use_feedback, 29);
        sViewsWithIds.put(R.id.my_use_feedback_forward, 30);
        sViewsWithIds.put(R.id.textview_my_send_email, 31);
        sViewsWithIds.put(R.id.textview_my_use_feedback, 32);
        sViewsWithIds.put(R.id.line_my_feedback, 33);
        sViewsWithIds.put(R.id.layout_my_privacy_policy, 34);
        sViewsWithIds.put(R.id.image_privacy_policy, 35);
        sViewsWithIds.put(R.id.my_privacy_policy_forward, 36);
        sViewsWithIds.put(R.id.textview_my_privacy_policy, 37);
        sViewsWithIds.put(R.id.line_my_privacy, 38);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * 39 is the size of the bindings array, one slot for each index from 0 to 38, so an ID entry
     * above 38 would need this count raised.
     */
    public FragmentMyBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the count of observable fields this binding watches, which is why onFieldChange
     * has nothing to handle. Each argument casts one slot of the bindings array, and the order
     * must match the parent constructor's parameters, or a view lands in the wrong field or the
     * cast throws ClassCastException.
     */
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[17]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[36]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // Tags on these three views are reset to null after the lookup; setRootTag then ties this
        // binding to the root view.
        this.imageMyLogin.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewMyLogin.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the two login views get a visibility from the current
        // showLogin value before any setter runs.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing them, and sets 0x2, which executeBindings treats like a
     * showLogin change because both fall under mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, reading under the same lock the setters
     * use.
     */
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
     * Accepts only variable id 36, which goes to showLogin; any other id returns false and changes
     * nothing. For id 36, null throws NullPointerException on unboxing and a non-Boolean throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setShowLogin((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowLogin(boolean ShowLogin) {
        this.mShowLogin = ShowLogin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }


    /**
     * Snapshots and zeroes the flags inside the lock, so a setter racing with this pass sets a
     * fresh bit and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showLogin = mShowLogin;
        int showLoginViewVISIBLEViewGONE = 0;

        // Example: setShowLogin(true) leaves flags 0x1, and 0x1 & 0x3 is nonzero, so both views
        // become VISIBLE. False gives GONE, which takes the views out of layout rather than only
        // hiding them.
        if ((dirtyFlags & 0x3L) != 0) {

            if (showLogin) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
            showLoginViewVISIBLEViewGONE = (showLogin) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageMyLogin.setVisibility(showLoginViewVISIBLEViewGONE);
            this.textviewMyLogin.setVisibility(showLoginViewVISIBLEViewGONE);
        }
    }
    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a Huodong object and a deleted flag to an edit form: two text fields for subject and
 * description, and three radio buttons that reflect an integer importance of 0, 1 or 2. Each
 * setter stores its value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits under a lock and refreshes only the views that depend on the changed
 * input. Bit 0x1 tracks the Huodong, 0x2 the deleted flag and 0x4 a full refresh, so masks 0x5 and
 * 0x6 pick the two groups of views.
 */
package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.model.Huodong;

public class FragmentHuodongBindingImpl extends FragmentHuodongBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id lookups cover only slots 6 to 12, which hold views without a binding expression;
        // slots 0 to 5 hold the root and the bound views, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_huodong_subject, 6);
        sViewsWithIds.put(R.id.line_huodongfragment_subject, 7);
        sViewsWithIds.put(R.id.textview_huodong_importance, 8);
        sViewsWithIds.put(R.id.radiogroup_huodong_importance, 9);
        sViewsWithIds.put(R.id.line_huodongfragment_importance, 10);
        sViewsWithIds.put(R.id.textview_huodong_description, 11);
        sViewsWithIds.put(R.id.line_huodongfragment_description, 12);
    }
    @NonNull
    private final ScrollView mboundView0;

    public FragmentHuodongBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot for each index from 0 to 12 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Each index must agree with the id table and with the superclass parameter order; a cast
     * throws ClassCastException if the layout has another widget type in that slot.
     */
    private FragmentHuodongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (EditText) bindings[1]
            , (View) bindings[12]
            , (View) bindings[10]
            , (View) bindings[7]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            , (RadioGroup) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            );
        // The tags on the bound views only served to locate them during mapBindings, so they are
        // reset to null.
        this.edittextHuodongDescription.setTag(null);
        this.edittextHuodongSubject.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.radiobuttonHuodongImportanceHigh.setTag(null);
        this.radiobuttonHuodongImportanceInfo.setTag(null);
        this.radiobuttonHuodongImportanceMedium.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first bind with every group marked dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing because 0x4 alone passes both the 0x5 and 0x6
                // masks, so every view is refreshed and any pending 0x1 or 0x2 bits would add
                // nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setter call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell that the variable is not part of
        // this layout.
        if (21 == variableId) {
            setHuodong((Huodong) variable);
        }
        else if (22 == variableId) {
            // A null here throws NullPointerException, because the Boolean is unboxed for
            // setIsDeleted.
            setIsDeleted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the reference is stored; changes made later inside the object show only after another
     * setHuodong or invalidateAll, since onFieldChange observes nothing.
     */
    public void setHuodong(@Nullable Huodong Huodong) {
        this.mHuodong = Huodong;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about the change right away, but the views update only
        // when executeBindings runs.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setIsDeleted(boolean isDeleted) {
        this.mIsDeleted = isDeleted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Always returns false because no observable fields are registered; the local field count
     * passed to super is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock so that a setter running during this pass
        // sets fresh bits and triggers another pass, instead of its change being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean radiobuttonHuodongImportanceHighJavaLangObjectNullHuodongGetImportanceRadiobuttonHuodongImportanceHighAndroidCheckedHuodongGetImportance2INHuodongJavaLangObjectNullGetImportance12 = false;
        String huodongDescription = null;
        // Each field is read once so the whole pass works from consistent values.
        Huodong huodong = mHuodong;
        String huodongSubject = null;
        boolean radiobuttonHuodongImportanceHighJavaLangObjectNullHuodongGetImportanceRadiobuttonHuodongImportanceHighAndroidCheckedHuodongGetImportance0INHuodongJavaLangObjectNullGetImportance10 = false;
        int huodongImportance = 0;
        boolean radiobuttonHuodongImportanceHighJavaLangObjectNullHuodongGetImportanceRadiobuttonHuodongImportanceHighAndroidCheckedHuodongGetImportance1INHuodongJavaLangObjectNullGetImportance11 = false;
        boolean isDeleted = mIsDeleted;
        int edittextHuodongSubjectAndroidInputTypeAndroidTextInputTypeNullTEXT_FLAG_MULTI_LINEAndroidTextInputTypeNull = 0;
        boolean mIsDeletedBoolean = false;
        int edittextHuodongDescriptionAndroidInputTypeAndroidTextInputTypeNullTEXT_FLAG_MULTI_LINEAndroidTextInputTypeNull = 0;

        // Runs on a Huodong change (0x1) or a full refresh (0x4), but not when only the deleted
        // flag changed.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null Huodong the texts stay null and importance stays 0, so Info ends up
                // checked. Importance 2 gives High true and the other two false, and a value
                // outside 0 to 2 leaves all three unchecked.
                if (huodong != null) {
                    // read Huodong.description
                    huodongDescription = huodong.getDescription();
                    // read Huodong.subject
                    huodongSubject = huodong.getSubject();
                    // read Huodong.importance
                    huodongImportance = huodong.getImportance();
                }


                // importance 2: high
                radiobuttonHuodongImportanceHighJavaLangObjectNullHuodongGetImportanceRadiobuttonHuodongImportanceHighAndroidCheckedHuodongGetImportance0INHuodongJavaLangObjectNullGetImportance10 = (huodongImportance) == (2);
                // importance 1: medium
                radiobuttonHuodongImportanceHighJavaLangObjectNullHuodongGetImportanceRadiobuttonHuodongImportanceHighAndroidCheckedHuodongGetImportance2INHuodongJavaLangObjectNullGetImportance12 = (huodongImportance) == (1);
                // importance 0: info
                radiobuttonHuodongImportanceHighJavaLangObjectNullHuodongGetImportanceRadiobuttonHuodongImportanceHighAndroidCheckedHuodongGetImportance1INHuodongJavaLangObjectNullGetImportance11 = (huodongImportance) == (0);
        if((dirtyFlags & 0x5L) != 0) {
            if(radiobuttonHuodongImportanceHighJavaLangObjectNullHuodongGetImportanceRadiobuttonHuodongImportanceHighAndroidCheckedHuodongGetImportance0INHuodongJavaLangObjectNullGetImportance10) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(radiobuttonHuodongImportanceHighJavaLangObjectNullHuodongGetImportanceRadiobuttonHuodongImportanceHighAndroidCheckedHuodongGetImportance1INHuodongJavaLangObjectNullGetImportance11) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(radiobuttonHuodongImportanceHighJavaLangObjectNullHuodongGetImportanceRadiobuttonHuodongImportanceHighAndroidCheckedHuodongGetImportance2INHuodongJavaLangObjectNullGetImportance12) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        }
        // Runs when the deleted flag changed (0x2) or on a full refresh; mIsDeletedBoolean is the
        // inverse flag used to enable the radio buttons.
        if ((dirtyFlags & 0x6L) != 0) {

                // read !isDeleted
                mIsDeletedBoolean = !isDeleted;
                // editable multi-line text unless deleted, otherwise no input
                edittextHuodongSubjectAndroidInputTypeAndroidTextInputTypeNullTEXT_FLAG_MULTI_LINEAndroidTextInputTypeNull = ((isDeleted) ? (0) : (131073));
                // Both fields get the same value, so subject and description are always editable
                // or locked together.
                edittextHuodongDescriptionAndroidInputTypeAndroidTextInputTypeNullTEXT_FLAG_MULTI_LINEAndroidTextInputTypeNull = ((isDeleted) ? (0) : (131073));
            if((dirtyFlags & 0x6L) != 0) {
                if(isDeleted) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(isDeleted) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // These guards skip calls the platform lacks below those API levels: setInputType
            // needs level 3 and setTextIsSelectable needs level 11.
            if (getBuildSdkInt() >= 3) {
                this.edittextHuodongDescription.setInputType(edittextHuodongDescriptionAndroidInputTypeAndroidTextInputTypeNullTEXT_FLAG_MULTI_LINEAndroidTextInputTypeNull);
                this.edittextHuodongSubject.setInputType(edittextHuodongSubjectAndroidInputTypeAndroidTextInputTypeNullTEXT_FLAG_MULTI_LINEAndroidTextInputTypeNull);
            }
            if (getBuildSdkInt() >= 11) {
                // A deleted item keeps its text selectable while input is off; a live item has
                // selection mode off and edits normally.
                this.edittextHuodongDescription.setTextIsSelectable(isDeleted);
                this.edittextHuodongSubject.setTextIsSelectable(isDeleted);
            }
            // The buttons are disabled for a deleted item so its importance cannot change; the
            // checked states set below still apply.
            this.radiobuttonHuodongImportanceHigh.setEnabled(mIsDeletedBoolean);
            this.radiobuttonHuodongImportanceInfo.setEnabled(mIsDeletedBoolean);
            this.radiobuttonHuodongImportanceMedium.setEnabled(mIsDeletedBoolean);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.edittextHuodongDescription, huodongDescription);
            TextViewBindingAdapter.setText(this.edittextHuodongSubject, huodongSubject);
            // The variable ending in 10 holds importance 2 (High), 11 holds 0 (Info) and 12 holds
            // 1 (Medium), so the digits in the names do not match the values they compare.
            CompoundButtonBindingAdapter.setChecked(this.radiobuttonHuodongImportanceHigh, radiobuttonHuodongImportanceHighJavaLangObjectNullHuodongGetImportanceRadiobuttonHuodongImportanceHighAndroidCheckedHuodongGetImportance0INHuodongJavaLangObjectNullGetImportance10);
            CompoundButtonBindingAdapter.setChecked(this.radiobuttonHuodongImportanceInfo, radiobuttonHuodongImportanceHighJavaLangObjectNullHuodongGetImportanceRadiobuttonHuodongImportanceHighAndroidCheckedHuodongGetImportance1INHuodongJavaLangObjectNullGetImportance11);
            CompoundButtonBindingAdapter.setChecked(this.radiobuttonHuodongImportanceMedium, radiobuttonHuodongImportanceHighJavaLangObjectNullHuodongGetImportanceRadiobuttonHuodongImportanceHighAndroidCheckedHuodongGetImportance2INHuodongJavaLangObjectNullGetImportance12);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

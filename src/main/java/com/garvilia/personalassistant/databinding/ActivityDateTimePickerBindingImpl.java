/*
 * Concrete binding that shows or hides the date and time pickers according to two boolean flags.
 * Each setter sets its own dirty bit and requests a rebind. executeBindings then reads and clears
 * the bits and sets visibility only on the picker whose flag changed, or on both after a full
 * invalidate. Because sViewsWithIds is null, mapBindings finds all three views by binding tag:
 * slot 0 is the root LinearLayout, 1 the date picker and 2 the time picker.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.BR;

public class ActivityDateTimePickerBindingImpl extends ActivityDateTimePickerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDateTimePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDateTimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.DatePicker) bindings[1]
            , (android.widget.TimePicker) bindings[2]
            );
        this.datePicker.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timePicker.setTag(null);
        setRootTag(root);
        // Sets flag 0x4 so the first pass applies both visibilities; with both flags still false,
        // both pickers become GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them: 0x4 alone matches both the 0x5 and
                // 0x6 masks, so both pickers are updated.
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
        if (BR.showTimePicker == variableId) {
            setShowTimePicker((boolean) variable);
        }
        else if (BR.showDatePicker == variableId) {
            setShowDatePicker((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowTimePicker(boolean ShowTimePicker) {
        this.mShowTimePicker = ShowTimePicker;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showTimePicker);
        super.requestRebind();
    }
    @Override
    public void setShowDatePicker(boolean ShowDatePicker) {
        this.mShowDatePicker = ShowDatePicker;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showDatePicker);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock lets a setter called during this pass set a bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showTimePicker = mShowTimePicker;
        boolean showDatePicker = mShowDatePicker;
        int showTimePickerViewGONE = 0;
        int showDatePickerViewGONE = 0;

        // Example: setShowTimePicker(true) leaves dirtyFlags at 0x1. That matches 0x5 but not 0x6,
        // so the time picker gets 0, the value of View.VISIBLE, and the date picker is left as it
        // was.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(showTimePicker) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read showTimePicker ? View.VISIBLE : View.GONE
                showTimePickerViewGONE = ((showTimePicker) ? (0) : (View.GONE));
        }
        // Runs for bit 0x2 or a full invalidate. A false flag maps to GONE, which removes the
        // picker from the layout instead of leaving blank space.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(showDatePicker) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read showDatePicker ? View.VISIBLE : View.GONE
                showDatePickerViewGONE = ((showDatePicker) ? (View.VISIBLE) : (View.GONE));
        }
        // Both visibilities are computed before either is applied, and each is set only when its
        // own mask matched, so an unchanged picker is not touched.
        if ((dirtyFlags & 0x6L) != 0) {

            this.datePicker.setVisibility(showDatePickerViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.timePicker.setVisibility(showTimePickerViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showTimePicker
        flag 1 (0x2L): showDatePicker
        flag 2 (0x4L): null
    flag mapping end*/
}

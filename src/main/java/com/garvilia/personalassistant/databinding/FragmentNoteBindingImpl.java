/*
 * Drives the note form from two inputs. The Note supplies the subject, the description and an
 * importance level that checks one radio button, and isDeleted switches the text fields and choice
 * controls between editable and read-only. Each setter stores its value, sets its own dirty bit
 * and schedules a rebind. executeBindings then uses masks so a note change touches only text and
 * radio state, a deleted-state change touches only input type and enabled state, and invalidateAll
 * (bit 0x4) refreshes both.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;

@SuppressWarnings("unchecked")
public class FragmentNoteBindingImpl extends FragmentNoteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 15 are filled by view ID. Slots 0 to 6 are absent here; the constructor casts
     * them to the root ScrollView, the spinner, the subject field, the three radio buttons and the
     * description field, then clears their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textview_huodong_subject, 7);
        sViewsWithIds.put(R.id.line_notefragment_huodong, 8);
        sViewsWithIds.put(R.id.textview_note_subject, 9);
        sViewsWithIds.put(R.id.line_notefragment_subject, 10);
        sViewsWithIds.put(R.id.textview_note_importance, 11);
        sViewsWithIds.put(R.id.radiogroup_note_importance, 12);
        sViewsWithIds.put(R.id.line_notefragment_importance, 13);
        sViewsWithIds.put(R.id.textview_note_description, 14);
        sViewsWithIds.put(R.id.line_notefragment_description, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * 16 is the size of the bindings array, covering slots 0 to 15.
     */
    public FragmentNoteBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Local field count 0 means no observable object is watched, so changes made inside a Note do
     * not trigger a rebind; only calling setNote again does.
     */
    private FragmentNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[10]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.Spinner) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        this.edittextNoteDescription.setTag(null);
        this.edittextNoteSubject.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.radiobuttonNoteImportanceHigh.setTag(null);
        this.radiobuttonNoteImportanceInfo.setTag(null);
        this.radiobuttonNoteImportanceMedium.setTag(null);
        this.spinnerHuodongSubject.setTag(null);
        setRootTag(root);
        // Forces the first pass so the form shows the current note and deleted state from the
        // start.
        invalidateAll();
    }

    /**
     * Bit 0x4 falls under both masks, 0x5 and 0x6, so a full invalidation runs every branch of
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Id 24 goes to setNote, which accepts null, and id 22 goes to setIsDeleted; any other id
     * returns false. For id 22, null throws on unboxing and a non-Boolean throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setNote((com.garvilia.personalassistant.model.Note) variable);
        }
        else if (22 == variableId) {
            setIsDeleted((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 pairs with 0x4 under mask 0x5, so a new note refreshes text and radio state but
     * leaves editability alone.
     */
    @Override
    public void setNote(@Nullable com.garvilia.personalassistant.model.Note Note) {
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x2 pairs with 0x4 under mask 0x6, so changing the deleted state updates input type and
     * enabled state without rewriting the text or the checks.
     */
    @Override
    public void setIsDeleted(boolean IsDeleted) {
        this.mIsDeleted = IsDeleted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }


    /**
     * Snapshots and zeroes the flags under the lock, so changes made during this pass set new bits
     * and schedule another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int noteImportance = 0;
        java.lang.String noteSubject = null;
        boolean isInfo = false;
        com.garvilia.personalassistant.model.Note note = mNote;
        boolean isHigh = false;
        boolean isDeleted = mIsDeleted;
        java.lang.String noteDescription = null;
        int noteInputType = 0;
        boolean isEditable = false;
        boolean isMedium = false;

        if ((dirtyFlags & 0x5L) != 0) {


            // A null note leaves importance at 0 and the subject and description null, so both
            // fields are cleared and the info button is checked.
            if (note != null) {
                noteImportance = note.getImportance();
                noteSubject = note.getSubject();
                noteDescription = note.getContent();
            }


            // importance 0 = info, 1 = medium, 2 = high
            isInfo = (noteImportance == 0);
            // An importance outside 0 to 2, such as 5, makes all three flags false, so no radio
            // button is checked.
            isHigh = (noteImportance == 2);
            isMedium = (noteImportance == 1);
            if((dirtyFlags & 0x5L) != 0) {
                if(isInfo) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isHigh) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isMedium) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // Example: setIsDeleted(true) alone gives flags 0x2. Since 0x2 & 0x5 is 0, the text and
        // checks stay as they are; since 0x2 & 0x6 is nonzero, the fields switch to TYPE_NULL and
        // the controls are disabled.
        if ((dirtyFlags & 0x6L) != 0) {

            if(isDeleted) {
                    dirtyFlags |= 0x40L | 0x100L;
            }
            else {
                    dirtyFlags |= 0x20L | 0x80L;
            }

            // deleted notes are read-only; others take multi-line text
            noteInputType = isDeleted ? android.text.InputType.TYPE_NULL : android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            isEditable = !isDeleted;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The two calls are guarded by API levels 3 and 11, where setInputType and
            // setTextIsSelectable appear on TextView.
            if (getBuildSdkInt() >= 3) {

                this.edittextNoteDescription.setInputType(noteInputType);
                this.edittextNoteSubject.setInputType(noteInputType);
            }
            if (getBuildSdkInt() >= 11) {

                // Text becomes selectable exactly when the note is deleted, so read-only text can
                // still be selected while input is TYPE_NULL.
                this.edittextNoteDescription.setTextIsSelectable(isDeleted);
                this.edittextNoteSubject.setTextIsSelectable(isDeleted);
            }
            // Enabled state is the inverse of isDeleted, so a deleted note disables the three
            // importance buttons and the spinner.
            this.radiobuttonNoteImportanceHigh.setEnabled(isEditable);
            this.radiobuttonNoteImportanceInfo.setEnabled(isEditable);
            this.radiobuttonNoteImportanceMedium.setEnabled(isEditable);
            this.spinnerHuodongSubject.setEnabled(isEditable);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs only for note changes or full refreshes. Setting checked on each button leaves
            // exactly one checked for importance 0, 1 or 2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextNoteDescription, noteDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextNoteSubject, noteSubject);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radiobuttonNoteImportanceHigh, isHigh);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radiobuttonNoteImportanceInfo, isInfo);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radiobuttonNoteImportanceMedium, isMedium);
        }
    }
    /**
     * Returns false because no observable fields are registered with the parent.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

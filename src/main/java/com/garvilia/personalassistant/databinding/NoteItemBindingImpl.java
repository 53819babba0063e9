/*
 * Shows a NoteListItem's subject, huodong subject string and creation date in the note_item views,
 * and passes clicks on the item layout to a NoteClickCallback. setNote sets bit 0x1, setCallback
 * sets 0x2 and invalidateAll resets the bits to 0x4. executeBindings takes and clears the bits,
 * updates the text when 0x1 or 0x4 is set, and attaches the click listener only on 0x4. Unlike
 * HuodongItemBindingImpl, here the item uses bit 0x1 and the callback uses 0x2.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public class NoteItemBindingImpl extends NoteItemBinding implements com.garvilia.personalassistant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the flag image lacks a binding tag, so it takes slot 4. Slots 0 to 3 hold the root
        // layout, title, huodong text and date.
        sViewsWithIds.put(R.id.flag, 4);
    }
    /**
     * One click listener, with source id 1 and this binding as its Listener.
     */
    private final android.view.View.OnClickListener mCallback2;

    public NoteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NoteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.dateCreated.setTag(null);
        this.layoutNoteItem.setTag(null);
        this.noteItemHuodong.setTag(null);
        this.noteItemTitle.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass can attach it.
        mCallback2 = new com.garvilia.personalassistant.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks tested in executeBindings, 0x5 and 0x4, so this forces
                // the texts and the listener to be set.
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
        // Id 24 expects a NoteListItem and 8 a NoteClickCallback. Other ids return false, and a
        // value of the wrong type fails at the cast.
        if (24 == variableId) {
            setNote((com.garvilia.personalassistant.db.dao.NoteListItem) variable);
        }
        else if (8 == variableId) {
            setCallback((com.garvilia.personalassistant.ui.notelist.NoteClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNote(@Nullable com.garvilia.personalassistant.db.dao.NoteListItem Note) {
        this.mNote = Note;
        synchronized(this) {
            // Bit 0x1 marks the note as changed; it is part of the 0x5 text mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.garvilia.personalassistant.ui.notelist.NoteClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // A new callback needs no view update because the click handler reads mCallback when
            // clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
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
            // Takes and clears the bits in one locked step so setters that run during the pass are
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvilia.personalassistant.db.dao.NoteListItem note = mNote;
        com.garvilia.personalassistant.ui.notelist.NoteClickCallback callback = mCallback;
        java.lang.String noteSubject = null;
        java.lang.String noteGetHuodongSubjectString = null;
        java.lang.String noteGetDateCreatedString = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null note leaves all three strings null, so the title, huodong and date views
                // get null text.
                if (note != null) {
                    // read note.subject
                    noteSubject = note.subject;
                    // read note.getHuodongSubjectString()
                    noteGetHuodongSubjectString = note.getHuodongSubjectString();
                    // read note.getDateCreatedString()
                    noteGetDateCreatedString = note.getDateCreatedString();
                }
        }
        // Example: setNote alone gives 0x1, and 0x1 & 0x5 = 0x1, so the texts update while the
        // listener, gated on 0x4, is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateCreated, noteGetDateCreatedString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteItemHuodong, noteGetHuodongSubjectString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteItemTitle, noteSubject);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback2 is final, so attaching it once per full refresh is enough.
            this.layoutNoteItem.setOnClickListener(mCallback2);
        }
    }
    /**
     * sourceId is ignored because only one listener exists. The note and callback are read at
     * click time, so a null note is passed on as null, and a null callback drops the click.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // note
        com.garvilia.personalassistant.db.dao.NoteListItem note = mNote;
        // callback
        com.garvilia.personalassistant.ui.notelist.NoteClickCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onClick(note);
        }
    }
    /**
     * Replaced by 0x4 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

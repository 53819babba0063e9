package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public class HuodongItemBindingImpl extends HuodongItemBinding implements com.garvilia.personalassistant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flag, 8);
        sViewsWithIds.put(R.id.huodong_other_layout, 9);
        sViewsWithIds.put(R.id.huodong_finance, 10);
        sViewsWithIds.put(R.id.textview_huodong_finance_label, 11);
        sViewsWithIds.put(R.id.huodong_todo, 12);
        sViewsWithIds.put(R.id.textview_huodong_todo_label, 13);
        sViewsWithIds.put(R.id.huodong_note, 14);
        sViewsWithIds.put(R.id.textview_huodong_note_label, 15);
    }
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * The single click listener, built with source id 1 and this binding as its Listener.
     */
    private final android.view.View.OnClickListener mCallback3;

    public HuodongItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots, one for each index from 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HuodongItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the binding tags on the bound views so their tags stay free.
        this.dateCreated.setTag(null);
        this.layoutHuodongItem.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.textviewHuodongDescription.setTag(null);
        this.textviewHuodongExpense.setTag(null);
        this.textviewHuodongIncome.setTag(null);
        this.textviewHuodongSubject.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so the first binding pass has a listener to attach.
        mCallback3 = new com.garvilia.personalassistant.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks used below, 0x6 for text and 0x4 for the listener, so it
                // forces a full pass.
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
        // Id 8 takes a HuodongClickCallback and 21 a HuodongListItem. A value of another type
        // fails at the cast, and unknown ids return false.
        if (8 == variableId) {
            setCallback((com.garvilia.personalassistant.ui.huodonglist.HuodongClickCallback) variable);
        }
        else if (21 == variableId) {
            setHuodong((com.garvilia.personalassistant.db.dao.HuodongListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable com.garvilia.personalassistant.ui.huodonglist.HuodongClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 is in no mask tested by executeBindings: the click handler reads mCallback
            // at click time, so a new callback needs no view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setHuodong(@Nullable com.garvilia.personalassistant.db.dao.HuodongListItem Huodong) {
        this.mHuodong = Huodong;
        synchronized(this) {
            // Bit 0x2 marks the item as changed and drives the text updates.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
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
            // Takes and clears the bits atomically so a setter that runs during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvilia.personalassistant.ui.huodonglist.HuodongClickCallback callback = mCallback;
        com.garvilia.personalassistant.db.dao.HuodongListItem huodong = mHuodong;
        java.lang.String huodongIncomeString = null;
        java.lang.String huodongDescription = null;
        java.lang.String huodongDateCreatedString = null;
        java.lang.String huodongTodoString = null;
        java.lang.String huodongExpenseString = null;
        java.lang.String huodongNoteString = null;
        java.lang.String huodongSubject = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item every string stays null, so each text view below is given null
                // text and shows nothing. Example: after setHuodong(null), subject and date both
                // appear empty.
                if (huodong != null) {
                    // read huodong.incomeString
                    huodongIncomeString = huodong.getIncomeString();
                    // read huodong.todoString
                    huodongTodoString = huodong.getTodoString();
                    // read huodong.description
                    huodongDescription = huodong.description;
                    // read huodong.expenseString
                    huodongExpenseString = huodong.getExpenseString();
                    // read huodong.noteString
                    huodongNoteString = huodong.getNoteString();
                    // read huodong.subject
                    huodongSubject = huodong.subject;
                    // read huodong.dateCreatedString
                    huodongDateCreatedString = huodong.getDateCreatedString();
                }
        }
        // Runs on 0x2 or 0x4, that is, a new item or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateCreated, huodongDateCreatedString);
            // mboundView6 and mboundView7 have no public field, so only this binding sets their
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, huodongTodoString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, huodongNoteString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewHuodongDescription, huodongDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewHuodongExpense, huodongExpenseString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewHuodongIncome, huodongIncomeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewHuodongSubject, huodongSubject);
        }
        // Only a full refresh sets the listener; mCallback3 is final, so attaching it once per
        // invalidation is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.layoutHuodongItem.setOnClickListener(mCallback3);
        }
    }
    /**
     * Runs when the item layout is clicked. sourceId is not checked because this binding builds
     * only one listener.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // huodong
        com.garvilia.personalassistant.db.dao.HuodongListItem huodong = mHuodong;
        // callback
        com.garvilia.personalassistant.ui.huodonglist.HuodongClickCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        // The item and callback are read when the click happens, so the callback gets whatever
        // item is set now, possibly null. With no callback the click does nothing.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onClick(huodong);
        }
    }
    /**
     * Replaced with 0x4 by invalidateAll at the end of construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

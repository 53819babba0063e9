package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.TodoListItem;
import com.garvilia.personalassistant.ui.todolist.TodoClickCallback;

public class TodoItemBindingImpl extends TodoItemBinding implements com.garvilia.personalassistant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // flag has no expression bound to it, so it is mapped by id into slot 5.
        sViewsWithIds.put(R.id.flag, 5);
    }
    // listeners
    private final View.OnClickListener mCallback5;

    public TodoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the slot count: root layout 0, title 1, completed 2, huodong 3, deadline 4,
        // flag 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TodoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.dateDeadline.setTag(null);
        this.layoutTodoItem.setTag(null);
        this.todoListitemCompleted.setTag(null);
        this.todoListitemHuodong.setTag(null);
        this.todoListitemTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.garvilia.personalassistant.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // A null value for id 34 fails when unboxed to boolean. An id other than 34, 43 or 8
        // returns false.
        boolean variableSet = true;
        // variable ids: 34 showDeadline, 43 todo, 8 callback
        if (34 == variableId) {
            setShowDeadline((boolean) variable);
        }
        else if (43 == variableId) {
            setTodo((com.garvilia.personalassistant.db.dao.TodoListItem) variable);
        }
        else if (8 == variableId) {
            setCallback((com.garvilia.personalassistant.ui.todolist.TodoClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowDeadline(boolean ShowDeadline) {
        this.mShowDeadline = ShowDeadline;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setTodo(@Nullable TodoListItem Todo) {
        this.mTodo = Todo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable TodoClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x4 matches none of the masks 0x9, 0xa or 0x8 (0x4 & 0x9 = 0, 0x4 & 0xa = 0, 0x4
            // & 0x8 = 0). The requested pass therefore writes nothing; the new callback takes
            // effect when the click handler reads mCallback.
            mDirtyFlags |= 0x4L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showDeadline = mShowDeadline;
        com.garvilia.personalassistant.db.dao.TodoListItem todo = mTodo;
        int deadlineVisibility = 0;
        com.garvilia.personalassistant.ui.todolist.TodoClickCallback callback = mCallback;
        java.lang.String todoDeadlineString = null;
        java.lang.String todoCompletedString = null;
        java.lang.String todoHuodongSubjectString = null;
        java.lang.String todoSubject = null;

        // Mask 0x9 is the showDeadline bit or the invalidate bit. For example, with dirty 0x1 and
        // showDeadline false, the result is View.GONE.
        if ((dirtyFlags & 0x9L) != 0) {
            if (showDeadline) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }

            // read showDeadline ? View.VISIBLE : View.GONE
            deadlineVisibility = ((showDeadline) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {



                if (todo != null) {
                    // read todo.deadlineString
                    todoDeadlineString = todo.getDeadlineString();
                    // read todo.completedString
                    todoCompletedString = todo.getCompletedString();
                    // read todo.huodongSubjectString
                    todoHuodongSubjectString = todo.getHuodongSubjectString();
                    // read todo.subject
                    todoSubject = todo.subject;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.dateDeadline.setVisibility(deadlineVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateDeadline, todoDeadlineString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.todoListitemCompleted, todoCompletedString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.todoListitemHuodong, todoHuodongSubjectString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.todoListitemTitle, todoSubject);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only when bit 0x8 is set, because the listener object never changes after
            // construction.
            this.layoutTodoItem.setOnClickListener(mCallback5);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.garvilia.personalassistant.db.dao.TodoListItem todo = mTodo;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        com.garvilia.personalassistant.ui.todolist.TodoClickCallback callback = mCallback;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onClick(todo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showDeadline
        flag 1 (0x2L): todo
        flag 2 (0x4L): callback
        flag 3 (0x8L): null
    flag mapping end*/
}

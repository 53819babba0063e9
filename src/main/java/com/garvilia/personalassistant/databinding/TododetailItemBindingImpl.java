package com.garvilia.personalassistant.databinding;

import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.TodoDetailEntity;

public class TododetailItemBindingImpl extends TododetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so all four slots come from mapBindings with a null id map.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootLayout;

    public TododetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count: root ScrollView 0, completed image 1, popup button 2, title 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TododetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[3]
            );
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.tododetailButtonPopupmenu.setTag(null);
        this.tododetailCompleted.setTag(null);
        this.tododetailTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A null value for id 22 fails when unboxed to boolean. An id other than 22 or 44 returns
        // false.
        boolean variableSet = true;
        // variable ids: 22 isDeleted, 44 tododetail
        if (22 == variableId) {
            setIsDeleted((boolean) variable);
        }
        else if (44 == variableId) {
            setTododetail((com.garvilia.personalassistant.db.entity.TodoDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDeleted(boolean IsDeleted) {
        this.mIsDeleted = IsDeleted;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setTododetail(@Nullable TodoDetailEntity Tododetail) {
        this.mTododetail = Tododetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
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
        boolean isDeleted = mIsDeleted;
        com.garvilia.personalassistant.db.entity.TodoDetailEntity tododetail = mTododetail;
        int titleInputType = 0;
        boolean notDeleted = false;
        int popupMenuVisibility = 0;
        java.lang.String tododetailSubject = null;
        int tododetailCompletedValue = 0;
        boolean tododetailIsCompleted = false;
        Drawable completedDrawable = null;

        // Mask 0x5 is the isDeleted bit or the invalidate bit. For example, with isDeleted true
        // the result is input type 0, popup GONE and the image disabled.
        if ((dirtyFlags & 0x5L) != 0) {
            if (isDeleted) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }

            // read isDeleted ? 0 : multi-line text
            titleInputType = ((isDeleted) ? (0) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
            // read !isDeleted
            notDeleted = !isDeleted;
            if (notDeleted) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }

            // read !isDeleted ? View.VISIBLE : View.GONE
            popupMenuVisibility = ((notDeleted) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (tododetail != null) {
                    // read tododetail.subject
                    tododetailSubject = tododetail.getSubject();
                    // read tododetail.completed
                    tododetailCompletedValue = tododetail.getCompleted();
                }

                // read tododetail.completed == 1
                tododetailIsCompleted = tododetailCompletedValue == 1;
                if (tododetailIsCompleted) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                // read tododetail.completed == 1 ? @drawable/ic_check_circle : @drawable/ic_circle
                completedDrawable = AppCompatResources.getDrawable(tododetailCompleted.getContext(),
                        (tododetailIsCompleted) ? (R.drawable.ic_check_circle) : (R.drawable.ic_circle));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.tododetailButtonPopupmenu.setVisibility(popupMenuVisibility);
            // A deleted row disables the completion image, so its enabled state follows
            // notDeleted.
            this.tododetailCompleted.setEnabled(notDeleted);
            // setInputType is applied only when the build SDK level is 3 or higher, the level
            // where that method exists.
            if(getBuildSdkInt() >= 3) {
                this.tododetailTitle.setInputType(titleInputType);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.tododetailCompleted, completedDrawable);
            TextViewBindingAdapter.setText(this.tododetailTitle, tododetailSubject);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isDeleted
        flag 1 (0x2L): tododetail
        flag 2 (0x4L): null
    flag mapping end*/
}

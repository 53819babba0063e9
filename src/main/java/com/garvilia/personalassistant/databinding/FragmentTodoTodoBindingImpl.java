package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public class FragmentTodoTodoBindingImpl extends FragmentTodoTodoBinding {

    /**
     * Stays null because this layout has no included layouts, and mapBindings accepts null for
     * that.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives slots 15 to 25 of the view array to views that have ids but no bound values. Slots
        // 0 to 14 are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_huodong_subject, 15);
        sViewsWithIds.put(R.id.line_todotodofragment_huodong, 16);
        sViewsWithIds.put(R.id.textview_todo_subject, 17);
        sViewsWithIds.put(R.id.line_todotodofragment_subject, 18);
        sViewsWithIds.put(R.id.textview_todo_description, 19);
        sViewsWithIds.put(R.id.line_todotodofragment_description, 20);
        sViewsWithIds.put(R.id.textview_todo_importance, 21);
        sViewsWithIds.put(R.id.radiogroup_todo_importance, 22);
        sViewsWithIds.put(R.id.line_todotodofragment_importance, 23);
        sViewsWithIds.put(R.id.line_todotodofragment_deadline, 24);
        sViewsWithIds.put(R.id.line_todotodofragment_reminder, 25);
    }
    /**
     * Root ScrollView from slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView boundView0;

    /**
     * The count 26 is the highest slot used (25) plus one. Any view given a slot above 25 would
     * need this count raised.
     */
    public FragmentTodoTodoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads a fixed slot, for example buttonTodoCompleted from slot 4 and
     * textviewTodoSubject from slot 17, in the superclass constructor's parameter order. The local
     * field count of 0 matches onFieldChange never reporting a change.
     */
    private FragmentTodoTodoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[18]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[22]
            , (android.widget.Spinner) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the tag on each view that occupies slots 0 to 14, so the markers used to find
        // these views do not stay on them.
        this.buttonTodoCompleted.setTag(null);
        this.edittextTodoDescription.setTag(null);
        this.edittextTodoSubject.setTag(null);
        this.lineTodotodofragmentStatus.setTag(null);
        this.boundView0 = (android.widget.ScrollView) bindings[0];
        this.boundView0.setTag(null);
        this.radiobuttonTodoImportanceHigh.setTag(null);
        this.radiobuttonTodoImportanceInfo.setTag(null);
        this.radiobuttonTodoImportanceMedium.setTag(null);
        this.spinnerHuodongSubject.setTag(null);
        this.textviewTodoDeadline.setTag(null);
        this.textviewTodoDeadlineLabel.setTag(null);
        this.textviewTodoReminder.setTag(null);
        this.textviewTodoReminderLabel.setTag(null);
        this.textviewTodoStatus.setTag(null);
        this.textviewTodoStatusLabel.setTag(null);
        // invalidateAll comes last because the rebind it requests reads every field assigned
        // above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone satisfies every mask tested in
                // executeBindings (0x5, 0x6 and 0x7), so every view group is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit awaits executeBindings, including the all-ones starting
        // value.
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
        if (43 == variableId) {
            setTodo((com.garvilia.personalassistant.model.Todo) variable);
        }
        else if (22 == variableId) {
            setIsDeleted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTodo(@Nullable com.garvilia.personalassistant.model.Todo Todo) {
        this.mTodo = Todo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the property, then schedules executeBindings instead of writing
        // views at once.
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setIsDeleted(boolean IsDeleted) {
        // Mirrors setTodo with bit 0x2 and id 22.
        this.mIsDeleted = IsDeleted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the pending bits in one locked step. A setter called while views are
        // being written then marks a fresh bit for the next pass, and that change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // todo
        com.garvilia.personalassistant.model.Todo todo = mTodo;
        // todo.id > 0, i.e. the todo has already been saved
        boolean isNewTodo = false;
        // is_deleted
        boolean isDeleted = mIsDeleted;
        // !is_deleted
        boolean isNotDeleted = false;
        // todo.Completed == 1
        boolean isCompletedTodo = false;
        // todo.Importance
        int todoImportance = 0;
        // todo.Content
        java.lang.String todoContent = null;
        // text of the completed button
        java.lang.String todoCompleted = null;
        // todo.Reminder_string
        java.lang.String todoReminderString = null;
        // todo.Subject
        java.lang.String todoSubject = null;
        // todo.Deadline_string
        java.lang.String todoDeadlineString = null;
        // todo != null ? todo.id : 0
        int todoId = 0;
        // todo.Completed
        int todoCompleted1 = 0;

        // Locals start at defaults. Each view write further down is guarded by the same mask as
        // the block that computes its value, so a block that does not run leaves nothing stale on
        // screen.
        boolean importance_value_low = false;
        boolean importance_value_medium = false;
        boolean importance_value_high = false;
        java.lang.String status_text_color_android_color_todo_completed_status_todo_uncompleted_status = null;
        int status_text_color_android_color_todo_completed_status_todo_uncompleted_status_1 = 0;
        int todoStatusVisibility = 0;
        int editTextInputType = 0;
        boolean editTextSelectable = false;
        boolean showButtonTodoCompleted = false;
        int buttonTodoCompletedVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                if (todo != null) {
                    // read todo.Subject
                    todoSubject = todo.getSubject();
                    // read todo.Completed
                    todoCompleted1 = todo.getCompleted();
                    // read todo.Reminder_string
                    todoReminderString = todo.getReminderString();
                    // read todo.Content
                    todoContent = todo.getContent();
                    // read todo.Importance
                    todoImportance = todo.getImportance();
                    // read todo.Deadline_string
                    todoDeadlineString = todo.getDeadlineString();
                }


                // read todo.Completed == 1
                isCompletedTodo = (todoCompleted1) == (1);
                // read todo.Importance == 0
                importance_value_low = (todoImportance) == (0);
                // read todo.Importance == 1
                importance_value_medium = (todoImportance) == (1);
                // read todo.Importance == 2
                importance_value_high = (todoImportance) == (2);
            // Only a completed value of exactly 1 counts as done, so a value of 2 shows as
            // uncompleted. The bits ORed into dirtyFlags here change only this pass's local copy,
            // never mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(isCompletedTodo) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
            }
            // Each importance value checks one radio: 0 checks Info, 1 Medium and 2 High. Any
            // other value, such as 3, leaves all three unchecked.
            if((dirtyFlags & 0x5L) != 0) {
                if(importance_value_low) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(importance_value_medium) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(importance_value_high) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read isCompletedTodo ? @string/mark_uncompleted : @string/mark_completed
                todoCompleted = buttonTodoCompleted.getResources().getString((isCompletedTodo) ? (R.string.mark_uncompleted) : (R.string.mark_completed));
                // read isCompletedTodo ? @string/completed : @string/uncompleted
                status_text_color_android_color_todo_completed_status_todo_uncompleted_status = ((isCompletedTodo) ? (textviewTodoStatus.getResources().getString(R.string.completed)) : (textviewTodoStatus.getResources().getString(R.string.uncompleted)));
                // read isCompletedTodo ? @color/success : @color/warning
                status_text_color_android_color_todo_completed_status_todo_uncompleted_status_1 = getColorFromResource(textviewTodoStatus, (isCompletedTodo) ? (R.color.success) : (R.color.warning));
        }
        if ((dirtyFlags & 0x7L) != 0) {



                if (todo != null) {
                    // read todo.id
                    todoId = todo.getId();
                }
                // read todo.id > 0
                isNewTodo = (todoId) > (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(isNewTodo) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(isNewTodo) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                todoStatusVisibility = isNewTodo ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // When deleted, both edit texts get input type TYPE_NULL and are made selectable.
        // Otherwise they accept multi-line text and are not selectable.
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if(isDeleted) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
            }
                // read !is_deleted
                isNotDeleted = !isDeleted;
                editTextSelectable = isDeleted;
                editTextInputType = isDeleted ? android.text.InputType.TYPE_NULL : (android.text.InputType.TYPE_CLASS_TEXT|android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        // needed by the button visibility when only the todo changed
        if ((dirtyFlags & 0x1000000L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if(isDeleted) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
            }
                // read !is_deleted
                isNotDeleted = !isDeleted;
        }

        // Worked case: setTodo with id 5 while not deleted sets bit 0x1. isNewTodo becomes true,
        // bit 0x1000000 is set and isNotDeleted becomes true, so the button is VISIBLE. With id 0,
        // or after setIsDeleted(true), the button is GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read todo.id > 0 ? !is_deleted : false
                showButtonTodoCompleted = ((isNewTodo) ? (isNotDeleted) : (false));
            if((dirtyFlags & 0x7L) != 0) {
                if(showButtonTodoCompleted) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                buttonTodoCompletedVisibility = showButtonTodoCompleted ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTodoCompleted, todoCompleted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextTodoDescription, todoContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextTodoSubject, todoSubject);
            this.lineTodotodofragmentStatus.setVisibility(todoStatusVisibility);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radiobuttonTodoImportanceHigh, importance_value_high);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radiobuttonTodoImportanceInfo, importance_value_low);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radiobuttonTodoImportanceMedium, importance_value_medium);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewTodoDeadline, todoDeadlineString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewTodoReminder, todoReminderString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewTodoStatus, status_text_color_android_color_todo_completed_status_todo_uncompleted_status);
            this.textviewTodoStatus.setTextColor(status_text_color_android_color_todo_completed_status_todo_uncompleted_status_1);
            this.textviewTodoStatus.setVisibility(todoStatusVisibility);
            this.textviewTodoStatusLabel.setVisibility(todoStatusVisibility);
        }
        // Button visibility is written on any change because it combines the id check and the
        // deleted flag.
        if ((dirtyFlags & 0x7L) != 0) {

            this.buttonTodoCompleted.setVisibility(buttonTodoCompletedVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The SDK checks run setInputType only at level 3 or above and setTextIsSelectable
            // only at level 11 or above.
            if (getBuildSdkInt() >= 3) {
                this.edittextTodoDescription.setInputType(editTextInputType);
                this.edittextTodoSubject.setInputType(editTextInputType);
            }
            if (getBuildSdkInt() >= 11) {
                this.edittextTodoDescription.setTextIsSelectable(editTextSelectable);
                this.edittextTodoSubject.setTextIsSelectable(editTextSelectable);
            }
            // When deleted, the importance radios, subject spinner and deadline and reminder texts
            // are disabled. buttonTodoCompleted is not disabled here; it is hidden through its
            // visibility instead.
            this.radiobuttonTodoImportanceHigh.setEnabled(isNotDeleted);
            this.radiobuttonTodoImportanceInfo.setEnabled(isNotDeleted);
            this.radiobuttonTodoImportanceMedium.setEnabled(isNotDeleted);
            this.spinnerHuodongSubject.setEnabled(isNotDeleted);
            this.textviewTodoDeadline.setEnabled(isNotDeleted);
            this.textviewTodoDeadlineLabel.setEnabled(isNotDeleted);
            this.textviewTodoReminder.setEnabled(isNotDeleted);
            this.textviewTodoReminderLabel.setEnabled(isNotDeleted);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

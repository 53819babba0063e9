package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.TodoListItem;
import com.garvilia.personalassistant.ui.todolist.TodoClickCallback;

public abstract class TodoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateDeadline;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final ConstraintLayout layoutTodoItem;

  @NonNull
  public final TextView todoListitemCompleted;

  @NonNull
  public final TextView todoListitemHuodong;

  @NonNull
  public final TextView todoListitemTitle;

  /**
   * Defaults to false, which the subclass turns into a GONE deadline TextView until true is set.
   */
  @Bindable
  protected boolean mShowDeadline;

  /**
   * May be null; the subclass then writes null into all four item TextViews.
   */
  @Bindable
  protected TodoListItem mTodo;

  /**
   * May be null; the subclass click handler then does nothing. It is read when a click happens,
   * not when it is set.
   */
  @Bindable
  protected TodoClickCallback mCallback;

  protected TodoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateDeadline, ImageView flag, ConstraintLayout layoutTodoItem,
      TextView todoListitemCompleted, TextView todoListitemHuodong, TextView todoListitemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateDeadline = dateDeadline;
    this.flag = flag;
    this.layoutTodoItem = layoutTodoItem;
    this.todoListitemCompleted = todoListitemCompleted;
    this.todoListitemHuodong = todoListitemHuodong;
    this.todoListitemTitle = todoListitemTitle;
  }

  public abstract void setShowDeadline(boolean showDeadline);

  public boolean getShowDeadline() {
    return mShowDeadline;
  }

  public abstract void setTodo(@Nullable TodoListItem todo);

  @Nullable
  public TodoListItem getTodo() {
    return mTodo;
  }

  public abstract void setCallback(@Nullable TodoClickCallback callback);

  @Nullable
  public TodoClickCallback getCallback() {
    return mCallback;
  }

  /**
   * Uses the default component; with a non-null root and attachToRoot false, the root supplies
   * layout params without attaching the view.
   */
  @NonNull
  public static TodoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TodoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TodoItemBinding>inflateInternal(inflater, R.layout.todo_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the item root comes back detached, for
   * example for a list adapter to add later.
   */
  @NonNull
  public static TodoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TodoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
      ) {
    return ViewDataBinding.<TodoItemBinding>inflateInternal(inflater, R.layout.todo_item, null, false, component);
  }

  public static TodoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static TodoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TodoItemBinding)bind(component, view, R.layout.todo_item);
  }
}

package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.TodoDetailEntity;

public abstract class TododetailItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton tododetailButtonPopupmenu;

  @NonNull
  public final ImageView tododetailCompleted;

  @NonNull
  public final EditText tododetailTitle;

  /**
   * May be null; the subclass then shows an empty title and the unchecked circle drawable.
   */
  @Bindable
  protected TodoDetailEntity mTododetail;

  /**
   * Defaults to false, which the subclass treats as a live row: the title is editable, the popup
   * button is visible and the completion image is enabled.
   */
  @Bindable
  protected boolean mIsDeleted;

  protected TododetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton tododetailButtonPopupmenu, ImageView tododetailCompleted,
      EditText tododetailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tododetailButtonPopupmenu = tododetailButtonPopupmenu;
    this.tododetailCompleted = tododetailCompleted;
    this.tododetailTitle = tododetailTitle;
  }

  public abstract void setTododetail(@Nullable TodoDetailEntity tododetail);

  @Nullable
  public TodoDetailEntity getTododetail() {
    return mTododetail;
  }

  /**
   * Implementations mark the flag dirty and request a rebind; the three views change on a later
   * pass.
   */
  public abstract void setIsDeleted(boolean isDeleted);

  public boolean getIsDeleted() {
    return mIsDeleted;
  }

  /**
   * Uses the default component; with a non-null root and attachToRoot false, the root supplies
   * layout params only.
   */
  @NonNull
  public static TododetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TododetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TododetailItemBinding>inflateInternal(inflater, R.layout.tododetail_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached.
   */
  @NonNull
  public static TododetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TododetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TododetailItemBinding>inflateInternal(inflater, R.layout.tododetail_item, null, false, component);
  }

  public static TododetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static TododetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TododetailItemBinding)bind(component, view, R.layout.tododetail_item);
  }
}

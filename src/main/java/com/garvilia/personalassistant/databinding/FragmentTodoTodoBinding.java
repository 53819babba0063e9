package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.model.Todo;

public abstract class FragmentTodoTodoBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once in the constructor and stays non-null while the binding
   * lives, so callers can read these fields directly, for example to attach listeners.
   */
  @NonNull
  public final Button buttonTodoCompleted;

  @NonNull
  public final EditText edittextTodoDescription;

  @NonNull
  public final EditText edittextTodoSubject;

  /**
   * The line… fields are held as plain View rather than a widget class, so only View methods such
   * as setVisibility apply to them.
   */
  @NonNull
  public final View lineTodotodofragmentDeadline;

  @NonNull
  public final View lineTodotodofragmentDescription;

  @NonNull
  public final View lineTodotodofragmentHuodong;

  @NonNull
  public final View lineTodotodofragmentImportance;

  @NonNull
  public final View lineTodotodofragmentReminder;

  @NonNull
  public final View lineTodotodofragmentStatus;

  @NonNull
  public final View lineTodotodofragmentSubject;

  @NonNull
  public final RadioButton radiobuttonTodoImportanceHigh;

  @NonNull
  public final RadioButton radiobuttonTodoImportanceInfo;

  @NonNull
  public final RadioButton radiobuttonTodoImportanceMedium;

  @NonNull
  public final RadioGroup radiogroupTodoImportance;

  @NonNull
  public final Spinner spinnerHuodongSubject;

  @NonNull
  public final TextView textviewHuodongSubject;

  @NonNull
  public final TextView textviewTodoDeadline;

  @NonNull
  public final TextView textviewTodoDeadlineLabel;

  @NonNull
  public final TextView textviewTodoDescription;

  @NonNull
  public final TextView textviewTodoImportance;

  @NonNull
  public final TextView textviewTodoReminder;

  @NonNull
  public final TextView textviewTodoReminderLabel;

  @NonNull
  public final TextView textviewTodoStatus;

  @NonNull
  public final TextView textviewTodoStatusLabel;

  @NonNull
  public final TextView textviewTodoSubject;

  @Bindable
  protected Todo mTodo;

  /**
   * Holds the last flag passed to setIsDeleted. It is false until a value is set.
   */
  @Bindable
  protected boolean mIsDeleted;

  /**
   * The view arguments after _localFieldCount are stored by position, so a caller must pass them
   * in exactly this order. The implementing class takes each one from a fixed slot of its view
   * array.
   */
  protected FragmentTodoTodoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonTodoCompleted, EditText edittextTodoDescription, EditText edittextTodoSubject,
      View lineTodotodofragmentDeadline, View lineTodotodofragmentDescription,
      View lineTodotodofragmentHuodong, View lineTodotodofragmentImportance,
      View lineTodotodofragmentReminder, View lineTodotodofragmentStatus,
      View lineTodotodofragmentSubject, RadioButton radiobuttonTodoImportanceHigh,
      RadioButton radiobuttonTodoImportanceInfo, RadioButton radiobuttonTodoImportanceMedium,
      RadioGroup radiogroupTodoImportance, Spinner spinnerHuodongSubject,
      TextView textviewHuodongSubject, TextView textviewTodoDeadline,
      TextView textviewTodoDeadlineLabel, TextView textviewTodoDescription,
      TextView textviewTodoImportance, TextView textviewTodoReminder,
      TextView textviewTodoReminderLabel, TextView textviewTodoStatus,
      TextView textviewTodoStatusLabel, TextView textviewTodoSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonTodoCompleted = buttonTodoCompleted;
    this.edittextTodoDescription = edittextTodoDescription;
    this.edittextTodoSubject = edittextTodoSubject;
    this.lineTodotodofragmentDeadline = lineTodotodofragmentDeadline;
    this.lineTodotodofragmentDescription = lineTodotodofragmentDescription;
    this.lineTodotodofragmentHuodong = lineTodotodofragmentHuodong;
    this.lineTodotodofragmentImportance = lineTodotodofragmentImportance;
    this.lineTodotodofragmentReminder = lineTodotodofragmentReminder;
    this.lineTodotodofragmentStatus = lineTodotodofragmentStatus;
    this.lineTodotodofragmentSubject = lineTodotodofragmentSubject;
    this.radiobuttonTodoImportanceHigh = radiobuttonTodoImportanceHigh;
    this.radiobuttonTodoImportanceInfo = radiobuttonTodoImportanceInfo;
    this.radiobuttonTodoImportanceMedium = radiobuttonTodoImportanceMedium;
    this.radiogroupTodoImportance = radiogroupTodoImportance;
    this.spinnerHuodongSubject = spinnerHuodongSubject;
    this.textviewHuodongSubject = textviewHuodongSubject;
    this.textviewTodoDeadline = textviewTodoDeadline;
    this.textviewTodoDeadlineLabel = textviewTodoDeadlineLabel;
    this.textviewTodoDescription = textviewTodoDescription;
    this.textviewTodoImportance = textviewTodoImportance;
    this.textviewTodoReminder = textviewTodoReminder;
    this.textviewTodoReminderLabel = textviewTodoReminderLabel;
    this.textviewTodoStatus = textviewTodoStatus;
    this.textviewTodoStatusLabel = textviewTodoStatusLabel;
    this.textviewTodoSubject = textviewTodoSubject;
  }

  public abstract void setTodo(@Nullable Todo todo);

  @Nullable
  public Todo getTodo() {
    return mTodo;
  }

  /**
   * Abstract for the same reason as setTodo: the implementation records a pending change so the
   * edit and enable states get recomputed.
   */
  public abstract void setIsDeleted(boolean isDeleted);

  public boolean getIsDeleted() {
    return mIsDeleted;
  }

  /**
   * Uses the library's default binding component. Every inflate and bind overload ends in
   * inflateInternal or bind with R.layout.fragment_todo_todo, so the result always matches this
   * layout.
   */
  @NonNull
  public static FragmentTodoTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload takes an explicit component that is passed straight through. root and
   * attachToRoot reach inflateInternal unchanged.
   */
  @Deprecated
  @NonNull
  public static FragmentTodoTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTodoTodoBinding>inflateInternal(inflater, R.layout.fragment_todo_todo, root, attachToRoot, component);
  }

  /**
   * Same as the deprecated overload below with the default component: it inflates with a null root
   * and attachToRoot false, so the view returned is not added to any parent.
   */
  @NonNull
  public static FragmentTodoTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTodoTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTodoTodoBinding>inflateInternal(inflater, R.layout.fragment_todo_todo, null, false, component);
  }

  /**
   * For a view already inflated from fragment_todo_todo. The cast relies on the library returning
   * a binding of this type for that layout id.
   */
  @NonNull
  public static FragmentTodoTodoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTodoTodoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTodoTodoBinding)bind(component, view, R.layout.fragment_todo_todo);
  }
}

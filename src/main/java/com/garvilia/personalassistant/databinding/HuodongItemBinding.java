/*
 * Holds the view handles and bindable values for the huodong_item layout, plus factory methods
 * that inflate or bind that layout as this type. The constructor hands views in once, and they
 * stay in public final fields. The callback and item live in protected fields that only the
 * abstract setters change. Overloads without a component pass DataBindingUtil's default component
 * to the deprecated forms, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.huodong_item.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.ui.huodonglist.HuodongClickCallback;

public abstract class HuodongItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateCreated;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final CardView huodongFinance;

  @NonNull
  public final CardView huodongNote;

  @NonNull
  public final LinearLayout huodongOtherLayout;

  @NonNull
  public final CardView huodongTodo;

  @NonNull
  public final ConstraintLayout layoutHuodongItem;

  @NonNull
  public final TextView textviewHuodongDescription;

  @NonNull
  public final TextView textviewHuodongExpense;

  @NonNull
  public final TextView textviewHuodongFinanceLabel;

  @NonNull
  public final TextView textviewHuodongIncome;

  @NonNull
  public final TextView textviewHuodongNoteLabel;

  @NonNull
  public final TextView textviewHuodongSubject;

  @NonNull
  public final TextView textviewHuodongTodoLabel;

  @Bindable
  protected HuodongClickCallback mCallback;

  @Bindable
  protected HuodongListItem mHuodong;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and each view argument is stored unchanged
   * in its matching final field.
   */
  protected HuodongItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateCreated, ImageView flag, CardView huodongFinance, CardView huodongNote,
      LinearLayout huodongOtherLayout, CardView huodongTodo, ConstraintLayout layoutHuodongItem,
      TextView textviewHuodongDescription, TextView textviewHuodongExpense,
      TextView textviewHuodongFinanceLabel, TextView textviewHuodongIncome,
      TextView textviewHuodongNoteLabel, TextView textviewHuodongSubject,
      TextView textviewHuodongTodoLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateCreated = dateCreated;
    this.flag = flag;
    this.huodongFinance = huodongFinance;
    this.huodongNote = huodongNote;
    this.huodongOtherLayout = huodongOtherLayout;
    this.huodongTodo = huodongTodo;
    this.layoutHuodongItem = layoutHuodongItem;
    this.textviewHuodongDescription = textviewHuodongDescription;
    this.textviewHuodongExpense = textviewHuodongExpense;
    this.textviewHuodongFinanceLabel = textviewHuodongFinanceLabel;
    this.textviewHuodongIncome = textviewHuodongIncome;
    this.textviewHuodongNoteLabel = textviewHuodongNoteLabel;
    this.textviewHuodongSubject = textviewHuodongSubject;
    this.textviewHuodongTodoLabel = textviewHuodongTodoLabel;
  }

  /**
   * Subclasses decide how a new callback reaches the views; this class only keeps the field and
   * getter.
   */
  public abstract void setCallback(@Nullable HuodongClickCallback callback);

  public abstract void setHuodong(@Nullable HuodongListItem huodong);

  /**
   * Returns the last item given to setHuodong, or null before any has been set.
   */
  public HuodongListItem getHuodong() {
    return mHuodong;
  }

  public HuodongClickCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static HuodongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static HuodongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.huodong_item fixes which layout is inflated; root and attachToRoot decide whether
    // the new view is added to a parent.
    return ViewDataBinding.<HuodongItemBinding>inflateInternal(inflater, R.layout.huodong_item, root, attachToRoot, component);
  }

  @NonNull
  public static HuodongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static HuodongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<HuodongItemBinding>inflateInternal(inflater, R.layout.huodong_item, null, false, component);
  }

  public static HuodongItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static HuodongItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view, and the cast assumes the
    // result is this type.
    return (HuodongItemBinding)bind(component, view, R.layout.huodong_item);
  }
}

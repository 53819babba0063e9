/*
 * Declares the views of the fragment_income layout and one bindable IncomeEntity, mIncome, and
 * supplies static inflate and bind factories for that layout. The views fall into groups: two
 * buttons, two edit texts, six plain Views, two spinners and eight text views. Each factory
 * overload passes the fragment_income layout id to ViewDataBinding.inflateInternal or bind, and
 * uses DataBindingUtil.getDefaultComponent when no component is given. Subclasses must implement
 * setIncome; this class only stores the entity for getIncome to return, and what it shows on
 * screen is decided there.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.IncomeEntity;

public abstract class FragmentIncomeBinding extends ViewDataBinding {
  /**
   * The two buttons are kept as fields so a caller can attach click handlers to them; this class
   * sets no listeners itself.
   */
  @NonNull
  public final Button buttonIncomeCategory;

  @NonNull
  public final Button buttonIncomeDate;

  /**
   * The description and money inputs are EditTexts, so a caller reads their contents from the
   * views rather than from mIncome.
   */
  @NonNull
  public final EditText edittextIncomeDescription;

  @NonNull
  public final EditText edittextIncomeMoney;

  /**
   * Six plain Views tied to the account, category, date, description, huodong and money rows;
   * nothing here reads or changes them.
   */
  @NonNull
  public final View lineIncomeAccount;

  @NonNull
  public final View lineIncomeCategory;

  @NonNull
  public final View lineIncomeDate;

  @NonNull
  public final View lineIncomeDescription;

  @NonNull
  public final View lineIncomeHuodong;

  @NonNull
  public final View lineIncomeMoney;

  /**
   * One spinner is for the account name and one for the huodong subject. This class sets no
   * adapter or selection on either.
   */
  @NonNull
  public final Spinner spinnerIncomeAccountName;

  @NonNull
  public final Spinner spinnerIncomeHuodongSubject;

  @NonNull
  public final TextView textviewIncomeAccountLabel;

  @NonNull
  public final TextView textviewIncomeCategory;

  @NonNull
  public final TextView textviewIncomeCategoryLabel;

  @NonNull
  public final TextView textviewIncomeDate;

  @NonNull
  public final TextView textviewIncomeDescription;

  @NonNull
  public final TextView textviewIncomeHuodongSubject;

  @NonNull
  public final TextView textviewIncomeLabel;

  @NonNull
  public final TextView textviewIncomeMoney;

  /**
   * May be null, both before any setIncome call and if null is passed to it.
   */
  @Bindable
  protected IncomeEntity mIncome;

  /**
   * All twenty parameters follow the field order. Many share a type (six Views, eight TextViews),
   * so passing two of them in swapped order still compiles but attaches each field to the wrong
   * view.
   */
  protected FragmentIncomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonIncomeCategory, Button buttonIncomeDate, EditText edittextIncomeDescription,
      EditText edittextIncomeMoney, View lineIncomeAccount, View lineIncomeCategory,
      View lineIncomeDate, View lineIncomeDescription, View lineIncomeHuodong,
      View lineIncomeMoney, Spinner spinnerIncomeAccountName, Spinner spinnerIncomeHuodongSubject,
      TextView textviewIncomeAccountLabel, TextView textviewIncomeCategory,
      TextView textviewIncomeCategoryLabel, TextView textviewIncomeDate,
      TextView textviewIncomeDescription, TextView textviewIncomeHuodongSubject,
      TextView textviewIncomeLabel, TextView textviewIncomeMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonIncomeCategory = buttonIncomeCategory;
    this.buttonIncomeDate = buttonIncomeDate;
    this.edittextIncomeDescription = edittextIncomeDescription;
    this.edittextIncomeMoney = edittextIncomeMoney;
    this.lineIncomeAccount = lineIncomeAccount;
    this.lineIncomeCategory = lineIncomeCategory;
    this.lineIncomeDate = lineIncomeDate;
    this.lineIncomeDescription = lineIncomeDescription;
    this.lineIncomeHuodong = lineIncomeHuodong;
    this.lineIncomeMoney = lineIncomeMoney;
    this.spinnerIncomeAccountName = spinnerIncomeAccountName;
    this.spinnerIncomeHuodongSubject = spinnerIncomeHuodongSubject;
    this.textviewIncomeAccountLabel = textviewIncomeAccountLabel;
    this.textviewIncomeCategory = textviewIncomeCategory;
    this.textviewIncomeCategoryLabel = textviewIncomeCategoryLabel;
    this.textviewIncomeDate = textviewIncomeDate;
    this.textviewIncomeDescription = textviewIncomeDescription;
    this.textviewIncomeHuodongSubject = textviewIncomeHuodongSubject;
    this.textviewIncomeLabel = textviewIncomeLabel;
    this.textviewIncomeMoney = textviewIncomeMoney;
  }

  /**
   * Must be implemented by the subclass, which decides how the entity is stored and reflected in
   * the views. A null argument is allowed by the annotation.
   */
  public abstract void setIncome(@Nullable IncomeEntity Income);

  @Nullable
  public IncomeEntity getIncome() {
    return mIncome;
  }

  @NonNull
  public static FragmentIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIncomeBinding>inflateInternal(inflater, R.layout.fragment_income, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<FragmentIncomeBinding>inflateInternal(inflater, R.layout.fragment_income, null, false, component);
  }

  @NonNull
  public static FragmentIncomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentIncomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_income.
    return (FragmentIncomeBinding)bind(component, view, R.layout.fragment_income);
  }
}

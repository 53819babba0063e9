/*
 * Declares the typed handles for the finance statistics form and five bindable inputs: four
 * nullable Boolean check states and an int finance type. The view fields are final and set once by
 * the constructor, so callers reach the check boxes, radio groups, spinners and labels directly.
 * Each getter returns the last value stored by its setter; the setters are abstract and are
 * implemented by a subclass. All static inflate and bind methods resolve to
 * R.layout.fragment_financestat.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public abstract class FragmentFinancestatBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonFinanceStatCommit;

  /**
   * One check box each for account, category, duration and huodong. The nullable Boolean inputs
   * further down carry matching names.
   */
  @NonNull
  public final CheckBox checkFinanceStatAccount;

  @NonNull
  public final CheckBox checkFinanceStatCategory;

  @NonNull
  public final CheckBox checkFinanceStatDuration;

  @NonNull
  public final CheckBox checkFinanceStatHuodong;

  /**
   * These six fields are typed only as View, so only plain View methods such as setVisibility
   * apply without a cast.
   */
  @NonNull
  public final View lineStatAccount;

  @NonNull
  public final View lineStatCategory;

  @NonNull
  public final View lineStatDuration;

  @NonNull
  public final View lineStatHuodong;

  @NonNull
  public final View lineStatTimeType;

  @NonNull
  public final View lineStatType;

  /**
   * Radio buttons for expense or income and for a day, month or year period. The two RadioGroup
   * fields come after them.
   */
  @NonNull
  public final RadioButton radiobuttonFinanceExpense;

  @NonNull
  public final RadioButton radiobuttonFinanceIncome;

  @NonNull
  public final RadioButton radiobuttonFinanceStatByDay;

  @NonNull
  public final RadioButton radiobuttonFinanceStatByMonth;

  @NonNull
  public final RadioButton radiobuttonFinanceStatByYear;

  @NonNull
  public final RadioGroup radiogroupFinanceStat;

  @NonNull
  public final RadioGroup radiogroupFinanceType;

  @NonNull
  public final Spinner spinnerFinanceCategory;

  @NonNull
  public final Spinner spinnerFinanceChildcategory;

  @NonNull
  public final Spinner spinnerFinanceStatAccount;

  @NonNull
  public final Spinner spinnerFinanceStatHuodong;

  @NonNull
  public final TextView textviewCategoryLabel;

  @NonNull
  public final TextView textviewChildcategoryLabel;

  @NonNull
  public final TextView textviewFinanceStatDateDuration;

  /**
   * A boxed Boolean, so this state can be null as well as true or false. Code that unboxes a
   * getter's result must allow for null, or it throws. The same holds for the other three check
   * states.
   */
  @Bindable
  protected Boolean mCheckDateDuration;

  @Bindable
  protected Boolean mCheckCategory;

  @Bindable
  protected Boolean mCheckHuodong;

  @Bindable
  protected Boolean mCheckAccount;

  /**
   * A primitive int, unlike the check states, so it is never null and reads 0 until a setter
   * stores a value.
   */
  @Bindable
  protected int mFinanceType;

  /**
   * Every view arrives by position in the same order as the fields. The subclass must pass its
   * slots in exactly this order: swapping two same-typed arguments, such as two Spinners, still
   * compiles but binds the wrong widget.
   */
  protected FragmentFinancestatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonFinanceStatCommit, CheckBox checkFinanceStatAccount,
      CheckBox checkFinanceStatCategory, CheckBox checkFinanceStatDuration,
      CheckBox checkFinanceStatHuodong, View lineStatAccount, View lineStatCategory,
      View lineStatDuration, View lineStatHuodong, View lineStatTimeType, View lineStatType,
      RadioButton radiobuttonFinanceExpense, RadioButton radiobuttonFinanceIncome,
      RadioButton radiobuttonFinanceStatByDay, RadioButton radiobuttonFinanceStatByMonth,
      RadioButton radiobuttonFinanceStatByYear, RadioGroup radiogroupFinanceStat,
      RadioGroup radiogroupFinanceType, Spinner spinnerFinanceCategory,
      Spinner spinnerFinanceChildcategory, Spinner spinnerFinanceStatAccount,
      Spinner spinnerFinanceStatHuodong, TextView textviewCategoryLabel,
      TextView textviewChildcategoryLabel, TextView textviewFinanceStatDateDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFinanceStatCommit = buttonFinanceStatCommit;
    this.checkFinanceStatAccount = checkFinanceStatAccount;
    this.checkFinanceStatCategory = checkFinanceStatCategory;
    this.checkFinanceStatDuration = checkFinanceStatDuration;
    this.checkFinanceStatHuodong = checkFinanceStatHuodong;
    this.lineStatAccount = lineStatAccount;
    this.lineStatCategory = lineStatCategory;
    this.lineStatDuration = lineStatDuration;
    this.lineStatHuodong = lineStatHuodong;
    this.lineStatTimeType = lineStatTimeType;
    this.lineStatType = lineStatType;
    this.radiobuttonFinanceExpense = radiobuttonFinanceExpense;
    this.radiobuttonFinanceIncome = radiobuttonFinanceIncome;
    this.radiobuttonFinanceStatByDay = radiobuttonFinanceStatByDay;
    this.radiobuttonFinanceStatByMonth = radiobuttonFinanceStatByMonth;
    this.radiobuttonFinanceStatByYear = radiobuttonFinanceStatByYear;
    this.radiogroupFinanceStat = radiogroupFinanceStat;
    this.radiogroupFinanceType = radiogroupFinanceType;
    this.spinnerFinanceCategory = spinnerFinanceCategory;
    this.spinnerFinanceChildcategory = spinnerFinanceChildcategory;
    this.spinnerFinanceStatAccount = spinnerFinanceStatAccount;
    this.spinnerFinanceStatHuodong = spinnerFinanceStatHuodong;
    this.textviewCategoryLabel = textviewCategoryLabel;
    this.textviewChildcategoryLabel = textviewChildcategoryLabel;
    this.textviewFinanceStatDateDuration = textviewFinanceStatDateDuration;
  }

  public abstract void setCheckDateDuration(@Nullable Boolean checkDateDuration);

  /**
   * The field has no initializer here, so it reads null unless a setter has stored a value.
   */
  @Nullable
  public Boolean getCheckDateDuration() {
    return mCheckDateDuration;
  }

  public abstract void setCheckCategory(@Nullable Boolean checkCategory);

  @Nullable
  public Boolean getCheckCategory() {
    return mCheckCategory;
  }

  public abstract void setCheckHuodong(@Nullable Boolean checkHuodong);

  @Nullable
  public Boolean getCheckHuodong() {
    return mCheckHuodong;
  }

  public abstract void setCheckAccount(@Nullable Boolean checkAccount);

  @Nullable
  public Boolean getCheckAccount() {
    return mCheckAccount;
  }

  public abstract void setFinanceType(int financeType);

  /**
   * Returns the stored number as is; no range is checked here.
   */
  public int getFinanceType() {
    return mFinanceType;
  }

  @NonNull
  public static FragmentFinancestatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root and attachToRoot decide whether the inflated view
    // is added to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancestatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentFinancestatBinding>inflateInternal(inflater, R.layout.fragment_financestat, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentFinancestatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancestatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and without attaching, so no parent layout parameters apply and the
    // caller must add the root view itself.
    return ViewDataBinding.<FragmentFinancestatBinding>inflateInternal(inflater, R.layout.fragment_financestat, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentFinancestatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancestatBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id tells the parent bind which binding to build for the view; the result is cast
    // to this type.
    return (FragmentFinancestatBinding)bind(_bindingComponent, view, R.layout.fragment_financestat);
  }
}

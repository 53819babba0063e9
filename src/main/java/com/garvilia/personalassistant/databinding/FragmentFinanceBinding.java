/*
 * Declares the view fields and bindable variables of the finance form, plus static factories that
 * produce a binding for the fragment_finance layout. A subclass supplies the views through the
 * protected constructor and implements the three setters; the getters here return the last stored
 * value. Callers get an instance by inflating the layout with an inflate method, or by wrapping an
 * already inflated view with bind. The variable setters then drive what the views show.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garvilia.personalassistant.db.entity.FinanceEntity;

/**
 * Every view field is final and set once in the constructor, so the views a binding refers to
 * cannot change afterwards.
 */
public abstract class FragmentFinanceBinding extends ViewDataBinding {
  @NonNull
  public final EditText edittextFinanceDescription;

  @NonNull
  public final EditText edittextFinanceMoney;

  /**
   * The lineFinance* fields are typed as plain View, and nothing in this document writes to them
   * after construction.
   */
  @NonNull
  public final View lineFinanceAccount;

  @NonNull
  public final View lineFinanceCategory;

  @NonNull
  public final View lineFinanceChildCategoryName;

  @NonNull
  public final View lineFinanceDate;

  @NonNull
  public final View lineFinanceDescription;

  @NonNull
  public final View lineFinanceHuodong;

  @NonNull
  public final View lineFinanceMoney;

  @NonNull
  public final RadioButton radiobuttonFinanceExpense;

  @NonNull
  public final RadioButton radiobuttonFinanceIncome;

  @NonNull
  public final RadioGroup radiogroupFinanceType;

  @NonNull
  public final Spinner spinnerFinanceAccountName;

  @NonNull
  public final Spinner spinnerFinanceCategoryName;

  @NonNull
  public final Spinner spinnerFinanceChildcategoryName;

  @NonNull
  public final Spinner spinnerFinanceHuodongSubject;

  @NonNull
  public final TextView textviewFinanceAccountLabel;

  @NonNull
  public final TextView textviewFinanceCategoryLabel;

  @NonNull
  public final TextView textviewFinanceChildcategoryLabel;

  @NonNull
  public final TextView textviewFinanceDate;

  @NonNull
  public final TextView textviewFinanceDateLabel;

  @NonNull
  public final TextView textviewFinanceDescription;

  @NonNull
  public final TextView textviewFinanceHuodongSubject;

  @NonNull
  public final TextView textviewFinanceMoney;

  /**
   * Source of the description, date and money texts; null until setFinance is called, and a null
   * entity means null is passed as those texts.
   */
  @Bindable
  protected FinanceEntity mFinance;

  /**
   * The implementation treats 0 as income and 1 as expense; since an int field starts at 0, a
   * binding whose type was never set shows the income labels and checked income button.
   */
  @Bindable
  protected int mFinanceType;

  /**
   * When true, the implementation disables the spinners, radio buttons and date views and sets
   * both edit fields' input type to 0.
   */
  @Bindable
  protected boolean mIsDeleted;

  /**
   * The parameter order is the contract with the subclass, which passes views by slot index in
   * exactly this sequence; _localFieldCount is the number of observable fields to track, 0 in the
   * implementation.
   */
  protected FragmentFinanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edittextFinanceDescription, EditText edittextFinanceMoney, View lineFinanceAccount,
      View lineFinanceCategory, View lineFinanceChildCategoryName, View lineFinanceDate,
      View lineFinanceDescription, View lineFinanceHuodong, View lineFinanceMoney,
      RadioButton radiobuttonFinanceExpense, RadioButton radiobuttonFinanceIncome,
      RadioGroup radiogroupFinanceType, Spinner spinnerFinanceAccountName,
      Spinner spinnerFinanceCategoryName, Spinner spinnerFinanceChildcategoryName,
      Spinner spinnerFinanceHuodongSubject, TextView textviewFinanceAccountLabel,
      TextView textviewFinanceCategoryLabel, TextView textviewFinanceChildcategoryLabel,
      TextView textviewFinanceDate, TextView textviewFinanceDateLabel,
      TextView textviewFinanceDescription, TextView textviewFinanceHuodongSubject,
      TextView textviewFinanceMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextFinanceDescription = edittextFinanceDescription;
    this.edittextFinanceMoney = edittextFinanceMoney;
    this.lineFinanceAccount = lineFinanceAccount;
    this.lineFinanceCategory = lineFinanceCategory;
    this.lineFinanceChildCategoryName = lineFinanceChildCategoryName;
    this.lineFinanceDate = lineFinanceDate;
    this.lineFinanceDescription = lineFinanceDescription;
    this.lineFinanceHuodong = lineFinanceHuodong;
    this.lineFinanceMoney = lineFinanceMoney;
    this.radiobuttonFinanceExpense = radiobuttonFinanceExpense;
    this.radiobuttonFinanceIncome = radiobuttonFinanceIncome;
    this.radiogroupFinanceType = radiogroupFinanceType;
    this.spinnerFinanceAccountName = spinnerFinanceAccountName;
    this.spinnerFinanceCategoryName = spinnerFinanceCategoryName;
    this.spinnerFinanceChildcategoryName = spinnerFinanceChildcategoryName;
    this.spinnerFinanceHuodongSubject = spinnerFinanceHuodongSubject;
    this.textviewFinanceAccountLabel = textviewFinanceAccountLabel;
    this.textviewFinanceCategoryLabel = textviewFinanceCategoryLabel;
    this.textviewFinanceChildcategoryLabel = textviewFinanceChildcategoryLabel;
    this.textviewFinanceDate = textviewFinanceDate;
    this.textviewFinanceDateLabel = textviewFinanceDateLabel;
    this.textviewFinanceDescription = textviewFinanceDescription;
    this.textviewFinanceHuodongSubject = textviewFinanceHuodongSubject;
    this.textviewFinanceMoney = textviewFinanceMoney;
  }

  /**
   * Implemented as store the value, set a dirty bit and request a rebind.
   */
  public abstract void setFinance(@Nullable FinanceEntity finance);

  /**
   * Returns the stored field without triggering a bind.
   */
  @Nullable
  public FinanceEntity getFinance() {
    return mFinance;
  }

  public abstract void setFinanceType(int financeType);

  public int getFinanceType() {
    return mFinanceType;
  }

  public abstract void setIsDeleted(boolean isDeleted);

  public boolean getIsDeleted() {
    return mIsDeleted;
  }

  /**
   * Inflates fragment_finance using the parent for layout params, attaching only when attachToRoot
   * is true, with the default binding component.
   */
  @NonNull
  public static FragmentFinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that lets the caller choose the binding component; the parented inflate paths
   * end here.
   */
  @NonNull
  @Deprecated
  public static FragmentFinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFinanceBinding>inflateInternal(inflater, R.layout.fragment_finance, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing null and false.
   */
  @NonNull
  public static FragmentFinanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFinanceBinding>inflateInternal(inflater, R.layout.fragment_finance, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_finance; the layout id tells the binding lookup
   * which implementation to build.
   */
  @NonNull
  public static FragmentFinanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinanceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFinanceBinding)bind(component, view, R.layout.fragment_finance);
  }
}

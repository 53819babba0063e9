/*
 * Declares the typed holder for the fragment_changefinancecategory layout: its views as final
 * fields, plus four bindable inputs, an int finance type and three nullable Boolean checks. The
 * static inflate methods load that layout and the bind methods attach to an existing view, both
 * through ViewDataBinding or DataBindingUtil with a cast to this type. The subclass implements the
 * four setters and decides how the inputs reach the views; this class only stores the views and
 * returns the inputs through getters.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

/**
 * Each view field is set once in the constructor and stays fixed for the life of the binding; the
 * inputs change only through the abstract setters.
 */
public abstract class FragmentChangefinancecategoryBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonChangeFinanceCategory;

  @NonNull
  public final CardView cardviewNewCategory;

  @NonNull
  public final CardView cardviewOriginalCategory;

  @NonNull
  public final CheckBox checkSearchFinanceDuration;

  @NonNull
  public final CheckBox checkSearchFinanceHuodong;

  @NonNull
  public final View lineNewFinanceCategory;

  @NonNull
  public final View lineOriginalFinanceCategory;

  @NonNull
  public final View lineSearchFinanceDateDuration;

  @NonNull
  public final View lineSearchFinanceHuodong;

  @NonNull
  public final RadioButton radiobuttonFinanceExpense;

  @NonNull
  public final RadioButton radiobuttonFinanceIncome;

  @NonNull
  public final RadioGroup radiogroupFinanceType;

  @NonNull
  public final Spinner spinnerNewFinanceCategory;

  @NonNull
  public final Spinner spinnerNewFinanceChildcategory;

  @NonNull
  public final Spinner spinnerOriginalFinanceCategory;

  @NonNull
  public final Spinner spinnerOriginalFinanceChildcategory;

  @NonNull
  public final Spinner spinnerSearchFinanceHuodong;

  @NonNull
  public final TextView textviewFinanceRecordCount;

  @NonNull
  public final TextView textviewFinancecategoryLabel;

  @NonNull
  public final TextView textviewFinancecategoryNew;

  @NonNull
  public final TextView textviewFinancecategoryOriginal;

  @NonNull
  public final TextView textviewFinancechildcategoryLabel;

  @NonNull
  public final TextView textviewNewFinancecategoryLabel;

  @NonNull
  public final TextView textviewNewIncomechildcategoryLabel;

  @NonNull
  public final TextView textviewSearchFinanceDateDuration;

  /**
   * A primitive int, so it reads 0 until setFinanceType is called; any meaning of its values
   * belongs to the subclass and its callers.
   */
  @Bindable
  protected int mFinanceType;

  /**
   * The three checks are Boolean objects, so each getter returns null until its setter runs;
   * callers that unbox them must handle null first.
   */
  @Bindable
  protected Boolean mCheckDateDuration;

  @Bindable
  protected Boolean mCheckHuodong;

  @Bindable
  protected Boolean mCheckAccount;

  /**
   * Arguments follow the field names in alphabetical order. The subclass must pass each view in
   * its own position, and since many share a type, such as the five Spinners, a swap still
   * compiles but binds the wrong view.
   */
  protected FragmentChangefinancecategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonChangeFinanceCategory, CardView cardviewNewCategory,
      CardView cardviewOriginalCategory, CheckBox checkSearchFinanceDuration,
      CheckBox checkSearchFinanceHuodong, View lineNewFinanceCategory,
      View lineOriginalFinanceCategory, View lineSearchFinanceDateDuration,
      View lineSearchFinanceHuodong, RadioButton radiobuttonFinanceExpense,
      RadioButton radiobuttonFinanceIncome, RadioGroup radiogroupFinanceType,
      Spinner spinnerNewFinanceCategory, Spinner spinnerNewFinanceChildcategory,
      Spinner spinnerOriginalFinanceCategory, Spinner spinnerOriginalFinanceChildcategory,
      Spinner spinnerSearchFinanceHuodong, TextView textviewFinanceRecordCount,
      TextView textviewFinancecategoryLabel, TextView textviewFinancecategoryNew,
      TextView textviewFinancecategoryOriginal, TextView textviewFinancechildcategoryLabel,
      TextView textviewNewFinancecategoryLabel, TextView textviewNewIncomechildcategoryLabel,
      TextView textviewSearchFinanceDateDuration) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonChangeFinanceCategory = buttonChangeFinanceCategory;
    this.cardviewNewCategory = cardviewNewCategory;
    this.cardviewOriginalCategory = cardviewOriginalCategory;
    this.checkSearchFinanceDuration = checkSearchFinanceDuration;
    this.checkSearchFinanceHuodong = checkSearchFinanceHuodong;
    this.lineNewFinanceCategory = lineNewFinanceCategory;
    this.lineOriginalFinanceCategory = lineOriginalFinanceCategory;
    this.lineSearchFinanceDateDuration = lineSearchFinanceDateDuration;
    this.lineSearchFinanceHuodong = lineSearchFinanceHuodong;
    this.radiobuttonFinanceExpense = radiobuttonFinanceExpense;
    this.radiobuttonFinanceIncome = radiobuttonFinanceIncome;
    this.radiogroupFinanceType = radiogroupFinanceType;
    this.spinnerNewFinanceCategory = spinnerNewFinanceCategory;
    this.spinnerNewFinanceChildcategory = spinnerNewFinanceChildcategory;
    this.spinnerOriginalFinanceCategory = spinnerOriginalFinanceCategory;
    this.spinnerOriginalFinanceChildcategory = spinnerOriginalFinanceChildcategory;
    this.spinnerSearchFinanceHuodong = spinnerSearchFinanceHuodong;
    this.textviewFinanceRecordCount = textviewFinanceRecordCount;
    this.textviewFinancecategoryLabel = textviewFinancecategoryLabel;
    this.textviewFinancecategoryNew = textviewFinancecategoryNew;
    this.textviewFinancecategoryOriginal = textviewFinancecategoryOriginal;
    this.textviewFinancechildcategoryLabel = textviewFinancechildcategoryLabel;
    this.textviewNewFinancecategoryLabel = textviewNewFinancecategoryLabel;
    this.textviewNewIncomechildcategoryLabel = textviewNewIncomechildcategoryLabel;
    this.textviewSearchFinanceDateDuration = textviewSearchFinanceDateDuration;
  }

  /**
   * The subclass stores the value and schedules a rebind; the getter below only reads the stored
   * field.
   */
  public abstract void setFinanceType(int FinanceType);

  public int getFinanceType() {
    return mFinanceType;
  }

  /**
   * Nullable, so callers may pass null as well as true or false.
   */
  public abstract void setCheckDateDuration(@Nullable Boolean CheckDateDuration);

  @Nullable
  public Boolean getCheckDateDuration() {
    return mCheckDateDuration;
  }

  public abstract void setCheckHuodong(@Nullable Boolean CheckHuodong);

  @Nullable
  public Boolean getCheckHuodong() {
    return mCheckHuodong;
  }

  public abstract void setCheckAccount(@Nullable Boolean CheckAccount);

  @Nullable
  public Boolean getCheckAccount() {
    return mCheckAccount;
  }

  /**
   * Inflates with the default component, attaching to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentChangefinancecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit-component form that the three-argument version forwards to; the result is cast to
   * this type.
   */
  @NonNull
  @Deprecated
  public static FragmentChangefinancecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangefinancecategoryBinding>inflateInternal(inflater, R.layout.fragment_changefinancecategory, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangefinancecategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangefinancecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back unattached.
    return ViewDataBinding.<FragmentChangefinancecategoryBinding>inflateInternal(inflater, R.layout.fragment_changefinancecategory, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentChangefinancecategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangefinancecategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_changefinancecategory.
    return (FragmentChangefinancecategoryBinding)bind(component, view, R.layout.fragment_changefinancecategory);
  }
}

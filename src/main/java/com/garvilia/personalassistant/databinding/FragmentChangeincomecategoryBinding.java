/*
 * Declares the view references and three nullable Boolean variables for the
 * fragment_changeincomecategory layout. The setters are abstract, so a subclass decides how a new
 * value reaches the views. The constructor takes every view once and stores it in a final field,
 * and the getters return the stored variables unchanged. Instances come from the static inflate
 * and bind methods, which give the layout id to ViewDataBinding; the overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public abstract class FragmentChangeincomecategoryBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonChangeIncomeCategory;

  @NonNull
  public final Button buttonSearchIncomeDateDuration;

  @NonNull
  public final CardView cardviewNewCategory;

  @NonNull
  public final CardView cardviewOriginalCategory;

  @NonNull
  public final CheckBox checkSearchIncomeAccount;

  @NonNull
  public final CheckBox checkSearchIncomeDuration;

  @NonNull
  public final CheckBox checkSearchIncomeHuodong;

  @NonNull
  public final Spinner spinnerNewIncomeCategory;

  @NonNull
  public final Spinner spinnerNewIncomeChildcategory;

  @NonNull
  public final Spinner spinnerOriginalIncomeCategory;

  @NonNull
  public final Spinner spinnerOriginalIncomeChildcategory;

  @NonNull
  public final Spinner spinnerSearchIncomeAccount;

  @NonNull
  public final Spinner spinnerSearchIncomeHuodong;

  @NonNull
  public final TextView textviewIncomeRecordCount;

  @NonNull
  public final TextView textviewIncomecategoryLabel;

  @NonNull
  public final TextView textviewIncomecategoryNew;

  @NonNull
  public final TextView textviewIncomecategoryOriginal;

  @NonNull
  public final TextView textviewIncomechildcategoryLabel;

  @NonNull
  public final TextView textviewNewIncomecategoryLabel;

  @NonNull
  public final TextView textviewNewIncomechildcategoryLabel;

  @NonNull
  public final TextView textviewSearchIncomeDateDuration;

  /**
   * Null is a legal value here, as the Nullable setter parameter and getter show, so readers must
   * not unbox it directly.
   */
  @Bindable
  protected Boolean mCheckAccount;

  @Bindable
  protected Boolean mCheckDateDuration;

  @Bindable
  protected Boolean mCheckHuodong;

  /**
   * Many parameters share a type, so passing views out of order still compiles but stores the
   * wrong widget in a field. The order is alphabetical by field name and must stay in step with
   * any subclass that calls this constructor.
   */
  protected FragmentChangeincomecategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonChangeIncomeCategory, Button buttonSearchIncomeDateDuration,
      CardView cardviewNewCategory, CardView cardviewOriginalCategory, CheckBox checkSearchIncomeAccount,
      CheckBox checkSearchIncomeDuration, CheckBox checkSearchIncomeHuodong,
      Spinner spinnerNewIncomeCategory, Spinner spinnerNewIncomeChildcategory,
      Spinner spinnerOriginalIncomeCategory, Spinner spinnerOriginalIncomeChildcategory,
      Spinner spinnerSearchIncomeAccount, Spinner spinnerSearchIncomeHuodong,
      TextView textviewIncomeRecordCount, TextView textviewIncomecategoryLabel,
      TextView textviewIncomecategoryNew, TextView textviewIncomecategoryOriginal,
      TextView textviewIncomechildcategoryLabel, TextView textviewNewIncomecategoryLabel,
      TextView textviewNewIncomechildcategoryLabel, TextView textviewSearchIncomeDateDuration) {
    // _localFieldCount is the number of observable fields the binding will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonChangeIncomeCategory = buttonChangeIncomeCategory;
    this.buttonSearchIncomeDateDuration = buttonSearchIncomeDateDuration;
    this.cardviewNewCategory = cardviewNewCategory;
    this.cardviewOriginalCategory = cardviewOriginalCategory;
    this.checkSearchIncomeAccount = checkSearchIncomeAccount;
    this.checkSearchIncomeDuration = checkSearchIncomeDuration;
    this.checkSearchIncomeHuodong = checkSearchIncomeHuodong;
    this.spinnerNewIncomeCategory = spinnerNewIncomeCategory;
    this.spinnerNewIncomeChildcategory = spinnerNewIncomeChildcategory;
    this.spinnerOriginalIncomeCategory = spinnerOriginalIncomeCategory;
    this.spinnerOriginalIncomeChildcategory = spinnerOriginalIncomeChildcategory;
    this.spinnerSearchIncomeAccount = spinnerSearchIncomeAccount;
    this.spinnerSearchIncomeHuodong = spinnerSearchIncomeHuodong;
    this.textviewIncomeRecordCount = textviewIncomeRecordCount;
    this.textviewIncomecategoryLabel = textviewIncomecategoryLabel;
    this.textviewIncomecategoryNew = textviewIncomecategoryNew;
    this.textviewIncomecategoryOriginal = textviewIncomecategoryOriginal;
    this.textviewIncomechildcategoryLabel = textviewIncomechildcategoryLabel;
    this.textviewNewIncomecategoryLabel = textviewNewIncomecategoryLabel;
    this.textviewNewIncomechildcategoryLabel = textviewNewIncomechildcategoryLabel;
    this.textviewSearchIncomeDateDuration = textviewSearchIncomeDateDuration;
  }

  /**
   * Abstract: storing the value and scheduling any view update is left to the subclass.
   */
  public abstract void setCheckAccount(@Nullable Boolean checkAccount);

  @Nullable
  public Boolean getCheckAccount() {
    // Returns the field exactly as last set, null included, with no unboxing.
    return mCheckAccount;
  }

  public abstract void setCheckDateDuration(@Nullable Boolean checkDateDuration);

  @Nullable
  public Boolean getCheckDateDuration() {
    return mCheckDateDuration;
  }

  public abstract void setCheckHuodong(@Nullable Boolean checkHuodong);

  @Nullable
  public Boolean getCheckHuodong() {
    return mCheckHuodong;
  }

  @NonNull
  public static FragmentChangeincomecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil.getDefaultComponent() as the
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentChangeincomecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentChangeincomecategoryBinding>inflateInternal(inflater, R.layout.fragment_changeincomecategory, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangeincomecategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentChangeincomecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy itself.
    return ViewDataBinding.<FragmentChangeincomecategoryBinding>inflateInternal(inflater, R.layout.fragment_changeincomecategory, null, false, component);
  }

  @NonNull
  public static FragmentChangeincomecategoryBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentChangeincomecategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_changeincomecategory, because that
    // layout id decides which binding class is built.
    return (FragmentChangeincomecategoryBinding)bind(component, view, R.layout.fragment_changeincomecategory);
  }
}

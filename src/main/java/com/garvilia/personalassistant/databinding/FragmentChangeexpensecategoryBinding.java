/*
 * Declares the view references and three nullable Boolean variables for the
 * fragment_changeexpensecategory layout, and leaves the setters to a subclass. Callers get an
 * instance through the static inflate or bind methods, which hand the layout id to ViewDataBinding
 * so that it can build the concrete binding for that layout. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The view fields are final and set once in
 * the constructor, while the Boolean variables change through the setters and are read back
 * through plain getters.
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

public abstract class FragmentChangeexpensecategoryBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonChangeExpenseCategory;

  @NonNull
  public final Button buttonSearchExpenseDateDuration;

  @NonNull
  public final CardView cardviewNewCategory;

  @NonNull
  public final CardView cardviewOriginalCategory;

  @NonNull
  public final CheckBox checkSearchExpenseAccount;

  @NonNull
  public final CheckBox checkSearchExpenseDuration;

  @NonNull
  public final CheckBox checkSearchExpenseHuodong;

  @NonNull
  public final Spinner spinnerNewExpenseCategory;

  @NonNull
  public final Spinner spinnerNewExpenseChildcategory;

  @NonNull
  public final Spinner spinnerOriginalExpenseCategory;

  @NonNull
  public final Spinner spinnerOriginalExpenseChildcategory;

  /**
   * Its enabled state follows checkAccount in FragmentChangeexpensecategoryBindingImpl.
   */
  @NonNull
  public final Spinner spinnerSearchExpenseAccount;

  /**
   * Its enabled state follows checkHuodong in FragmentChangeexpensecategoryBindingImpl.
   */
  @NonNull
  public final Spinner spinnerSearchExpenseHuodong;

  @NonNull
  public final TextView textviewExpenseRecordCount;

  @NonNull
  public final TextView textviewExpensecategoryLabel;

  @NonNull
  public final TextView textviewExpensecategoryNew;

  @NonNull
  public final TextView textviewExpensecategoryOriginal;

  @NonNull
  public final TextView textviewExpensechildcategoryLabel;

  @NonNull
  public final TextView textviewNewExpensecategoryLabel;

  @NonNull
  public final TextView textviewNewExpensechildcategoryLabel;

  @NonNull
  public final TextView textviewSearchExpenseDateDuration;

  /**
   * Null is allowed here. FragmentChangeexpensecategoryBindingImpl unboxes the value with
   * safeUnbox, so null disables the account spinner just as false does.
   */
  @Bindable
  protected Boolean mCheckAccount;

  @Bindable
  protected Boolean mCheckDateDuration;

  @Bindable
  protected Boolean mCheckHuodong;

  /**
   * Several parameters share a type, so views passed in the wrong order still compile but wire the
   * wrong widget to a field. The order is alphabetical by field name, and
   * FragmentChangeexpensecategoryBindingImpl passes its array slots in exactly this order.
   */
  protected FragmentChangeexpensecategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonChangeExpenseCategory, Button buttonSearchExpenseDateDuration,
      CardView cardviewNewCategory, CardView cardviewOriginalCategory, CheckBox checkSearchExpenseAccount,
      CheckBox checkSearchExpenseDuration, CheckBox checkSearchExpenseHuodong,
      Spinner spinnerNewExpenseCategory, Spinner spinnerNewExpenseChildcategory,
      Spinner spinnerOriginalExpenseCategory, Spinner spinnerOriginalExpenseChildcategory,
      Spinner spinnerSearchExpenseAccount, Spinner spinnerSearchExpenseHuodong,
      TextView textviewExpenseRecordCount, TextView textviewExpensecategoryLabel,
      TextView textviewExpensecategoryNew, TextView textviewExpensecategoryOriginal,
      TextView textviewExpensechildcategoryLabel, TextView textviewNewExpensecategoryLabel,
      TextView textviewNewExpensechildcategoryLabel, TextView textviewSearchExpenseDateDuration) {
    // _localFieldCount is the number of observable fields the binding watches, and
    // FragmentChangeexpensecategoryBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonChangeExpenseCategory = buttonChangeExpenseCategory;
    this.buttonSearchExpenseDateDuration = buttonSearchExpenseDateDuration;
    this.cardviewNewCategory = cardviewNewCategory;
    this.cardviewOriginalCategory = cardviewOriginalCategory;
    this.checkSearchExpenseAccount = checkSearchExpenseAccount;
    this.checkSearchExpenseDuration = checkSearchExpenseDuration;
    this.checkSearchExpenseHuodong = checkSearchExpenseHuodong;
    this.spinnerNewExpenseCategory = spinnerNewExpenseCategory;
    this.spinnerNewExpenseChildcategory = spinnerNewExpenseChildcategory;
    this.spinnerOriginalExpenseCategory = spinnerOriginalExpenseCategory;
    this.spinnerOriginalExpenseChildcategory = spinnerOriginalExpenseChildcategory;
    this.spinnerSearchExpenseAccount = spinnerSearchExpenseAccount;
    this.spinnerSearchExpenseHuodong = spinnerSearchExpenseHuodong;
    this.textviewExpenseRecordCount = textviewExpenseRecordCount;
    this.textviewExpensecategoryLabel = textviewExpensecategoryLabel;
    this.textviewExpensecategoryNew = textviewExpensecategoryNew;
    this.textviewExpensecategoryOriginal = textviewExpensecategoryOriginal;
    this.textviewExpensechildcategoryLabel = textviewExpensechildcategoryLabel;
    this.textviewNewExpensecategoryLabel = textviewNewExpensecategoryLabel;
    this.textviewNewExpensechildcategoryLabel = textviewNewExpensechildcategoryLabel;
    this.textviewSearchExpenseDateDuration = textviewSearchExpenseDateDuration;
  }

  /**
   * In FragmentChangeexpensecategoryBindingImpl this stores the value, sets dirty bit 0x1 and
   * requests a rebind, so the visible change waits for the next binding pass.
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
  public static FragmentChangeexpensecategoryBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentChangeexpensecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentChangeexpensecategoryBinding>inflateInternal(inflater, R.layout.fragment_changeexpensecategory, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangeexpensecategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentChangeexpensecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentChangeexpensecategoryBinding>inflateInternal(inflater, R.layout.fragment_changeexpensecategory, null, false, component);
  }

  @NonNull
  public static FragmentChangeexpensecategoryBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentChangeexpensecategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_changeexpensecategory, because that
    // layout id decides which binding class is built.
    return (FragmentChangeexpensecategoryBinding)bind(component, view, R.layout.fragment_changeexpensecategory);
  }
}

/*
 * Typed handle on the income/expense colour layout, with two RadioButtons as final fields and one
 * bindable int, mIncomeExenseColorType, that the subclass turns into which button is checked. The
 * getter reads the protected field directly. The setter is abstract so that the subclass can mark
 * the binding dirty and schedule a rebind. The static inflate and bind methods reach
 * R.layout.activity_income_expense_color, and each overload without a component passes
 * DataBindingUtil.getDefaultComponent() on.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public abstract class ActivityIncomeExpenseColorBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radiobuttonIncomeColorGreen;

  @NonNull
  public final RadioButton radiobuttonIncomeColorRed;

  /**
   * This is an int field, so it is 0 until the setter runs; the subclass's first pass therefore
   * treats the value as 0 and checks the green button.
   */
  @Bindable
  protected int mIncomeExenseColorType;

  /**
   * The green button comes before the red one here, and the subclass passes its bindings array
   * slots 1 and 2 in that same order.
   */
  protected ActivityIncomeExpenseColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radiobuttonIncomeColorGreen,
      RadioButton radiobuttonIncomeColorRed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radiobuttonIncomeColorGreen = radiobuttonIncomeColorGreen;
    this.radiobuttonIncomeColorRed = radiobuttonIncomeColorRed;
  }

  /**
   * The parameter is a primitive int, so the value cannot be cleared with null; setVariable in the
   * subclass unboxes its Object argument before calling this method.
   */
  public abstract void setIncomeExenseColorType(int IncomeExenseColorType);

  public int getIncomeExenseColorType() {
    // Returns the last value set, even when the views have not been rebound yet.
    return mIncomeExenseColorType;
  }

  @NonNull
  public static ActivityIncomeExpenseColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this reaches the same inflateInternal call as the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityIncomeExpenseColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIncomeExpenseColorBinding>inflateInternal(inflater, R.layout.activity_income_expense_color, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIncomeExpenseColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_income_expense_color, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityIncomeExpenseColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityIncomeExpenseColorBinding>inflateInternal(inflater, R.layout.activity_income_expense_color, null, false, component);
  }

  public static ActivityIncomeExpenseColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityIncomeExpenseColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout id, because ViewDataBinding.bind returns the
    // binding registered for that id.
    return (ActivityIncomeExpenseColorBinding)bind(component, view, R.layout.activity_income_expense_color);
  }
}

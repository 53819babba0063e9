/*
 * Typed view holder for the expense_item row layout. It keeps final references to the row's six
 * text views, the popup-menu button and the flag image, together with the bindable expense row and
 * click callback that a concrete subclass turns into on-screen text. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.expense_item, so callers
 * get an instance without naming the subclass. Setters are abstract so the subclass can mark what
 * changed and schedule a rebind, while the getters only return the protected fields.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.ExpenseListItem;
import com.garvilia.personalassistant.ui.expenselist.ExpenseClickCallback;

public abstract class ExpenseItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView expenseItemAccount;

  @NonNull
  public final TextView expenseItemCategory;

  @NonNull
  public final TextView expenseItemDate;

  @NonNull
  public final TextView expenseItemDescription;

  @NonNull
  public final TextView expenseItemHuodong;

  @NonNull
  public final TextView expenseItemMoney;

  @NonNull
  public final ImageButton expenselistButtonPopupmenu;

  @NonNull
  public final ImageView flag;

  /**
   * Written only by the subclass setter and read back during rebinding and at click time, so it
   * may be null until a row is assigned.
   */
  @Bindable
  protected ExpenseListItem mExpense;

  @Bindable
  protected ExpenseClickCallback mCallback;

  /**
   * Each view reference is assigned once here and never replaced, so a binding stays tied to the
   * views of the one row it was built from; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ExpenseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView expenseItemAccount, TextView expenseItemCategory, TextView expenseItemDate,
      TextView expenseItemDescription, TextView expenseItemHuodong, TextView expenseItemMoney,
      ImageButton expenselistButtonPopupmenu, ImageView flag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expenseItemAccount = expenseItemAccount;
    this.expenseItemCategory = expenseItemCategory;
    this.expenseItemDate = expenseItemDate;
    this.expenseItemDescription = expenseItemDescription;
    this.expenseItemHuodong = expenseItemHuodong;
    this.expenseItemMoney = expenseItemMoney;
    this.expenselistButtonPopupmenu = expenselistButtonPopupmenu;
    this.flag = flag;
  }

  /**
   * Implementations must store the value and request a rebind; null is accepted by the annotation.
   */
  public abstract void setExpense(@Nullable ExpenseListItem expense);

  @Nullable
  public ExpenseListItem getExpense() {
    return mExpense;
  }

  public abstract void setCallback(@Nullable ExpenseClickCallback callback);

  @Nullable
  public ExpenseClickCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static ExpenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which stays null unless the app installs one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpenseItemBinding>inflateInternal(inflater, R.layout.expense_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExpenseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExpenseItemBinding>inflateInternal(inflater, R.layout.expense_item, null, false, component);
  }

  public static ExpenseItemBinding bind(@NonNull View view) {
    // The view must come from expense_item, because the overload below passes that layout id and
    // casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpenseItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExpenseItemBinding)bind(component, view, R.layout.expense_item);
  }
}

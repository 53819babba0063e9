/*
 * Declares typed handles for the eight views of the finance_item row, plus two bindable variables,
 * a FinanceListItem and a FinanceClickCallback, that a concrete subclass fills through the
 * abstract setters. The constructor only records the views it is given. The getters return the
 * last value set, which may be null. All the static inflate and bind methods end in
 * ViewDataBinding.inflateInternal or bind with R.layout.finance_item, taking DataBindingUtil's
 * default component unless one is supplied.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.FinanceListItem;
import com.garvilia.personalassistant.ui.financelist.FinanceClickCallback;

public abstract class FinanceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView financeItemAccount;

  @NonNull
  public final TextView financeItemCategory;

  @NonNull
  public final TextView financeItemDate;

  @NonNull
  public final TextView financeItemDescription;

  @NonNull
  public final TextView financeItemHuodong;

  @NonNull
  public final TextView financeItemMoney;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final ConstraintLayout layoutFinanceItem;

  /**
   * Row data read by the subclass when it binds; it is protected so the subclass setter can write
   * it.
   */
  @Bindable
  protected FinanceListItem mFinance;

  /**
   * Click target held for the subclass; null until set.
   */
  @Bindable
  protected FinanceClickCallback mCallback;

  /**
   * Assigns the eight views in parameter order. Six of them are TextViews, so swapping two of
   * those arguments would still compile but attach the wrong view to a field.
   */
  protected FinanceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView financeItemAccount, TextView financeItemCategory, TextView financeItemDate,
      TextView financeItemDescription, TextView financeItemHuodong, TextView financeItemMoney,
      ImageView flag, ConstraintLayout layoutFinanceItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.financeItemAccount = financeItemAccount;
    this.financeItemCategory = financeItemCategory;
    this.financeItemDate = financeItemDate;
    this.financeItemDescription = financeItemDescription;
    this.financeItemHuodong = financeItemHuodong;
    this.financeItemMoney = financeItemMoney;
    this.flag = flag;
    this.layoutFinanceItem = layoutFinanceItem;
  }

  public abstract void setFinance(@Nullable FinanceListItem finance);

  @Nullable
  public FinanceListItem getFinance() {
    return mFinance;
  }

  public abstract void setCallback(@Nullable FinanceClickCallback callback);

  @Nullable
  public FinanceClickCallback getCallback() {
    return mCallback;
  }

  /**
   * When attachToRoot is true the row is added to root; when false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FinanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FinanceItemBinding>inflateInternal(inflater, R.layout.finance_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the row is detached and has no parent layout parameters.
   */
  @NonNull
  public static FinanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FinanceItemBinding>inflateInternal(inflater, R.layout.finance_item, null, false, component);
  }

  @NonNull
  public static FinanceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from finance_item, because bind resolves the binding
   * class from that layout id.
   */
  @NonNull
  @Deprecated
  public static FinanceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FinanceItemBinding)bind(component, view, R.layout.finance_item);
  }
}

/*
 * Declares the views and bindable variables of the finance_month_item layout, plus static
 * factories that inflate that layout or attach to an existing view. The constructor fixes the two
 * text views and the row layout once. The item and the click callback live in protected bindable
 * fields, which subclasses write through the abstract setters. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, using the default component unless
 * one is passed in.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class FinanceMonthItemBinding extends ViewDataBinding {

  /**
   * Written only by the subclass setters. The getters return whatever was last set, which may be
   * null.
   */
  @Bindable protected FinanceListItem mFinance;

  @Bindable protected FinanceClickCallback mCallback;

  @NonNull
  public final TextView financeItemMonth;

  @NonNull
  public final TextView financeItemMonthStat;

  @NonNull
  public final ConstraintLayout layoutFinanceItem;

  /**
   * Subclasses pass in the views already cast. _localFieldCount tells the superclass how many
   * observable fields to track.
   */
  protected FinanceMonthItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView financeItemMonth, TextView financeItemMonthStat,
      ConstraintLayout layoutFinanceItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.financeItemMonth = financeItemMonth;
    this.financeItemMonthStat = financeItemMonthStat;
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

  @NonNull
  public static FinanceMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinanceMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FinanceMonthItemBinding>inflateInternal(inflater, R.layout.finance_month_item, root, attachToRoot, component);
  }

  @NonNull
  public static FinanceMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinanceMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<FinanceMonthItemBinding>inflateInternal(inflater, R.layout.finance_month_item, null, false, component);
  }

  /**
   * Binds a view that was already inflated from finance_month_item instead of inflating a new one.
   */
  public static FinanceMonthItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinanceMonthItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from finance_month_item, whose id is passed here.
    return (FinanceMonthItemBinding)bind(component, view, R.layout.finance_month_item);
  }
}

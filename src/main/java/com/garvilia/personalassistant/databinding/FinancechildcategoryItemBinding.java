/*
 * Declares the views and bindable variables of the financechildcategory_item layout, plus static
 * factories that inflate or bind it. It holds a child category entity and a
 * FinanceChildCategoryClickCallback. A subclass writes them through abstract setters, and the
 * getters read them back. The constructor fixes four views once: a record count text, a flag
 * image, the row layout and a title. Every factory resolves to inflateInternal or bind with the
 * layout id, using the default component unless one is given.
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
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;
import com.garvilia.personalassistant.ui.financechildcategorylist.FinanceChildCategoryClickCallback;

public abstract class FinancechildcategoryItemBinding extends ViewDataBinding {

  /**
   * Written only through setChildCategory in a subclass. getChildCategory returns it as last set,
   * possibly null.
   */
  @Bindable protected FinanceChildCategoryEntity mChildCategory;

  @Bindable protected FinanceChildCategoryClickCallback mCallback;

  /**
   * Filled by the subclass constructor and final afterwards, so each binding keeps the same views.
   */
  @NonNull
  public final TextView financeRecordCount;

  /**
   * The flag image is stored like the others, but no bindable value feeds it here.
   */
  @NonNull
  public final ImageView flag;

  @NonNull
  public final ConstraintLayout layoutFinanceChildCategoryItem;

  @NonNull
  public final TextView title;

  /**
   * Subclasses must pass the views in this parameter order. _localFieldCount sets how many
   * observable fields the superclass tracks.
   */
  protected FinancechildcategoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView financeRecordCount, ImageView flag,
      ConstraintLayout layoutFinanceChildCategoryItem, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.financeRecordCount = financeRecordCount;
    this.flag = flag;
    this.layoutFinanceChildCategoryItem = layoutFinanceChildCategoryItem;
    this.title = title;
  }

  public abstract void setChildCategory(@Nullable FinanceChildCategoryEntity childCategory);

  @Nullable
  public FinanceChildCategoryEntity getChildCategory() {
    return mChildCategory;
  }

  public abstract void setCallback(@Nullable FinanceChildCategoryClickCallback callback);

  @Nullable
  public FinanceChildCategoryClickCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static FinancechildcategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then delegates to the 4-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinancechildcategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the row stays detached.
    return ViewDataBinding.<FinancechildcategoryItemBinding>inflateInternal(inflater, R.layout.financechildcategory_item, root, attachToRoot, component);
  }

  @NonNull
  public static FinancechildcategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinancechildcategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, for a caller that places the view itself.
    return ViewDataBinding.<FinancechildcategoryItemBinding>inflateInternal(inflater, R.layout.financechildcategory_item, null, false, component);
  }

  /**
   * Binds an existing view inflated from financechildcategory_item instead of inflating a new one.
   */
  public static FinancechildcategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinancechildcategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from the financechildcategory_item layout,
    // whose id is passed here.
    return (FinancechildcategoryItemBinding)bind(component, view, R.layout.financechildcategory_item);
  }
}

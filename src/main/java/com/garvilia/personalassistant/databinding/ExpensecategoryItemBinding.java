/*
 * Typed view holder for the expensecategory_item row layout. It exposes the popup-menu button, the
 * child-category button, the record-count text, the flag image and the title, plus a bindable
 * category entity and click callback for a subclass to render and dispatch. Every static inflate
 * and bind overload ends in ViewDataBinding with R.layout.expensecategory_item, so callers never
 * name the concrete class. Setters are abstract and are left to the subclass, which tracks changes
 * and schedules rebinding, while the getters return the protected fields directly.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.ui.expensecategorylist.ExpenseCategoryClickCallback;

public abstract class ExpensecategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton categorylistButtonPopupmenu;

  @NonNull
  public final Button expensecategoryButtonChildcategory;

  @NonNull
  public final TextView expensecategoryRecordcount;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView title;

  /**
   * Written only through the subclass setter; null until a category is assigned.
   */
  @Bindable
  protected ExpenseCategoryEntity mCategory;

  @Bindable
  protected ExpenseCategoryClickCallback mCallback;

  /**
   * The view references are fixed here for the life of the binding, so one binding always serves
   * the single row view it was built from.
   */
  protected ExpensecategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton categorylistButtonPopupmenu, Button expensecategoryButtonChildcategory,
      TextView expensecategoryRecordcount, ImageView flag, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categorylistButtonPopupmenu = categorylistButtonPopupmenu;
    this.expensecategoryButtonChildcategory = expensecategoryButtonChildcategory;
    this.expensecategoryRecordcount = expensecategoryRecordcount;
    this.flag = flag;
    this.title = title;
  }

  /**
   * Implementations store the entity and request a rebind; null is allowed.
   */
  public abstract void setCategory(@Nullable ExpenseCategoryEntity category);

  @Nullable
  public ExpenseCategoryEntity getCategory() {
    return mCategory;
  }

  public abstract void setCallback(@Nullable ExpenseCategoryClickCallback callback);

  @Nullable
  public ExpenseCategoryClickCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static ExpensecategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, which is null unless the app sets one
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpensecategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpensecategoryItemBinding>inflateInternal(inflater, R.layout.expensecategory_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExpensecategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller adds the returned root to its
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpensecategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExpensecategoryItemBinding>inflateInternal(inflater, R.layout.expensecategory_item, null, false, component);
  }

  public static ExpensecategoryItemBinding bind(@NonNull View view) {
    // The view must already be inflated from expensecategory_item, since the overload casts the
    // result for that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpensecategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExpensecategoryItemBinding)bind(component, view, R.layout.expensecategory_item);
  }
}

/*
 * Typed view holder for the expensechildcategory_item row layout. It exposes the popup-menu
 * button, the record-count text, the flag image and the title, plus a bindable child-category
 * entity and click callback. Every static inflate and bind overload resolves to ViewDataBinding
 * with R.layout.expensechildcategory_item, so callers get an instance without naming a concrete
 * class. Setters are abstract and left to a subclass to store values and schedule rebinding, while
 * the getters simply return the protected fields.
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
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;
import com.garvilia.personalassistant.ui.expensechildcategorylist.ExpenseChildCategoryClickCallback;

public abstract class ExpensechildcategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton childcategorylistButtonPopupmenu;

  @NonNull
  public final TextView expenseRecordCount;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView title;

  /**
   * Holds the child category only after a subclass setter has stored it, so getChildCategory can
   * return null before that.
   */
  @Bindable
  protected ExpenseChildCategoryEntity mChildCategory;

  @Bindable
  protected ExpenseChildCategoryClickCallback mCallback;

  /**
   * Each view reference is assigned once and never changes, tying the binding to the single row it
   * was built from; _localFieldCount passes straight to ViewDataBinding.
   */
  protected ExpensechildcategoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton childcategorylistButtonPopupmenu,
      TextView expenseRecordCount, ImageView flag, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childcategorylistButtonPopupmenu = childcategorylistButtonPopupmenu;
    this.expenseRecordCount = expenseRecordCount;
    this.flag = flag;
    this.title = title;
  }

  /**
   * Implementations must store the entity and request a rebind; null is permitted by the
   * annotation.
   */
  public abstract void setChildCategory(@Nullable ExpenseChildCategoryEntity childCategory);

  @Nullable
  public ExpenseChildCategoryEntity getChildCategory() {
    return mChildCategory;
  }

  public abstract void setCallback(@Nullable ExpenseChildCategoryClickCallback callback);

  @Nullable
  public ExpenseChildCategoryClickCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static ExpensechildcategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless the app installs one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpensechildcategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpensechildcategoryItemBinding>inflateInternal(inflater, R.layout.expensechildcategory_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExpensechildcategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpensechildcategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExpensechildcategoryItemBinding>inflateInternal(inflater, R.layout.expensechildcategory_item, null, false, component);
  }

  public static ExpensechildcategoryItemBinding bind(@NonNull View view) {
    // The view must come from expensechildcategory_item, since the overload below casts the result
    // for that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpensechildcategoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ExpensechildcategoryItemBinding)bind(component, view, R.layout.expensechildcategory_item);
  }
}

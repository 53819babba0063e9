/*
 * Declares the views and bindable variables of the financecategory_item layout, plus static
 * factories that inflate or bind it. It holds a category entity and a
 * FinanceCategoryClickCallback, both written through abstract setters that a subclass implements.
 * It also exposes five views: a button, two text views, a flag image and the row layout. As with
 * the other item bindings, every factory path ends in inflateInternal or bind with the layout id.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;
import com.garvilia.personalassistant.ui.financecategorylist.FinanceCategoryClickCallback;

public abstract class FinancecategoryItemBinding extends ViewDataBinding {

  /**
   * Last category given to setCategory. It may be null, in which case a subclass leaves the bound
   * texts null.
   */
  @Bindable protected FinanceCategoryEntity mCategory;

  @Bindable protected FinanceCategoryClickCallback mCallback;

  /**
   * Shown as a button, its text comes from the category's child category count string in the
   * subclass binding.
   */
  @NonNull
  public final Button financecategoryButtonChildcategory;

  @NonNull
  public final TextView financecategoryRecordcount;

  /**
   * Kept as a field, but no value is bound to it here. Subclasses locate it by id.
   */
  @NonNull
  public final ImageView flag;

  @NonNull
  public final ConstraintLayout layoutFinanceCategoryItem;

  @NonNull
  public final TextView title;

  /**
   * The parameter order must match the order in which subclasses cast their binding slots.
   */
  protected FinancecategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button financecategoryButtonChildcategory, TextView financecategoryRecordcount,
      ImageView flag, ConstraintLayout layoutFinanceCategoryItem, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.financecategoryButtonChildcategory = financecategoryButtonChildcategory;
    this.financecategoryRecordcount = financecategoryRecordcount;
    this.flag = flag;
    this.layoutFinanceCategoryItem = layoutFinanceCategoryItem;
    this.title = title;
  }

  public abstract void setCategory(@Nullable FinanceCategoryEntity category);

  @Nullable
  public FinanceCategoryEntity getCategory() {
    return mCategory;
  }

  public abstract void setCallback(@Nullable FinanceCategoryClickCallback callback);

  @Nullable
  public FinanceCategoryClickCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static FinancecategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default data binding component. The 4-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinancecategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<FinancecategoryItemBinding>inflateInternal(inflater, R.layout.financecategory_item, root, attachToRoot, component);
  }

  @NonNull
  public static FinancecategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinancecategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, for callers that add the view themselves.
    return ViewDataBinding.<FinancecategoryItemBinding>inflateInternal(inflater, R.layout.financecategory_item, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from financecategory_item.
   */
  public static FinancecategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinancecategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FinancecategoryItemBinding)bind(component, view, R.layout.financecategory_item);
  }
}

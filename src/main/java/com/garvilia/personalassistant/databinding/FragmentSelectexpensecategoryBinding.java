/*
 * Holds typed references to the views of the fragment_selectexpensecategory layout: a manage
 * button, two spinners with their label text views, and two plain View fields, each set once by
 * the constructor. The static inflate and bind methods hand that layout id to ViewDataBinding and
 * cast the result to this type; overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

/**
 * Abstract, so inflate and bind return a concrete subclass supplied by the binding mapper.
 */
public abstract class FragmentSelectexpensecategoryBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonManageExpenseCategory;

  @NonNull
  public final View lineCategoryName;

  @NonNull
  public final View lineChildcategoryName;

  @NonNull
  public final Spinner spinnerExpensecategoryName;

  @NonNull
  public final Spinner spinnerExpensechildcategoryName;

  @NonNull
  public final TextView textviewExpensecategoryLabel;

  @NonNull
  public final TextView textviewExpensechildcategoryLabel;

  /**
   * Receives views already cast by the concrete subclass; _localFieldCount tells the superclass
   * how many observable fields to track.
   */
  protected FragmentSelectexpensecategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonManageExpenseCategory, View lineCategoryName,
      View lineChildcategoryName, Spinner spinnerExpensecategoryName,
      Spinner spinnerExpensechildcategoryName, TextView textviewExpensecategoryLabel,
      TextView textviewExpensechildcategoryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonManageExpenseCategory = buttonManageExpenseCategory;
    this.lineCategoryName = lineCategoryName;
    this.lineChildcategoryName = lineChildcategoryName;
    this.spinnerExpensecategoryName = spinnerExpensecategoryName;
    this.spinnerExpensechildcategoryName = spinnerExpensechildcategoryName;
    this.textviewExpensecategoryLabel = textviewExpensecategoryLabel;
    this.textviewExpensechildcategoryLabel = textviewExpensechildcategoryLabel;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater.inflate: root supplies layout params and,
   * when attachToRoot is true, also receives the inflated view.
   */
  @NonNull
  public static FragmentSelectexpensecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectexpensecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding attached
    // to its root.
    return ViewDataBinding.<FragmentSelectexpensecategoryBinding>inflateInternal(inflater, R.layout.fragment_selectexpensecategory, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectexpensecategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectexpensecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view is created detached and without any parent's layout params.
    return ViewDataBinding.<FragmentSelectexpensecategoryBinding>inflateInternal(inflater, R.layout.fragment_selectexpensecategory, null, false, component);
  }

  /**
   * view must be the root of a fragment_selectexpensecategory layout; the binding is resolved from
   * that view and the layout id.
   */
  public static FragmentSelectexpensecategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectexpensecategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSelectexpensecategoryBinding)bind(component, view, R.layout.fragment_selectexpensecategory);
  }
}

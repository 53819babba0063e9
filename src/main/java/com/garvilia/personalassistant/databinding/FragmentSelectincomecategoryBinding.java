/*
 * Holds typed references to the views of the fragment_selectincomecategory layout: a manage
 * button, two spinners with their label text views, and two plain View fields, all assigned once
 * in the constructor. The static inflate and bind methods pass that layout id to ViewDataBinding
 * and cast what comes back; the overloads without a component argument use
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
 * Abstract, so every inflate and bind call yields a concrete subclass supplied by the binding
 * mapper.
 */
public abstract class FragmentSelectincomecategoryBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonManageIncomeCategory;

  @NonNull
  public final View lineCategoryName;

  @NonNull
  public final View lineChildcategoryName;

  @NonNull
  public final Spinner spinnerIncomecategoryName;

  @NonNull
  public final Spinner spinnerIncomechildcategoryName;

  @NonNull
  public final TextView textviewIncomecategoryLabel;

  @NonNull
  public final TextView textviewIncomechildcategoryLabel;

  /**
   * Views arrive already cast by the concrete subclass; _localFieldCount is the number of
   * observable fields the superclass tracks.
   */
  protected FragmentSelectincomecategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonManageIncomeCategory, View lineCategoryName,
      View lineChildcategoryName, Spinner spinnerIncomecategoryName,
      Spinner spinnerIncomechildcategoryName, TextView textviewIncomecategoryLabel,
      TextView textviewIncomechildcategoryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonManageIncomeCategory = buttonManageIncomeCategory;
    this.lineCategoryName = lineCategoryName;
    this.lineChildcategoryName = lineChildcategoryName;
    this.spinnerIncomecategoryName = spinnerIncomecategoryName;
    this.spinnerIncomechildcategoryName = spinnerIncomechildcategoryName;
    this.textviewIncomecategoryLabel = textviewIncomecategoryLabel;
    this.textviewIncomechildcategoryLabel = textviewIncomechildcategoryLabel;
  }

  /**
   * root and attachToRoot follow LayoutInflater.inflate: root gives layout params and, if
   * attachToRoot is true, becomes the parent.
   */
  @NonNull
  public static FragmentSelectincomecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectincomecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding for its
    // root.
    return ViewDataBinding.<FragmentSelectincomecategoryBinding>inflateInternal(inflater, R.layout.fragment_selectincomecategory, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectincomecategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectincomecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return ViewDataBinding.<FragmentSelectincomecategoryBinding>inflateInternal(inflater, R.layout.fragment_selectincomecategory, null, false, component);
  }

  /**
   * view must be the root of a fragment_selectincomecategory layout, since the binding is resolved
   * from that view and this layout id.
   */
  public static FragmentSelectincomecategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectincomecategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSelectincomecategoryBinding)bind(component, view, R.layout.fragment_selectincomecategory);
  }
}

/*
 * Declares the binding type for the fragment_incomechildcategorylist layout. It holds final
 * references to five of the layout's views and one bindable flag, mShowLoading, whose setter is
 * abstract so that a subclass decides how a change reaches the views. The static inflate overloads
 * build a binding by inflating that layout, and the bind overloads wrap a view already inflated
 * from it. The shorter forms pass DataBindingUtil's default component to the deprecated forms that
 * take a component explicitly. Callers read views from the public fields and switch the loading
 * state with setShowLoading.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.R;

public abstract class FragmentIncomechildcategorylistBinding extends ViewDataBinding {
  @NonNull
  public final View horizontalLineIncomechildcategorylist;

  @NonNull
  public final RecyclerView incomechildcategorylist;

  @NonNull
  public final TextView loadingCommentsTv;

  @NonNull
  public final Spinner spinnerIncomecategory;

  @NonNull
  public final TextView textviewIncomecategory;

  /**
   * Holds the last value passed to setShowLoading, and getShowLoading returns it unchanged; it is
   * false until a setter runs.
   */
  @Bindable
  protected boolean mShowLoading;

  protected FragmentIncomechildcategorylistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View horizontalLineIncomechildcategorylist,
      RecyclerView incomechildcategorylist, TextView loadingCommentsTv, Spinner spinnerIncomecategory,
      TextView textviewIncomecategory) {
    // The views arrive already located and are only stored here, matched to fields by parameter
    // position, so a wrong argument order would put the wrong view in a field without any error.
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalLineIncomechildcategorylist = horizontalLineIncomechildcategorylist;
    this.incomechildcategorylist = incomechildcategorylist;
    this.loadingCommentsTv = loadingCommentsTv;
    this.spinnerIncomecategory = spinnerIncomecategory;
    this.textviewIncomecategory = textviewIncomecategory;
  }

  public abstract void setShowLoading(boolean showLoading);

  public boolean getShowLoading() {
    return mShowLoading;
  }

  @NonNull
  public static FragmentIncomechildcategorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated view is not added to root; root then only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIncomechildcategorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIncomechildcategorylistBinding>inflateInternal(inflater, R.layout.fragment_incomechildcategorylist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIncomechildcategorylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIncomechildcategorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIncomechildcategorylistBinding>inflateInternal(inflater, R.layout.fragment_incomechildcategorylist, null, false, component);
  }

  public static FragmentIncomechildcategorylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIncomechildcategorylistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_incomechildcategorylist, because the cast assumes the
    // binding found for that layout id is of this type.
    return (FragmentIncomechildcategorylistBinding)bind(component, view, R.layout.fragment_incomechildcategorylist);
  }
}

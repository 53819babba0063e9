/*
 * Declares the binding type for the fragment_incomelist layout. It exposes the layout's
 * RecyclerView and loading text as final fields and holds a bindable mShowLoading flag whose
 * setter a subclass supplies. The inflate overloads inflate that layout, and the bind overloads
 * attach to a view already inflated from it. The shorter forms forward DataBindingUtil's default
 * component to the deprecated ones.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.R;

public abstract class FragmentIncomelistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView incomelist;

  @NonNull
  public final TextView loadingCommentsTv;

  /**
   * Starts false, and getShowLoading reports the value last stored by setShowLoading.
   */
  @Bindable
  protected boolean mShowLoading;

  protected FragmentIncomelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView incomelist, TextView loadingCommentsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incomelist = incomelist;
    this.loadingCommentsTv = loadingCommentsTv;
  }

  public abstract void setShowLoading(boolean showLoading);

  public boolean getShowLoading() {
    return mShowLoading;
  }

  @NonNull
  public static FragmentIncomelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIncomelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIncomelistBinding>inflateInternal(inflater, R.layout.fragment_incomelist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIncomelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIncomelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the layout with no parent, so the root view comes back
    // unattached.
    return ViewDataBinding.<FragmentIncomelistBinding>inflateInternal(inflater, R.layout.fragment_incomelist, null, false, component);
  }

  public static FragmentIncomelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIncomelistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_incomelist.
    return (FragmentIncomelistBinding)bind(component, view, R.layout.fragment_incomelist);
  }
}

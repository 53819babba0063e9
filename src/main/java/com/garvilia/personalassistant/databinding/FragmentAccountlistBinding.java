/*
 * Declares the typed holder for the fragment_accountlist layout: the RecyclerView, a loading
 * TextView and the showLoading flag. The static factories inflate or bind that layout through
 * ViewDataBinding or DataBindingUtil and cast the result to this type. The subclass implements
 * setShowLoading and turns the flag into the TextView's visibility.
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

public abstract class FragmentAccountlistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView accountlist;

  @NonNull
  public final TextView loadingCommentsTv;

  /**
   * A primitive, so it reads false until setShowLoading is first called.
   */
  @Bindable
  protected boolean mShowLoading;

  /**
   * Views arrive in the order the subclass resolves them from its binding slots.
   */
  protected FragmentAccountlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView accountlist, TextView loadingCommentsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountlist = accountlist;
    this.loadingCommentsTv = loadingCommentsTv;
  }

  public abstract void setShowLoading(boolean ShowLoading);

  /**
   * Returns the stored flag, not the TextView's current visibility, which lags until the next
   * binding pass.
   */
  public boolean getShowLoading() {
    return mShowLoading;
  }

  @NonNull
  public static FragmentAccountlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountlistBinding>inflateInternal(inflater, R.layout.fragment_accountlist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root comes back unattached.
    return ViewDataBinding.<FragmentAccountlistBinding>inflateInternal(inflater, R.layout.fragment_accountlist, null, false, component);
  }

  public static FragmentAccountlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountlistBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts to this type; meant for a view inflated from fragment_accountlist.
    return (FragmentAccountlistBinding)bind(component, view, R.layout.fragment_accountlist);
  }
}

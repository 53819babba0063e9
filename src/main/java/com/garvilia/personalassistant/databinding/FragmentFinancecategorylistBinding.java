/*
 * Exposes the category list layout's RecyclerView and loading TextView plus one bindable flag,
 * showLoading, whose setter a subclass supplies. The static inflate methods build the tree from
 * R.layout.fragment_financecategorylist. The bind methods wrap an existing tree. Both go through
 * ViewDataBinding, which returns the concrete binding for that layout.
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

public abstract class FragmentFinancecategorylistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView categorylist;

  @NonNull
  public final TextView loadingCommentsTv;

  /**
   * In the subclass this flag only controls the visibility of the loading text; the list is not
   * bound to it.
   */
  @Bindable
  protected boolean mShowLoading;

  /**
   * Both view references are final and set once, from the views the subclass looked up.
   */
  protected FragmentFinancecategorylistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView categorylist, TextView loadingCommentsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categorylist = categorylist;
    this.loadingCommentsTv = loadingCommentsTv;
  }

  public abstract void setShowLoading(boolean showLoading);

  /**
   * Returns the stored flag, which can be ahead of the screen until the pending refresh runs.
   */
  public boolean getShowLoading() {
    return mShowLoading;
  }

  /**
   * Passes the default component; with attachToRoot false the root only lends layout parameters
   * and the caller adds the view.
   */
  @NonNull
  public static FragmentFinancecategorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancecategorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFinancecategorylistBinding>inflateInternal(inflater, R.layout.fragment_financecategorylist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFinancecategorylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancecategorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFinancecategorylistBinding>inflateInternal(inflater, R.layout.fragment_financecategorylist, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_financecategorylist, since the result is cast to this
   * type.
   */
  @NonNull
  public static FragmentFinancecategorylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancecategorylistBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFinancecategorylistBinding)bind(component, view, R.layout.fragment_financecategorylist);
  }
}

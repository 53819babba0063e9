/*
 * Declares the views and the two bindable flags, showLoading and searchResult, of the
 * fragment_huodonglist layout, along with static methods that either inflate the layout or attach
 * to a view already inflated from it. The setters are abstract; FragmentHuodonglistBindingImpl
 * stores the flags and turns them into view visibility.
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

public abstract class FragmentHuodonglistBinding extends ViewDataBinding {
  @NonNull
  public final View horizontalLineSearchText;

  @NonNull
  public final RecyclerView huodonglist;

  @NonNull
  public final TextView loadingCommentsTv;

  @NonNull
  public final TextView searchText;

  /**
   * These are the backing fields for the getters; the abstract setters leave writing them to the
   * subclass.
   */
  @Bindable
  protected boolean mShowLoading;

  @Bindable
  protected boolean mSearchResult;

  /**
   * The views are assigned in the order they are passed, so a subclass must pass them in this
   * exact order.
   */
  protected FragmentHuodonglistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View horizontalLineSearchText, RecyclerView huodonglist, TextView loadingCommentsTv,
      TextView searchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalLineSearchText = horizontalLineSearchText;
    this.huodonglist = huodonglist;
    this.loadingCommentsTv = loadingCommentsTv;
    this.searchText = searchText;
  }

  public abstract void setShowLoading(boolean showLoading);

  /**
   * Returns the last stored value, which may not be on screen yet if the rebind is still pending.
   */
  public boolean getShowLoading() {
    return mShowLoading;
  }

  public abstract void setSearchResult(boolean searchResult);

  public boolean getSearchResult() {
    return mSearchResult;
  }

  /**
   * Uses the default binding component and delegates to the four-argument overload, which does the
   * inflating.
   */
  @NonNull
  public static FragmentHuodonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHuodonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHuodonglistBinding>inflateInternal(inflater, R.layout.fragment_huodonglist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHuodonglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and false for attachToRoot, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  @Deprecated
  public static FragmentHuodonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHuodonglistBinding>inflateInternal(inflater, R.layout.fragment_huodonglist, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from fragment_huodonglist instead of inflating a new
   * one.
   */
  @NonNull
  public static FragmentHuodonglistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHuodonglistBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHuodonglistBinding)bind(component, view, R.layout.fragment_huodonglist);
  }
}

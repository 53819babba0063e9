/*
 * Declares the view fields and two bindable booleans for the deleted-item list layout, along with
 * static methods that inflate or bind it. Both inflate paths go through inflateInternal with
 * R.layout.fragment_deleteditemlist, and bind works on an existing view hierarchy. Subclasses
 * implement the two abstract setters. The getters here only return the protected fields those
 * setters write.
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

public abstract class FragmentDeleteditemlistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView deleteditemlist;

  @NonNull
  public final View horizontalLineSearchText;

  @NonNull
  public final TextView loadingCommentsTv;

  @NonNull
  public final TextView searchText;

  @Bindable
  protected boolean mShowLoading;

  @Bindable
  protected boolean mSearchResult;

  /**
   * Each view is assigned once and is final. _localFieldCount is passed up for observable-field
   * tracking.
   */
  protected FragmentDeleteditemlistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView deleteditemlist, View horizontalLineSearchText,
      TextView loadingCommentsTv, TextView searchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteditemlist = deleteditemlist;
    this.horizontalLineSearchText = horizontalLineSearchText;
    this.loadingCommentsTv = loadingCommentsTv;
    this.searchText = searchText;
  }

  public abstract void setShowLoading(boolean showLoading);

  public boolean getShowLoading() {
    return mShowLoading;
  }

  public abstract void setSearchResult(boolean searchResult);

  public boolean getSearchResult() {
    return mSearchResult;
  }

  /**
   * Uses the default binding component, so callers need not supply one.
   */
  @NonNull
  public static FragmentDeleteditemlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeleteditemlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated hierarchy is added to root. Otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentDeleteditemlistBinding>inflateInternal(inflater, R.layout.fragment_deleteditemlist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeleteditemlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeleteditemlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the layout is inflated detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentDeleteditemlistBinding>inflateInternal(inflater, R.layout.fragment_deleteditemlist, null, false, component);
  }

  public static FragmentDeleteditemlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeleteditemlistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses a view hierarchy that is already inflated instead of creating a new one, and casts
    // the result to this type.
    return (FragmentDeleteditemlistBinding)bind(component, view, R.layout.fragment_deleteditemlist);
  }
}

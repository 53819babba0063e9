/*
 * Declares the typed view handles and two bindable flags for the finance list layout, plus static
 * factories that inflate that layout or bind an existing view. Every inflate overload ends in
 * inflateInternal with R.layout.fragment_financelist. bind casts the binding built for a given
 * view. FragmentFinancelistBindingImpl supplies the setters, which store a flag and schedule a
 * rebind. Callers reach widgets through the final fields and read the flags through the getters.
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

public abstract class FragmentFinancelistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView financelist;

  @NonNull
  public final View horizontalLineHuodongSubject;

  @NonNull
  public final View horizontalLineSearchText;

  @NonNull
  public final TextView loadingCommentsTv;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final Spinner spinnerHuodongSubject;

  @NonNull
  public final TextView textviewHuodongSubject;

  /**
   * Holds the last value passed to setShowLoading. The getter returns it at once, even before the
   * views have been rebound.
   */
  @Bindable
  protected boolean mShowLoading;

  /**
   * Holds the last value passed to setSearchResult. Like mShowLoading, it reads false until a
   * setter runs.
   */
  @Bindable
  protected boolean mSearchResult;

  /**
   * Every view arrives by position, so the subclass must pass them in exact order. Swapping two
   * arguments of the same type, such as the two divider Views, would still compile but attach each
   * field to the wrong widget.
   */
  protected FragmentFinancelistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView financelist, View horizontalLineHuodongSubject,
      View horizontalLineSearchText, TextView loadingCommentsTv, TextView searchText,
      Spinner spinnerHuodongSubject, TextView textviewHuodongSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.financelist = financelist;
    this.horizontalLineHuodongSubject = horizontalLineHuodongSubject;
    this.horizontalLineSearchText = horizontalLineSearchText;
    this.loadingCommentsTv = loadingCommentsTv;
    this.searchText = searchText;
    this.spinnerHuodongSubject = spinnerHuodongSubject;
    this.textviewHuodongSubject = textviewHuodongSubject;
  }

  public abstract void setShowLoading(boolean showLoading);

  public boolean getShowLoading() {
    return mShowLoading;
  }

  public abstract void setSearchResult(boolean searchResult);

  public boolean getSearchResult() {
    return mSearchResult;
  }

  @NonNull
  public static FragmentFinancelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The usual entry point, using the default binding component; root and attachToRoot go on to
    // the inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentFinancelistBinding>inflateInternal(inflater, R.layout.fragment_financelist, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentFinancelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentFinancelistBinding>inflateInternal(inflater, R.layout.fragment_financelist, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentFinancelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancelistBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id tells the parent bind which binding to build for the view; the result is then
    // cast to this type.
    return (FragmentFinancelistBinding)bind(_bindingComponent, view, R.layout.fragment_financelist);
  }
}

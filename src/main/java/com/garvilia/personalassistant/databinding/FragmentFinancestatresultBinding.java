/*
 * Declares the binding for the finance statistics result layout. It exposes public handles to the
 * divider, the loading text, the result list and the summary text, plus one bindable showLoading
 * flag whose setter a subclass implements. The static inflate and bind methods create or attach a
 * binding for R.layout.fragment_financestatresult. The overloads that take no component fill in
 * DataBindingUtil's default component.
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

public abstract class FragmentFinancestatresultBinding extends ViewDataBinding {
  @NonNull
  public final View horizontalLineStatResult;

  @NonNull
  public final TextView loadingCommentsTv;

  @NonNull
  public final RecyclerView statlist;

  @NonNull
  public final TextView textviewStatSummary;

  /**
   * Read by getShowLoading. It changes only through setShowLoading in a subclass, which also
   * triggers the rebind.
   */
  @Bindable
  protected boolean mShowLoading;

  /**
   * The view references are final, so a binding keeps the views it was built with.
   */
  protected FragmentFinancestatresultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View horizontalLineStatResult, TextView loadingCommentsTv,
      RecyclerView statlist, TextView textviewStatSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalLineStatResult = horizontalLineStatResult;
    this.loadingCommentsTv = loadingCommentsTv;
    this.statlist = statlist;
    this.textviewStatSummary = textviewStatSummary;
  }

  public abstract void setShowLoading(boolean showLoading);

  public boolean getShowLoading() {
    return mShowLoading;
  }

  @NonNull
  public static FragmentFinancestatresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancestatresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. With attachToRoot false, root
    // only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<FragmentFinancestatresultBinding>inflateInternal(inflater, R.layout.fragment_financestatresult, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFinancestatresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancestatresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the view is created detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentFinancestatresultBinding>inflateInternal(inflater, R.layout.fragment_financestatresult, null, false, component);
  }

  public static FragmentFinancestatresultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFinancestatresultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout; the cast relies on that view coming from
    // fragment_financestatresult.
    return (FragmentFinancestatresultBinding)bind(component, view, R.layout.fragment_financestatresult);
  }
}

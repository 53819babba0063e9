/*
 * Declares the binding for the to-do list layout: final references to its search text, subject
 * spinner, swipe-refresh container and RecyclerView, plus two bindable flags, showLoading and
 * searchResult. Instances come from the inflate and bind factories, all of which resolve to
 * R.layout.fragment_todolist. Because the setters are abstract, an implementing class decides how
 * each flag changes the views, while the getters return the last stored values.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvilia.personalassistant.R;

public abstract class FragmentTodolistBinding extends ViewDataBinding {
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
   * The swipe-refresh container exposes the usual SwipeRefreshLayout API; callers attach its
   * refresh listener through this reference.
   */
  @NonNull
  public final SwipeRefreshLayout todoSwipeContainer;

  /**
   * The list itself; its adapter and layout manager are set by callers through this reference.
   */
  @NonNull
  public final RecyclerView todolist;

  /**
   * Holds the last value passed to setShowLoading. It is false until a value is set.
   */
  @Bindable
  protected boolean mShowLoading;

  /**
   * Holds the last value passed to setSearchResult. It is false until a value is set.
   */
  @Bindable
  protected boolean mSearchResult;

  /**
   * The view arguments after _localFieldCount are stored by position, so they must arrive in this
   * exact order.
   */
  protected FragmentTodolistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View horizontalLineHuodongSubject, View horizontalLineSearchText,
      TextView loadingCommentsTv, TextView searchText, Spinner spinnerHuodongSubject,
      TextView textviewHuodongSubject, SwipeRefreshLayout todoSwipeContainer,
      RecyclerView todolist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalLineHuodongSubject = horizontalLineHuodongSubject;
    this.horizontalLineSearchText = horizontalLineSearchText;
    this.loadingCommentsTv = loadingCommentsTv;
    this.searchText = searchText;
    this.spinnerHuodongSubject = spinnerHuodongSubject;
    this.textviewHuodongSubject = textviewHuodongSubject;
    this.todoSwipeContainer = todoSwipeContainer;
    this.todolist = todolist;
  }

  /**
   * Abstract so the implementing class can schedule a rebind when loading starts or stops, not
   * just store the flag.
   */
  public abstract void setShowLoading(boolean showLoading);

  public boolean getShowLoading() {
    return mShowLoading;
  }

  /**
   * Abstract for the same reason as setShowLoading.
   */
  public abstract void setSearchResult(boolean searchResult);

  public boolean getSearchResult() {
    return mSearchResult;
  }

  /**
   * Uses the default binding component. Every inflate and bind overload ends in inflateInternal or
   * bind with R.layout.fragment_todolist.
   */
  @NonNull
  public static FragmentTodolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTodolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTodolistBinding>inflateInternal(inflater, R.layout.fragment_todolist, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null root and attachToRoot false, so the view returned has no parent.
   */
  @NonNull
  public static FragmentTodolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTodolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTodolistBinding>inflateInternal(inflater, R.layout.fragment_todolist, null, false, component);
  }

  /**
   * For a view already inflated from fragment_todolist. The cast relies on the library returning a
   * binding of this type for that layout id.
   */
  @NonNull
  public static FragmentTodolistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTodolistBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTodolistBinding)bind(component, view, R.layout.fragment_todolist);
  }
}

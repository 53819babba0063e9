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

public abstract class FragmentHuodongTodolistBinding extends ViewDataBinding {
  @NonNull
  public final View horizontalLineHuodongTodolist;

  /**
   * Held so callers can drive pull-to-refresh on the container; no showLoading logic here touches
   * it.
   */
  @NonNull
  public final SwipeRefreshLayout huodongtodoSwipeContainer;

  @NonNull
  public final TextView loadingCommentsTv;

  @NonNull
  public final Spinner spinnerHuodongSubject;

  @NonNull
  public final TextView textviewHuodongSubject;

  @NonNull
  public final RecyclerView todolist;

  @Bindable
  protected boolean mShowLoading;

  /**
   * The constructor parameters follow the field order. Two TextViews sit next to each other, so
   * passing them in the wrong order compiles but swaps the label and the loading text.
   */
  protected FragmentHuodongTodolistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View horizontalLineHuodongTodolist,
      SwipeRefreshLayout huodongtodoSwipeContainer, TextView loadingCommentsTv,
      Spinner spinnerHuodongSubject, TextView textviewHuodongSubject, RecyclerView todolist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalLineHuodongTodolist = horizontalLineHuodongTodolist;
    this.huodongtodoSwipeContainer = huodongtodoSwipeContainer;
    this.loadingCommentsTv = loadingCommentsTv;
    this.spinnerHuodongSubject = spinnerHuodongSubject;
    this.textviewHuodongSubject = textviewHuodongSubject;
    this.todolist = todolist;
  }

  public abstract void setShowLoading(boolean ShowLoading);

  public boolean getShowLoading() {
    return mShowLoading;
  }

  @NonNull
  public static FragmentHuodongTodolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing true for attachToRoot adds the new view to root; passing false uses root only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentHuodongTodolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHuodongTodolistBinding>inflateInternal(inflater, R.layout.fragment_huodong_todolist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHuodongTodolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentHuodongTodolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is returned unattached, and the caller must place it in a hierarchy.
    return ViewDataBinding.<FragmentHuodongTodolistBinding>inflateInternal(inflater, R.layout.fragment_huodong_todolist, null, false, component);
  }

  @NonNull
  public static FragmentHuodongTodolistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentHuodongTodolistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_huodong_todolist.
    return (FragmentHuodongTodolistBinding)bind(component, view, R.layout.fragment_huodong_todolist);
  }
}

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

public abstract class FragmentTodoDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView loadingCommentsTv;

  @NonNull
  public final RecyclerView todoDetailList;

  /**
   * Read through getShowLoading. A subclass setter is expected to write it and schedule the
   * rebind.
   */
  @Bindable
  protected boolean mShowLoading;

  /**
   * Receives the two views the subclass has already pulled from the inflated hierarchy. The local
   * field count tells the base class how many observable fields it tracks.
   */
  protected FragmentTodoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loadingCommentsTv, RecyclerView todoDetailList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingCommentsTv = loadingCommentsTv;
    this.todoDetailList = todoDetailList;
  }

  public abstract void setShowLoading(boolean showLoading);

  public boolean getShowLoading() {
    return mShowLoading;
  }

  @NonNull
  public static FragmentTodoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root. The binding returned is for
    // the inflated layout either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTodoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTodoDetailBinding>inflateInternal(inflater, R.layout.fragment_todo_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTodoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTodoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<FragmentTodoDetailBinding>inflateInternal(inflater, R.layout.fragment_todo_detail, null, false, component);
  }

  public static FragmentTodoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTodoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_todo_detail layout for the cast to
    // FragmentTodoDetailBinding to hold.
    return (FragmentTodoDetailBinding)bind(component, view, R.layout.fragment_todo_detail);
  }
}

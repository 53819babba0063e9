/*
 * Declares typed references to the views of the fragment_huodong_notelist layout, together with a
 * bindable showLoading flag. It offers static factories that either inflate that layout or attach
 * to a view already inflated from it. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or bind with that layout id, and uses
 * DataBindingUtil.getDefaultComponent when no component is passed. Subclasses must implement
 * setShowLoading; this class only keeps the value in mShowLoading for getShowLoading to return.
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

public abstract class FragmentHuodongNotelistBinding extends ViewDataBinding {
  @NonNull
  public final View horizontalLineHuodongNotelist;

  @NonNull
  public final TextView loadingCommentsTv;

  @NonNull
  public final RecyclerView notelist;

  @NonNull
  public final Spinner spinnerHuodongSubject;

  @NonNull
  public final TextView textviewHuodongSubject;

  @Bindable
  protected boolean mShowLoading;

  protected FragmentHuodongNotelistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View horizontalLineHuodongNotelist, TextView loadingCommentsTv,
      RecyclerView notelist, Spinner spinnerHuodongSubject, TextView textviewHuodongSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalLineHuodongNotelist = horizontalLineHuodongNotelist;
    this.loadingCommentsTv = loadingCommentsTv;
    this.notelist = notelist;
    this.spinnerHuodongSubject = spinnerHuodongSubject;
    this.textviewHuodongSubject = textviewHuodongSubject;
  }

  public abstract void setShowLoading(boolean ShowLoading);

  public boolean getShowLoading() {
    return mShowLoading;
  }

  @NonNull
  public static FragmentHuodongNotelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentHuodongNotelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHuodongNotelistBinding>inflateInternal(inflater, R.layout.fragment_huodong_notelist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHuodongNotelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentHuodongNotelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentHuodongNotelistBinding>inflateInternal(inflater, R.layout.fragment_huodong_notelist, null, false, component);
  }

  @NonNull
  public static FragmentHuodongNotelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentHuodongNotelistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_huodong_notelist.
    return (FragmentHuodongNotelistBinding)bind(component, view, R.layout.fragment_huodong_notelist);
  }
}

/*
 * Gives typed access to seven views of the fragment_notelist layout, among them a RecyclerView and
 * a loading TextView, plus two bindable flags, showLoading and searchResult, whose setters
 * subclasses supply. The static inflate and bind methods build or attach a binding for that
 * layout. The non-deprecated overloads fill in DataBindingUtil's default component and delegate to
 * the deprecated ones.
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

public abstract class FragmentNotelistBinding extends ViewDataBinding {
  @NonNull
  public final View horizontalLineHuodongSubject;

  @NonNull
  public final View horizontalLineSearchText;

  @NonNull
  public final TextView loadingCommentsTv;

  @NonNull
  public final RecyclerView notelist;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final Spinner spinnerHuodongSubject;

  @NonNull
  public final TextView textviewHuodongSubject;

  /**
   * Both flags start false until their setters run, and the getters return the stored values as
   * they are.
   */
  @Bindable
  protected boolean mShowLoading;

  @Bindable
  protected boolean mSearchResult;

  /**
   * The views arrive already resolved and stay in final fields for the life of the binding.
   */
  protected FragmentNotelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View horizontalLineHuodongSubject, View horizontalLineSearchText,
      TextView loadingCommentsTv, RecyclerView notelist, TextView searchText,
      Spinner spinnerHuodongSubject, TextView textviewHuodongSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalLineHuodongSubject = horizontalLineHuodongSubject;
    this.horizontalLineSearchText = horizontalLineSearchText;
    this.loadingCommentsTv = loadingCommentsTv;
    this.notelist = notelist;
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

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated view is
   * also added to root.
   */
  @NonNull
  public static FragmentNotelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotelistBinding>inflateInternal(inflater, R.layout.fragment_notelist, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentNotelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotelistBinding>inflateInternal(inflater, R.layout.fragment_notelist, null, false, component);
  }

  /**
   * The view must come from fragment_notelist, since that layout id decides which binding is made.
   */
  public static FragmentNotelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotelistBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNotelistBinding)bind(component, view, R.layout.fragment_notelist);
  }
}

/*
 * Declares typed references to fifteen views of the fragment_note layout and two bindable
 * variables, a Note and an isDeleted flag, whose setters subclasses implement. The static inflate
 * and bind methods create or attach a binding for that layout. The non-deprecated overloads fill
 * in DataBindingUtil's default component and delegate to the deprecated ones, which call into
 * ViewDataBinding.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.model.Note;

public abstract class FragmentNoteBinding extends ViewDataBinding {
  @NonNull
  public final EditText edittextNoteDescription;

  @NonNull
  public final EditText edittextNoteSubject;

  @NonNull
  public final View lineNotefragmentDescription;

  @NonNull
  public final View lineNotefragmentHuodong;

  @NonNull
  public final View lineNotefragmentImportance;

  @NonNull
  public final View lineNotefragmentSubject;

  @NonNull
  public final RadioButton radiobuttonNoteImportanceHigh;

  @NonNull
  public final RadioButton radiobuttonNoteImportanceInfo;

  @NonNull
  public final RadioButton radiobuttonNoteImportanceMedium;

  @NonNull
  public final RadioGroup radiogroupNoteImportance;

  @NonNull
  public final Spinner spinnerHuodongSubject;

  @NonNull
  public final TextView textviewHuodongSubject;

  @NonNull
  public final TextView textviewNoteDescription;

  @NonNull
  public final TextView textviewNoteImportance;

  @NonNull
  public final TextView textviewNoteSubject;

  /**
   * The current note, or null until setNote receives one; getNote returns this field as it is.
   */
  @Bindable
  protected Note mNote;

  /**
   * Defaults to false until setIsDeleted runs.
   */
  @Bindable
  protected boolean mIsDeleted;

  /**
   * The parent receives the component, the root and the number of observed fields; the views
   * arrive already resolved and are stored directly.
   */
  protected FragmentNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edittextNoteDescription, EditText edittextNoteSubject,
      View lineNotefragmentDescription, View lineNotefragmentHuodong,
      View lineNotefragmentImportance, View lineNotefragmentSubject,
      RadioButton radiobuttonNoteImportanceHigh, RadioButton radiobuttonNoteImportanceInfo,
      RadioButton radiobuttonNoteImportanceMedium, RadioGroup radiogroupNoteImportance,
      Spinner spinnerHuodongSubject, TextView textviewHuodongSubject,
      TextView textviewNoteDescription, TextView textviewNoteImportance,
      TextView textviewNoteSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextNoteDescription = edittextNoteDescription;
    this.edittextNoteSubject = edittextNoteSubject;
    this.lineNotefragmentDescription = lineNotefragmentDescription;
    this.lineNotefragmentHuodong = lineNotefragmentHuodong;
    this.lineNotefragmentImportance = lineNotefragmentImportance;
    this.lineNotefragmentSubject = lineNotefragmentSubject;
    this.radiobuttonNoteImportanceHigh = radiobuttonNoteImportanceHigh;
    this.radiobuttonNoteImportanceInfo = radiobuttonNoteImportanceInfo;
    this.radiobuttonNoteImportanceMedium = radiobuttonNoteImportanceMedium;
    this.radiogroupNoteImportance = radiogroupNoteImportance;
    this.spinnerHuodongSubject = spinnerHuodongSubject;
    this.textviewHuodongSubject = textviewHuodongSubject;
    this.textviewNoteDescription = textviewNoteDescription;
    this.textviewNoteImportance = textviewNoteImportance;
    this.textviewNoteSubject = textviewNoteSubject;
  }

  /**
   * Implementations store the note and schedule a rebind, so getNote returns the new value at
   * once, even before the views update.
   */
  public abstract void setNote(@Nullable Note note);

  @Nullable
  public Note getNote() {
    return mNote;
  }

  public abstract void setIsDeleted(boolean isDeleted);

  public boolean getIsDeleted() {
    return mIsDeleted;
  }

  /**
   * Inflates fragment_note; with attachToRoot false, root only supplies layout parameters, as with
   * LayoutInflater.
   */
  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoteBinding>inflateInternal(inflater, R.layout.fragment_note, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoteBinding>inflateInternal(inflater, R.layout.fragment_note, null, false, component);
  }

  /**
   * The view must come from fragment_note, since the layout id passed along decides which binding
   * is made.
   */
  public static FragmentNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNoteBinding)bind(component, view, R.layout.fragment_note);
  }
}

/*
 * Declares the binding for the fragment_huodong layout. The layout is a form with subject and
 * description edit fields, three importance radio buttons in one group, their labels and divider
 * views. Two bindable values back it: a nullable Huodong and an isDeleted flag. Each has a getter
 * here and an abstract setter that a subclass implements to trigger the rebind. The static inflate
 * and bind methods create or attach the binding for R.layout.fragment_huodong, using the default
 * component when none is given.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.model.Huodong;

public abstract class FragmentHuodongBinding extends ViewDataBinding {
  @NonNull
  public final EditText edittextHuodongDescription;

  @NonNull
  public final EditText edittextHuodongSubject;

  @NonNull
  public final View lineHuodongfragmentDescription;

  @NonNull
  public final View lineHuodongfragmentImportance;

  @NonNull
  public final View lineHuodongfragmentSubject;

  @NonNull
  public final RadioButton radiobuttonHuodongImportanceHigh;

  @NonNull
  public final RadioButton radiobuttonHuodongImportanceInfo;

  @NonNull
  public final RadioButton radiobuttonHuodongImportanceMedium;

  @NonNull
  public final RadioGroup radiogroupHuodongImportance;

  @NonNull
  public final TextView textviewHuodongDescription;

  @NonNull
  public final TextView textviewHuodongImportance;

  @NonNull
  public final TextView textviewHuodongSubject;

  /**
   * Nullable: getHuodong returns whatever was last set, including null.
   */
  @Bindable
  protected Huodong mHuodong;

  /**
   * Defaults to false until setIsDeleted is called.
   */
  @Bindable
  protected boolean mIsDeleted;

  /**
   * All twelve view references are final, so a binding keeps the views it was built with; the
   * local field count goes straight to the superclass.
   */
  protected FragmentHuodongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edittextHuodongDescription, EditText edittextHuodongSubject,
      View lineHuodongfragmentDescription, View lineHuodongfragmentImportance,
      View lineHuodongfragmentSubject, RadioButton radiobuttonHuodongImportanceHigh,
      RadioButton radiobuttonHuodongImportanceInfo, RadioButton radiobuttonHuodongImportanceMedium,
      RadioGroup radiogroupHuodongImportance, TextView textviewHuodongDescription,
      TextView textviewHuodongImportance, TextView textviewHuodongSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextHuodongDescription = edittextHuodongDescription;
    this.edittextHuodongSubject = edittextHuodongSubject;
    this.lineHuodongfragmentDescription = lineHuodongfragmentDescription;
    this.lineHuodongfragmentImportance = lineHuodongfragmentImportance;
    this.lineHuodongfragmentSubject = lineHuodongfragmentSubject;
    this.radiobuttonHuodongImportanceHigh = radiobuttonHuodongImportanceHigh;
    this.radiobuttonHuodongImportanceInfo = radiobuttonHuodongImportanceInfo;
    this.radiobuttonHuodongImportanceMedium = radiobuttonHuodongImportanceMedium;
    this.radiogroupHuodongImportance = radiogroupHuodongImportance;
    this.textviewHuodongDescription = textviewHuodongDescription;
    this.textviewHuodongImportance = textviewHuodongImportance;
    this.textviewHuodongSubject = textviewHuodongSubject;
  }

  /**
   * Abstract: the concrete subclass decides how a new value reaches the views.
   */
  public abstract void setHuodong(@Nullable Huodong huodong);

  @Nullable
  public Huodong getHuodong() {
    return mHuodong;
  }

  /**
   * Abstract, like setHuodong; getIsDeleted only reads the stored field.
   */
  public abstract void setIsDeleted(boolean isDeleted);

  public boolean getIsDeleted() {
    return mIsDeleted;
  }

  @NonNull
  public static FragmentHuodongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component on behalf of the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHuodongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_huodong under root. With attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentHuodongBinding>inflateInternal(inflater, R.layout.fragment_huodong, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHuodongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHuodongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root view is detached.
    return ViewDataBinding.<FragmentHuodongBinding>inflateInternal(inflater, R.layout.fragment_huodong, null, false, component);
  }

  public static FragmentHuodongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHuodongBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from fragment_huodong; the cast relies on that
    // layout.
    return (FragmentHuodongBinding)bind(component, view, R.layout.fragment_huodong);
  }
}

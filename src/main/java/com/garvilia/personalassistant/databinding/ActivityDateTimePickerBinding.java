/*
 * Abstract binding for the activity_date_time_picker layout. It exposes the layout's DatePicker
 * and TimePicker, plus two bindable flags that decide whether each is shown. Subclasses implement
 * the setters, and the getters return the last value set, or false before any call. The static
 * inflate and bind overloads produce instances for this layout, either newly inflated or attached
 * to an existing view tree.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public abstract class ActivityDateTimePickerBinding extends ViewDataBinding {
  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TimePicker timePicker;

  /**
   * Primitive flags default to false, so in the subclass both pickers start hidden until a setter
   * shows them.
   */
  @Bindable
  protected boolean mShowDatePicker;

  @Bindable
  protected boolean mShowTimePicker;

  /**
   * Stores the two picker views from the inflated layout; they stay fixed for the binding's life.
   */
  protected ActivityDateTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DatePicker datePicker, TimePicker timePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePicker = datePicker;
    this.timePicker = timePicker;
  }

  public abstract void setShowDatePicker(boolean ShowDatePicker);

  public boolean getShowDatePicker() {
    return mShowDatePicker;
  }

  public abstract void setShowTimePicker(boolean ShowTimePicker);

  public boolean getShowTimePicker() {
    return mShowTimePicker;
  }

  @NonNull
  public static ActivityDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The four-argument form inflates against root and
    // attaches only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDateTimePickerBinding>inflateInternal(inflater, R.layout.activity_date_time_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters from a container are not applied and the
    // caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_date_time_picker, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDateTimePickerBinding>inflateInternal(inflater, R.layout.activity_date_time_picker, null, false, component);
  }

  public static ActivityDateTimePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityDateTimePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic bind result, so the view must come from activity_date_time_picker.
    return (ActivityDateTimePickerBinding)bind(component, view, R.layout.activity_date_time_picker);
  }
}

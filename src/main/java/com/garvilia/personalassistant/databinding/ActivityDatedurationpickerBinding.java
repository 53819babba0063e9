/*
 * Typed handle on the date-duration picker layout, with two DatePickers and a TextView held as
 * final fields that the subclass constructor fills once. The static inflate methods inflate
 * R.layout.activity_datedurationpicker through ViewDataBinding.inflateInternal, and the bind
 * methods attach to a view already inflated from that layout. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to the overload that takes one. The class
 * declares no bindable variable, so after creation only the view fields matter.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public abstract class ActivityDatedurationpickerBinding extends ViewDataBinding {
  @NonNull
  public final DatePicker dateBeginPicker;

  @NonNull
  public final DatePicker dateEndPicker;

  @NonNull
  public final TextView textviewDateBeginEnd;

  /**
   * The views arrive already looked up by the subclass, and _localFieldCount goes straight to
   * ViewDataBinding; none of the fields is reassigned afterwards.
   */
  protected ActivityDatedurationpickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DatePicker dateBeginPicker,
      DatePicker dateEndPicker,
      TextView textviewDateBeginEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateBeginPicker = dateBeginPicker;
    this.dateEndPicker = dateEndPicker;
    this.textviewDateBeginEnd = textviewDateBeginEnd;
  }

  @NonNull
  public static ActivityDatedurationpickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component lets callers that never set one share the four-argument
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDatedurationpickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root null the layout inflates without a parent; with attachToRoot true the inflated
    // tree is added to root.
    return ViewDataBinding.<ActivityDatedurationpickerBinding>inflateInternal(inflater, R.layout.activity_datedurationpicker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatedurationpickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_datedurationpicker, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDatedurationpickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityDatedurationpickerBinding>inflateInternal(inflater, R.layout.activity_datedurationpicker, null, false, component);
  }

  public static ActivityDatedurationpickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityDatedurationpickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout id, because
    // ViewDataBinding.bind returns whatever binding is registered for that id.
    return (ActivityDatedurationpickerBinding)bind(component, view, R.layout.activity_datedurationpicker);
  }
}

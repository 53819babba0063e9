/*
 * Declares the view holder for the stat_item layout. It keeps three public view references, set
 * once in the constructor, and one bindable StatItemEntity slot. Calls without a component pass
 * DataBindingUtil's default component on to the Object-taking overloads. Those inflate
 * R.layout.stat_item through ViewDataBinding.inflateInternal, or wrap an already inflated view in
 * bind. The stat item reaches the views only through the abstract setStatItem that a subclass
 * implements.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.StatItemEntity;

public abstract class StatItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView statItemDate;

  @NonNull
  public final TextView statItemTotal;

  /**
   * Written by the subclass setter just before it schedules a rebind, and read back by
   * getStatItem; null is allowed.
   */
  @Bindable
  protected StatItemEntity mStatItem;

  protected StatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flag, TextView statItemDate, TextView statItemTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flag = flag;
    this.statItemDate = statItemDate;
    this.statItemTotal = statItemTotal;
  }

  /**
   * Implementations store the item, mark it dirty and request a rebind, so the views change on a
   * later binding pass rather than inside this call.
   */
  public abstract void setStatItem(@Nullable StatItemEntity statItem);

  @Nullable
  public StatItemEntity getStatItem() {
    return mStatItem;
  }

  /**
   * Uses the default component; with a non-null root and attachToRoot false, the root only
   * supplies layout params to the inflated view.
   */
  @NonNull
  public static StatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static StatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StatItemBinding>inflateInternal(inflater, R.layout.stat_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached and its
   * layout params are not resolved against a parent.
   */
  @NonNull
  public static StatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static StatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
      ) {
    return ViewDataBinding.<StatItemBinding>inflateInternal(inflater, R.layout.stat_item, null, false, component);
  }

  /**
   * Expects a view already inflated from stat_item, and uses the default component.
   */
  public static StatItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static StatItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (StatItemBinding)bind(component, view, R.layout.stat_item);
  }
}

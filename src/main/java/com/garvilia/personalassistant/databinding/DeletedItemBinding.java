/*
 * Declares the typed view handles and two bindable variables for the deleted_item row layout, plus
 * static factories that inflate that layout or attach to an existing view. The view fields are set
 * once at construction and are marked non-null. The deleted item and the click callback live in
 * protected fields that a concrete subclass fills through the abstract setters; the getters return
 * whatever was last set, possibly null. Every factory ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.deleted_item, using DataBindingUtil's default component unless one is passed.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.ui.deleteditemlist.DeletedItemClickCallback;

public abstract class DeletedItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView deletedItemDate;

  @NonNull
  public final TextView deletedItemTitleLeft;

  @NonNull
  public final TextView deletedItemTitleRight;

  @NonNull
  public final TextView deletedItemType;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final ConstraintLayout layoutDeletedItem;

  /**
   * Written by the subclass setter and read when the subclass binds or handles a tap.
   */
  @Bindable
  protected DeletedItemEntity mDeleteditem;

  @Bindable
  protected DeletedItemClickCallback mCallback;

  /**
   * Stores the six views handed in by the subclass; _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected DeletedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deletedItemDate, TextView deletedItemTitleLeft, TextView deletedItemTitleRight,
      TextView deletedItemType, ImageView flag, ConstraintLayout layoutDeletedItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deletedItemDate = deletedItemDate;
    this.deletedItemTitleLeft = deletedItemTitleLeft;
    this.deletedItemTitleRight = deletedItemTitleRight;
    this.deletedItemType = deletedItemType;
    this.flag = flag;
    this.layoutDeletedItem = layoutDeletedItem;
  }

  public abstract void setDeleteditem(@Nullable DeletedItemEntity deleteditem);

  @Nullable
  public DeletedItemEntity getDeleteditem() {
    return mDeleteditem;
  }

  public abstract void setCallback(@Nullable DeletedItemClickCallback callback);

  @Nullable
  public DeletedItemClickCallback getCallback() {
    return mCallback;
  }

  /**
   * When attachToRoot is true the row is added to root; when false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static DeletedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeletedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeletedItemBinding>inflateInternal(inflater, R.layout.deleted_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the row is not attached anywhere and gets no parent layout parameters.
   */
  @NonNull
  public static DeletedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeletedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeletedItemBinding>inflateInternal(inflater, R.layout.deleted_item, null, false, component);
  }

  @NonNull
  public static DeletedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from deleted_item, because bind resolves the binding
   * class from that layout id.
   */
  @NonNull
  @Deprecated
  public static DeletedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeletedItemBinding)bind(component, view, R.layout.deleted_item);
  }
}

/*
 * Abstract binding for the account_item layout. It exposes the layout's four views, holds the
 * bound AccountEntity and AccountClickCallback, and offers factory methods that either inflate the
 * layout or attach to an existing view. Subclasses implement the two setters, which store the
 * value and schedule the views to refresh. The getters only return what was last set, and return
 * null until then.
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
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.ui.accountlist.AccountClickCallback;

public abstract class AccountItemBinding extends ViewDataBinding {
  /**
   * The views are filled once in the constructor from the inflated layout and never replaced.
   */
  @NonNull
  public final TextView accountItemDescription;

  @NonNull
  public final TextView accountItemTitle;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final ConstraintLayout layoutAccountItem;

  /**
   * Written by setAccount in the subclass, and read both when the views refresh and when the item
   * is clicked.
   */
  @Bindable
  protected AccountEntity mAccount;

  @Bindable
  protected AccountClickCallback mCallback;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0 because neither
   * variable is watched for internal changes.
   */
  protected AccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountItemDescription, TextView accountItemTitle, ImageView flag,
      ConstraintLayout layoutAccountItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountItemDescription = accountItemDescription;
    this.accountItemTitle = accountItemTitle;
    this.flag = flag;
    this.layoutAccountItem = layoutAccountItem;
  }

  /**
   * Implementations must store the value and request a rebind; storing alone would leave the text
   * views showing the previous account.
   */
  public abstract void setAccount(@Nullable AccountEntity Account);

  @Nullable
  public AccountEntity getAccount() {
    return mAccount;
  }

  public abstract void setCallback(@Nullable AccountClickCallback Callback);

  @Nullable
  public AccountClickCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component. Every overload
    // inflates R.layout.account_item, and this one attaches to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountItemBinding>inflateInternal(inflater, R.layout.account_item, root, attachToRoot, component);
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.account_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountItemBinding>inflateInternal(inflater, R.layout.account_item, null, false, component);
  }

  /**
   * Attaches to an already inflated view instead of inflating; the cast assumes the view came from
   * account_item.
   */
  public static AccountItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AccountItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountItemBinding)bind(component, view, R.layout.account_item);
  }
}

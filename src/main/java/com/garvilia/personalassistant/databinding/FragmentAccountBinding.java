/*
 * Declares the typed holder for the fragment_account layout: its six views as final fields and the
 * bound AccountEntity, readable through getAccount. The static inflate methods load that layout,
 * and the bind methods attach to an existing view. Both go through ViewDataBinding or
 * DataBindingUtil and cast the result to this type, using the default component unless one is
 * passed. Storing the account and updating the views are left to the subclass through setAccount.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.AccountEntity;

public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final EditText edittextAccountDescription;

  @NonNull
  public final EditText edittextAccountName;

  @NonNull
  public final View lineAccountfragmentDescription;

  @NonNull
  public final View lineAccountfragmentName;

  @NonNull
  public final TextView textviewAccountDescription;

  @NonNull
  public final TextView textviewAccountName;

  @Bindable
  protected AccountEntity mAccount;

  /**
   * The subclass passes each view from its own slot; _localFieldCount is the number of observable
   * fields it tracks.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edittextAccountDescription, EditText edittextAccountName,
      View lineAccountfragmentDescription, View lineAccountfragmentName,
      TextView textviewAccountDescription, TextView textviewAccountName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextAccountDescription = edittextAccountDescription;
    this.edittextAccountName = edittextAccountName;
    this.lineAccountfragmentDescription = lineAccountfragmentDescription;
    this.lineAccountfragmentName = lineAccountfragmentName;
    this.textviewAccountDescription = textviewAccountDescription;
    this.textviewAccountName = textviewAccountName;
  }

  /**
   * Null is allowed; the subclass then empties both edit fields on the next binding pass.
   */
  public abstract void setAccount(@Nullable AccountEntity Account);

  @Nullable
  public AccountEntity getAccount() {
    return mAccount;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached, as in the three-argument form with a null
    // root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  /**
   * Meant for a view that was already inflated from fragment_account, using the default component.
   */
  public static FragmentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}

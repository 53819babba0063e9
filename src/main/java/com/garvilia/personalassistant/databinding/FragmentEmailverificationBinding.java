/*
 * Holds the thirteen views of the email verification layout as final public fields, plus two
 * bindable booleans. Static inflate and bind methods return a binding for
 * R.layout.fragment_emailverification. The two setters are abstract, so a subclass decides how the
 * flags affect the views; the getters here only read the protected fields. The inflate overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, so all inflation runs through inflateInternal.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public abstract class FragmentEmailverificationBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSecurityEmailChangeEmail;

  @NonNull
  public final Button buttonSecurityEmailDeleteEmail;

  @NonNull
  public final Button buttonSecurityEmailSendVerificationCode;

  @NonNull
  public final Button buttonVerifyEmail;

  @NonNull
  public final EditText edittextSecurityEmailEmail;

  @NonNull
  public final EditText edittextSecurityEmailVerificationCode;

  @NonNull
  public final LinearLayout linearlayoutChangeDeleteButtons;

  @NonNull
  public final ProgressBar securityEmailProgressbar;

  @NonNull
  public final TextView textviewEmailPrivacyPolicy;

  @NonNull
  public final TextView textviewSecurityEmailEmail;

  @NonNull
  public final TextView textviewSecurityEmailPrompt;

  @NonNull
  public final TextView textviewSecurityEmailVerificationCode;

  @NonNull
  public final TextView textviewSecurityEmailVerifiedEmail;

  @Bindable
  protected boolean mShowVerifiedEmail;

  /**
   * Read back by getShowVerificationForm and written only through the abstract setter.
   */
  @Bindable
  protected boolean mShowVerificationForm;

  /**
   * Each view is assigned once into a final field, so callers must pass the views in exactly this
   * parameter order. Two views of the same type in swapped positions would compile but bind to the
   * wrong fields.
   */
  protected FragmentEmailverificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonSecurityEmailChangeEmail,
      Button buttonSecurityEmailDeleteEmail, Button buttonSecurityEmailSendVerificationCode,
      Button buttonVerifyEmail, EditText edittextSecurityEmailEmail,
      EditText edittextSecurityEmailVerificationCode, LinearLayout linearlayoutChangeDeleteButtons,
      ProgressBar securityEmailProgressbar, TextView textviewEmailPrivacyPolicy,
      TextView textviewSecurityEmailEmail, TextView textviewSecurityEmailPrompt,
      TextView textviewSecurityEmailVerificationCode, TextView textviewSecurityEmailVerifiedEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSecurityEmailChangeEmail = buttonSecurityEmailChangeEmail;
    this.buttonSecurityEmailDeleteEmail = buttonSecurityEmailDeleteEmail;
    this.buttonSecurityEmailSendVerificationCode = buttonSecurityEmailSendVerificationCode;
    this.buttonVerifyEmail = buttonVerifyEmail;
    this.edittextSecurityEmailEmail = edittextSecurityEmailEmail;
    this.edittextSecurityEmailVerificationCode = edittextSecurityEmailVerificationCode;
    this.linearlayoutChangeDeleteButtons = linearlayoutChangeDeleteButtons;
    this.securityEmailProgressbar = securityEmailProgressbar;
    this.textviewEmailPrivacyPolicy = textviewEmailPrivacyPolicy;
    this.textviewSecurityEmailEmail = textviewSecurityEmailEmail;
    this.textviewSecurityEmailPrompt = textviewSecurityEmailPrompt;
    this.textviewSecurityEmailVerificationCode = textviewSecurityEmailVerificationCode;
    this.textviewSecurityEmailVerifiedEmail = textviewSecurityEmailVerifiedEmail;
  }

  /**
   * Abstract, so the effect on the views depends on the subclass. getShowVerifiedEmail returns the
   * stored value.
   */
  public abstract void setShowVerifiedEmail(boolean showVerifiedEmail);

  public boolean getShowVerifiedEmail() {
    return mShowVerifiedEmail;
  }

  public abstract void setShowVerificationForm(boolean showVerificationForm);

  public boolean getShowVerificationForm() {
    return mShowVerificationForm;
  }

  @NonNull
  public static FragmentEmailverificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and keeps the caller's root and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailverificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentEmailverificationBinding>inflateInternal(inflater, R.layout.fragment_emailverification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailverificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailverificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so the layout is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentEmailverificationBinding>inflateInternal(inflater, R.layout.fragment_emailverification, null, false, component);
  }

  /**
   * Binds a view hierarchy that is already inflated, using the default component.
   */
  public static FragmentEmailverificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailverificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout on the given view and casts it to this type.
    return (FragmentEmailverificationBinding)bind(component, view, R.layout.fragment_emailverification);
  }
}

/*
 * Holds final, non-null references to the widgets of the fragment_my layout, all set once by the
 * constructor, plus one bindable boolean, mShowLogin. No view is updated here, because
 * setShowLogin is abstract and left to the implementing class. The static methods create the
 * binding in two ways: inflate builds the layout, optionally under a parent, and bind attaches to
 * a view already inflated from it. The deprecated overloads do the work; the others only add the
 * default component from DataBindingUtil.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public abstract class FragmentMyBinding extends ViewDataBinding {
  /**
   * Callers can use these fields directly after inflate or bind with no further lookups. Adding or
   * removing a widget means changing this field list and the constructor parameters together.
   */
  @NonNull
  public final ImageView imageBackup;

  @NonNull
  public final ImageView imageHelpCenter;

  @NonNull
  public final ImageView imageMyLogin;

  @NonNull
  public final ImageView imageMyLogo;

  @NonNull
  public final ImageView imageMyRegistration;

  @NonNull
  public final ImageView imagePrivacyPolicy;

  @NonNull
  public final ImageView imageRecycleBin;

  @NonNull
  public final ImageView imageSettings;

  @NonNull
  public final ImageView imageUseFeedback;

  @NonNull
  public final ConstraintLayout layoutMyBackup;

  @NonNull
  public final ConstraintLayout layoutMyHelpCenter;

  @NonNull
  public final ConstraintLayout layoutMyPrivacyPolicy;

  @NonNull
  public final ConstraintLayout layoutMyRecycleBin;

  @NonNull
  public final ConstraintLayout layoutMySettings;

  @NonNull
  public final ConstraintLayout layoutMyUseFeedback;

  @NonNull
  public final View lineMyBackup;

  @NonNull
  public final View lineMyFeedback;

  @NonNull
  public final View lineMyHelp;

  @NonNull
  public final View lineMyPrivacy;

  @NonNull
  public final View lineMyRecycleBin;

  @NonNull
  public final View lineMySettings;

  @NonNull
  public final ImageButton myBackupForward;

  @NonNull
  public final ImageButton myHelpCenterForward;

  @NonNull
  public final ImageButton myPrivacyPolicyForward;

  @NonNull
  public final ImageButton myRecycleBinForward;

  @NonNull
  public final ImageButton mySettingsForward;

  @NonNull
  public final ImageButton myUseFeedbackForward;

  @NonNull
  public final TextView textviewMyBackup;

  @NonNull
  public final TextView textviewMyHelpCenter;

  @NonNull
  public final TextView textviewMyLicense;

  @NonNull
  public final TextView textviewMyLogin;

  @NonNull
  public final TextView textviewMyPrivacyPolicy;

  @NonNull
  public final TextView textviewMyRegistration;

  @NonNull
  public final TextView textviewMySendEmail;

  @NonNull
  public final TextView textviewMySettings;

  @NonNull
  public final TextView textviewMyUseFeedback;

  @NonNull
  public final TextView textviewMyUsername;

  @NonNull
  public final TextView textviewRecycleBin;

  /**
   * This is the only state besides the views. getShowLogin reads it directly, and storing a new
   * value is left to the subclass through the abstract setter.
   */
  @Bindable
  protected boolean mShowLogin;

  /**
   * The parameters come in runs of one type, such as nine ImageViews and eleven TextViews.
   * Swapping two within a run still compiles but stores a view under the wrong field, so the
   * caller must keep this exact order.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBackup, ImageView imageHelpCenter, ImageView imageMyLogin,
      ImageView imageMyLogo, ImageView imageMyRegistration, ImageView imagePrivacyPolicy,
      ImageView imageRecycleBin, ImageView imageSettings, ImageView imageUseFeedback,
      ConstraintLayout layoutMyBackup, ConstraintLayout layoutMyHelpCenter,
      ConstraintLayout layoutMyPrivacyPolicy, ConstraintLayout layoutMyRecycleBin,
      ConstraintLayout layoutMySettings, ConstraintLayout layoutMyUseFeedback, View lineMyBackup,
      View lineMyFeedback, View lineMyHelp, View lineMyPrivacy, View lineMyRecycleBin,
      View lineMySettings, ImageButton myBackupForward, ImageButton myHelpCenterForward,
      ImageButton myPrivacyPolicyForward, ImageButton myRecycleBinForward,
      ImageButton mySettingsForward, ImageButton myUseFeedbackForward, TextView textviewMyBackup,
      TextView textviewMyHelpCenter, TextView textviewMyLicense, TextView textviewMyLogin,
      TextView textviewMyPrivacyPolicy, TextView textviewMyRegistration,
      TextView textviewMySendEmail, TextView textviewMySettings, TextView textviewMyUseFeedback,
      TextView textviewMyUsername, TextView textviewRecycleBin) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBackup = imageBackup;
    this.imageHelpCenter = imageHelpCenter;
    this.imageMyLogin = imageMyLogin;
    this.imageMyLogo = imageMyLogo;
    this.imageMyRegistration = imageMyRegistration;
    this.imagePrivacyPolicy = imagePrivacyPolicy;
    this.imageRecycleBin = imageRecycleBin;
    this.imageSettings = imageSettings;
    this.imageUseFeedback = imageUseFeedback;
    this.layoutMyBackup = layoutMyBackup;
    this.layoutMyHelpCenter = layoutMyHelpCenter;
    this.layoutMyPrivacyPolicy = layoutMyPrivacyPolicy;
    this.layoutMyRecycleBin = layoutMyRecycleBin;
    this.layoutMySettings = layoutMySettings;
    this.layoutMyUseFeedback = layoutMyUseFeedback;
    this.lineMyBackup = lineMyBackup;
    this.lineMyFeedback = lineMyFeedback;
    this.lineMyHelp = lineMyHelp;
    this.lineMyPrivacy = lineMyPrivacy;
    this.lineMyRecycleBin = lineMyRecycleBin;
    this.lineMySettings = lineMySettings;
    this.myBackupForward = myBackupForward;
    this.myHelpCenterForward = myHelpCenterForward;
    this.myPrivacyPolicyForward = myPrivacyPolicyForward;
    this.myRecycleBinForward = myRecycleBinForward;
    this.mySettingsForward = mySettingsForward;
    this.myUseFeedbackForward = myUseFeedbackForward;
    this.textviewMyBackup = textviewMyBackup;
    this.textviewMyHelpCenter = textviewMyHelpCenter;
    this.textviewMyLicense = textviewMyLicense;
    this.textviewMyLogin = textviewMyLogin;
    this.textviewMyPrivacyPolicy = textviewMyPrivacyPolicy;
    this.textviewMyRegistration = textviewMyRegistration;
    this.textviewMySendEmail = textviewMySendEmail;
    this.textviewMySettings = textviewMySettings;
    this.textviewMyUseFeedback = textviewMyUseFeedback;
    this.textviewMyUsername = textviewMyUsername;
    this.textviewRecycleBin = textviewRecycleBin;
  }

  /**
   * Abstract, so whether and how the views react to this flag depends on the implementing class.
   */
  public abstract void setShowLogin(boolean showLogin);

  /**
   * Returns the stored field, which may lag behind what is on screen until a rebind runs.
   */
  public boolean getShowLogin() {
    return mShowLogin;
  }

  /**
   * Delegates with the default component from DataBindingUtil, which may be null.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated views are added to root; when false, root only supplies
   * the layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null for the parent and false for attachToRoot; the caller attaches the returned root
    // view itself.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  /**
   * Meant for a view already inflated from fragment_my, so the layout is not inflated a second
   * time.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding is built for the view, and the cast relies
    // on that view coming from fragment_my.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}

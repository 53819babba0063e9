/*
 * Declares the views of the purchase layout and two bindable values, an int selection and a list
 * of ServerLicense entries, which a concrete subclass turns into view updates through its
 * setSelection and setLicenseList. The constructor only stores the view references it receives,
 * and the getters return the stored fields directly. Static inflate methods create the layout with
 * the default binding component, either under a parent or detached, and bind wraps a view already
 * inflated from that layout.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.purchase.ServerLicense;

import java.util.List;

public abstract class FragmentPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imagePurchaseWechatPay;

  @NonNull
  public final ConstraintLayout layoutPurchaseWechatPay;

  @NonNull
  public final View linePurchaseLicense;

  @NonNull
  public final View linePurchaseWechatPay;

  @NonNull
  public final CardView purchaseLicense0;

  @NonNull
  public final CardView purchaseLicense1;

  @NonNull
  public final CardView purchaseLicense2;

  @NonNull
  public final CardView purchaseLicense3;

  @NonNull
  public final LinearLayout purchaseLicensepriceLayout;

  @NonNull
  public final ImageButton purchaseWechatPayForward;

  @NonNull
  public final TextView textviewLicenseLabel0;

  @NonNull
  public final TextView textviewLicenseLabel1;

  @NonNull
  public final TextView textviewLicenseLabel2;

  @NonNull
  public final TextView textviewLicenseLabel3;

  @NonNull
  public final TextView textviewPurchasePayAmount;

  @NonNull
  public final TextView textviewPurchaseWechatPay;

  @NonNull
  public final TextView textviewSelectLicense;

  @NonNull
  public final TextView textviewServiceDate;

  /**
   * Reads and writes are split: getSelection returns this field here, while the abstract
   * setSelection decides how a change is stored and pushed to the views.
   */
  @Bindable
  protected int mSelection;

  /**
   * getLicenseList hands out this same list reference, so changing the list's contents through it
   * never goes through setLicenseList.
   */
  @Bindable
  protected List<ServerLicense> mLicenseList;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and each view argument is stored without
   * checks in the field of the same name, so the caller must pass the views in exactly this order.
   */
  protected FragmentPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imagePurchaseWechatPay, ConstraintLayout layoutPurchaseWechatPay, View linePurchaseLicense,
      View linePurchaseWechatPay, CardView purchaseLicense0, CardView purchaseLicense1,
      CardView purchaseLicense2, CardView purchaseLicense3, LinearLayout purchaseLicensepriceLayout,
      ImageButton purchaseWechatPayForward, TextView textviewLicenseLabel0,
      TextView textviewLicenseLabel1, TextView textviewLicenseLabel2, TextView textviewLicenseLabel3,
      TextView textviewPurchasePayAmount, TextView textviewPurchaseWechatPay,
      TextView textviewSelectLicense, TextView textviewServiceDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePurchaseWechatPay = imagePurchaseWechatPay;
    this.layoutPurchaseWechatPay = layoutPurchaseWechatPay;
    this.linePurchaseLicense = linePurchaseLicense;
    this.linePurchaseWechatPay = linePurchaseWechatPay;
    this.purchaseLicense0 = purchaseLicense0;
    this.purchaseLicense1 = purchaseLicense1;
    this.purchaseLicense2 = purchaseLicense2;
    this.purchaseLicense3 = purchaseLicense3;
    this.purchaseLicensepriceLayout = purchaseLicensepriceLayout;
    this.purchaseWechatPayForward = purchaseWechatPayForward;
    this.textviewLicenseLabel0 = textviewLicenseLabel0;
    this.textviewLicenseLabel1 = textviewLicenseLabel1;
    this.textviewLicenseLabel2 = textviewLicenseLabel2;
    this.textviewLicenseLabel3 = textviewLicenseLabel3;
    this.textviewPurchasePayAmount = textviewPurchasePayAmount;
    this.textviewPurchaseWechatPay = textviewPurchaseWechatPay;
    this.textviewSelectLicense = textviewSelectLicense;
    this.textviewServiceDate = textviewServiceDate;
  }

  public abstract void setSelection(int Selection);

  public int getSelection() {
    return mSelection;
  }

  public abstract void setLicenseList(List<ServerLicense> LicenseList);

  public List<ServerLicense> getLicenseList() {
    return mLicenseList;
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component currently set as default on DataBindingUtil; with attachToRoot true the
    // new layout is added to root, with false root only supplies its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which layout is inflated and which binding comes back, already typed
    // as this class.
    return ViewDataBinding.<FragmentPurchaseBinding>inflateInternal(inflater, R.layout.fragment_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view receives no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchaseBinding>inflateInternal(inflater, R.layout.fragment_purchase, null, false, component);
  }

  public static FragmentPurchaseBinding bind(@NonNull View view) {
    // Wraps an existing view from the purchase layout in its binding, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for the view; the result is then cast
    // down to this class.
    return (FragmentPurchaseBinding)bind(component, view, R.layout.fragment_purchase);
  }
}

/*
 * Exposes the finance child category list layout's views, including a RecyclerView, a Spinner with
 * its label and a loading TextView, plus two bindable values, a finance type and a loading flag,
 * whose setters a subclass supplies. The static inflate methods build the tree from
 * R.layout.fragment_financechildcategorylist. The bind methods wrap an existing tree. Both go
 * through ViewDataBinding, which returns the concrete binding for that layout. The getters only
 * return the stored fields.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.R;

public abstract class FragmentFinancechildcategorylistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView financechildcategorylist;

  @NonNull
  public final View horizontalLineFinancechildcategorylist;

  @NonNull
  public final TextView loadingCommentsTv;

  /**
   * Nothing in this class writes to the Spinner or its label; filling them is left to the caller.
   */
  @NonNull
  public final Spinner spinnerFinancecategory;

  @NonNull
  public final TextView textviewFinancecategory;

  /**
   * The class only stores this number; any effect on the views depends on the subclass setter.
   */
  @Bindable
  protected int mFinanceType;

  /**
   * Stored value for the loading flag; the getter below returns it unchanged.
   */
  @Bindable
  protected boolean mShowLoading;

  /**
   * The five view references are final and set once, from the views the subclass looked up in the
   * layout.
   */
  protected FragmentFinancechildcategorylistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView financechildcategorylist,
      View horizontalLineFinancechildcategorylist, TextView loadingCommentsTv,
      Spinner spinnerFinancecategory, TextView textviewFinancecategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.financechildcategorylist = financechildcategorylist;
    this.horizontalLineFinancechildcategorylist = horizontalLineFinancechildcategorylist;
    this.loadingCommentsTv = loadingCommentsTv;
    this.spinnerFinancecategory = spinnerFinancecategory;
    this.textviewFinancecategory = textviewFinancecategory;
  }

  /**
   * The setter is abstract, so the subclass decides how a new value is marked for refresh.
   */
  public abstract void setFinanceType(int financeType);

  /**
   * Reflects the last stored value, which can be ahead of the views until a refresh runs.
   */
  public int getFinanceType() {
    return mFinanceType;
  }

  public abstract void setShowLoading(boolean showLoading);

  public boolean getShowLoading() {
    return mShowLoading;
  }

  /**
   * Uses the default component; with attachToRoot false the root only lends layout parameters and
   * the caller adds the view.
   */
  @NonNull
  public static FragmentFinancechildcategorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancechildcategorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFinancechildcategorylistBinding>inflateInternal(inflater, R.layout.fragment_financechildcategorylist, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the new root gets no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentFinancechildcategorylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancechildcategorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFinancechildcategorylistBinding>inflateInternal(inflater, R.layout.fragment_financechildcategorylist, null, false, component);
  }

  /**
   * The cast at the end relies on the view having been inflated from
   * fragment_financechildcategorylist.
   */
  @NonNull
  public static FragmentFinancechildcategorylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancechildcategorylistBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFinancechildcategorylistBinding)bind(component, view, R.layout.fragment_financechildcategorylist);
  }
}

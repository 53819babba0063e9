/*
 * Exposes the views of the finance category form layout and two bindable values, a finance type
 * number and a category entity, whose setters are left to a subclass. The static inflate methods
 * build the view tree from R.layout.fragment_financecategory. The bind methods wrap a tree that
 * already exists. Both paths end in ViewDataBinding, which returns the concrete binding for that
 * layout.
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
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;

public abstract class FragmentFinancecategoryBinding extends ViewDataBinding {
  @NonNull
  public final EditText edittextFinancecategoryName;

  @NonNull
  public final View lineFinancecategoryName;

  @NonNull
  public final TextView textviewFinancecategoryName;

  /**
   * The subclass reads this on each refresh: zero selects the income hint for the text field, and
   * any other value selects the expense hint.
   */
  @Bindable
  protected int mFinanceType;

  /**
   * May be null; the subclass then writes a null name into the text field on its next refresh.
   */
  @Bindable
  protected FinanceCategoryEntity mFinancecategory;

  /**
   * The three view references are final and set once, from the views the subclass looked up in the
   * layout.
   */
  protected FragmentFinancecategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edittextFinancecategoryName, View lineFinancecategoryName,
      TextView textviewFinancecategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextFinancecategoryName = edittextFinancecategoryName;
    this.lineFinancecategoryName = lineFinancecategoryName;
    this.textviewFinancecategoryName = textviewFinancecategoryName;
  }

  public abstract void setFinanceType(int financeType);

  /**
   * Returns the stored field, which can be ahead of what the screen shows until the pending
   * refresh runs.
   */
  public int getFinanceType() {
    return mFinanceType;
  }

  public abstract void setFinancecategory(@Nullable FinanceCategoryEntity financecategory);

  @Nullable
  public FinanceCategoryEntity getFinancecategory() {
    return mFinancecategory;
  }

  /**
   * Uses the default binding component; with attachToRoot false the root only lends layout
   * parameters and the caller must add the view itself.
   */
  @NonNull
  public static FragmentFinancecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFinancecategoryBinding>inflateInternal(inflater, R.layout.fragment_financecategory, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the new root gets no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentFinancecategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancecategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFinancecategoryBinding>inflateInternal(inflater, R.layout.fragment_financecategory, null, false, component);
  }

  /**
   * The cast at the end relies on the view having been inflated from fragment_financecategory.
   */
  @NonNull
  public static FragmentFinancecategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancecategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFinancecategoryBinding)bind(component, view, R.layout.fragment_financecategory);
  }
}

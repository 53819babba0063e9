/*
 * Exposes the views of the finance child category form layout and two bindable values, a finance
 * type number and a child category entity, whose setters a subclass supplies. The static inflate
 * methods build the view tree from R.layout.fragment_financechildcategory. The bind methods wrap a
 * tree already built from it. All of them go through ViewDataBinding, which returns the concrete
 * binding for that layout. The getters return the stored fields, not what the views currently
 * show.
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
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;

public abstract class FragmentFinancechildcategoryBinding extends ViewDataBinding {
  @NonNull
  public final EditText edittextFinancechildcategoryName;

  @NonNull
  public final View lineFinancechildcategoryName;

  @NonNull
  public final TextView textviewFinancechildcategoryName;

  /**
   * The subclass reads this on each refresh: zero selects the income child category hint, and any
   * other value selects the expense one.
   */
  @Bindable
  protected int mFinanceType;

  /**
   * May be null; the subclass then writes a null name into the text field.
   */
  @Bindable
  protected FinanceChildCategoryEntity mFinancechildcategory;

  /**
   * The three view references are final and set once, from the views the subclass pulled out of
   * the layout.
   */
  protected FragmentFinancechildcategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edittextFinancechildcategoryName,
      View lineFinancechildcategoryName, TextView textviewFinancechildcategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextFinancechildcategoryName = edittextFinancechildcategoryName;
    this.lineFinancechildcategoryName = lineFinancechildcategoryName;
    this.textviewFinancechildcategoryName = textviewFinancechildcategoryName;
  }

  public abstract void setFinanceType(int financeType);

  public int getFinanceType() {
    return mFinanceType;
  }

  /**
   * The subclass marks the value dirty and requests a refresh, so the views change on the next
   * binding pass, not during this call.
   */
  public abstract void setFinancechildcategory(@Nullable FinanceChildCategoryEntity financechildcategory);

  @Nullable
  public FinanceChildCategoryEntity getFinancechildcategory() {
    return mFinancechildcategory;
  }

  /**
   * Uses the default component; with attachToRoot false the root only lends layout parameters and
   * the caller adds the view.
   */
  @NonNull
  public static FragmentFinancechildcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancechildcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFinancechildcategoryBinding>inflateInternal(inflater, R.layout.fragment_financechildcategory, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the new root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentFinancechildcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancechildcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFinancechildcategoryBinding>inflateInternal(inflater, R.layout.fragment_financechildcategory, null, false, component);
  }

  /**
   * The cast at the end relies on the view having been inflated from
   * fragment_financechildcategory.
   */
  @NonNull
  public static FragmentFinancechildcategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFinancechildcategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFinancechildcategoryBinding)bind(component, view, R.layout.fragment_financechildcategory);
  }
}

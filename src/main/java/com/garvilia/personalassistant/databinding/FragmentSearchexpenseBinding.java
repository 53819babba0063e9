/*
 * Declares the binding type for the fragment_searchexpense layout. Its views include six
 * checkboxes, four spinners (for category, child category, Huodong and account), a date-duration
 * button and text, a keyword field, a search button, and a keyword-history area of ten TextViews
 * in a FlexboxLayout with a delete button. Seven bindable values back the layout: six nullable
 * Boolean check flags and a List of SearchKeywordEntity. Their setters are abstract, so a subclass
 * decides how each change reaches the views, and each getter returns the stored value unchanged.
 * Static inflate and bind overloads create the binding from the layout or from a view already
 * inflated from it.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.SearchKeywordEntity;

import java.util.List;

public abstract class FragmentSearchexpenseBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSearchExpenseDateDuration;

  @NonNull
  public final Button buttonSearchExpenseSearch;

  @NonNull
  public final CheckBox checkSearchExpenseAccount;

  @NonNull
  public final CheckBox checkSearchExpenseCategory;

  @NonNull
  public final CheckBox checkSearchExpenseChildcategory;

  @NonNull
  public final CheckBox checkSearchExpenseDuration;

  @NonNull
  public final CheckBox checkSearchExpenseHuodong;

  @NonNull
  public final CheckBox checkSearchExpenseKeyword;

  @NonNull
  public final EditText edittextSearchExpenseKeyword;

  /**
   * Holds the keyword-history views; this binding references exactly ten of them, searchKeyword0
   * through searchKeyword9, in fixed fields.
   */
  @NonNull
  public final FlexboxLayout flexboxKeywordList;

  @NonNull
  public final ImageButton imageDeleteKeywordHistory;

  @NonNull
  public final TextView searchKeyword0;

  @NonNull
  public final TextView searchKeyword1;

  @NonNull
  public final TextView searchKeyword2;

  @NonNull
  public final TextView searchKeyword3;

  @NonNull
  public final TextView searchKeyword4;

  @NonNull
  public final TextView searchKeyword5;

  @NonNull
  public final TextView searchKeyword6;

  @NonNull
  public final TextView searchKeyword7;

  @NonNull
  public final TextView searchKeyword8;

  @NonNull
  public final TextView searchKeyword9;

  @NonNull
  public final Spinner spinnerSearchExpenseAccount;

  @NonNull
  public final Spinner spinnerSearchExpenseCategory;

  @NonNull
  public final Spinner spinnerSearchExpenseChildcategory;

  @NonNull
  public final Spinner spinnerSearchExpenseHuodong;

  @NonNull
  public final TextView textviewSearchExpenseDateDuration;

  @NonNull
  public final TextView textviewSearchHistory;

  /**
   * The check flags are boxed Boolean rather than boolean, so each can be null, and it is null
   * until a setter runs; code that unboxes a getter result must allow for that.
   */
  @Bindable
  protected Boolean mCheckDateDuration;

  @Bindable
  protected Boolean mCheckCategory;

  @Bindable
  protected Boolean mCheckChildCategory;

  @Bindable
  protected Boolean mCheckHuodong;

  @Bindable
  protected Boolean mCheckAccount;

  @Bindable
  protected Boolean mCheckKeyword;

  /**
   * Starts null and is stored as given; nothing here limits the list to the ten keyword views.
   */
  @Bindable
  protected List<SearchKeywordEntity> mKeywordList;

  /**
   * The 27 views are only stored, matched to fields by parameter position, so swapping two of the
   * same type would bind the wrong view without any error.
   */
  protected FragmentSearchexpenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSearchExpenseDateDuration, Button buttonSearchExpenseSearch,
      CheckBox checkSearchExpenseAccount, CheckBox checkSearchExpenseCategory,
      CheckBox checkSearchExpenseChildcategory, CheckBox checkSearchExpenseDuration,
      CheckBox checkSearchExpenseHuodong, CheckBox checkSearchExpenseKeyword,
      EditText edittextSearchExpenseKeyword, FlexboxLayout flexboxKeywordList,
      ImageButton imageDeleteKeywordHistory, TextView searchKeyword0, TextView searchKeyword1,
      TextView searchKeyword2, TextView searchKeyword3, TextView searchKeyword4,
      TextView searchKeyword5, TextView searchKeyword6, TextView searchKeyword7,
      TextView searchKeyword8, TextView searchKeyword9, Spinner spinnerSearchExpenseAccount,
      Spinner spinnerSearchExpenseCategory, Spinner spinnerSearchExpenseChildcategory,
      Spinner spinnerSearchExpenseHuodong, TextView textviewSearchExpenseDateDuration,
      TextView textviewSearchHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSearchExpenseDateDuration = buttonSearchExpenseDateDuration;
    this.buttonSearchExpenseSearch = buttonSearchExpenseSearch;
    this.checkSearchExpenseAccount = checkSearchExpenseAccount;
    this.checkSearchExpenseCategory = checkSearchExpenseCategory;
    this.checkSearchExpenseChildcategory = checkSearchExpenseChildcategory;
    this.checkSearchExpenseDuration = checkSearchExpenseDuration;
    this.checkSearchExpenseHuodong = checkSearchExpenseHuodong;
    this.checkSearchExpenseKeyword = checkSearchExpenseKeyword;
    this.edittextSearchExpenseKeyword = edittextSearchExpenseKeyword;
    this.flexboxKeywordList = flexboxKeywordList;
    this.imageDeleteKeywordHistory = imageDeleteKeywordHistory;
    this.searchKeyword0 = searchKeyword0;
    this.searchKeyword1 = searchKeyword1;
    this.searchKeyword2 = searchKeyword2;
    this.searchKeyword3 = searchKeyword3;
    this.searchKeyword4 = searchKeyword4;
    this.searchKeyword5 = searchKeyword5;
    this.searchKeyword6 = searchKeyword6;
    this.searchKeyword7 = searchKeyword7;
    this.searchKeyword8 = searchKeyword8;
    this.searchKeyword9 = searchKeyword9;
    this.spinnerSearchExpenseAccount = spinnerSearchExpenseAccount;
    this.spinnerSearchExpenseCategory = spinnerSearchExpenseCategory;
    this.spinnerSearchExpenseChildcategory = spinnerSearchExpenseChildcategory;
    this.spinnerSearchExpenseHuodong = spinnerSearchExpenseHuodong;
    this.textviewSearchExpenseDateDuration = textviewSearchExpenseDateDuration;
    this.textviewSearchHistory = textviewSearchHistory;
  }

  /**
   * These setters are abstract and this class stores nothing when they are called, so the
   * protected fields change only through a subclass.
   */
  public abstract void setCheckDateDuration(Boolean checkDateDuration);

  public abstract void setCheckCategory(Boolean checkCategory);

  public abstract void setCheckChildCategory(Boolean checkChildCategory);

  public abstract void setCheckHuodong(Boolean checkHuodong);

  public abstract void setCheckAccount(Boolean checkAccount);

  public abstract void setCheckKeyword(Boolean checkKeyword);

  public abstract void setKeywordList(List<SearchKeywordEntity> keywordList);

  /**
   * The getters return the fields directly, so they give the last value a subclass's setter
   * stored, or null before that.
   */
  public Boolean getCheckDateDuration() {
    return mCheckDateDuration;
  }

  public Boolean getCheckCategory() {
    return mCheckCategory;
  }

  public Boolean getCheckChildCategory() {
    return mCheckChildCategory;
  }

  public Boolean getCheckHuodong() {
    return mCheckHuodong;
  }

  public Boolean getCheckAccount() {
    return mCheckAccount;
  }

  public Boolean getCheckKeyword() {
    return mCheckKeyword;
  }

  public List<SearchKeywordEntity> getKeywordList() {
    return mKeywordList;
  }

  @NonNull
  public static FragmentSearchexpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchexpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_searchexpense under root; with attachToRoot false, root only lends its
    // layout parameters.
    return ViewDataBinding.<FragmentSearchexpenseBinding>inflateInternal(inflater, R.layout.fragment_searchexpense, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchexpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchexpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned binding's root stays detached until the
    // caller adds it.
    return ViewDataBinding.<FragmentSearchexpenseBinding>inflateInternal(inflater, R.layout.fragment_searchexpense, null, false, component);
  }

  public static FragmentSearchexpenseBinding bind(@NonNull View view) {
    // Expects a view inflated from fragment_searchexpense.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchexpenseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is of this type.
    return (FragmentSearchexpenseBinding)bind(component, view, R.layout.fragment_searchexpense);
  }
}

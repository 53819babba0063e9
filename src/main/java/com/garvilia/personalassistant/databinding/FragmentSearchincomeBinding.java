/*
 * Binds the views of the fragment_searchincome layout and holds the values shown in them. It keeps
 * typed references to that layout's views: buttons, checkboxes, a keyword text field, a flexbox,
 * ten keyword labels, spinners and text views. It also holds seven bindable values: six Boolean
 * flags and a list of SearchKeywordEntity. Setters for those values are abstract, while the
 * getters read the protected fields directly. The static inflate and bind factories build an
 * instance for R.layout.fragment_searchincome, using DataBindingUtil's default component when the
 * caller passes none.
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

/**
 * Abstract because the setters have no body here, so every working instance is a subclass. That
 * subclass is the one ViewDataBinding.inflateInternal or bind hands back for this layout id.
 */
public abstract class FragmentSearchincomeBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSearchIncomeDateDuration;

  @NonNull
  public final Button buttonSearchIncomeSearch;

  @NonNull
  public final CheckBox checkSearchIncomeAccount;

  @NonNull
  public final CheckBox checkSearchIncomeCategory;

  @NonNull
  public final CheckBox checkSearchIncomeChildcategory;

  @NonNull
  public final CheckBox checkSearchIncomeDuration;

  @NonNull
  public final CheckBox checkSearchIncomeHuodong;

  @NonNull
  public final CheckBox checkSearchIncomeKeyword;

  @NonNull
  public final EditText edittextSearchIncomeKeyword;

  @NonNull
  public final FlexboxLayout flexboxKeywordList;

  @NonNull
  public final ImageButton imageDeleteKeywordHistory;

  /**
   * The ten keyword labels are separate fields, numbered 0 through 9, rather than an array. Code
   * that fills them must name each field, and there is no slot past searchKeyword9.
   */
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
  public final Spinner spinnerSearchIncomeAccount;

  @NonNull
  public final Spinner spinnerSearchIncomeCategory;

  @NonNull
  public final Spinner spinnerSearchIncomeChildcategory;

  @NonNull
  public final Spinner spinnerSearchIncomeHuodong;

  @NonNull
  public final TextView textviewSearchHistory;

  @NonNull
  public final TextView textviewSearchIncomeDateDuration;

  /**
   * The flags are boxed Boolean, not boolean, so each one can hold null as well as true or false.
   * Java starts object fields at null, so a getter returns null until a setter has stored a value.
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
   * Declared as a List with no size limit, unlike the ten fixed keyword labels above. Any code
   * that maps this list onto those labels has to handle lists shorter or longer than ten entries.
   */
  @Bindable
  protected List<SearchKeywordEntity> mKeywordList;

  protected FragmentSearchincomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSearchIncomeDateDuration, Button buttonSearchIncomeSearch,
      CheckBox checkSearchIncomeAccount, CheckBox checkSearchIncomeCategory,
      CheckBox checkSearchIncomeChildcategory, CheckBox checkSearchIncomeDuration,
      CheckBox checkSearchIncomeHuodong, CheckBox checkSearchIncomeKeyword,
      EditText edittextSearchIncomeKeyword, FlexboxLayout flexboxKeywordList,
      ImageButton imageDeleteKeywordHistory, TextView searchKeyword0, TextView searchKeyword1,
      TextView searchKeyword2, TextView searchKeyword3, TextView searchKeyword4,
      TextView searchKeyword5, TextView searchKeyword6, TextView searchKeyword7,
      TextView searchKeyword8, TextView searchKeyword9, Spinner spinnerSearchIncomeAccount,
      Spinner spinnerSearchIncomeCategory, Spinner spinnerSearchIncomeChildcategory,
      Spinner spinnerSearchIncomeHuodong, TextView textviewSearchHistory,
      TextView textviewSearchIncomeDateDuration) {
    // Java requires the super call before any field assignment. Each view field is final, so it is
    // set exactly once here and cannot be swapped for another view later.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSearchIncomeDateDuration = buttonSearchIncomeDateDuration;
    this.buttonSearchIncomeSearch = buttonSearchIncomeSearch;
    this.checkSearchIncomeAccount = checkSearchIncomeAccount;
    this.checkSearchIncomeCategory = checkSearchIncomeCategory;
    this.checkSearchIncomeChildcategory = checkSearchIncomeChildcategory;
    this.checkSearchIncomeDuration = checkSearchIncomeDuration;
    this.checkSearchIncomeHuodong = checkSearchIncomeHuodong;
    this.checkSearchIncomeKeyword = checkSearchIncomeKeyword;
    this.edittextSearchIncomeKeyword = edittextSearchIncomeKeyword;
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
    this.spinnerSearchIncomeAccount = spinnerSearchIncomeAccount;
    this.spinnerSearchIncomeCategory = spinnerSearchIncomeCategory;
    this.spinnerSearchIncomeChildcategory = spinnerSearchIncomeChildcategory;
    this.spinnerSearchIncomeHuodong = spinnerSearchIncomeHuodong;
    this.textviewSearchHistory = textviewSearchHistory;
    this.textviewSearchIncomeDateDuration = textviewSearchIncomeDateDuration;
  }

  /**
   * Has no body here, so getCheckDateDuration only returns a value after a subclass setter has
   * written it to mCheckDateDuration. The same holds for each setter and getter pair below.
   */
  public abstract void setCheckDateDuration(@Nullable Boolean checkDateDuration);

  @Nullable
  public Boolean getCheckDateDuration() {
    return mCheckDateDuration;
  }

  public abstract void setCheckCategory(@Nullable Boolean checkCategory);

  @Nullable
  public Boolean getCheckCategory() {
    return mCheckCategory;
  }

  public abstract void setCheckChildCategory(@Nullable Boolean checkChildCategory);

  @Nullable
  public Boolean getCheckChildCategory() {
    return mCheckChildCategory;
  }

  public abstract void setCheckHuodong(@Nullable Boolean checkHuodong);

  @Nullable
  public Boolean getCheckHuodong() {
    return mCheckHuodong;
  }

  public abstract void setCheckAccount(@Nullable Boolean checkAccount);

  @Nullable
  public Boolean getCheckAccount() {
    return mCheckAccount;
  }

  public abstract void setCheckKeyword(@Nullable Boolean checkKeyword);

  @Nullable
  public Boolean getCheckKeyword() {
    return mCheckKeyword;
  }

  /**
   * The only bindable value that is not a flag. Its getter returns whatever reference the subclass
   * setter stored in mKeywordList.
   */
  public abstract void setKeywordList(@Nullable List<SearchKeywordEntity> keywordList);

  @Nullable
  public List<SearchKeywordEntity> getKeywordList() {
    return mKeywordList;
  }

  @NonNull
  public static FragmentSearchincomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload, so both paths inflate the same
    // layout id and differ only in the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchincomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules. When attachToRoot is true, the inflated view is added to root.
    // When it is false, root only supplies layout parameters and the caller must add the view
    // itself.
    return ViewDataBinding.<FragmentSearchincomeBinding>inflateInternal(inflater, R.layout.fragment_searchincome, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchincomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, which inflates with a null root and
    // attachToRoot false. The view therefore gets no parent layout parameters until it is placed
    // in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchincomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, attaching is impossible, so false is the only value that makes sense here.
    return ViewDataBinding.<FragmentSearchincomeBinding>inflateInternal(inflater, R.layout.fragment_searchincome, null, false, component);
  }

  /**
   * For a view that already exists, such as one a fragment inflated from fragment_searchincome
   * itself. It binds with the default component instead of inflating again.
   */
  public static FragmentSearchincomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSearchincomeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast narrows it to this class. It passes
    // the same layout id the inflate overloads use.
    return (FragmentSearchincomeBinding)bind(component, view, R.layout.fragment_searchincome);
  }
}

/*
 * Typed handle on the search layout, with a keyword EditText, a search Button, an ImageButton, a
 * history label and ten TextViews named searchKeyword0 to searchKeyword9. Each of these views is a
 * final field that the subclass constructor sets once. The class also carries one bindable
 * variable, a nullable List of SearchKeywordEntity; its setter is abstract so that the subclass
 * can schedule a rebind, and its getter returns the stored field. The static inflate and bind
 * methods reach R.layout.activity_search, and each overload without a component passes
 * DataBindingUtil.getDefaultComponent() on.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.SearchKeywordEntity;

import java.util.List;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSearch;

  @NonNull
  public final ImageButton imageDeleteKeywordHistory;

  /**
   * searchKeyword is the editable input field, separate from the numbered searchKeyword0 to
   * searchKeyword9 TextViews despite the shared prefix.
   */
  @NonNull
  public final EditText searchKeyword;

  /**
   * The ten numbered TextViews are separate fields, so the number of keyword slots is fixed at
   * ten; adding a slot means adding a field and a constructor argument at the matching position.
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

  /**
   * The history label is a separate field from the ten keyword slots and is passed last in the
   * constructor.
   */
  @NonNull
  public final TextView textviewSearchHistory;

  /**
   * Stays null until setKeywordList is called, so readers of getKeywordList must handle null as
   * well as an empty list.
   */
  @Bindable
  protected List<SearchKeywordEntity> mKeywordList;

  /**
   * The argument order must match the order in which the subclass passes its views. Because eleven
   * of the arguments are TextViews, swapping two of them compiles without error but silently swaps
   * their slots.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSearch,
      ImageButton imageDeleteKeywordHistory,
      EditText searchKeyword,
      TextView searchKeyword0,
      TextView searchKeyword1,
      TextView searchKeyword2,
      TextView searchKeyword3,
      TextView searchKeyword4,
      TextView searchKeyword5,
      TextView searchKeyword6,
      TextView searchKeyword7,
      TextView searchKeyword8,
      TextView searchKeyword9,
      TextView textviewSearchHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSearch = buttonSearch;
    this.imageDeleteKeywordHistory = imageDeleteKeywordHistory;
    this.searchKeyword = searchKeyword;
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
    this.textviewSearchHistory = textviewSearchHistory;
  }

  /**
   * Accepts null, so a binding can be cleared by passing null as well as an empty list.
   */
  public abstract void setKeywordList(@Nullable List<SearchKeywordEntity> KeywordList);

  @Nullable
  public List<SearchKeywordEntity> getKeywordList() {
    // Returns the field as it is stored, without copying it.
    return mKeywordList;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the detached two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_search, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root view is returned without a parent.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from R.layout.activity_search.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}

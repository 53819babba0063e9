/*
 * Maps each data-bound layout resource of this app to the class that binds it, and translates
 * between layout tags, layout resource ids and binding variable names. A layout resource id is
 * first turned into a dense local number through a static SparseIntArray. A switch on that number
 * then checks the root view's tag string and builds the matching binding, or throws if the tag
 * does not match. Two holder classes keep the reverse tables: tag to layout id, and variable index
 * to variable name. All tables are filled in static initializers and are only read afterwards.
 */
package com.garvilia.personalassistant;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.databinding.AccountItemBindingImpl;
import com.garvilia.personalassistant.databinding.ActivityDateTimePickerBindingImpl;
import com.garvilia.personalassistant.databinding.ActivityDatedurationpickerBindingImpl;
import com.garvilia.personalassistant.databinding.ActivityIncomeExpenseColorBindingImpl;
import com.garvilia.personalassistant.databinding.ActivityReminderSettingBindingImpl;
import com.garvilia.personalassistant.databinding.ActivitySearchBindingImpl;
import com.garvilia.personalassistant.databinding.DeletedItemBindingImpl;
import com.garvilia.personalassistant.databinding.FinanceItemBindingImpl;
import com.garvilia.personalassistant.databinding.FinanceMonthItemBindingImpl;
import com.garvilia.personalassistant.databinding.FinancecategoryItemBindingImpl;
import com.garvilia.personalassistant.databinding.FinancechildcategoryItemBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentAccountBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentAccountlistBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentChangefinancecategoryBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentDeleteditemlistBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentEmailverificationBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentFinanceBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentFinancecategoryBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentFinancecategorylistBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentFinancechildcategoryBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentFinancechildcategorylistBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentFinancelistBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentFinancestatBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentFinancestatresultBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentHuodongBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentHuodonglistBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentMyBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentNoteBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentNotelistBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentPurchaseBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentTodoDetailBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentTodoTodoBindingImpl;
import com.garvilia.personalassistant.databinding.FragmentTodolistBindingImpl;
import com.garvilia.personalassistant.databinding.HuodongItemBindingImpl;
import com.garvilia.personalassistant.databinding.NoteItemBindingImpl;
import com.garvilia.personalassistant.databinding.StatItemBindingImpl;
import com.garvilia.personalassistant.databinding.TodoItemBindingImpl;
import com.garvilia.personalassistant.databinding.TododetailItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the data binding library's lookups for this module's layouts and hands it one further
 * mapper through collectDependencies for layouts it does not know.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 38 with no gaps; 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of
   * ours".
   */
  private static final int LAYOUT_ACCOUNTITEM = 1;

  private static final int LAYOUT_ACTIVITYDATETIMEPICKER = 2;

  private static final int LAYOUT_ACTIVITYDATEDURATIONPICKER = 3;

  private static final int LAYOUT_ACTIVITYINCOMEEXPENSECOLOR = 4;

  private static final int LAYOUT_ACTIVITYREMINDERSETTING = 5;

  private static final int LAYOUT_ACTIVITYSEARCH = 6;

  private static final int LAYOUT_DELETEDITEM = 7;

  private static final int LAYOUT_FINANCEITEM = 8;

  private static final int LAYOUT_FINANCEMONTHITEM = 9;

  private static final int LAYOUT_FINANCECATEGORYITEM = 10;

  private static final int LAYOUT_FINANCECHILDCATEGORYITEM = 11;

  private static final int LAYOUT_FRAGMENTACCOUNT = 12;

  private static final int LAYOUT_FRAGMENTACCOUNTLIST = 13;

  private static final int LAYOUT_FRAGMENTCHANGEFINANCECATEGORY = 14;

  private static final int LAYOUT_FRAGMENTDELETEDITEMLIST = 15;

  private static final int LAYOUT_FRAGMENTEMAILVERIFICATION = 16;

  private static final int LAYOUT_FRAGMENTFINANCE = 17;

  private static final int LAYOUT_FRAGMENTFINANCECATEGORY = 18;

  private static final int LAYOUT_FRAGMENTFINANCECATEGORYLIST = 19;

  private static final int LAYOUT_FRAGMENTFINANCECHILDCATEGORY = 20;

  private static final int LAYOUT_FRAGMENTFINANCECHILDCATEGORYLIST = 21;

  private static final int LAYOUT_FRAGMENTFINANCELIST = 22;

  private static final int LAYOUT_FRAGMENTFINANCESTAT = 23;

  private static final int LAYOUT_FRAGMENTFINANCESTATRESULT = 24;

  private static final int LAYOUT_FRAGMENTHUODONG = 25;

  private static final int LAYOUT_FRAGMENTHUODONGLIST = 26;

  private static final int LAYOUT_FRAGMENTMY = 27;

  private static final int LAYOUT_FRAGMENTNOTE = 28;

  private static final int LAYOUT_FRAGMENTNOTELIST = 29;

  private static final int LAYOUT_FRAGMENTPURCHASE = 30;

  private static final int LAYOUT_FRAGMENTTODODETAIL = 31;

  private static final int LAYOUT_FRAGMENTTODOTODO = 32;

  private static final int LAYOUT_FRAGMENTTODOLIST = 33;

  private static final int LAYOUT_HUODONGITEM = 34;

  private static final int LAYOUT_NOTEITEM = 35;

  private static final int LAYOUT_STATITEM = 36;

  private static final int LAYOUT_TODOITEM = 37;

  private static final int LAYOUT_TODODETAILITEM = 38;

  /**
   * Keys are R.layout resource ids and values are the local numbers above; 38 is only the initial
   * capacity, matching the 38 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // A layout is handled only if all four places agree: a local number constant, an entry in this
    // table, a case in the getDataBinder switch, and a tag entry in InnerLayoutIdLookup; leaving
    // out the case makes the switch fall through to a null result even though the id is known.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_item, LAYOUT_ACCOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_date_time_picker, LAYOUT_ACTIVITYDATETIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_datedurationpicker, LAYOUT_ACTIVITYDATEDURATIONPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_income_expense_color, LAYOUT_ACTIVITYINCOMEEXPENSECOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reminder_setting, LAYOUT_ACTIVITYREMINDERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deleted_item, LAYOUT_DELETEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finance_item, LAYOUT_FINANCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finance_month_item, LAYOUT_FINANCEMONTHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.financecategory_item, LAYOUT_FINANCECATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.financechildcategory_item, LAYOUT_FINANCECHILDCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accountlist, LAYOUT_FRAGMENTACCOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_changefinancecategory, LAYOUT_FRAGMENTCHANGEFINANCECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deleteditemlist, LAYOUT_FRAGMENTDELETEDITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emailverification, LAYOUT_FRAGMENTEMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_finance, LAYOUT_FRAGMENTFINANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_financecategory, LAYOUT_FRAGMENTFINANCECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_financecategorylist, LAYOUT_FRAGMENTFINANCECATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_financechildcategory, LAYOUT_FRAGMENTFINANCECHILDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_financechildcategorylist, LAYOUT_FRAGMENTFINANCECHILDCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_financelist, LAYOUT_FRAGMENTFINANCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_financestat, LAYOUT_FRAGMENTFINANCESTAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_financestatresult, LAYOUT_FRAGMENTFINANCESTATRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_huodong, LAYOUT_FRAGMENTHUODONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_huodonglist, LAYOUT_FRAGMENTHUODONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_note, LAYOUT_FRAGMENTNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notelist, LAYOUT_FRAGMENTNOTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase, LAYOUT_FRAGMENTPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo_detail, LAYOUT_FRAGMENTTODODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo_todo, LAYOUT_FRAGMENTTODOTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todolist, LAYOUT_FRAGMENTTODOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.huodong_item, LAYOUT_HUODONGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.note_item, LAYOUT_NOTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stat_item, LAYOUT_STATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todo_item, LAYOUT_TODOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tododetail_item, LAYOUT_TODODETAILITEM);
  }

  /**
   * Builds the binding for one inflated root view: resource id to local number, then a tag check,
   * then the constructor call; each known layout either yields its binding or throws, and only ids
   * absent from the table give null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put in the table, such as a layout from another module, comes
    // back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag check; unknown ids skip straight to the null at the end, so
    // this mapper never throws for them.
    if(localizedLayoutId > 0) {
      // The root view's tag is expected to be a string naming the layout, for example
      // "layout/account_item_0".
      final Object tag = view.getTag();
      // A missing tag is reported before the switch with a RuntimeException, so none of the cases
      // below has to handle null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag by exact string equality; a tag that belongs to a different
      // layout, or any other value, ends in an IllegalArgumentException naming the expected layout
      // and the tag received.
      switch(localizedLayoutId) {
        // Worked trace: layoutId R.layout.account_item maps to 1; if the tag is
        // "layout/account_item_0" an AccountItemBindingImpl is built on the view, otherwise the
        // throw below fires.
        case  LAYOUT_ACCOUNTITEM: {
          // equals is called on the literal, so a tag that is not a String simply compares false
          // and leads to the throw instead of a ClassCastException.
          if ("layout/account_item_0".equals(tag)) {
            return new AccountItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATETIMEPICKER: {
          if ("layout/activity_date_time_picker_0".equals(tag)) {
            return new ActivityDateTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_date_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATEDURATIONPICKER: {
          if ("layout/activity_datedurationpicker_0".equals(tag)) {
            return new ActivityDatedurationpickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_datedurationpicker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINCOMEEXPENSECOLOR: {
          if ("layout/activity_income_expense_color_0".equals(tag)) {
            return new ActivityIncomeExpenseColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_income_expense_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMINDERSETTING: {
          if ("layout/activity_reminder_setting_0".equals(tag)) {
            return new ActivityReminderSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reminder_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DELETEDITEM: {
          if ("layout/deleted_item_0".equals(tag)) {
            return new DeletedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deleted_item is invalid. Received: " + tag);
        }
        // finance_item and finance_month_item are separate layouts with separate numbers (8 and 9)
        // and separate tag strings; one tag never matches the other's case.
        case  LAYOUT_FINANCEITEM: {
          if ("layout/finance_item_0".equals(tag)) {
            return new FinanceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for finance_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCEMONTHITEM: {
          if ("layout/finance_month_item_0".equals(tag)) {
            return new FinanceMonthItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for finance_month_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCECATEGORYITEM: {
          if ("layout/financecategory_item_0".equals(tag)) {
            return new FinancecategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for financecategory_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCECHILDCATEGORYITEM: {
          if ("layout/financechildcategory_item_0".equals(tag)) {
            return new FinancechildcategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for financechildcategory_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTLIST: {
          if ("layout/fragment_accountlist_0".equals(tag)) {
            return new FragmentAccountlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accountlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEFINANCECATEGORY: {
          if ("layout/fragment_changefinancecategory_0".equals(tag)) {
            return new FragmentChangefinancecategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_changefinancecategory is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEDITEMLIST: {
          if ("layout/fragment_deleteditemlist_0".equals(tag)) {
            return new FragmentDeleteditemlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deleteditemlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILVERIFICATION: {
          if ("layout/fragment_emailverification_0".equals(tag)) {
            return new FragmentEmailverificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emailverification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINANCE: {
          if ("layout/fragment_finance_0".equals(tag)) {
            return new FragmentFinanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_finance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINANCECATEGORY: {
          if ("layout/fragment_financecategory_0".equals(tag)) {
            return new FragmentFinancecategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_financecategory is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINANCECATEGORYLIST: {
          if ("layout/fragment_financecategorylist_0".equals(tag)) {
            return new FragmentFinancecategorylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_financecategorylist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINANCECHILDCATEGORY: {
          if ("layout/fragment_financechildcategory_0".equals(tag)) {
            return new FragmentFinancechildcategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_financechildcategory is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINANCECHILDCATEGORYLIST: {
          if ("layout/fragment_financechildcategorylist_0".equals(tag)) {
            return new FragmentFinancechildcategorylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_financechildcategorylist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINANCELIST: {
          if ("layout/fragment_financelist_0".equals(tag)) {
            return new FragmentFinancelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_financelist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINANCESTAT: {
          if ("layout/fragment_financestat_0".equals(tag)) {
            return new FragmentFinancestatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_financestat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINANCESTATRESULT: {
          if ("layout/fragment_financestatresult_0".equals(tag)) {
            return new FragmentFinancestatresultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_financestatresult is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHUODONG: {
          if ("layout/fragment_huodong_0".equals(tag)) {
            return new FragmentHuodongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_huodong is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHUODONGLIST: {
          if ("layout/fragment_huodonglist_0".equals(tag)) {
            return new FragmentHuodonglistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_huodonglist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTE: {
          if ("layout/fragment_note_0".equals(tag)) {
            return new FragmentNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_note is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTELIST: {
          if ("layout/fragment_notelist_0".equals(tag)) {
            return new FragmentNotelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notelist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASE: {
          if ("layout/fragment_purchase_0".equals(tag)) {
            return new FragmentPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase is invalid. Received: " + tag);
        }
        // fragment_todo_detail, fragment_todo_todo and fragment_todolist are three distinct
        // layouts; each case only accepts its own full tag.
        case  LAYOUT_FRAGMENTTODODETAIL: {
          if ("layout/fragment_todo_detail_0".equals(tag)) {
            return new FragmentTodoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_todo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODOTODO: {
          if ("layout/fragment_todo_todo_0".equals(tag)) {
            return new FragmentTodoTodoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_todo_todo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODOLIST: {
          if ("layout/fragment_todolist_0".equals(tag)) {
            return new FragmentTodolistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_todolist is invalid. Received: " + tag);
        }
        case  LAYOUT_HUODONGITEM: {
          if ("layout/huodong_item_0".equals(tag)) {
            return new HuodongItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for huodong_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTEITEM: {
          if ("layout/note_item_0".equals(tag)) {
            return new NoteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STATITEM: {
          if ("layout/stat_item_0".equals(tag)) {
            return new StatItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stat_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TODOITEM: {
          if ("layout/todo_item_0".equals(tag)) {
            return new TodoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for todo_item is invalid. Received: " + tag);
        }
        // The last case uses number 38, the highest local number, matching the size given to the
        // lookup table.
        case  LAYOUT_TODODETAILITEM: {
          if ("layout/tododetail_item_0".equals(tag)) {
            return new TododetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tododetail_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id was not in the lookup table; null tells the caller this
    // mapper has no binding for that id.
    return null;
  }

  /**
   * Variant for a root made of several views: it rejects a null or empty array, checks that the
   * first view is tagged for a known layout, and returns null in every case that does not throw,
   * because no layout here has a multi-view case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on null or empty input keeps views[0] below from going out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown ids are not checked at all; for a known id only the first view's tag must be
    // non-null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Shared exit for an unknown id and for a known id whose first view carries a tag.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id, for example "layout/note_item_0"
   * gives R.layout.note_item; a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tested first so the HashMap lookup never sees a null key.
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, so a missing tag comes back as null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so an unknown tag returns 0 instead of throwing a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable index into its name through InnerBrLookup; indices outside 0 to
   * 46, such as 47 or -1, give null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on; the library's base adapters mapper is the only one,
   * so layouts known there are handled there and not by getDataBinder here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested static holder, so this name table is built only the first time convertBrIdToString
   * reads it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 47 covers indices 0 through 46, one slot per entry below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(47);

    static {
      // Index 0 is "_all"; the names at indices 1 to 46 are in character-code order, capitals
      // first, so a name's index is its rank among them, e.g. "IncomeExenseColorType" is 1 while
      // "account" is only 4.
      sKeys.put(0, "_all");
      // The three names starting with a capital letter take indices 1 to 3 because capitals sort
      // before lowercase letters; names are kept exactly as spelled.
      sKeys.put(1, "IncomeExenseColorType");
      sKeys.put(2, "KeywordList");
      sKeys.put(3, "LicenseList");
      sKeys.put(4, "account");
      sKeys.put(5, "byDayType");
      sKeys.put(6, "byMonthType");
      sKeys.put(7, "byYearType");
      sKeys.put(8, "callback");
      sKeys.put(9, "category");
      sKeys.put(10, "checkAccount");
      sKeys.put(11, "checkCategory");
      sKeys.put(12, "checkDateDuration");
      sKeys.put(13, "checkHuodong");
      sKeys.put(14, "childCategory");
      sKeys.put(15, "deleteditem");
      sKeys.put(16, "finance");
      // Character-code ordering puts "financeType" before "financecategory" because 'T' sorts
      // before 'c'.
      sKeys.put(17, "financeType");
      sKeys.put(18, "financecategory");
      sKeys.put(19, "financechildcategory");
      sKeys.put(20, "fridayChecked");
      sKeys.put(21, "huodong");
      sKeys.put(22, "isDeleted");
      sKeys.put(23, "mondayChecked");
      sKeys.put(24, "note");
      sKeys.put(25, "reminderTime");
      sKeys.put(26, "repeat");
      sKeys.put(27, "repeatDeadline");
      sKeys.put(28, "repeatDeadlineType");
      sKeys.put(29, "repeatType");
      sKeys.put(30, "saturdayChecked");
      sKeys.put(31, "searchResult");
      sKeys.put(32, "selection");
      sKeys.put(33, "showDatePicker");
      sKeys.put(34, "showDeadline");
      sKeys.put(35, "showLoading");
      sKeys.put(36, "showLogin");
      sKeys.put(37, "showTimePicker");
      sKeys.put(38, "showVerificationForm");
      // "showVerificationForm" precedes "showVerifiedEmail" because after the shared "showVerifi",
      // 'c' sorts before 'e'.
      sKeys.put(39, "showVerifiedEmail");
      sKeys.put(40, "statItem");
      sKeys.put(41, "sundayChecked");
      sKeys.put(42, "thursdayChecked");
      sKeys.put(43, "todo");
      sKeys.put(44, "tododetail");
      sKeys.put(45, "tuesdayChecked");
      // The highest index, 46, matches the capacity given above; no index past it is defined.
      sKeys.put(46, "wednesChecked");
    }
  }

  /**
   * Nested static holder mapping each root tag string to its R.layout id; it is built the first
   * time getLayoutId reads it and holds the same 38 layouts as INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The HashMap keys must equal the strings compared in the getDataBinder switch.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // If a key here differs from the switch's string for the same layout, getLayoutId still
      // returns that layout's id, but getDataBinder then rejects the tag with an
      // IllegalArgumentException.
      sKeys.put("layout/account_item_0", com.garvilia.personalassistant.R.layout.account_item);
      sKeys.put("layout/activity_date_time_picker_0", com.garvilia.personalassistant.R.layout.activity_date_time_picker);
      sKeys.put("layout/activity_datedurationpicker_0", com.garvilia.personalassistant.R.layout.activity_datedurationpicker);
      sKeys.put("layout/activity_income_expense_color_0", com.garvilia.personalassistant.R.layout.activity_income_expense_color);
      sKeys.put("layout/activity_reminder_setting_0", com.garvilia.personalassistant.R.layout.activity_reminder_setting);
      sKeys.put("layout/activity_search_0", com.garvilia.personalassistant.R.layout.activity_search);
      sKeys.put("layout/deleted_item_0", com.garvilia.personalassistant.R.layout.deleted_item);
      sKeys.put("layout/finance_item_0", com.garvilia.personalassistant.R.layout.finance_item);
      sKeys.put("layout/finance_month_item_0", com.garvilia.personalassistant.R.layout.finance_month_item);
      sKeys.put("layout/financecategory_item_0", com.garvilia.personalassistant.R.layout.financecategory_item);
      sKeys.put("layout/financechildcategory_item_0", com.garvilia.personalassistant.R.layout.financechildcategory_item);
      sKeys.put("layout/fragment_account_0", com.garvilia.personalassistant.R.layout.fragment_account);
      sKeys.put("layout/fragment_accountlist_0", com.garvilia.personalassistant.R.layout.fragment_accountlist);
      sKeys.put("layout/fragment_changefinancecategory_0", com.garvilia.personalassistant.R.layout.fragment_changefinancecategory);
      sKeys.put("layout/fragment_deleteditemlist_0", com.garvilia.personalassistant.R.layout.fragment_deleteditemlist);
      sKeys.put("layout/fragment_emailverification_0", com.garvilia.personalassistant.R.layout.fragment_emailverification);
      sKeys.put("layout/fragment_finance_0", com.garvilia.personalassistant.R.layout.fragment_finance);
      sKeys.put("layout/fragment_financecategory_0", com.garvilia.personalassistant.R.layout.fragment_financecategory);
      sKeys.put("layout/fragment_financecategorylist_0", com.garvilia.personalassistant.R.layout.fragment_financecategorylist);
      sKeys.put("layout/fragment_financechildcategory_0", com.garvilia.personalassistant.R.layout.fragment_financechildcategory);
      sKeys.put("layout/fragment_financechildcategorylist_0", com.garvilia.personalassistant.R.layout.fragment_financechildcategorylist);
      sKeys.put("layout/fragment_financelist_0", com.garvilia.personalassistant.R.layout.fragment_financelist);
      sKeys.put("layout/fragment_financestat_0", com.garvilia.personalassistant.R.layout.fragment_financestat);
      sKeys.put("layout/fragment_financestatresult_0", com.garvilia.personalassistant.R.layout.fragment_financestatresult);
      sKeys.put("layout/fragment_huodong_0", com.garvilia.personalassistant.R.layout.fragment_huodong);
      sKeys.put("layout/fragment_huodonglist_0", com.garvilia.personalassistant.R.layout.fragment_huodonglist);
      sKeys.put("layout/fragment_my_0", com.garvilia.personalassistant.R.layout.fragment_my);
      sKeys.put("layout/fragment_note_0", com.garvilia.personalassistant.R.layout.fragment_note);
      sKeys.put("layout/fragment_notelist_0", com.garvilia.personalassistant.R.layout.fragment_notelist);
      sKeys.put("layout/fragment_purchase_0", com.garvilia.personalassistant.R.layout.fragment_purchase);
      sKeys.put("layout/fragment_todo_detail_0", com.garvilia.personalassistant.R.layout.fragment_todo_detail);
      sKeys.put("layout/fragment_todo_todo_0", com.garvilia.personalassistant.R.layout.fragment_todo_todo);
      sKeys.put("layout/fragment_todolist_0", com.garvilia.personalassistant.R.layout.fragment_todolist);
      sKeys.put("layout/huodong_item_0", com.garvilia.personalassistant.R.layout.huodong_item);
      sKeys.put("layout/note_item_0", com.garvilia.personalassistant.R.layout.note_item);
      sKeys.put("layout/stat_item_0", com.garvilia.personalassistant.R.layout.stat_item);
      sKeys.put("layout/todo_item_0", com.garvilia.personalassistant.R.layout.todo_item);
      sKeys.put("layout/tododetail_item_0", com.garvilia.personalassistant.R.layout.tododetail_item);
    }
  }
}

/*
 * Shows the finance records of the huodong picked in a spinner, with a summary row for each month,
 * and handles add, search, statistics, settings, bulk delete and spreadsheet export. Data flows
 * from the ViewModel's LiveData into subscribeUi, where statFinanceByMonth rewrites the list in
 * place before it is handed to FinanceAdapter. The mSearchResult flag is shared by the spinner
 * listener, the menu, back handling and deleteList, and it decides whether results are re-searched
 * or fully reloaded. mFinanceIdNew carries a record id from the add screen or a clone into the
 * next list emission, which scrolls to that row and then clears it.
 */
package com.garvilia.personalassistant.ui.financelist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentFinancelistBinding;
import com.garvilia.personalassistant.db.AppDatabase;
import com.garvilia.personalassistant.db.dao.FinanceListItem;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.model.FinanceListItemAction;
import com.garvilia.personalassistant.ui.FinanceActivity;
import com.garvilia.personalassistant.ui.FinanceSettingActivity;
import com.garvilia.personalassistant.ui.FinanceStatActivity;
import com.garvilia.personalassistant.ui.MainActivity;
import com.garvilia.personalassistant.ui.SearchActivity;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.FinanceListItemSortingComparator;
import com.garvilia.personalassistant.util.PlainXlsx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment serves as the spinner's selection listener and is also passed to FinanceAdapter as
 * its FinanceListItemAction.
 */
public class FinanceListFragment extends Fragment implements OnItemSelectedListener,
    FinanceListItemAction {
  private final String TAG = "assistant_log";
  private FragmentFinancelistBinding mBinding;
  private FinanceListViewModel mViewModel;
  private FinanceAdapter mFinanceAdapter;
  /**
   * Null until onCreateOptionsMenu runs; setMenuVisible and updateOptionsMenuEnabled do nothing
   * while it is null.
   */
  private Menu mOptionsMenu;
  /**
   * Id of a record to scroll to once it appears in the list, where 0 means none. It is set by the
   * add result and by cloneFinance, and cleared when the row is found or a delete is confirmed.
   */
  private int mFinanceIdNew = 0;
  /**
   * True while search results are shown. It makes spinner changes rerun the search, hides most
   * menu items, and makes back leave search mode.
   */
  private boolean mSearchResult = false;
  /**
   * Time in milliseconds of the last accepted menu click, used to drop repeat clicks within one
   * second.
   */
  private long mDateClickListItem = 0;

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {}

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
    // The spinner position indexes the ViewModel's id list, so that list must line up with the
    // subjects given to the spinner's adapter.
    int huodongId = mViewModel.getHuodongIds().get(index);
    mViewModel.setHuodongId(huodongId);

    // In search mode the stored text is searched again for the new huodong, so the filter survives
    // the change.
    if (mSearchResult) {
      mViewModel.searchFinances(mViewModel.getSearhText());
    } else {
      mViewModel.loadFinances();
    }
  }

  private final FinanceClickCallback mFinanceClickCallback = finance -> {
    // Clicks arriving while the fragment is below STARTED are ignored, so showFinance is not
    // called on a stopping or not yet visible fragment.
    if (!getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
      return;
    }

    ((MainActivity)requireActivity()).showFinance(finance);
  };

  /**
   * The launchers are registered as field initializers, during construction, because the Activity
   * Result API needs registration before the fragment is STARTED. This one switches the screen
   * into search mode on success.
   */
  ActivityResultLauncher<Intent> mStartSearchActivityForResult = registerForActivityResult(
      new StartActivityForResult(),
      new ActivityResultCallback<ActivityResult>() {
          @Override
          public void onActivityResult(ActivityResult result) {
              if (result.getResultCode() == Activity.RESULT_OK) {
                  Intent intent = result.getData();
                  String searchKeyword = intent.getStringExtra("search_keyword");
                  mViewModel.searchFinances(searchKeyword);
                  // The home button becomes a back arrow, which onOptionsItemSelected routes to
                  // onBackPressed, and the title gets a search-result suffix.
                  Drawable upArrow = AppCompatResources.getDrawable(getContext(), R.drawable.ic_goback);
                  ((MainActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                  ((MainActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);
                  ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.finance)
                    + "(" + getString(R.string.search_result) + ")");
                  // Add, stat, settings and delete-list are hidden while results are shown.
                  setMenuVisible(false);
                  mSearchResult = true;
                  mBinding.searchText.setText(getString(R.string.search) + ": " + searchKeyword);
                  mBinding.setSearchResult(mSearchResult);
              }
          }
      });

  /**
   * Only the returned id is stored here; the scroll happens in subscribeUi when an emission
   * containing it arrives. A missing extra yields 0, so nothing is scrolled.
   */
  ActivityResultLauncher<Intent> mStartFinanceActivityForResult = registerForActivityResult(
      new StartActivityForResult(),
      new ActivityResultCallback<ActivityResult>() {
          @Override
          public void onActivityResult(ActivityResult result) {
              if (result.getResultCode() == Activity.RESULT_OK) {
                  Intent intent = result.getData();
                  mFinanceIdNew = intent.getIntExtra("finance_id", 0);
              }
          }
      });

  /**
   * Rows are redrawn so changes made on the settings screen show up; the returned intent is not
   * read.
   */
  ActivityResultLauncher<Intent> mStartFinanceSettingActivityForResult = registerForActivityResult(
      new StartActivityForResult(),
      new ActivityResultCallback<ActivityResult>() {
          @Override
          public void onActivityResult(ActivityResult result) {
              if (result.getResultCode() == Activity.RESULT_OK) {
                  Intent intent = result.getData();
                  mFinanceAdapter.notifyDataSetChanged();
              }
          }
      });

  public FinanceListFragment() {
  }

  public static FinanceListFragment newInstance() {
      return new FinanceListFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The ViewModel is scoped to the fragment, so it outlives view recreation and configuration
    // changes.
    mViewModel = new ViewModelProvider(this).get(FinanceListViewModel.class);

    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_financelist, container, false);
    mFinanceAdapter = new FinanceAdapter(this, mFinanceClickCallback);
    mBinding.financelist.setAdapter(mFinanceAdapter);
    mBinding.financelist.addItemDecoration(
        new StickHeaderDecoration(mBinding.financelist, mFinanceAdapter));
    // The loading indicator stays on until subscribeUi receives a non-null list.
    mBinding.setShowLoading(true);
    mBinding.spinnerHuodongSubject.setOnItemSelectedListener(this);

    // MainActivity's value is reset to 0 right after it is read, so each handed-over id is applied
    // by one onCreateView only.
    int huodongId = ((MainActivity)getActivity()).getHuodongId();
    mViewModel.setHuodongId(huodongId);
    ((MainActivity)getActivity()).setHuodongId(0);

    return mBinding.getRoot();
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.financelist_toolbar_menu, menu);
    mOptionsMenu = menu;
    // The menu can be rebuilt while in search mode, so visibility and enabled state are reapplied
    // from the current fields.
    setMenuVisible(!mSearchResult);
    updateOptionsMenuEnabled();
  }

  /**
   * Delete-list and export are enabled only when the adapter holds a non-empty list. Summary rows
   * are only added next to records, so an empty list means there are no records.
   */
  private void updateOptionsMenuEnabled() {
    if (mOptionsMenu == null) return;

    if (mFinanceAdapter.getFinanceList() != null) {
      if (mFinanceAdapter.getFinanceList().size() == 0) {
        mOptionsMenu.findItem(R.id.financelist_toolbar_delete_list).setEnabled(false);
        mOptionsMenu.findItem(R.id.financelist_toolbar_export_xlsx).setEnabled(false);
      } else {
        mOptionsMenu.findItem(R.id.financelist_toolbar_delete_list).setEnabled(true);
        mOptionsMenu.findItem(R.id.financelist_toolbar_export_xlsx).setEnabled(true);
      }
    } else {
      mOptionsMenu.findItem(R.id.financelist_toolbar_delete_list).setEnabled(false);
      mOptionsMenu.findItem(R.id.financelist_toolbar_export_xlsx).setEnabled(false);
    }
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    long dateCurrent = System.currentTimeMillis();

    // Example: a click at 5000 ms is accepted, one at 5600 is dropped (600 < 1000), and because
    // dropped clicks don't update the timestamp, one at 6100 is accepted.
    if (dateCurrent - mDateClickListItem < 1000) return false;

    mDateClickListItem = dateCurrent;

    // Each case opens at most one screen or dialog, and every item, handled or not, then reaches
    // super.
    switch (item.getItemId()) {
      case R.id.financelist_toolbar_add:
        Intent intent = new Intent(getActivity(), FinanceActivity.class);
        intent.putExtra("finance_id", 0);
        // The new record is preset to the huodong currently selected in the spinner.
        intent.putExtra("huodong_id", mViewModel.getHuodongId());
        mStartFinanceActivityForResult.launch(intent);
        break;

      case R.id.financelist_toolbar_search:
        Intent intent2 = new Intent(getActivity(), SearchActivity.class);
        intent2.putExtra("category", "finance");
        mStartSearchActivityForResult.launch(intent2);
        break;

      case R.id.financelist_toolbar_stat:
        startActivity(new Intent(getActivity(), FinanceStatActivity.class));
        break;

      case R.id.financelist_toolbar_settings:
        Intent intent3 = new Intent(getActivity(), FinanceSettingActivity.class);
        mStartFinanceSettingActivityForResult.launch(intent3);
        break;

      case R.id.financelist_toolbar_delete_list:
        // The adapter's list includes month summary rows; deleteList filters them out before
        // counting and deleting.
        deleteList(mFinanceAdapter.getFinanceList());
        break;

      case R.id.financelist_toolbar_export_xlsx:
        exportXlsx();
        break;

      case android.R.id.home: {
        // The up arrow is only shown in search mode, so this returns to the full list.
        onBackPressed();
      }
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both observers are bound to the view lifecycle, so they stop before onDestroyView nulls
    // mBinding and mFinanceAdapter.
    subscribeSpinnerHuodong(mViewModel.getHuodongs());
    subscribeUi(mViewModel.getFinances());
  }

  public void onBackPressed() {
    // Outside search mode back does nothing here.
    if (mSearchResult) {
      mViewModel.searchFinances("");
      mSearchResult = false;
      mBinding.setSearchResult(mSearchResult);
      ((MainActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.finance));
      setMenuVisible(true);
    }
  }

  private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> liveData) {
    liveData.observe(getViewLifecycleOwner(), new Observer<List<HuodongListItem>>() {
      @Override
      public void onChanged(@Nullable List<HuodongListItem> huodongs) {
        // A fresh adapter is built on each emission, and setSelection without animation restores
        // the ViewModel's current huodong position.
        if (huodongs != null) {
          mViewModel.setHuodongIdSubjects(huodongs);
          List<String> subjects = mViewModel.getHuodongSubjects();
          ArrayAdapter<String> adapter = new ArrayAdapter<>(
            getContext(), R.layout.spinner_item_text, subjects);
          adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
          mBinding.spinnerHuodongSubject.setAdapter(adapter);

          int index = mViewModel.getHuodongIndex();
          mBinding.spinnerHuodongSubject.setSelection(index, false);
        }
      }
    });
  }

  private void subscribeUi(LiveData<List<FinanceListItem>> liveData) {
    liveData.observe(getViewLifecycleOwner(), new Observer<List<FinanceListItem>>() {
      @Override
      public void onChanged(@Nullable List<FinanceListItem> financelist) {
        if (financelist != null) {
          // statFinanceByMonth changes the emitted list object itself, removing old summaries,
          // appending new ones and sorting, and that same object goes to the adapter.
          statFinanceByMonth(financelist);
          mBinding.setShowLoading(false);
          mFinanceAdapter.setFinanceList(financelist);
          // This runs after setFinanceList because it reads the adapter's list.
          updateOptionsMenuEnabled();

          if (mFinanceIdNew > 0) {
            int position = -1;
            int size = financelist.size();
            for (int i = 0; i < size; i++) {
                if (financelist.get(i).id == mFinanceIdNew) {
                    position = i;
                    break;
                }
            }

            // If the row isn't found, mFinanceIdNew is kept, so a later emission containing the
            // record still scrolls to it.
            if (position >= 0) {
                mFinanceIdNew = 0;
                LinearLayoutManager lm = (LinearLayoutManager) mBinding.financelist.getLayoutManager();
                int first = lm.findFirstCompletelyVisibleItemPosition();
                int last = lm.findLastCompletelyVisibleItemPosition();

                // With first=3 and last=9, position 12 scrolls, position 5 does not, and position
                // 3 also scrolls because the comparison uses <=.
                if (position <= first || position > last) {
                    mBinding.financelist.scrollToPosition(position);
                }
            }
          }

        } else {
          mBinding.setShowLoading(true);
        }

        // Pending bindings such as showLoading are applied now instead of on the next frame.
        mBinding.executePendingBindings();
        // This runs after every emission, null included.
        mViewModel.calculateNewFinanceId();
      }
    });
  }

  /**
   * Inserts one summary row per month with that month's income and expense totals, formatted 0.00,
   * using financeType 2 to mark them. Months split only while dates ascend: a record later than
   * the open month's last day closes it, and an earlier-dated record is added into the open month.
   */
  private void statFinanceByMonth(List<FinanceListItem> financelist) {
    double incomeMonthly = 0;
    double expenseMonthly = 0;
    int SEQ_START = 1;
    // Summary rows get negative ids counting down from -1, one per summary.
    int SEQ_LAST = -1;

    // Summary rows left from an earlier pass over the same list are dropped before rebuilding.
    financelist.removeIf(item -> item.financeType == 2);
    int size = financelist.size();
    // An empty list gets no summary row.
    if (size == 0) return;

    long milestone = financelist.get(0).dateFinance;
    milestone = DateUtil.getLastDayOfMonth(milestone);
    String monthly = DateUtil.toYearMonthString(financelist.get(0).dateFinance);
    long i_seq = SEQ_START;

    // size was read before the loop, so appended summary rows are never visited.
    for (int i = 0; i < size; i++) {
      FinanceListItem finance = financelist.get(i);

      // Example: Jan 5 income 100 (orderIndex 1), Jan 20 expense 30 (2), Feb 3 expense 10. Feb 3
      // passes January's last day, so a January summary with id -1, orderIndex 3 and income
      // 100.00, expense 30.00 is added, and Feb 3 gets orderIndex 4.
      if (finance.dateFinance > milestone) {
        FinanceListItem statItem = new FinanceListItem();
        statItem.id = SEQ_LAST;
        statItem.orderIndex = i_seq;
        statItem.financeType = 2;  // 'stat'
        statItem.orderIndex = i_seq;
        statItem.huodongSubject = monthly;
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("0.00");
        statItem.description = "收入" + df.format(incomeMonthly) + "  支出" + df.format(expenseMonthly);
        financelist.add(statItem);
        i_seq += 1;

        milestone = DateUtil.getLastDayOfMonth(finance.dateFinance);
        monthly = DateUtil.toYearMonthString(finance.dateFinance);
        SEQ_LAST -= 1;
        // The record that opens the new month starts the totals. Type 0 counts as income and any
        // other type as expense.
        if (finance.financeType == 0) {
          incomeMonthly = finance.money;
          expenseMonthly = 0;
        } else {
          expenseMonthly = finance.money;
          incomeMonthly = 0;
        }

      } else {
        if (finance.financeType == 0) {
          incomeMonthly += finance.money;
        } else {
          expenseMonthly += finance.money;
        }
      }

      // Each record's orderIndex comes after any summary placed before it, so a month's summary
      // follows its records.
      finance.orderIndex = i_seq;
      i_seq += 1;
    }

    // The last month gets a summary only if one of its totals is positive; earlier months always
    // get one. In the example, February gets id -2, orderIndex 5, expense 10.00.
    if (incomeMonthly > 0 || expenseMonthly > 0) {
      FinanceListItem statItem = new FinanceListItem();
      statItem.id = SEQ_LAST;
      statItem.financeType = 2;  // 'stat'
      statItem.orderIndex = i_seq;
      statItem.huodongSubject = monthly;
      DecimalFormat df = new DecimalFormat();
      df.applyPattern("0.00");
      statItem.description = "收入" + df.format(incomeMonthly) + "  支出" + df.format(expenseMonthly);
      financelist.add(statItem);
    }

    // Appended summaries stay at the end until this sort by the comparator moves them into place.
    Collections.sort(financelist, new FinanceListItemSortingComparator());
  }

  @Override
  public void onDestroyView() {
    // Both are rebuilt in onCreateView, so the view-bound references are dropped here.
    mBinding = null;
    mFinanceAdapter = null;
    super.onDestroyView();
  }

  /**
   * Search and export are left out, so they stay visible in search mode. Before
   * onCreateOptionsMenu has run, the menu is null and that method applies the state.
   */
  private void setMenuVisible(boolean visible) {
    if (mOptionsMenu == null) return;
    mOptionsMenu.findItem(R.id.financelist_toolbar_add).setVisible(visible);
    mOptionsMenu.findItem(R.id.financelist_toolbar_stat).setVisible(visible);
    mOptionsMenu.findItem(R.id.financelist_toolbar_settings).setVisible(visible);
    mOptionsMenu.findItem(R.id.financelist_toolbar_delete_list).setVisible(visible);

  }

  public void cloneFinance(int finance_id) {
    // mFinanceIdNew is set before the clone is requested, so the list emission that follows can
    // find and scroll to the row with that id.
    mFinanceIdNew = mViewModel.getFinanceIdNew();
    mViewModel.cloneFinance(finance_id);
  }

  public void delete(FinanceListItem limitem) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle(R.string.app_name);
    // Income (type 0) is shown with "+" and any other type with "-".
    String moneysign = (limitem.financeType == 0) ? "+" : "-";
    builder.setMessage("确定要将财务记录 \"" + moneysign + limitem.getMoneyString() + "\" 放入回收站吗?");
    // The dialog can't be dismissed by back or an outside tap, so the user must answer yes or no.
    builder.setCancelable(false);

    builder.setPositiveButton(
      R.string.yes, new OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          // A confirmed delete clears any pending scroll target.
          mFinanceIdNew = 0;
          mViewModel.deleteFinance(limitem, true);
        }
      });

    builder.setNegativeButton(
      R.string.no, new OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
        }
      });

    builder.show();
  }

  public void deleteList(List<FinanceListItem> shownList) {
    // Only the records go to the recycle bin, not the month rows (financeType 2) shown among them.
    List<FinanceListItem> financeList = new ArrayList<>(shownList);
    financeList.removeIf(item -> item.financeType == 2);
    int size = financeList.size();
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle(R.string.app_name);
    // The count in the message covers only real records, since summary rows were removed above.
    builder.setMessage("确定要将列表中的 " + size + " 条财务记录放入回收站吗?");
    builder.setCancelable(false);

    builder.setPositiveButton(
      R.string.yes, new OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          mFinanceIdNew = 0;
          mViewModel.deleteList(financeList);

          // After deleting search results, search mode is left so the full list returns.
          if (mSearchResult) {
            onBackPressed();
          }
        }
      });

    builder.setNegativeButton(
      R.string.no, new OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
        }
      });

    builder.show();
  }

  /**
   * Removes from the app's external Documents folder every file whose name contains ".xlsx", so
   * only the newest export stays there.
   */
  private void deleteXlsxFiles() {
    File dir = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath());
    String[] listfiles = dir.list();

    for (int i = 0; i < listfiles.length; i++) {
      if (listfiles[i].contains(".xlsx")) {
        new File(dir, listfiles[i]).delete();
      }
    }
  }

  /**
   * Writes the shown list to a new xlsx file with a header row and eight columns, then offers it
   * through a share chooser. Any failure removes the partial file and shows the exception text in
   * a toast.
   */
  private void exportXlsx() {
    // Without mounted external storage the export returns silently.
    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      return;
    }

    OutputStream os = null;
    File file = null;

    try {
      deleteXlsxFiles();
      // The timestamp keeps names distinct, for example 20240105-14.03.09 followed by "_" and the
      // finance label.
      String date = DateUtil.toDateString(System.currentTimeMillis(),
        "yyyyMMdd-HH.mm.ss");
      String dbpath = getActivity().getDatabasePath(AppDatabase.DATABASE_NAME).getPath();
      String filepath = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + File.separator +
        date + "_" + getString(R.string.finance) + ".xlsx";
      file = new File(filepath);
      file.createNewFile();
      os = new FileOutputStream(file);
      PlainXlsx xlsx = new PlainXlsx();
      int row = 0;
      int col = 0;
      // Row 0 holds eight headers: date, amount, type, category, child category, description,
      // huodong and account.
      xlsx.addCell(row, col, getString(R.string.finance_date));
      col += 1;
      xlsx.addCell(row, col, getString(R.string.finance_amount));
      col += 1;
      xlsx.addCell(row, col, getString(R.string.finance_type));
      col += 1;
      xlsx.addCell(row, col, getString(R.string.finance_category));
      col += 1;
      xlsx.addCell(row, col, getString(R.string.child_category));
      col += 1;
      xlsx.addCell(row, col, getString(R.string.description));
      col += 1;
      xlsx.addCell(row, col, getString(R.string.huodong));
      col += 1;
      xlsx.addCell(row, col, getString(R.string.account));
      row += 1;

      // The adapter's list is exported as displayed, with any search filter, summary rows and
      // display order.
      for (FinanceListItem finance : mFinanceAdapter.mFinanceList) {
        String dbdate = DateUtil.toDateString(finance.dateFinance, "yyyy年M月d日 HH:mm");
        String dbamount = finance.getMoneyString();
        String dbfcategory = finance.getCategoryString();
        String dbfcategoryC = finance.getChildCategoryString();
        String dbdescription = finance.description;
        String dbfsubject = finance.huodongSubject;
        String dbfaccount = finance.accountName;

        // Type 0 gives an income label with "+", type 1 an expense label with "-", and type 2 the
        // month text; any other type leaves type_ui empty.
        String type_ui = "";
        if (finance.financeType == 0) {
          type_ui = getString(R.string.income);
          dbamount = "+" + dbamount;
        }

        if (finance.financeType == 1) {
          type_ui = getString(R.string.expense);
          dbamount = "-" + dbamount;
        }

        if (finance.financeType == 2) {  // 'stat'
          type_ui = finance.huodongSubject;
        }

        col = 0;
        // Summary rows put the month and the totals in the first two columns and pad the other six
        // with empty cells, keeping eight columns per row.
        if (finance.financeType == 2) {  // 'stat'
          xlsx.addCell(row, col, type_ui);
          col += 1;
          xlsx.addCell(row, col, dbdescription);
          col += 1;

          xlsx.addCell(row, col, "");
          col += 1;
          xlsx.addCell(row, col, "");
          col += 1;
          xlsx.addCell(row, col, "");
          col += 1;
          xlsx.addCell(row, col, "");
          col += 1;
          xlsx.addCell(row, col, "");
          col += 1;
          xlsx.addCell(row, col, "");
          col += 1;
        } else {
          xlsx.addCell(row, col, dbdate);
          col += 1;
          xlsx.addCell(row, col, dbamount);
          col += 1;
          xlsx.addCell(row, col, type_ui);
          col += 1;
          xlsx.addCell(row, col, dbfcategory);
          col += 1;
          xlsx.addCell(row, col, dbfcategoryC);
          col += 1;
          xlsx.addCell(row, col, dbdescription);
          col += 1;
          xlsx.addCell(row, col, dbfsubject);
          col += 1;
          xlsx.addCell(row, col, dbfaccount);
          col += 1;
        }

        row += 1;
      }

      xlsx.exportToFile(os);

      Intent email = new Intent(Intent.ACTION_SEND);

      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        email.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(),
          getContext().getPackageName() + ".fileprovider", file));
        email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      } else {
        email.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
      }

      email.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
      // setFlags replaces all flags set so far, including the read grant above, so the grant is
      // added again after it.
      email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) +
        " " + date + "_" + getString(R.string.finance));
      startActivity(Intent.createChooser(email, getString(R.string.share_file)));

    } catch (Exception ex) {
      if (file != null) {
        file.delete();
      }
      Toast.makeText(getContext(), ex.toString(), Toast.LENGTH_LONG).show();
    } finally {
      // The stream is closed whether or not the export succeeded, and errors on close are ignored.
      if (os != null) {
        try {
          os.close();
        } catch (Exception e) {
        }
      }
    }
  }
}

/*
 * Shows the expense list inside FinanceActivity and turns toolbar taps, row actions and results
 * from other screens into calls on ExpenseListViewModel. The fragment observes one LiveData from
 * the view model for the whole life of its view. Normal mode and search mode differ only in which
 * query the view model feeds into that LiveData, and mSearchResult, the toolbar title, the up
 * arrow and the add button here follow the mode. mExpenseIdNew holds the id of a just-added or
 * cloned expense until the next list emission, where the observer scrolls that row into view.
 * Deletions go through a confirmation dialog before they reach the view model.
 */
package com.garvilia.personalassistant.ui.expenselist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentExpenselistBinding;
import com.garvilia.personalassistant.db.dao.ExpenseListItem;
import com.garvilia.personalassistant.model.ExpenseListItemAction;
import com.garvilia.personalassistant.ui.ChangeExpenseCategoryActivity;
import com.garvilia.personalassistant.ui.ExpenseActivity;
import com.garvilia.personalassistant.ui.FinanceActivity;
import com.garvilia.personalassistant.ui.SearchExpenseActivity;

import java.util.List;

public class ExpenseListFragment extends Fragment implements ExpenseListItemAction{

    private final String TAG = "chenguang_log";
    /**
     * The request codes tell onActivityResult whether a result came back from the add screen or
     * from the search screen.
     */
    private final int REQUEST_CODE_ADD = 1;
    private final int REQUEST_CODE_SEARCH = 2;

    private FragmentExpenselistBinding mBinding;
    private ExpenseAdapter mExpenseAdapter;

    private ExpenseListViewModel mViewModel;
    /**
     * Stays null until onCreateOptionsMenu runs, so any code that touches menu items before then
     * has to check it first.
     */
    private Menu mOptionsMenu;

    /**
     * Id of the row to scroll to on the next list update; 0 means no scroll. It is set from the
     * add screen's result or from the view model's precomputed next id before a clone, and reset
     * to 0 before deletions.
     */
    private int mExpenseIdNew = 0;
    /**
     * True while the list shows search results; onBackPressed uses it to choose between leaving
     * search mode and finishing the activity.
     */
    private boolean mSearchResult = false;
    /**
     * Time of the last accepted toolbar tap in milliseconds, used to ignore repeated taps.
     */
    private long mDateClickListItem = 0;

    public static ExpenseListFragment newInstance() {
        return new ExpenseListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this fragment, so the view model and its current query survive
        // configuration changes while the fragment lives.
        mViewModel = new ViewModelProvider(this).get(ExpenseListViewModel.class);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        mBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_expenselist, container, false);

        mExpenseAdapter = new ExpenseAdapter(this, mExpenseClickCallback);
        mBinding.expenselist.setAdapter(mExpenseAdapter);
        // The loading indicator stays on until the observer receives a non-null list.
        mBinding.setShowLoading(true);

        return mBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.expenselist_toolbar_menu, menu);
        this.mOptionsMenu = menu;
        // The list may already be loaded before the menu exists, so the enabled state is applied
        // as soon as the menu is inflated.
        updateOptionsMenuEnabled();
    }

    /**
     * Search, delete-all and change-category are disabled whenever the adapter's list is null or
     * empty, so they only act on existing rows.
     */
    private void updateOptionsMenuEnabled() {
        if (mOptionsMenu == null) {
            return;
        }

        if (mExpenseAdapter.getExpenseList() != null) {
            if (mExpenseAdapter.getExpenseList().size() == 0) {
                // 无数据
                setOptionsMenuEnabled(false);
            } else {
                setOptionsMenuEnabled(true);
            }
        } else {
            // 无数据
            setOptionsMenuEnabled(false);
        }
    }

    private void setOptionsMenuEnabled(boolean enabled) {
        mOptionsMenu.findItem(R.id.expenselist_toolbar_search).setEnabled(enabled);
        mOptionsMenu.findItem(R.id.expenselist_toolbar_delete_list).setEnabled(enabled);
        mOptionsMenu.findItem(R.id.expenselist_toolbar_change_category).setEnabled(enabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Taps closer than 1000 ms to the last accepted tap are dropped, and a dropped tap does
        // not move the timestamp. Example: accepted at 5000, dropped at 5600 (600 < 1000),
        // accepted at 6100.
        long dateClick = System.currentTimeMillis();
        if (dateClick - mDateClickListItem < 1000) {
            return false;
        } else {
            mDateClickListItem = dateClick;
        }

        switch (item.getItemId()) {
            // The up arrow only shows in search mode, so home here means leave the search results.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.expenselist_toolbar_add:
                Intent intent1 = new Intent(getActivity(), ExpenseActivity.class);
                // An expense_id of 0 opens the expense screen for a new record; the new id comes
                // back in onActivityResult.
                intent1.putExtra("expense_id", 0);
                startActivityForResult(intent1, REQUEST_CODE_ADD);
                return true;
            case R.id.expenselist_toolbar_search:
                Intent intent2 = new Intent(getActivity(), SearchExpenseActivity.class);
                startActivityForResult(intent2, REQUEST_CODE_SEARCH);
                return true;
            case R.id.expenselist_toolbar_delete_list:
                // Deletes every row currently shown, which in search mode means only the matching
                // rows.
                deleteList(mExpenseAdapter.getExpenseList());
                return true;
            case R.id.expenselist_toolbar_change_category:
                Intent intent4 = new Intent(getActivity(), ChangeExpenseCategoryActivity.class);
                startActivity(intent4);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ADD) {
            if (resultCode == Activity.RESULT_OK) {
                // Saved so that the next list emission that contains this id scrolls to it.
                mExpenseIdNew = data.getIntExtra("expense_id", 0);
            }
        } else if (requestCode == REQUEST_CODE_SEARCH) {
            if (resultCode == Activity.RESULT_OK) {
                // Each filter comes as a check flag plus a value, and missing extras fall back to
                // false or 0.
                boolean checkDateDuration = data.getBooleanExtra("check_duration", false);
                long dateBegin = data.getLongExtra("date_begin", 0);
                long dateEnd = data.getLongExtra("date_end", 0);
                boolean checkCategory = data.getBooleanExtra("check_category", false);
                int categoryId = data.getIntExtra("category_id", 0);
                boolean checkChildCategory = data.getBooleanExtra("check_childcategory", false);
                int childCategoryId = data.getIntExtra("childcategory_id", 0);
                boolean checkHuodong = data.getBooleanExtra("check_huodong", false);
                int huodongId = data.getIntExtra("huodong_id", 0);
                boolean checkAccount = data.getBooleanExtra("check_account", false);
                int accountId = data.getIntExtra("account_id", 0);
                boolean checkKeyword = data.getBooleanExtra("check_keyword", false);
                String keyword = data.getStringExtra("search_keyword");

                // Swaps the view model's source to the search query; the existing observer then
                // receives the filtered list, so no new subscription is needed.
                mViewModel.searchExpenses(checkDateDuration, dateBegin, dateEnd, checkCategory, categoryId, checkChildCategory, childCategoryId, checkHuodong, huodongId, checkAccount, accountId, checkKeyword, keyword);

                ((FinanceActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                ((FinanceActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.expense) + "(" + getString(R.string.search_result) + ")");
                // Adding is hidden in search mode and shown again by onBackPressed.
                mOptionsMenu.findItem(R.id.expenselist_toolbar_add).setVisible(false);

                mSearchResult = true;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribing here with the view lifecycle owner ties the observer to this view, so it is
        // removed when the view is destroyed.
        subscribeUi(mViewModel.getExpenses());
    }

    public void onBackPressed() {
        // The full list is reloaded in both branches, which also resets the view model's source
        // after a search.
        mViewModel.loadExpenses();
        if (mSearchResult) {
            mSearchResult = false;
            ((FinanceActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((FinanceActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.expense));
            mOptionsMenu.findItem(R.id.expenselist_toolbar_add).setVisible(true);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Fires for every emission from the view model, whether from the full query or a search.
     */
    private void subscribeUi(LiveData<List<ExpenseListItem>> liveData) {
        // Update the list when the data changes
        liveData.observe(getViewLifecycleOwner(), myExpenses -> {
            if (myExpenses != null) {
                mBinding.setShowLoading(false);
                mExpenseAdapter.setExpenseList(myExpenses);
                updateOptionsMenuEnabled();

                // Looks for the saved new id in the fresh list and scrolls only when the row is
                // not fully visible. Example: first=3, last=9, position=12 gives a scroll.
                // Position 5 does not, and position equal to first still scrolls.
                if (mExpenseIdNew > 0) {
                    int position = -1;
                    int size = myExpenses.size();
                    for (int i = 0; i < size; i++) {
                        if (myExpenses.get(i).id == mExpenseIdNew) {
                            position = i;
                            break;
                        }
                    }

                    if (position >= 0) {
                        LinearLayoutManager layoutManager = ((LinearLayoutManager) mBinding.expenselist.getLayoutManager());
                        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                        int last = layoutManager.findLastCompletelyVisibleItemPosition();
                        if (position <= first || position > last) {
                            mBinding.expenselist.scrollToPosition(position);
                        }
                    }
                }
            } else {
                mBinding.setShowLoading(true);
            }
            // Applies the loading-flag change right away instead of waiting for the next frame.
            mBinding.executePendingBindings();

            // Refreshes the view model's next id (max id + 1) after every update, so cloneExpense
            // can read it without waiting.
            mViewModel.calculateNewExpenseId();
        });
    }

    @Override
    public void onDestroyView() {
        // The binding and adapter belong to the view; the fragment and its view model can outlive
        // it.
        mBinding = null;
        mExpenseAdapter = null;
        super.onDestroyView();
    }


    private final ExpenseClickCallback mExpenseClickCallback = myExpense -> {
        // Row taps that arrive while the fragment is below STARTED are ignored.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((FinanceActivity)requireActivity()).showExpense(myExpense);
        }
    };

    public void setTop(ExpenseListItem expense, boolean isTop) {mViewModel.setTopExpense(expense, isTop);}

    public void cloneExpense(int expenseId) {
        // Takes the next id before the clone runs on the disk thread. The clone is inserted with
        // that id, so the next emission scrolls to the copy.
        mExpenseIdNew = mViewModel.getExpenseIdNew();
        mViewModel.cloneExpense(expenseId);
    }

    public void delete(final ExpenseListItem expense) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("晨光助手提示");
        builder.setMessage("确定将支出记录 \"-" + expense.getMoneyString() + "\" 放入回收站吗？");
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cleared so the list does not scroll to an old row after the deletion.
                mExpenseIdNew = 0;
                mViewModel.deleteExpense(expense);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    public void deleteList(final List<ExpenseListItem> expenses) {
        final int size = expenses.size();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("晨光助手提示");
        builder.setMessage("确定要将列表中的 " + size + " 条支出记录放入回收站吗？");
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mExpenseIdNew = 0;
                mViewModel.deleteList(expenses);
                if (mSearchResult) {
                    // After the matching rows are deleted, return to the full list.
                    onBackPressed();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    public void setHome(ExpenseListItem expense) {mViewModel.setHome(expense);}

}

/*
 * Shows the expenses of one huodong (activity) in a list, with a spinner to switch between
 * huodongs and a toolbar to add, search, recategorize and bulk-delete records. Both lists come
 * from a fragment-scoped view model as LiveData and are observed from onViewCreated. The spinner,
 * the search result returned through onActivityResult, and the back or up action all change the
 * huodong id or the search mode, then ask the view model to reload. Two pieces of fragment state
 * steer this flow: mSearchResult picks between a fresh search and a plain reload, and
 * mExpenseIdNew names a record the list should scroll to once it appears.
 */
package com.garvilia.personalassistant.ui.huodong_expenselist;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentHuodongExpenselistBinding;
import com.garvilia.personalassistant.db.dao.ExpenseListItem;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.model.ExpenseListItemAction;
import com.garvilia.personalassistant.ui.ChangeExpenseCategoryActivity;
import com.garvilia.personalassistant.ui.ExpenseActivity;
import com.garvilia.personalassistant.ui.HuodongExpenseListActivity;
import com.garvilia.personalassistant.ui.SearchExpenseActivity;
import com.garvilia.personalassistant.ui.expenselist.ExpenseAdapter;
import com.garvilia.personalassistant.ui.expenselist.ExpenseClickCallback;

import java.util.List;

public class HuodongExpenseListFragment extends Fragment implements
        AdapterView.OnItemSelectedListener, ExpenseListItemAction {
    /**
     * Forwards list clicks to the host activity only while the fragment is at least STARTED, so
     * clicks arriving while it is stopped or being torn down are dropped; the host must be a
     * HuodongExpenseListActivity or the cast fails.
     */
    private final ExpenseClickCallback mExpenseClickCallback = expenseMinimal -> {
        if (this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((HuodongExpenseListActivity) this.requireActivity()).showExpense(expenseMinimal);
        }
    };
    private FragmentHuodongExpenselistBinding mBinding;
    private HuodongExpenseListViewModel mViewModel;
    private ExpenseAdapter mExpenseAdapter;
    /**
     * Request codes tell the two sub-activities apart when their results come back in
     * onActivityResult.
     */
    private final int REQUEST_CODE_ADD = 1;
    private final int REQUEST_CODE_SEARCH = 2;
    /**
     * Zero means there is no record to scroll to. It is set from an add result or by cloneExpense,
     * and reset by the delete confirmations. The list observer does not clear it, so each later
     * list update scrolls again if that row is out of view.
     */
    private int mExpenseIdNew = 0;    // 新加的支出记录ID
    /**
     * While true, spinner changes rerun the search instead of a plain reload, and onBackPressed
     * leaves search mode and returns true.
     */
    private boolean mSearchResult = false;  // 是否是搜索结果
    /**
     * Kept so the add item can be hidden or shown outside the menu callbacks.
     */
    private Menu mOptionsMenu;
    // 上次点击菜单项的时间，用于防止连续快速点击
    private long mDateClickListItem = 0;

    /**
     * The fragment must be built here, because onCreate reads the huodong id from these arguments
     * and getArguments() is otherwise null.
     */
    public static HuodongExpenseListFragment newInstance(int huodongId) {
        Bundle args = new Bundle();
        args.putInt("huodong_id", huodongId);
        HuodongExpenseListFragment f = new HuodongExpenseListFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int huodongId = getArguments().getInt("huodong_id");

        // 初始化viewModel
        mViewModel = new ViewModelProvider(this).get(HuodongExpenseListViewModel.class);
        mViewModel.setHuodongId(huodongId);
        // Initial query: only the huodong filter is on (true with huodongId); every other filter
        // is off, with zero or empty values.
        mViewModel.searchExpenses(
                false,
                0,
                0,
                false,
                0,
                false,
                0,
                true, huodongId,
                false,
                0,
                false,
                "");

        // 显示option menu
        setHasOptionsMenu(true);

        // toolbar加上向回的返回键
        ((HuodongExpenseListActivity) getActivity())
                .getSupportActionBar()
                .setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Creates the adapter here, passing this fragment as the row action handler. Loading stays
        // shown until the expense observer delivers a non-null list.
        mBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_huodong_expenselist, container, false);

        mExpenseAdapter = new ExpenseAdapter(this, mExpenseClickCallback);
        mBinding.expenselist.setAdapter(mExpenseAdapter);

        // 筹划项目下拉列表的选择监听
        mBinding.spinnerHuodongSubject.setOnItemSelectedListener(this);

        mBinding.setShowLoading(true);
        return mBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.expenselist_toolbar_menu, menu);

        mOptionsMenu = menu;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Delete-list and change-category are enabled only for a non-null, non-empty list. This
        // guarantees deleteList, reached from the menu, gets a list it can count.
        if(mExpenseAdapter.getExpenseList() == null) {
            menu.findItem(R.id.expenselist_toolbar_delete_list).setEnabled(false);
            menu.findItem(R.id.expenselist_toolbar_change_category).setEnabled(false);
        }else if(mExpenseAdapter.getExpenseList().size() == 0) {
            menu.findItem(R.id.expenselist_toolbar_delete_list).setEnabled(false);
            menu.findItem(R.id.expenselist_toolbar_change_category).setEnabled(false);
        }else{
            menu.findItem(R.id.expenselist_toolbar_delete_list).setEnabled(true);
            menu.findItem(R.id.expenselist_toolbar_change_category).setEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Ignores any item chosen within 1000 ms of the last accepted one; a rejected click does
        // not move the timestamp. For example, accepted at 5000 ms, a click at 5600 ms gives 600 <
        // 1000 and returns false, while one at 6000 ms passes.
        long currentDate = System.currentTimeMillis();
        if((currentDate - mDateClickListItem) < 1000) {
            return false;
        }
        mDateClickListItem = currentDate;

        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.expenselist_toolbar_add:
                // 新建支出的窗口
                Intent addIntent = new Intent(getActivity(), ExpenseActivity.class);
                // An expense_id of 0 asks ExpenseActivity for a new record, and the current
                // huodong id is passed so the new record can belong to it.
                addIntent.putExtra("expense_id", 0);  // 为0表示新建
                addIntent.putExtra("huodong_id", mViewModel.getHuodongId());
                startActivityForResult(addIntent, REQUEST_CODE_ADD);
                return true;
            case R.id.expenselist_toolbar_search:
                // 查询支出的窗口
                Intent intent = new Intent(getActivity(), SearchExpenseActivity.class);
                // The search screen opens with the huodong filter on and set to the current
                // huodong.
                intent.putExtra("check_huodong", true);
                intent.putExtra("huodong_id", mViewModel.getHuodongId());
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
                return true;
            case R.id.expenselist_toolbar_change_category:
                startActivity(new Intent(getActivity(), ChangeExpenseCategoryActivity.class));
                return true;
            case R.id.expenselist_toolbar_delete_list:
                deleteList(mExpenseAdapter.getExpenseList());
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUEST_CODE_ADD) {
            // 新加支出记录
            if(resultCode == Activity.RESULT_OK) {
                // The id of the saved record is kept so the list observer scrolls to it when the
                // refreshed list arrives.
                mExpenseIdNew = data.getIntExtra("expense_id", 0);
            }
        }else if(requestCode == REQUEST_CODE_SEARCH) {
            // 搜索支出记录
            if(resultCode == Activity.RESULT_OK) {
                // Every filter flag and value is read with a false, zero or null default, then
                // passed unchanged to searchExpenses.
                boolean bDuration = data.getBooleanExtra("check_duration", false);
                long dateBegin = data.getLongExtra("date_begin", 0);
                long dateEnd = data.getLongExtra("date_end", 0);
                boolean bCategory = data.getBooleanExtra("check_category", false);
                int categoryId = data.getIntExtra("category_id", 0);
                boolean bChildCategory = data.getBooleanExtra("check_childcategory", false);
                int childCategoryId = data.getIntExtra("childcategory_id", 0);
                boolean bHuodong = data.getBooleanExtra("check_huodong", false);
                int huodongId = data.getIntExtra("huodong_id", 0);
                boolean bAccount = data.getBooleanExtra("check_account", false);
                int accountId = data.getIntExtra("account_id", 0);
                boolean bKeyword = data.getBooleanExtra("check_keyword", false);
                String keyword = data.getStringExtra("search_keyword");

                // Only when the search chose a different huodong are the view model id and spinner
                // selection moved to match it.
                if(bHuodong && huodongId != mViewModel.getHuodongId()) {
                    // 选择的筹划项目和当前显示项目不同，更新当前项目和下拉列表的选中项
                    mViewModel.setHuodongId(huodongId);
                    int huodongIndex = mViewModel.getHuodongIndex();
                    mBinding.spinnerHuodongSubject.setSelection(huodongIndex);
                }
                mViewModel.searchExpenses(
                        bDuration,
                        dateBegin,
                        dateEnd,
                        bCategory,
                        categoryId,
                        bChildCategory,
                        childCategoryId,
                        bHuodong,
                        huodongId,
                        bAccount,
                        accountId,
                        bKeyword,
                        keyword);

                // 在toolbar上显示查询结果
                ((HuodongExpenseListActivity) getActivity())
                        .getSupportActionBar()
                        .setTitle(getString(R.string.huodong_expense) +
                                "(" + getString(R.string.search_result) + ")");
                // Adding is hidden while results are shown and restored by onBackPressed. This
                // relies on the options menu having been created.
                mOptionsMenu.findItem(R.id.expenselist_toolbar_add).setVisible(false);

                mSearchResult = true;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewModel = new ViewModelProvider(this).get(HuodongExpenseListViewModel.class);

        // 显示toolbar title
        ((HuodongExpenseListActivity) getActivity())
                .getSupportActionBar()
                .setTitle(R.string.huodong_expense);
    }

    // Called immediately after onCreateView() has returned,
    // but before any saved state has been restored in to the view
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both observers are bound to the view lifecycle in their own methods, so they are removed
        // when the view is destroyed and added again when it is recreated.
        subscribeSpinnerHuodong(mViewModel.getHuodongs());

        subscribeUi(mViewModel.getExpenses());
    }

    /**
     * Leaves any search: reloads the huodong list, restores the title and the add item. Returns
     * true only if search results were being shown, clearing that flag. The up action and
     * deleteList ignore the return value.
     */
    public boolean onBackPressed() {
        // 重新加载筹划项目的花费列表，并恢复toolbar标题
        mViewModel.loadExpenses();
        ((HuodongExpenseListActivity) getActivity())
                .getSupportActionBar()
                .setTitle(getString(R.string.huodong_expense));
        mOptionsMenu.findItem(R.id.expenselist_toolbar_add).setVisible(true);

        if(mSearchResult) {
            mSearchResult = false;
            return true;
        }else{
            return false;
        }
    }

    /**
     * Observes expense list
     */
    private void subscribeUi(LiveData<List<ExpenseListItem>> liveData) {
        // Update the list when the data changes 刷新花费列表
        liveData.observe(getViewLifecycleOwner(), itemList -> {
            // A null list brings back the loading indicator; a non-null list, even an empty one,
            // hides it and replaces the adapter contents.
            if (itemList != null) {
                mBinding.setShowLoading(false);
                mExpenseAdapter.setExpenseList(itemList);

                if(mExpenseIdNew > 0) {
                    // 滚动窗口
                    int expenseIndex = -1;
                    // Finds the new record by id with a linear scan; if it is absent the index
                    // stays -1 and nothing scrolls.
                    for(int j = 0, nSize = itemList.size(); j < nSize; j++) {
                        if(itemList.get(j).id == mExpenseIdNew) {
                            expenseIndex = j;
                            break;
                        }
                    }
                    if(expenseIndex >= 0) {
                        // Assumes the RecyclerView uses a LinearLayoutManager.
                        LinearLayoutManager manager =
                                (LinearLayoutManager) mBinding.expenselist.getLayoutManager();
                        int firstPos = manager.findFirstCompletelyVisibleItemPosition();
                        int lastPos = manager.findLastCompletelyVisibleItemPosition();
                        // Scrolls unless the row is already fully visible after the first
                        // position. With rows 3 to 9 fully visible, index 12 scrolls, index 5 does
                        // not, and index 3 scrolls because of <=. When no row is fully visible
                        // both positions are -1 and any found index scrolls.
                        if(expenseIndex <= firstPos || expenseIndex > lastPos) {
                            mBinding.expenselist.scrollToPosition(expenseIndex);
                        }
                    }

                }
            } else {
                // The view model is asked to recompute the id of the next new record on every
                // emission, null included; cloneExpense later reads that id.
                mBinding.setShowLoading(true);
            }

            // execute pending binding changes synchronously
            mBinding.executePendingBindings();

            // 计算新建支出记录的ID
            mViewModel.calculateNewExpenseId();
        });
    }

    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> liveData) {
        liveData.observe(getViewLifecycleOwner(), huodongList -> {
            if (huodongList != null) {
                // The subjects must be set from the emitted list before getHuodongSubjects and
                // getHuodongIndex are read. onItemSelected treats a spinner position as an index
                // into getHuodongIds, so both lists must share one order.
                mViewModel.setHuodongIdSubjects(huodongList);
                List<String> huodongSubjects = mViewModel.getHuodongSubjects();

                final ArrayAdapter<String> dataAdapter =
                        new ArrayAdapter<>(getContext(), R.layout.spinner_item_text,
                                huodongSubjects);
                // The closed spinner uses the app's text row and the dropdown uses the platform
                // single-choice row.
                dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerHuodongSubject.setAdapter(dataAdapter);

                int huodongIndex = mViewModel.getHuodongIndex();
                mBinding.spinnerHuodongSubject.setSelection(huodongIndex);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so the binding and adapter are dropped here and
        // rebuilt in onCreateView.
        mBinding = null;
        mExpenseAdapter = null;
        super.onDestroyView();
    }

    /**
     * 修改支出置顶状态
     */
    @Override
    public void setTop(ExpenseListItem expenseItem, boolean bTop) {
        mViewModel.setTopExpense(expenseItem, bTop);
    }

    @Override
    public void cloneExpense(int expenseId) {
        // The expected id is read before cloning, so the observer can find the clone in the next
        // list and scroll to it.
        mExpenseIdNew = mViewModel.getExpenseIdNew();
        mViewModel.cloneExpense(expenseId);
    }

    @Override
    public void delete(ExpenseListItem expense) {
        // Uses a non-cancelable confirmation, so only the two buttons close it; the message shows
        // the amount prefixed with a minus sign.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("个人助手提示");
        builder.setMessage("确定将支出记录 \"-" +
                expense.getMoneyString() + "\" 放入回收站吗？");
        builder.setCancelable(false);
        builder.setPositiveButton( R.string.ok , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing the pending id keeps the refresh after deletion from scrolling to an
                // earlier new record.
                mExpenseIdNew = 0;
                mViewModel.deleteExpense(expense);
            }
        });
        builder.setNegativeButton(R.string.cancel , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Maps the spinner position to a huodong id and reloads in the current mode: repeat the
        // search, or plain list.
        int huodongId = mViewModel.getHuodongIds().get(position);
        mViewModel.setHuodongId(huodongId);
        if(mSearchResult) {
            mViewModel.searchExpenses();
        }else {
            mViewModel.loadExpenses();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void deleteList(List<ExpenseListItem> expenseList) {
        // The count is taken when the dialog is built and appears in its message; the same list
        // object is deleted on confirm.
        int nCount = expenseList.size();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("个人助手提示");
        builder.setMessage("确定要将列表中的 " + nCount +" 条支出记录放入回收站吗？");
        builder.setCancelable(false);
        builder.setPositiveButton( R.string.ok , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deleting every listed record leaves nothing to scroll to, so the pending id is
                // cleared. When search results were shown, onBackPressed then returns to the full
                // huodong list.
                mExpenseIdNew = 0;
                mViewModel.deleteList(expenseList);

                if(mSearchResult) {
                    onBackPressed();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    public void setHome(ExpenseListItem item) {
        mViewModel.setHome(item);
    }
}

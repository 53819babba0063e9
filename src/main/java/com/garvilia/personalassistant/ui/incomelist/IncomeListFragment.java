/*
 * Shows the income list in a RecyclerView fed by IncomeListViewModel's LiveData, and handles add,
 * search, bulk delete, category change and per-row actions from the toolbar and the adapter.
 * Toolbar picks start other activities. A search result is passed to the view model, which swaps
 * the list's data source, and the fragment enters a search mode: up arrow shown, bar retitled, add
 * hidden. That mode is kept in the saved state across recreation. onBackPressed reloads the full
 * list and leaves search mode, or finishes the activity when not searching. After an add or clone,
 * mIncomeIdNew holds the expected id so a later list emission can scroll that row into view.
 */
package com.garvilia.personalassistant.ui.incomelist;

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
import com.garvilia.personalassistant.databinding.FragmentIncomelistBinding;
import com.garvilia.personalassistant.db.dao.IncomeListItem;
import com.garvilia.personalassistant.model.IncomeListItemAction;
import com.garvilia.personalassistant.ui.ChangeIncomeCategoryActivity;
import com.garvilia.personalassistant.ui.FinanceActivity;
import com.garvilia.personalassistant.ui.IncomeActivity;
import com.garvilia.personalassistant.ui.SearchIncomeActivity;

import java.util.List;

public class IncomeListFragment extends Fragment implements IncomeListItemAction {
    private FragmentIncomelistBinding mBinding;
    private IncomeAdapter mIncomeAdapter;
    final private String TAG = "garvilia_log";

    private IncomeListViewModel mViewModel;

    /**
     * Request codes let onActivityResult tell the add result from the search result.
     */
    final private int REQUEST_CODE_ADD = 1;
    final private int REQUEST_CODE_SEARCH = 2;

    private Menu mOptionsMenu;

    /**
     * Id of a row to scroll to once it appears in the list, with 0 meaning none. It is set from
     * the add activity's result or from the view model's next-id guess when cloning, and zeroed
     * when the row is found or a delete is confirmed.
     */
    private int mIncomeIdNew = 0;    //new income id
    /**
     * True while the list shows search results instead of all incomes. It is saved under
     * "search_result" so the toolbar can be restored after recreation.
     */
    private boolean mSearchResult = false;
    private long mDateClickListItem = 0;  //防止多次点击就启动多次intent

    public static IncomeListFragment newInstance() {
        return new IncomeListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the view model and its current data source (all incomes or a
        // search) survive configuration changes together with the flag restored below.
        mViewModel = new ViewModelProvider(this).get(IncomeListViewModel.class);
        if (savedInstanceState != null) {
            mSearchResult = savedInstanceState.getBoolean("search_result", false);
        }
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called on this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("search_result", mSearchResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = (FragmentIncomelistBinding)DataBindingUtil.inflate(inflater,
                R.layout.fragment_incomelist, container, false);

        // The fragment itself is the IncomeListItemAction handler for row actions (set top, clone,
        // delete, add to home), while the click callback hands the row to the activity.
        mIncomeAdapter = new IncomeAdapter(this, mIncomeClickCallback);
        // 配置列表
        mBinding.incomelist.setAdapter(mIncomeAdapter);

        // The progress bar stays until the observer in subscribeUi receives a non-null list.
        mBinding.setShowLoading(true);              //显示进度条

        return mBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.incomelist_toolbar_menu, menu);
        mOptionsMenu = menu;
        // The menu may be created after the list has already arrived, so the enabled state is
        // applied here as well as on each emission.
        updateOptionsMenuEnabled();
        // Reapplies search mode after recreation, matching what onActivityResult sets when a
        // search returns.
        if (mSearchResult) {
            ((FinanceActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((FinanceActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.income) + "(" + getString(R.string.search_result) + ")");
            mOptionsMenu.findItem(R.id.incomelist_toolbar_add).setVisible(false);
        }
    }

    /**
     * Search, bulk delete and category change are enabled only when the adapter holds a non-empty
     * list; a null or empty list disables them. Nothing happens before the menu exists.
     */
    private void updateOptionsMenuEnabled() {
        if (mOptionsMenu == null) return;
        if (mIncomeAdapter.getIncomeList() != null) {
            if (mIncomeAdapter.getIncomeList().size() == 0) {
                setOptionsMenuEnabled(false);
            } else {
                setOptionsMenuEnabled(true);
            }
        } else {
            setOptionsMenuEnabled(false);
        }
    }

    private void setOptionsMenuEnabled(boolean enable) {
        mOptionsMenu.findItem(R.id.incomelist_toolbar_search).setEnabled(enable);
        mOptionsMenu.findItem(R.id.incomelist_toolbar_delete_list).setEnabled(enable);
        mOptionsMenu.findItem(R.id.incomelist_toolbar_change_category).setEnabled(enable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long now = System.currentTimeMillis();
        // A click within 1000 ms of the last accepted one is dropped and reported as not handled.
        // For example, clicks at 1500 and 2200 ms start only one activity.
        if (now - mDateClickListItem < 1000) {
            return false;
        }
        mDateClickListItem = now;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow is shown only in search mode, where onBackPressed returns to the
                // full list.
                onBackPressed();
                return true;
            case R.id.incomelist_toolbar_add:
                Intent intent = new Intent(getActivity(), IncomeActivity.class);
                // The add request passes income_id 0, and the saved record's id is read back under
                // the same key in onActivityResult.
                intent.putExtra("income_id", 0);
                startActivityForResult(intent, REQUEST_CODE_ADD);
                return true;
            case R.id.incomelist_toolbar_delete_list:
                // Deletes every row the adapter currently holds, which in search mode is only the
                // search result.
                deleteList(mIncomeAdapter.getIncomeList());
                return true;
            case R.id.incomelist_toolbar_search:
                Intent intent2 = new Intent(getActivity(), SearchIncomeActivity.class);
                startActivityForResult(intent2, REQUEST_CODE_SEARCH);
                return true;
            case R.id.incomelist_toolbar_change_category:
                Intent intent3 = new Intent(getActivity(), ChangeIncomeCategoryActivity.class);
                startActivity(intent3);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_ADD:
                if (resultCode == Activity.RESULT_OK) {
                    // Stored so that the next emission containing this id scrolls to it. A missing
                    // extra gives 0, which scrolls nowhere.
                    mIncomeIdNew = data.getIntExtra("income_id", 0);
                }
                break;
            case REQUEST_CODE_SEARCH:
                if (resultCode == Activity.RESULT_OK) {

                    // Each criterion arrives as a check flag plus its value, and missing extras
                    // default to false, 0 or null. The keyword must be non-null because the view
                    // model trims it.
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
                    // Swaps the view model's data source; the observer from subscribeUi then
                    // receives the filtered list without resubscribing.
                    mViewModel.searchIncomes(checkDateDuration, dateBegin, dateEnd, checkCategory, categoryId, checkChildCategory, childCategoryId,
                            checkHuodong, huodongId, checkAccount, accountId, checkKeyword, keyword);

                    ((FinanceActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    ((FinanceActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.income) + "(" + getString(R.string.search_result) + ")");
                    mOptionsMenu.findItem(R.id.incomelist_toolbar_add).setVisible(false);

                    // Set last, so the flag is saved with the state only after the search and
                    // toolbar changes are applied.
                    mSearchResult = true;
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveData<List<IncomeListItem>> incomes = mViewModel.getIncomes();

        // Observing from onViewCreated with the view lifecycle owner gives each new view exactly
        // one observer, which is removed when that view is destroyed.
        subscribeUi(incomes);
    }

    public void onBackPressed() {
        // The full list is reloaded on both paths, whether search mode is cleared or the activity
        // is finished.
        mViewModel.loadIncomes();
        if (mSearchResult) {
            mSearchResult = false;
            ((FinanceActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((FinanceActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.income));
            mOptionsMenu.findItem(R.id.incomelist_toolbar_add).setVisible(true);
        } else {
            // Outside search mode, back closes the whole screen.
            getActivity().finish();
        }
    }

    private void subscribeUi(LiveData<List<IncomeListItem>> liveData) {
        // Update the list when the data changes
        liveData.observe(getViewLifecycleOwner(), incomeList -> {

            // A null list is treated as still loading and keeps the progress bar.
            if (incomeList != null) {
                mBinding.setShowLoading(false);     //隐藏进度条
                // The adapter list is set before updateOptionsMenuEnabled, which reads it to
                // decide the enabled state.
                mIncomeAdapter.setIncomeList(incomeList);

                updateOptionsMenuEnabled();

                // This scroll runs on each emission while mIncomeIdNew is above 0, until the row
                // is found.
                if (mIncomeIdNew > 0){
                    int position = -1;
                    for (int i = 0, incomeListSize = incomeList.size(); i < incomeListSize; i++) {
                        if (incomeList.get(i).id == mIncomeIdNew) {
                            position = i;
                            break;
                        }
                    }
                    if (position >= 0) {
                        LinearLayoutManager llm = (LinearLayoutManager) mBinding.incomelist.getLayoutManager();
                        int firstItem = llm.findFirstCompletelyVisibleItemPosition();
                        int lastItem = llm.findLastCompletelyVisibleItemPosition();
                        // Scrolls only if the row is not fully visible or is the first fully
                        // visible one. For example, with rows 3 to 8 fully visible, positions 3
                        // and 9 scroll but 5 does not.
                        if (position <= firstItem || position > lastItem) {
                            mBinding.incomelist.scrollToPosition(position);
                        }
                        mIncomeIdNew = 0;
                    }
                }

            } else {
                mBinding.setShowLoading(true);      //显示进度条
            }
            // Applies the loading flag and bindings now instead of on the next frame.
            mBinding.executePendingBindings();
            //调用viewModel的mIncomeIdNew刷新方法
            mViewModel.calculateNewIncomeId();
        });
    }

    @Override
    public void onDestroyView() {
        // Binding and adapter refer to views, so they are dropped with the view while the fragment
        // and view model live on.
        mBinding = null;
        mIncomeAdapter = null;
        super.onDestroyView();
    }


    /**
     * List item clicked callback from RecyclerView
     * 主列表项目被点击回调, 回到主activity中处理
     */
    private final IncomeClickCallback mIncomeClickCallback = income -> {

        // Clicks that arrive while the fragment is below STARTED are ignored.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((FinanceActivity)requireActivity()).showIncome(income);
        }
    };

    @Override
    public void setTop(IncomeListItem incomeItem, boolean setTop) {
        mViewModel.setTopIncome(incomeItem, setTop);
    }

    @Override
    public void cloneIncome(int incomeId) {
        // Takes the view model's last next-id guess (largest id plus one) before the clone runs.
        // The clone is inserted with the same value, so with a largest id of 41 both are 42 and
        // the list scrolls to the copy once it appears.
        mIncomeIdNew = mViewModel.getIncomeIdNew();
        mViewModel.cloneIncome(incomeId);
    }

    /**
     * 主列表回调
     * 删除列表项目
     * @param incomeItem 要删除的项目
     */
    @Override
    public void delete(IncomeListItem incomeItem) {
        //删除前确认
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("世新助理提示");
        dialog.setMessage("确定要将收入记录 \"+" + incomeItem.getMoneyString() + "\" 放入回收站吗？");
        // Only the two buttons can close the dialog; back and outside taps do not.
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Zeroed so a pending scroll target does not survive the delete.
                mIncomeIdNew = 0;
                //将收入记录标记为已删除，并添加至回收站表中
                mViewModel.deleteIncome(incomeItem);
            }
        });
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        });
        dialog.show();

    }

    @Override
    public void deleteList(List<IncomeListItem> incomeList) {
        // The count in the message is taken when the dialog is built.
        int numberOfItems = incomeList.size();
        //删除前确认
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("世新助理提示");
            dialog.setMessage("确定要将列表中的 " + numberOfItems + " 条收入记录放入回收站吗？");
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // In search mode, onBackPressed then reloads the full list and leaves search mode
                // after the delete is queued.
                mIncomeIdNew = 0;
                //将收入记录标记为已删除，并添加至回收站表中
                mViewModel.deleteList(incomeList);
                //刷新页面
                if (mSearchResult)
                    onBackPressed();
            }
        });
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        });
        dialog.show();
    }

    //把某个项目加入到主页收藏中
    @Override
    public void setHome(IncomeListItem incomeItem) {
        mViewModel.setHome(incomeItem);
    }
}

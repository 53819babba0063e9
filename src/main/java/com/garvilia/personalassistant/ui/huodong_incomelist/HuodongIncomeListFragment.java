/*
 * Lists the incomes of one activity (huodong) and lets the user switch activity with a spinner,
 * search, add, clone, pin and delete incomes, with all data work done by
 * HuodongIncomeListViewModel. onCreate sets the activity id and runs a first search, and
 * onViewCreated subscribes the spinner and the list to the view model's LiveData. Menu actions
 * open the search or add screens, and their replies arrive in onActivityResult. mSearchResult
 * links several paths: it hides Add, changes the title, makes spinner changes re-search, and makes
 * onBackPressed consume one back press. mIncomeIdNew is set by add and clone and read by the list
 * observer to scroll that income into view.
 */
package com.garvilia.personalassistant.ui.huodong_incomelist;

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
import com.garvilia.personalassistant.databinding.FragmentHuodongIncomelistBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.dao.IncomeListItem;
import com.garvilia.personalassistant.model.IncomeListItemAction;
import com.garvilia.personalassistant.ui.ChangeIncomeCategoryActivity;
import com.garvilia.personalassistant.ui.HuodongIncomeListActivity;
import com.garvilia.personalassistant.ui.IncomeActivity;
import com.garvilia.personalassistant.ui.SearchIncomeActivity;
import com.garvilia.personalassistant.ui.incomelist.IncomeAdapter;
import com.garvilia.personalassistant.ui.incomelist.IncomeClickCallback;

import java.util.List;

/**
 * Serves as the spinner's selection listener and as the row-action handler passed to
 * IncomeAdapter, so setTop, cloneIncome, delete, deleteList and setHome are reached from list rows
 * as well as the menu.
 */
public class HuodongIncomeListFragment extends Fragment implements AdapterView.OnItemSelectedListener, IncomeListItemAction {
    private HuodongIncomeListViewModel mViewModel;
    private FragmentHuodongIncomelistBinding mBinding;
    private IncomeAdapter mIncomeAdapter;
    private Menu mOptionsMenu;
    /**
     * Request codes let onActivityResult tell an add reply from a search reply.
     */
    private final int REQUEST_CODE_ADD = 1;
    private final int REQUEST_CODE_SEARCH = 2;
    private final String TAG = "pa_log";
    /**
     * Id of an income to scroll into view on the next list emission; 0 means none, and deletes
     * reset it to 0.
     */
    private int mIncomeIdNew = 0;
    /**
     * True while the list shows search results rather than the plain list of the current activity.
     */
    private boolean mSearchResult = false;
    /**
     * Time in milliseconds of the last accepted menu click; starting at 0 means the first click
     * always passes the one-second check.
     */
    private long mDateClickListItem = 0;

    /**
     * onCreate reads the id stored here under "huodong_id", so the fragment relies on being built
     * through this factory.
     */
    public static HuodongIncomeListFragment newInstance(int huodongId) {
        Bundle args = new Bundle();
        args.putInt("huodong_id", huodongId);
        HuodongIncomeListFragment fragment = new HuodongIncomeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int huodongId = getArguments().getInt("huodong_id");

        // The provider is scoped to this fragment, so onActivityCreated later gets this same
        // instance with the id already set.
        mViewModel = new ViewModelProvider(this).get(HuodongIncomeListViewModel.class);
        mViewModel.setHuodongId(huodongId);
        // 进入模块时默认按当前活动搜索收入
        mViewModel.searchIncomes(false, 0, 0, false, 0, false, 0, true, huodongId, false, 0, false, "");

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
        ((HuodongIncomeListActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_huodong_incomelist, container, false);
        // Passing this as the action handler routes row actions back to this fragment's
        // IncomeListItemAction methods.
        mIncomeAdapter = new IncomeAdapter(this, mIncomeClickCallback);
        mBinding.incomelist.setAdapter(mIncomeAdapter);
        mBinding.spinnerHuodongSubject.setOnItemSelectedListener(this);
        // The loading view stays until subscribeUi receives a non-null list.
        mBinding.setShowLoading(true);

        return mBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.incomelist_toolbar_menu,menu);
        // Kept so onActivityResult and onBackPressed can hide or show the Add item later.
        mOptionsMenu = menu;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Delete-list and change-category are enabled only for a non-empty list: null or 0 items
        // disable both, while 3 items enable both.
        if(mIncomeAdapter.getIncomeList() == null) {
            menu.findItem(R.id.incomelist_toolbar_delete_list).setEnabled(false);
            menu.findItem(R.id.incomelist_toolbar_change_category).setEnabled(false);
        } else if(mIncomeAdapter.getIncomeList().size() == 0) {
            menu.findItem(R.id.incomelist_toolbar_delete_list).setEnabled(false);
            menu.findItem(R.id.incomelist_toolbar_change_category).setEnabled(false);
        } else {
            menu.findItem(R.id.incomelist_toolbar_delete_list).setEnabled(true);
            menu.findItem(R.id.incomelist_toolbar_change_category).setEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 防止用户快速重复点击，造成重复记录
        long dateCurrent = System.currentTimeMillis();
        // Example: after a click accepted at 4500 ms, a click at 5000 ms gives 500 < 1000 and is
        // dropped without updating the stamp, so a click at 5600 ms (1100 later) passes. Home is
        // throttled too.
        if ((dateCurrent - mDateClickListItem) < 1000) return false;
        mDateClickListItem = dateCurrent;

        Intent intent;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Uses the fragment's own back handling, which reloads the list and leaves search
                // mode; its return value is discarded.
                this.onBackPressed();
                return true;
            case R.id.incomelist_toolbar_search:
                intent = new Intent(getActivity(), SearchIncomeActivity.class);
                // Pre-selects the current activity as a search condition.
                intent.putExtra("check_huodong", true);
                intent.putExtra("huodong_id", mViewModel.getHuodongId());

                // 带返回值的启动返回
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
                return true;
            case R.id.incomelist_toolbar_add:
                intent = new Intent(getActivity(), IncomeActivity.class);
                // Passes 0 as income_id together with the current activity id.
                intent.putExtra("income_id", 0);
                intent.putExtra("huodong_id", mViewModel.getHuodongId());

                // 带返回值的启动返回
                startActivityForResult(intent, REQUEST_CODE_ADD);
                return true;
            case R.id.incomelist_toolbar_change_category:
                intent = new Intent(getActivity(), ChangeIncomeCategoryActivity.class);
                startActivity(intent);
                return true;
            case R.id.incomelist_toolbar_delete_list:
                // Deletes whatever the adapter shows, which in search mode is the search result.
                this.deleteList(mIncomeAdapter.getIncomeList());
                return true;

        }
        // Ids not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_ADD) {
            if(resultCode == Activity.RESULT_OK) {
                // The id of the newly added income is remembered, and the next list emission
                // scrolls to it; a missing extra gives 0 and no scroll.
                mIncomeIdNew = data.getIntExtra("income_id", 0);
            }
        } else if(requestCode == REQUEST_CODE_SEARCH) {
            if(resultCode == Activity.RESULT_OK) {
                // 待查询的时间范围
                boolean checkDuration = data.getBooleanExtra("check_duration", false);
                long dateBegin = data.getLongExtra("date_begin", 0);
                long dateEnd = data.getLongExtra("date_end", 0);

                // 待查询的收支品目
                boolean checkCategory = data.getBooleanExtra("check_category", false);
                int iCategoryId = data.getIntExtra("category_id", 0);
                boolean checkChildcategory = data.getBooleanExtra("check_childcategory", false);
                int iChildcategoryId = data.getIntExtra("childcategory_id", 0);

                // 待查询的活动ID
                boolean checkHuodong = data.getBooleanExtra("check_huodong", false);
                int iHuodongId = data.getIntExtra("huodong_id", 0);

                // 待查询的账户
                boolean checkAccount = data.getBooleanExtra("check_account", false);
                int iAccountId = data.getIntExtra("account_id", 0);

                // 待查询的关键字
                boolean checkKeyword = data.getBooleanExtra("check_keyword", false);
                String strKeyword = data.getStringExtra("search_keyword");

                // 如果当前的活动非查询条件中的活动，改变spinner，同时改变查询条件
                if(checkHuodong && (iHuodongId != mViewModel.getHuodongId())) {
                    // The view model's id is switched first, so that getHuodongIndex returns the
                    // spinner position of the searched activity.
                    mViewModel.setHuodongId(iHuodongId);
                    int iIndex = mViewModel.getHuodongIndex();
                    // spinner显示对应的活动名称
                    mBinding.spinnerHuodongSubject.setSelection(iIndex);
                }

                // 按查询条件搜索收入
                mViewModel.searchIncomes(checkDuration, dateBegin, dateEnd, checkCategory, iCategoryId, checkChildcategory, iChildcategoryId,
                        checkHuodong, iHuodongId, checkAccount, iAccountId, checkKeyword, strKeyword);

                // 显示搜索结果
                ((HuodongIncomeListActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.huodong_income) + "(" + getString(R.string.search_result) + ")");

                // 搜索结果显示列表，不能进行添加记录操作
                mOptionsMenu.findItem(R.id.incomelist_toolbar_add).setVisible(false);

                // 设置查询结果显示标志
                mSearchResult = true;
            }
        }
    }

    /**
     * Gets the same fragment-scoped view model and sets the default title.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(HuodongIncomeListViewModel.class);
        ((HuodongIncomeListActivity) getActivity()).getSupportActionBar().setTitle(R.string.huodong_income);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Update the list when the data changes
        // 如果提交的活动列表不为空，同时该observable的值发生变化，就要更新界面（激活订阅者）
        subscribeSpinnerHuodong(mViewModel.getHuodongs());
        // The spinner is subscribed before the list, and both use the view lifecycle so they stop
        // when the view is destroyed.
        subscribeUi(mViewModel.getIncomes());
    }

    public boolean onBackPressed() {
        // Reloads the plain list for the current activity id, whether or not a search was shown.
        mViewModel.loadIncomes();

        // 显示标题
        ((HuodongIncomeListActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.huodong_income));

        // 显示添加按钮
        mOptionsMenu.findItem(R.id.incomelist_toolbar_add).setVisible(true);

        // 如果显示的是搜索结果，消化掉BACK键，不退出，返回真
        if(mSearchResult) {
            // Only the first back press after a search is consumed; the next one returns false.
            mSearchResult = false;
            return true;
        }
        return false;
    }

    private void subscribeUi(LiveData<List<IncomeListItem>> liveData) {
        // Bound to the view lifecycle, so it stops before onDestroyView clears mBinding.
        liveData.observe(getViewLifecycleOwner(), incomes -> {
            if (incomes != null) {
                mBinding.setShowLoading(false);
                mIncomeAdapter.setIncomeList(incomes);
                if(mIncomeIdNew > 0) {
                    // Linear search for the new id; -1 remains if the income is not in this list,
                    // and then nothing scrolls.
                    int iPositionNew = -1;
                    for(int i=0, iSize=incomes.size(); i<iSize; i++) {
                        if(incomes.get(i).id == mIncomeIdNew) {
                            iPositionNew = i;
                            break;
                        }
                    }
                    // 该收支在显示列表中
                    if(iPositionNew >= 0) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.incomelist.getLayoutManager();
                        int iFirstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                        // Only completely visible rows count: with first = 2 and last = 8,
                        // position 2 (<= first) and 9 (> last) scroll, while 5 does not.
                        int iLastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                        // 刷新完成的收支不在显示范围之内
                        if((iPositionNew <= iFirstVisibleItem) || (iPositionNew > iLastVisibleItem)) {
                            // 使之滚动到显示区域
                            mBinding.incomelist.scrollToPosition(iPositionNew);
                        }
                    }
                }
            } else {
                // A null emission shows the loading view again.
                mBinding.setShowLoading(true);
            }
            // Applies the showLoading change at once instead of on the next frame.
            mBinding.executePendingBindings();

            // Runs after every emission, whether null or not; cloneIncome later reads the view
            // model's value through getIncomeIdNew.
            mViewModel.calculateNewIncomeId();
        });
    }

    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> liveData) {
        liveData.observe(getViewLifecycleOwner(), huodongList -> {
            if (huodongList != null) {
                // The view model builds the ids and subjects from this list; onItemSelected
                // indexes getHuodongIds by spinner position, so both lists must stay in the same
                // order.
                mViewModel.setHuodongIdSubjects(huodongList);
                List<String> huodongSubjects = mViewModel.getHuodongSubjects();
                ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.spinner_item_text, huodongSubjects);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

                mBinding.spinnerHuodongSubject.setAdapter(adapter);

                int iHuodongIndex = mViewModel.getHuodongIndex();
                // Selecting the current activity may fire onItemSelected, which reloads the
                // incomes for it.
                mBinding.spinnerHuodongSubject.setSelection(iHuodongIndex);
            }
        });
    }

    private final IncomeClickCallback mIncomeClickCallback = incomeItem -> {
        // Clicks are ignored unless the fragment is at least STARTED, so no income screen opens
        // while it is stopping.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((HuodongIncomeListActivity)requireActivity()).showIncome(incomeItem);
        }
    };

    @Override
    public void onDestroyView() {
        // The binding and adapter belong to the view and are dropped with it; the view model
        // outlives them.
        mBinding = null;
        mIncomeAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void setTop(IncomeListItem incomeItem, boolean bTop) {
        // Pinning is handled by the view model; the list refresh comes through the LiveData
        // observer.
        mViewModel.setTopIncome(incomeItem, bTop);
    }

    @Override
    public void cloneIncome(int iIncomeId) {
        // 将新添加的收支ID赋值给，使其自动滚动到可显示的界面，以便于再次复制
        mIncomeIdNew = mViewModel.getIncomeIdNew();

        // mIncomeIdNew is read before the clone, so the next emission that contains the clone
        // scrolls to it.
        mViewModel.cloneIncome(iIncomeId);
    }

    @Override
    public void delete(IncomeListItem incomeItem) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("助手提示");
        // The dialog cannot be dismissed by back or an outside touch; only OK moves the income to
        // the recycle bin.
        dialog.setMessage("确定要将收入记录 \"+" + incomeItem.getMoneyString() + "\" 放入回收站吗？");
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.ok, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 删除后不需要滚动了，清空IncomeId
                        mIncomeIdNew = 0;

                        mViewModel.deleteIncome(incomeItem);
                    }
                });
        // Cancel only closes the dialog and leaves mIncomeIdNew as it was.
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 当前被选中的活动ID
        int huodong_id = mViewModel.getHuodongIds().get(position);
        // The selected id is stored before reloading; in search mode the argument-less
        // searchIncomes is called instead of loadIncomes.
        mViewModel.setHuodongId(huodong_id);

        // 刷新当前活动相关的收支列表
        if(mSearchResult) {
            // 如果列表显示的是搜索结果，搜索结果和选取当前模块无关
            mViewModel.searchIncomes();
        } else {
            mViewModel.loadIncomes();
        }
    }

    @Override
    public void deleteList(List<IncomeListItem> incomeList) {
        // The count shown is taken when the dialog is built, and OK deletes that same list object.
        final int iSize = incomeList.size();
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("助手提示");
        dialog.setMessage("确定要将列表中的 " + iSize + " 条收入记录放入回收站吗？");
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.ok, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 删除后不需要滚动了，清空IncomeId
                        mIncomeIdNew = 0;

                        mViewModel.deleteList(incomeList);
                        // After deleting a search result, onBackPressed reloads the plain list and
                        // leaves search mode.
                        if(mSearchResult) {
                            onBackPressed();
                        }
                    }
                });
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
    }

    @Override
    public void setHome(IncomeListItem incomeItem) {
        // Handled entirely by the view model.
        mViewModel.setHome(incomeItem);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Nothing to do when the spinner loses its selection; the last activity id stays in
        // effect.
        return;
    }
}

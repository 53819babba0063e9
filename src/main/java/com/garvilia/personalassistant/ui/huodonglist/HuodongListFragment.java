package com.garvilia.personalassistant.ui.huodonglist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentHuodonglistBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.model.HuodongListItemAction;
import com.garvilia.personalassistant.service.StartServiceReceiver;
import com.garvilia.personalassistant.ui.HuodongActivity;
import com.garvilia.personalassistant.ui.MainActivity;
import com.garvilia.personalassistant.ui.SearchActivity;

import java.util.List;

public class HuodongListFragment extends Fragment implements HuodongListItemAction {
    private HuodongListViewModel mViewModel;
    private FragmentHuodonglistBinding mBinding;
    private HuodongAdapter mHuodongAdapter;
    private Menu mOptionsMenu;
    // 启动的Huodong Activity请求码
    private final int REQUEST_CODE_ADD = 1;
    private final int REQUEST_CODE_SEARCH = 2;
    // 新建Huodong的id
    private int mHuodongIdNew = 0;
    // 是否显示搜索结果
    private boolean mSearchResult = false;
    /**
     * Keyword of the current search, kept for the banner text and for re-running the search after
     * the state is restored.
     */
    private String mSearchKeyword = "";
    // 上次点击菜单的时间
    private long mDateClickListItem = 0;
    // 是否完成初始化数据库
    private boolean mInitDatabaseCompleted = false;


    public static HuodongListFragment newInstance() {
        return new HuodongListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model survives configuration changes such as
        // rotation.
        mViewModel = new ViewModelProvider(this).get(HuodongListViewModel.class);
        if (savedInstanceState != null) {
            // Restoring search mode here, before the view exists, lets onViewCreated reapply the
            // banner and onStart reapply the toolbar.
            mSearchResult = savedInstanceState.getBoolean("search_result", false);
            mSearchKeyword = savedInstanceState.getString("search_keyword", "");
            if (mSearchResult) {
                // After the process was killed the view model is new and holds the whole list.
                mViewModel.searchHuodongs(mSearchKeyword);
            }
        }
        // 设定本fragment需要处理OptionsMenu
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A new adapter is created with each view, and its list stays empty until the first
        // LiveData emission; the loading view stays shown until a non-null list arrives.
        mBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_huodonglist, container, false);
        // 设置huodong适配器，执行列表展示
        mHuodongAdapter = new HuodongAdapter(HuodongListFragment.this, mHuodongClickCallback);
        mBinding.huodonglist.setAdapter(mHuodongAdapter);
        // 显示加载界面
        mBinding.setShowLoading(true);
        return mBinding.getRoot();
    }

    // Toolbar菜单显示
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // 添加活动栏菜单
        inflater.inflate(R.menu.list_toolbar_menu, menu);
        // 保存OptionsMenu，以备使用
        mOptionsMenu = menu;
        // In search mode the add item is hidden, so a menu created after a search result, as after
        // a rotation, matches the mode.
        mOptionsMenu.findItem(R.id.list_toolbar_add).setVisible(!mSearchResult);
    }

    // Toolbar菜单点击响应
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 快速点击菜单时跳过
        long dateClickListItem = System.currentTimeMillis();
        // Taps within 1000 ms of the last accepted tap are ignored and do not move the timestamp.
        // With an accepted tap at 5000 ms, a tap at 5600 is dropped, and the next accepted tap
        // must come at 6000 or later. The field starts at 0, so the first tap passes.
        if (dateClickListItem - mDateClickListItem < 1000) {
            return false;
        }
        else {
            mDateClickListItem = dateClickListItem;
        }
        // 有效菜单项处理
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home leaves search mode; onBackPressed does nothing outside that mode.
                onBackPressed();
                return true;
            // Passing an id of 0 asks HuodongActivity for a new item; its result callback records
            // the created id for scrolling.
            case R.id.list_toolbar_add:
                if (App.lockApp) {
                    ((MainActivity) getActivity()).lockReminder();
                    return false;
                } else {
                    // 启动活动编辑界面
                    Intent intent = new Intent(getActivity(), HuodongActivity.class);
                    // 新建活动的id为0
                    intent.putExtra("huodong_id", 0);
                    // 启动并获取新建Huodong的id
                    mStartHuodongActivityForResult.launch(intent);
                    return true;
                }
            case R.id.list_toolbar_search:
                if (App.lockApp) {
                    ((MainActivity) getActivity()).lockReminder();
                    return false;
                } else {
                    // 启动搜索界面
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    // 搜索类别为活动
                    intent.putExtra("category", "huodong");
                    // 启动并获取搜索关键字
                    mStartSearchActivityForResult.launch(intent);
                    return true;
                }
            default:
                break;
        }
        // Items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each new view subscribes to the list and to the init flag, sends the start-service
        // broadcast and calls initDatabase again, so these steps run on every view creation, not
        // once per fragment.
        super.onViewCreated(view, savedInstanceState);
        if (mSearchResult) {
            // A recreated fragment (a rotation) shows its search mode again; onStart does the
            // toolbar.
            mBinding.searchText.setText(getString(R.string.search) + ": " + mSearchKeyword);
            mBinding.setSearchResult(mSearchResult);
        }
        // 展示活动列表信息
        subscribeUi(mViewModel.getHuodongs());
        // 获得数据库初始化完成信息
        subscribeInitDatabaseCompleted(mViewModel.getInitDatabaseCompleted());
        // 发送启动服务的广播
        getActivity()
                .sendBroadcast(new Intent(getContext(), StartServiceReceiver.class)
                       .setAction(App.CUSTOM_BROADCAST_START_SERVICE));
        // 开始初始化数据库
        mViewModel.initDatabase();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mSearchResult) {
            // Set here, after the navigation has given a recreated activity the tab's title.
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((MainActivity) getActivity()).getSupportActionBar()
                    .setHomeAsUpIndicator(AppCompatResources.getDrawable(getContext(), R.drawable.ic_goback));
            ((MainActivity) getActivity()).getSupportActionBar()
                    .setTitle(getString(R.string.huodong) + "(" + getString(R.string.search_result) + ")");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the mode and keyword are saved; the list itself comes from the view model.
        outState.putBoolean("search_result", mSearchResult);
        outState.putString("search_keyword", mSearchKeyword);
    }

    /**
     * Acts only in search mode: it resets the view model's search with an empty keyword, then
     * undoes the banner, back arrow, title and hidden add item that the search result set.
     */
    public void onBackPressed() {
        // 显示活动列表
        if (mSearchResult) {
            // 清除搜索结果
            mViewModel.searchHuodongs("");
            mSearchResult = false;
            mBinding.setSearchResult(mSearchResult);
            // Backarrow
            ((MainActivity) getActivity()).getSupportActionBar()
                    .setDisplayHomeAsUpEnabled(false);
            // 恢复标题
            ((MainActivity) getActivity()).getSupportActionBar()
                    .setTitle(getString(R.string.huodong));
            // 设置显示新建菜单
            mOptionsMenu.findItem(R.id.list_toolbar_add).setVisible(true);
        }
    }

    /**
     * Observed with the view lifecycle owner, so the observer stops when the view is destroyed,
     * together with mBinding. A null list means the data is not ready and shows the loading view.
     */
    private void subscribeUi(LiveData<List<HuodongListItem>> liveData) {
        // 观察后续显示活动列表的变化，并更新此显示
        liveData.observe(getViewLifecycleOwner(), list -> {
            if (list != null) {
                mBinding.setShowLoading(false);
                mHuodongAdapter.setHuodongList(list);
                // 根据刚刚新建的huodong定位到相应的位置
                if (mHuodongIdNew > 0) {
                    // Looks for the pending new or cloned id. If this emission does not contain it
                    // yet, mHuodongIdNew stays set and the lookup repeats on the next emission.
                    int position = -1;
                    for (int i = 0, size = list.size(); i < size; i++) {
                        if (list.get(i).id == mHuodongIdNew) {
                            position = i;
                            break;
                        }
                    }
                    if (position >= 0) {
                        mHuodongIdNew = 0;
                        // 如果新添加的Huodong不可见，再滚动
                        LinearLayoutManager layoutManager =
                                (LinearLayoutManager) mBinding.huodonglist.getLayoutManager();
                        int firstCompletelyVisibleItemPosition =
                                layoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastCompletelyVisibleItemPosition =
                                layoutManager.findLastCompletelyVisibleItemPosition();
                        // Scrolls when the row is at or above the first fully visible row, or
                        // below the last one. For example, with rows 3 to 8 fully visible,
                        // position 10 scrolls, 5 does not, and 3 does.
                        if ((position <= firstCompletelyVisibleItemPosition)
                                || (position > lastCompletelyVisibleItemPosition)) {
                            mBinding.huodonglist.scrollToPosition(position);
                        }
                    }
                }
            }
            else {
                mBinding.setShowLoading(true);
            }
            // Applies the pending loading-flag and list bindings immediately instead of on the
            // next frame.
            mBinding.executePendingBindings();
            // 计算新建活动的id
            mViewModel.calculateNewHuodongId();
            // 刷新后底部导航显示启用
            if (!App.lockApp) {
                ((MainActivity)getActivity()).enableBottomNavigation(true);
            }
        });
    }

    /**
     * Keeps the latest init flag in a field so the row-tap callback can check it synchronously;
     * null emissions leave the previous value unchanged.
     */
    private void subscribeInitDatabaseCompleted(LiveData<Boolean> liveData) {
        // 观察初始化完成的情况
        liveData.observe(getViewLifecycleOwner(), initDatabaseCompleted -> {
            if (initDatabaseCompleted != null)
                mInitDatabaseCompleted = initDatabaseCompleted;
        });
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, for example on the back stack, so view references are
        // dropped here and recreated in onCreateView.
        mBinding = null;
        mHuodongAdapter = null;
        super.onDestroyView();
    }

    /**
     * Checks run in order: the lock first, then database readiness with a toast, then the
     * lifecycle. Taps arriving while the fragment is below STARTED are dropped, so showHuodong
     * runs only on a visible fragment.
     */
    private final HuodongClickCallback mHuodongClickCallback = item -> {
        if (App.lockApp) {
            ((MainActivity) requireActivity()).lockReminder();
        } else {
            if (!mInitDatabaseCompleted) {
                Toast.makeText(getContext(), R.string.init_database, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                return;
            }
            ((MainActivity) requireActivity()).showHuodong(item);
        }
    };

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; the callback runs after the search screen returns.
     */
    ActivityResultLauncher<Intent> mStartSearchActivityForResult =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // Only RESULT_OK carries a keyword; a cancelled search leaves the
                            // current mode unchanged.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                // 获取返回数据
                                Intent intent = result.getData();
                                String keyword = intent.getStringExtra("search_keyword");
                                // 显示搜索结果
                                mViewModel.searchHuodongs(keyword);
                                // Backarrow
                                Drawable homeAsUpIndicator =
                                        AppCompatResources.getDrawable(getContext(), R.drawable.ic_goback);
                                ((MainActivity) getActivity()).getSupportActionBar()
                                        .setDisplayHomeAsUpEnabled(true);
                                ((MainActivity) getActivity()).getSupportActionBar()
                                        .setHomeAsUpIndicator(homeAsUpIndicator);
                                // 改变标题为"活动(搜索结果)"
                                ((MainActivity) getActivity()).getSupportActionBar()
                                        .setTitle(getString(R.string.huodong) + "("
                                                  + getString(R.string.search_result) + ")");
                                // 隐藏新建菜单; before the menu exists, onCreateOptionsMenu hides it
                                if (mOptionsMenu != null) {
                                    mOptionsMenu.findItem(R.id.list_toolbar_add).setVisible(false);
                                }
                                // 同步这些界面信息
                                mSearchResult = true;
                                // Recording the mode and keyword here is what onSaveInstanceState
                                // saves and onCreate restores.
                                mSearchKeyword = keyword;
                                mBinding.searchText.setText(getString(R.string.search) + ": " + keyword);
                                mBinding.setSearchResult(mSearchResult);
                            }
                        }
                    }
            );

    ActivityResultLauncher<Intent> mStartHuodongActivityForResult =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // The editor's result carries the id of the item it created; storing
                            // it makes the next list emission containing that id scroll to it.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                // 获取返回数据
                                Intent intent = result.getData();
                                // 新建的huodong的id
                                mHuodongIdNew = intent.getIntExtra("huodong_id", 0);
                            }
                        }
                    }
            );

    /**
     * Lets the adapter show MainActivity's lock reminder through the fragment.
     */
    public void lockReminder() {
        ((MainActivity) requireActivity()).lockReminder();
    }

    // 跳转财务列表
    public void navigateFinanceList(HuodongListItem huodongItem) {
        ((MainActivity)getActivity()).navigateFragment(R.id.navigation_menu_main_finance, huodongItem.id);
    }

    // 跳转Todo列表
    public void navigateTodoList(HuodongListItem huodongItem) {
        ((MainActivity)getActivity()).navigateFragment(R.id.navigation_menu_main_todo, huodongItem.id);
    }

    public void navigateNoteList(HuodongListItem huodongItem) {
        ((MainActivity)getActivity()).navigateFragment(R.id.navigation_menu_main_note, huodongItem.id);
    }

    @Override
    public void setTop(HuodongListItem huodongItem, boolean setTop) {
        // Pinning and unpinning are delegated to the view model; the adapter updates when the
        // observed list changes.
        mViewModel.setTopHuodong(huodongItem, setTop);
    }

    public void cloneHuodong(int huodongId) {
        // 记录克隆活动的新id，再进行克隆
        mHuodongIdNew = mViewModel.getHuodongIdNew();
        mViewModel.cloneHuodong(huodongId);
    }

    @Override
    public void delete(HuodongListItem huodongItem) {
        // Confirmation dialog. With setCancelable(false), back presses and outside taps do not
        // close it, so only yes or no ends it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("确定要将活动 \"" + huodongItem.subject +"\" 放入回收站吗?");
        dialog.setCancelable(false);
        // Yes clears any pending scroll target, which could be the item being deleted, then moves
        // the item to the recycle bin through the view model.
        dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 取消对新建活动的定位
                mHuodongIdNew = 0;
                // 将活动放入回收站
                mViewModel.deleteHuodong(huodongItem);
            }
        });
        dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 什么也不做,按这个按钮只取消对话框窗口
            }
        });
        dialog.show();
    }
}

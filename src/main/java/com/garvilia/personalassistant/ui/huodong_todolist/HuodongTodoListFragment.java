package com.garvilia.personalassistant.ui.huodong_todolist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentHuodongTodolistBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.dao.TodoListItem;
import com.garvilia.personalassistant.model.TodoListItemAction;
import com.garvilia.personalassistant.ui.HuodongTodoListActivity;
import com.garvilia.personalassistant.ui.SearchActivity;
import com.garvilia.personalassistant.ui.TodoActivity;
import com.garvilia.personalassistant.ui.todolist.TodoAdapter;
import com.garvilia.personalassistant.ui.todolist.TodoClickCallback;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.List;

public class HuodongTodoListFragment extends Fragment implements AdapterView.OnItemSelectedListener, TodoListItemAction {
    private HuodongTodoListViewModel mViewModel;
    private TodoAdapter mTodoAdapter;
    private FragmentHuodongTodolistBinding mBinding;
    private Menu mOptionsMenu;
    /**
     * Clicks that arrive while the fragment is below STARTED are dropped, so showTodo is never
     * called on a screen that is not running.
     */
    private final TodoClickCallback mTodoClickCallback = item -> {
        if(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((HuodongTodoListActivity) requireActivity()).showTodo(item);
        }
    };
    /**
     * These codes tell apart the two results handled in onActivityResult.
     */
    private final int REQUEST_CODE_ADD = 1;
    private final int REQUEST_CODE_SEARCH = 2;
    private final String TAG = "garvilia_log";
    /**
     * Holds the id of a to-do to scroll to on the next list emission; 0 turns scrolling off.
     */
    private int mTodoIdNew = 0;
    /**
     * True while the list shows a SearchActivity result rather than the plain huodong list.
     */
    private boolean mSearchResult = false;
    /**
     * Holds the time of the last options-menu click that was accepted, used to reject rapid
     * repeats.
     */
    private long mDateClickListItem = 0;

    public HuodongTodoListFragment() {}

    public static HuodongTodoListFragment newInstance(int huodongId) {
        HuodongTodoListFragment f = new HuodongTodoListFragment();

        // Supply huodong id as an argument.
        Bundle args = new Bundle();
        // The same key is read back in onCreate; getArguments there is non-null only when the
        // fragment was built through this method.
        args.putInt("huodong_id", huodongId);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int huodongId = getArguments().getInt("huodong_id");
        // The ViewModelProvider is scoped to this fragment, so onActivityCreated gets the same
        // instance again.
        mViewModel = new ViewModelProvider(this).get(HuodongTodoListViewModel.class);
        mViewModel.setHuodongId(huodongId);
        mViewModel.searchTodos("");

        // 支持显示"选项"菜单
        setHasOptionsMenu(true);

        // 支持显示向上按钮
        ((HuodongTodoListActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_huodong_todolist, container, false);
        mTodoAdapter = new TodoAdapter(this, mTodoClickCallback);
        mBinding.todolist.setAdapter(mTodoAdapter);
        mBinding.spinnerHuodongSubject.setOnItemSelectedListener(this);

        // 设置SwipeRefreshLayout的刷新时响应的事件处理
        mBinding.huodongtodoSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新列表
                mTodoAdapter.notifyDataSetChanged();
                // 终止刷新动画
                mBinding.huodongtodoSwipeContainer.setRefreshing(false);
            }
        });

        // Loading stays visible until the first non-null list arrives in subscribeUi.
        mBinding.setShowLoading(true);

        return mBinding.getRoot();
    }

    // 创建"选项"菜单
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.list_toolbar_menu, menu);
        // Stored so onActivityResult and onBackPressed can hide or show the add item; it is null
        // until the menu has been created.
        mOptionsMenu = menu;
    }

    // "选项"菜单点击响应
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 防止快速点击
        long dateCurrent = System.currentTimeMillis();
        // Rejects clicks within 1000 ms of the last accepted one, and a rejected click does not
        // move the timestamp. For example, clicks at 0, 600 and 1200 ms are accepted, rejected and
        // accepted.
        if(dateCurrent - mDateClickListItem < 1000) return false;
        else mDateClickListItem = dateCurrent;

        switch(item.getItemId()) {
            case android.R.id.home:
                // 向上按钮被按下
                onBackPressed();
                return true;
            case R.id.list_toolbar_add:
                // 添加待办事项
                Intent todoAddIntent = new Intent(getActivity(), TodoActivity.class);
                todoAddIntent.putExtra("todo_id", 0);
                // The huodong currently selected in the spinner goes along with the request.
                todoAddIntent.putExtra("huodong_id", mViewModel.getHuodongId());
                startActivityForResult(todoAddIntent, REQUEST_CODE_ADD);
                return true;
            case R.id.list_toolbar_search:
                // 显示搜索界面
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                searchIntent.putExtra("category", "todo");
                startActivityForResult(searchIntent, REQUEST_CODE_SEARCH);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if(requestCode == REQUEST_CODE_ADD) {
            // 添加待办事项界面返回
            if(resultCode == Activity.RESULT_OK) {
                mTodoIdNew = intent.getIntExtra("todo_id", 0);
            }
        }
        else if(requestCode == REQUEST_CODE_SEARCH) {
            // 搜索返回
            if(resultCode == Activity.RESULT_OK) {
                // The keyword becomes the search text; the add item is hidden while results are
                // shown.
                String term = intent.getStringExtra("search_keyword");
                // 搜索待办，并显示
                mViewModel.searchTodos(term);
                // 修改标题
                ((HuodongTodoListActivity) getActivity()).getSupportActionBar()
                        .setTitle(getString(R.string.huodong_todo) + "(" + getString(R.string.search_result) + ")");
                // 将"添加"菜单项清除
                mOptionsMenu.findItem(R.id.list_toolbar_add).setVisible(false);
                mSearchResult = true;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(HuodongTodoListViewModel.class);
        ((HuodongTodoListActivity) getActivity()).getSupportActionBar().setTitle(R.string.huodong_todo);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribeSpinnerHuodong(mViewModel.getHuodongs());
        subscribeUi(mViewModel.getTodos());
    }

    /**
     * Restores the unfiltered list, the title and the add item every time, but returns true only
     * when it is leaving search-result mode.
     */
    public boolean onBackPressed() {
        // 搜索待办
        mViewModel.searchTodos("");
        ((HuodongTodoListActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.huodong_todo));
        mOptionsMenu.findItem(R.id.list_toolbar_add).setVisible(true);
        if(mSearchResult) {
            mSearchResult = false;
            return true;
        }
        else {
            return false;
        }
    }

    private void subscribeUi(LiveData<List<TodoListItem>> todoListLiveData) {
        // 待办列表发生改变后，更新显示内容
        todoListLiveData.observe(getViewLifecycleOwner(), todos -> {
            if(todos != null) {
                mBinding.setShowLoading(false);

                mTodoAdapter.setTodoList(todos);

                // Scrolls only when the item is found and is not fully inside the visible range.
                // With first = 3 and last = 9, position 12 scrolls and position 5 does not; pos
                // equal to first also scrolls.
                if(mTodoIdNew > 0) {
                    int pos = -1;
                    for(int i=0, j=todos.size(); i<j; ++i) {
                        if(todos.get(i).id == mTodoIdNew) {
                            pos = i;
                            break;
                        }
                    }

                    if(pos >= 0) {
                        LinearLayoutManager lm = (LinearLayoutManager) mBinding.todolist.getLayoutManager();
                        int first = lm.findFirstCompletelyVisibleItemPosition();
                        int last = lm.findLastCompletelyVisibleItemPosition();
                        if(pos <= first || pos > last) {
                            mBinding.todolist.scrollToPosition(pos);
                        }
                    }
                }
            }
            else {
                mBinding.setShowLoading(true);
            }

            mBinding.executePendingBindings();

            // Recomputed after each emission so that cloneTodo reads an id that reflects the
            // current data.
            mViewModel.calculateNewTodoId();
        });
    }

    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> huodongListLiveData) {
        // 活动列表发生改变后，更新显示内容
        huodongListLiveData.observe(getViewLifecycleOwner(), huodongs -> {
            if(huodongs != null) {
                mViewModel.setHuodongIdSubjects(huodongs);
                List<String> subjects = mViewModel.getHuodongSubjects();
                // A new adapter is built on each emission. The selection is then restored to the
                // current huodong id through getHuodongIndex, which relies on setHuodongIdSubjects
                // having just run.
                ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_text, subjects);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerHuodongSubject.setAdapter(adapter);
                int pos = mViewModel.getHuodongIndex();
                mBinding.spinnerHuodongSubject.setSelection(pos);
            }
        });
    }

    private void subscribeNeedReminder(LiveData<Boolean> needReminderLiveData) {
        // 是否收到提出请求，电池的优化忽略的通知
        needReminderLiveData.removeObservers(getViewLifecycleOwner());
        needReminderLiveData.observe(getViewLifecycleOwner(), needReminder -> {
            if(needReminder != null && needReminder) {
                long dateCurrent = System.currentTimeMillis();
                long dateLastReminder, dateNextReminder;
                int countIgnoreBatteryOptimizationsInRemind;

                SharedPreferences userDetails = getActivity().getSharedPreferences("userdetails", Context.MODE_PRIVATE);
                countIgnoreBatteryOptimizationsInRemind = userDetails.getInt(
                        getString(R.string.preference_key_ignore_battery_optimizations_remind_count), 0);
                dateLastReminder = userDetails.getLong(
                        getString(R.string.preference_key_date_ignore_battery_optimizations_remind), 0);
                // Prompting needs more than seven days since the last stored prompt and fewer than
                // 3 earlier prompts, so the user sees at most three prompts.
                dateNextReminder = DateUtil.plusDay(dateLastReminder, 7);
                if(dateCurrent > dateNextReminder && countIgnoreBatteryOptimizationsInRemind < 3) {
                    requestIgnoreBatteryOptimizations();
                    SharedPreferences.Editor editor = userDetails.edit();
                    editor.putLong(getString(R.string.preference_key_date_ignore_battery_optimizations_remind), dateCurrent);
                    editor.putInt(getString(R.string.preference_key_ignore_battery_optimizations_remind_count),
                            countIgnoreBatteryOptimizationsInRemind + 1);
                    // commit writes synchronously, so the new count and date are stored before the
                    // next check.
                    editor.commit();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The binding and adapter belong to the destroyed view, so their references are dropped
        // here.
        mBinding = null;
        mTodoAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void markCompleted(TodoListItem todo, boolean checked) {
        mViewModel.markCompleted(todo, checked);
    }

    @Override
    public void setTop(TodoListItem todo, boolean checked) {
        mViewModel.setTopTodo(todo, checked);
    }

    @Override
    public void cloneTodo(int id) {
        // Stores the id the view model last computed before starting the clone, so the next
        // emission can scroll to the item with that id.
        mTodoIdNew = mViewModel.getTodoIdNew();
        mViewModel.cloneTodo(id);
    }

    @Override
    public void delete(TodoListItem todo) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

        // 设置弹出对话框的标题
        alertDialog.setTitle("世新助理提示");
        // 设置弹出对话框的内容
        alertDialog.setMessage("确定要将待办 \"" + todo.subject + "\" 放入回收站吗？");
        // 设置弹出对话框不能用“Back”键取消
        alertDialog.setCancelable(false);
        // 设置Positive按钮及用户按该按钮时执行的动作
        alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cleared so the list update after the deletion does not scroll.
                mTodoIdNew = 0;
                mViewModel.deleteTodo(todo);
            }
        });
        // 设置Negative按钮及用户按该按钮时执行的动作
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // 显示对话框
        alertDialog.show();
    }

    @Override
    public void setHome(TodoListItem todo, boolean checked) {
        mViewModel.setHome(todo);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position indexes getHuodongIds, which lines up with the subject list given
        // to the adapter; position 0 is the leading id 0 entry.
        mViewModel.setHuodongId(mViewModel.getHuodongIds().get(position));
        mViewModel.searchTodos();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // 刷新待办项目的状态: 逾期、今天、以后
        mViewModel.refreshTodoStatus();
        // Status is refreshed before the adapter rebinds, so the rows show the new values.
        mTodoAdapter.notifyDataSetChanged();

        if(!isIgnoringBatteryOptimizations()) {
            // 收到对电池的优化忽略的通知
            subscribeNeedReminder(mViewModel.getNeedReminder());
            // 查询取决于是否需要在后台运行提醒权限
            mViewModel.checkIfNeedReminder();
        }
    }

    private boolean isIgnoringBatteryOptimizations() {
        PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // A null PowerManager counts as not exempt, so onResume still runs the reminder check.
        if(powerManager != null) {
            return powerManager.isIgnoringBatteryOptimizations(getActivity().getPackageName());
        }
        return false;
    }

    public void requestIgnoreBatteryOptimizations() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        // 设置弹出对话框的标题
        alertDialog.setTitle("世新助理提示");
        // 设置弹出对话框的内容
        alertDialog.setMessage("待办提醒需要允许世新助理在后台运行，请在开启后台运行权限。");
        // 设置弹出对话框不能用“Back”键取消
        alertDialog.setCancelable(false);
        // 设置Positive按钮及用户按该按钮时执行的动作
        alertDialog.setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //添加代表意图的动作名称（字符串）
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The package: URI names this app as the one that the system settings screen acts
                // on.
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                //启动
                startActivity(intent);
            }
        });
        // 设置Negative按钮及用户按该按钮时执行的动作
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // 显示对话框
        alertDialog.show();
    }
}

package com.garvilia.personalassistant.ui.todolist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentTodolistBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.dao.TodoListItem;
import com.garvilia.personalassistant.model.TodoListItemAction;
import com.garvilia.personalassistant.ui.MainActivity;
import com.garvilia.personalassistant.ui.SearchActivity;
import com.garvilia.personalassistant.ui.TodoActivity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.List;

public class TodoListFragment extends Fragment implements AdapterView.OnItemSelectedListener, TodoListItemAction {

    private final int REQUEST_CODE_ADD = 1;
    private final int REQUEST_CODE_SEARCH = 2;
    private final String TAG = "garvilia_log";
    /**
     * Set in onCreateView and nulled in onDestroyView, so it is non-null only while the fragment
     * has a view; the observers below are tied to the view lifecycle and stop before it is
     * cleared.
     */
    private FragmentTodolistBinding mBinding;
    private TodoListViewModel mViewModel;
    private TodoAdapter mTodoAdapter;
    private Menu mOptionsMenu;
    /**
     * Id of a to-do expected to appear in the list, from the add screen or a clone; 0 means
     * nothing is pending, and subscribeUi scrolls to that row and clears the id once the row
     * arrives.
     */
    private int mTodoIdNew = 0;
    /**
     * True while the list shows search results; it drives the up arrow, the hidden add item, the
     * search banner, and whether a spinner change re-searches or reloads.
     */
    private boolean mSearchResult = false;
    /**
     * Epoch milliseconds of the last accepted toolbar click, used by the one-second debounce in
     * onOptionsItemSelected; the initial 0 lets the first click through.
     */
    private long mDateClickListItem = 0;

    /**
     * Opens the tapped to-do through MainActivity only when the fragment is at least STARTED, so
     * clicks delivered while stopping or stopped are dropped.
     */
    @SuppressLint("NotifyDataSetChanged")
    private final TodoClickCallback mTodoClickCallback = todoListItem -> {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((MainActivity)requireActivity()).showTodo(todoListItem);
        }
    };

    public static TodoListFragment newInstance() {
        return new TodoListFragment();
    }

    /**
     * Registered in a field initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> mStartSearchActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // On RESULT_OK the returned "search_keyword" goes to the view model via
                    // setKeyword and the fragment enters search mode; any other result code leaves
                    // the list and the toolbar unchanged.
                    if (result.getResultCode() == Activity.RESULT_OK){
                        Intent data = result.getData();
                        String keyword = data.getStringExtra("search_keyword");
                        mViewModel.setKeyword(keyword);//记录查询关键字
                        Drawable upArrow = AppCompatResources.getDrawable(getContext(), R.drawable.ic_goback);
                        ((MainActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        ((MainActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);
                        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.todo) + "(" +
                                getString(R.string.search_result) + ")");
                        // Relies on mOptionsMenu set in onCreateOptionsMenu. Before the menu is
                        // inflated, the field is null and onCreateOptionsMenu applies the state.
                        setMenuVisible(false);
                        mSearchResult = true;
                        // The banner text is the search label, a colon and the keyword; the
                        // binding's searchResult flag controls whether the banner is shown.
                        mBinding.searchText.setText(getString(R.string.search) + ": " + keyword);
                        mBinding.setSearchResult(mSearchResult);
                    }
                }
            });

    ActivityResultLauncher<Intent> mStartTodoActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK){
                        Intent data = result.getData();
                        // A missing extra yields 0, which means no row is pending.
                        int newTodoID = data.getIntExtra("todo_id", 0);
                        mTodoIdNew = newTodoID;
                    }
                }
            });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the huodong id from MainActivity before building the view model so the factory
        // receives it; onCreateView later resets MainActivity's id to 0, and onCreate runs before
        // that.
        final int huodongId = ((MainActivity)getActivity()).getHuodongId();
        TodoListViewModel.Factory factory = new TodoListViewModel.Factory(
                requireActivity().getApplication(), huodongId);

        // The owner is this fragment, so the view model survives configuration changes with the
        // fragment but is not shared with the activity.
        mViewModel = new ViewModelProvider(this, factory).get(TodoListViewModel.class);

        // Without this call onCreateOptionsMenu is never invoked and mOptionsMenu stays null.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_todolist,
                container, false);
        mTodoAdapter = new TodoAdapter(this, mTodoClickCallback);
        mBinding.todolist.setAdapter(mTodoAdapter);
        // The loading state stays on until subscribeUi receives the first non-null list.
        mBinding.setShowLoading(true);
        // Selecting a spinner entry calls onItemSelected, which switches the view model's huodong
        // and refreshes the list.
        mBinding.spinnerHuodongSubject.setOnItemSelectedListener(this);
        ((MainActivity)getActivity()).setHuodongId(0);

        // Pull-to-refresh only rebinds the rows the adapter already holds and stops the indicator
        // immediately; it asks the view model for no new data.
        mBinding.todoSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新列表显示
                mTodoAdapter.notifyDataSetChanged();
                mBinding.todoSwipeContainer.setRefreshing(false);
            }
        });


        return mBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
        inflater.inflate(R.menu.list_toolbar_menu,menu);
        // The reference lets setMenuVisible toggle the add item later, when search mode starts or
        // ends.
        mOptionsMenu = menu;
        setMenuVisible(!mSearchResult);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //防止快速连续点击两次
        long timeNow = System.currentTimeMillis();
        // With clicks at 5000 ms and 5600 ms, the second returns false unhandled; a click at 6100
        // ms passes. A rejected click does not update the stamp, so the window runs from the last
        // accepted click.
        if(timeNow - mDateClickListItem < 1000){
            return false;
        }
        else{
            mDateClickListItem = timeNow;
        }
        switch (item.getItemId()) {
            // The up arrow is shown only in search mode; onBackPressed leaves search mode and does
            // nothing otherwise.
            case android.R.id.home: {
                // Navigate back to parent, similar to pressing the
                // physical back key.
                this.onBackPressed();

                return true;
            }
            case R.id.list_toolbar_add: {
                int huodongId = mViewModel.getHuodongId();
                Intent intent = new Intent(getActivity(), TodoActivity.class);
                intent.putExtra("todo_id", 0);
                intent.putExtra("huodong_id", huodongId);
                mStartTodoActivityForResult.launch(intent);
                return true;
            }
            case R.id.list_toolbar_search: {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("category", "todo");
                mStartSearchActivityForResult.launch(intent);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each observer is bound to getViewLifecycleOwner, so it is removed when the view is
        // destroyed and registered again for each new view.
        subscribeSpinnerHuodong(mViewModel.getHuodongs());
        subscribeUi(mViewModel.getTodos());
        subscribeNeedNotification(mViewModel.getNeedNotification());
    }

    /**
     * Called from the home menu item, not overridden from the framework. It resets the search with
     * an empty text, clears the flag and banner, hides the up arrow, restores the title and shows
     * the add item again.
     */
    public void onBackPressed(){
        if(mSearchResult){
            mViewModel.searchTodos("");
            mSearchResult = false;
            mBinding.setSearchResult(mSearchResult);
            ((MainActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.todo));
            setMenuVisible(true);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Each resume refreshes to-do statuses, rebinds the rows and asks the view model to
        // re-evaluate notifications; that result reaches subscribeNeedNotification.
        mViewModel.refreshTodoStatus();
        mTodoAdapter.notifyDataSetChanged();
        mViewModel.ifNeedNotification();
    }

    /**
     * PowerManager.isIgnoringBatteryOptimizations needs API 23; a null PowerManager is reported as
     * not ignoring.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isIgnoringBatteryOptimizations() {
        boolean state = false;
        PowerManager powerManager = (PowerManager) getContext()
                .getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            state = powerManager.isIgnoringBatteryOptimizations(
                    getActivity().getPackageName());
        }
        return state;
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. The settings button opens the
     * system request to ignore battery optimizations for this package; cancel just closes the
     * dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    //申请忽略电池优化权限
    public void requestIgnoreBatteryOptimizations() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.app_name);
                    builder.setMessage("待办提醒需要允许世新助理在后台运行，请在开启后台运行权限。");
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.settings,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                    startActivity(intent);
                                }
                            });
                    builder.setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    return;
                                }
                            });
                    builder.show();
    }

    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> huodongs) {
        // On each non-null emission the view model rebuilds its huodong id and subject lists from
        // the items. A fresh ArrayAdapter is attached, and the view model's index is selected
        // without animation.
        huodongs.observe(getViewLifecycleOwner(), huodongItems -> {
            if (huodongItems != null) {
                mViewModel.setHuodongIdSubjects(huodongItems);
                List<String> mHuodongSubjects = mViewModel.getHuodongSubjects();
                ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.spinner_item_text,
                        mHuodongSubjects);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                // Entries appear in getHuodongSubjects order, which onItemSelected maps back to
                // ids by the same position.
                mBinding.spinnerHuodongSubject.setAdapter(adapter);
                int index = mViewModel.getHuodongIndex();
                mBinding.spinnerHuodongSubject.setSelection(index, false);
            }
        });
    }

    private void subscribeUi(LiveData<List<TodoListItem>> uiModelLiveData) {
        //observing todolist
        uiModelLiveData.observe(getViewLifecycleOwner(), myTodos -> {
            // A null emission switches the loading state back on instead of clearing the adapter.
            if (myTodos != null) {
                mBinding.setShowLoading(false);
                mTodoAdapter.setTodoList(myTodos);

                // mTodoIdNew of 0 means no row is waiting to be brought into view. A positive id
                // is cleared once its row is found.
                if(mTodoIdNew > 0){
                    //查找新待办的位置，新待办总是需要高亮显示
                    int index = -1;
                    int liSize = myTodos.size();
                    // Linear scan that stops at the first row whose id matches the pending id.
                    for(int i = 0; i < liSize; i++) {
                        if (myTodos.get(i).id == mTodoIdNew) {
                            index = i;
                            break;
                        }
                    }
                    // If the id is not yet in the list, mTodoIdNew stays set and the search
                    // repeats on the next emission.
                    if (index >= 0) {
                        mTodoIdNew = 0;
                        LinearLayoutManager layoutManager = (LinearLayoutManager)mBinding.todolist.getLayoutManager();
                        // 获取完全可见的第一个列表项位置
                        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        // 获取完全可见的最后一个列表项位置
                        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        //如果在完全可见的列表项之外，则调到View中
                        if (index <= firstCompletelyVisibleItemPosition ||
                                index > lastCompletelyVisibleItemPosition) {
                            // With rows 3 to 8 fully visible, index 10 or index 3 scrolls, while
                            // index 5 does not move the list.
                            mBinding.todolist.scrollToPosition(index);
                        }
                    }
                }
            } else {
                mBinding.setShowLoading(true);
            }
            // espresso does not know how to wait for data binding's loop so we execute changes
            // sync.
            mBinding.executePendingBindings();
            mViewModel.calculateNewTodoId();
        });
    }

    private void subscribeNeedNotification(LiveData<Boolean> data) {
        //observing getNeedNotification
        data.observe(getViewLifecycleOwner(), needNotification -> {
            // The null check keeps a null Boolean from being unboxed.
            if ((needNotification != null) && needNotification) {
                //需要通知
                if(!isNotificationChannelEnabled(getContext(),
                        "garvilia_personal_assistant")){
                    //没有获得权限
                    long dateNow = System.currentTimeMillis();
                    SharedPreferences sp = getActivity().getSharedPreferences(
                            "userdetails", Context.MODE_PRIVATE);
                    // With no stored date the default is 0, and the prompt fires only when the
                    // current time is past DateUtil.plusDay(remindDate, 7).
                    long remindDate = sp.getLong(getString(
                            R.string.preference_key_date_notification_blocked_remind), 0);
                    long remindNextWeek = DateUtil.plusDay(remindDate, 7);
                    if(dateNow > remindNextWeek){
                        //离上次询问已经超过了一周，最多每周提醒一次
                        promptAllowNotification();
                        //记录最后一次提醒时间
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putLong(getString(
                                R.string.preference_key_date_notification_blocked_remind), dateNow);
                        // commit writes synchronously, so the new date is stored before the
                        // observer returns.
                        editor.commit();
                    }
                }
            }
        });
    }

    /**
     * The dialog cannot be dismissed without a choice; the positive button opens the app's
     * settings page and cancel just closes the dialog.
     */
    private void promptAllowNotification(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.notification_blocked);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.set,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSetting();
                    }
                });
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
        builder.show();

        return;
    }

    /**
     * To go to app setting on clicking on settings button of dialog
     */
    private void openAppSetting() {
        Intent intent = new Intent();
        // Opens the system app-details screen for this package, addressed by a package URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        getContext().startActivity(intent);
    }

    /**
     * Uses the same seven-day throttle as the notification prompt, keyed on its own preference
     * date, plus a lifetime cap kept in a counter.
     */
    private void subscribeNeedReminder(LiveData<Boolean> data) {
        //observing needReminder
        data.observe(getViewLifecycleOwner(), needReminder -> {
            if ((needReminder != null) && needReminder) {
                //需要提醒
                long dateNow = System.currentTimeMillis();
                SharedPreferences sp = getActivity().getSharedPreferences(
                        "userdetails", Context.MODE_PRIVATE);
                int timesRemind = sp.getInt(getString(
                        R.string.preference_key_ignore_battery_optimizations_remind_count), 0);
                long remindDate = sp.getLong(getString(
                        R.string.preference_key_date_ignore_battery_optimizations_remind), 0);
                long remindNextWeek = DateUtil.plusDay(remindDate, 7);
                // If the counter is 2 and the last prompt is past its plusDay window, a prompt is
                // shown and the counter becomes 3; from then on this branch never runs.
                if(dateNow > remindNextWeek && timesRemind < 3){
                    //离上次询问已经超过了一周，最多每周提醒一次
                    requestIgnoreBatteryOptimizations();
                    //记录最后一次提醒时间
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putLong(getString(
                            R.string.preference_key_date_ignore_battery_optimizations_remind),
                            dateNow);
                    editor.putInt(getString(
                            R.string.preference_key_ignore_battery_optimizations_remind_count),
                            timesRemind + 1);
                    editor.commit();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so the binding and adapter are released here and
        // rebuilt in onCreateView.
        mBinding = null;
        mTodoAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // An item was selected. You can retrieve the selected item using
        // parent.getItemAtPosition(pos)
        int huodongIdNew = mViewModel.getHuodongIds().get(pos);
        mViewModel.setHuodongId(huodongIdNew);
        // In search mode the stored search text is run again for the new huodong; otherwise the
        // full list is loaded.
        if(mSearchResult){
            mViewModel.searchTodos(mViewModel.getSearhText());
        }
        else {
            mViewModel.loadTodos();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }

    private void setMenuVisible(boolean val){
        // Null until onCreateOptionsMenu runs; that method then applies the current state itself.
        if (mOptionsMenu == null) {
            return;
        }
        // Only the add item is toggled; the search item stays visible in both modes.
        MenuItem menuItem_add = mOptionsMenu.findItem(R.id.list_toolbar_add);
        menuItem_add.setVisible(val);
    }

    @Override
    public void markCompleted(TodoListItem todo, boolean completed){
        mViewModel.markCompleted(todo, completed);
    }

    @Override
    public void setTop(TodoListItem todo, boolean top){
        mViewModel.setTopTodo(todo, top);
    }

    @Override
    public void cloneTodo(int todoId){
        // Takes the id prepared by calculateNewTodoId after the last emission before cloning, so
        // subscribeUi scrolls to the row with that id once it appears.
        mTodoIdNew = mViewModel.getTodoIdNew();
        mViewModel.cloneTodo(todoId);
    }

    @Override
    public void delete(TodoListItem todo){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.app_name);
        // The message quotes the to-do's subject and asks to confirm moving it to the recycle bin;
        // the dialog cannot be dismissed without choosing.
        builder.setMessage("确定要将待办 \"" + todo.subject + "\" 放入回收站吗?");
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears any pending id so the list emission after the delete does not
                        // scroll to an older target.
                        mTodoIdNew = 0;
                        mViewModel.deleteTodo(todo);
                    }
                });
        builder.setNegativeButton(R.string.no,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
        builder.show();
    }

    public boolean isNotificationChannelEnabled(@NonNull Context context,
                                                @Nullable String channelId) {
        // The answer comes from NotificationManagerCompat.areNotificationsEnabled, which reports
        // whether notifications are enabled for the whole app.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}

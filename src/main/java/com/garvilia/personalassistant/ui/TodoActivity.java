package com.garvilia.personalassistant.ui;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.todo.TodoDetailFragment;
import com.garvilia.personalassistant.ui.todo.TodoFragment;
import com.garvilia.personalassistant.ui.todo.TodoSharedViewModel;

public class TodoActivity extends AppCompatActivity {
    private ViewGroup rootLayout;
    private final String TAG = "garvilia_log";
    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this activity and survives
     * configuration changes.
     */
    private TodoSharedViewModel mSharedViewModel;
    private boolean keyboardListenersAttached = false;
    /**
     * Time of the last accepted toolbar click, used by the one-second throttle.
     */
    private long mDateClickListItem = 0;
    /**
     * Where the activity was launched from; it is set to "" when the extra is missing, so the
     * equals calls in onBackPressed never see null.
     */
    private String mTodoFrom = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Each id extra defaults to 0 when the intent does not carry it.
        int todoId = intent.getIntExtra("todo_id", 0);
        int huodongId = intent.getIntExtra("huodong_id", 0);
        mTodoFrom = intent.getStringExtra("todo_from");
        int deletedItemId = intent.getIntExtra("deleted_item_id", 0);

        if(mTodoFrom != null) {
            if(mTodoFrom.equals("notification")) {
                App app = (App) getApplication();
                app.getAppExecutors().diskIO().execute(()->{
                    NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.cancel(todoId);
                });
            }
        }else {
            mTodoFrom = "";
        }

        mSharedViewModel = new ViewModelProvider(this).get(TodoSharedViewModel.class);
        // The ids reach the shared model before setContentView inflates the nav host and its
        // fragments.
        mSharedViewModel.initTodo(todoId, huodongId, deletedItemId);

        setContentView(R.layout.activity_todo);

        BottomNavigationView navView = findViewById(R.id.todo_nav_view);
        // Built with no top-level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder().build();
        NavController navController = Navigation.findNavController(this, R.id.todo_nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navView, navController);

        Drawable ic_close = AppCompatResources.getDrawable(this, R.drawable.ic_close);
        // Up is shown with a close icon; a tap on it reaches the android.R.id.home case below,
        // which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ic_close);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        long tickCurrent = System.currentTimeMillis();

        // A click within 1000 ms of the last accepted one is ignored and does not restart the
        // timer.
        if(tickCurrent - mDateClickListItem < 1000) {
            return false;   // 必须在至少间隔1秒后才能执行onOptionsItemSelected方法
        }else {
            mDateClickListItem = tickCurrent;                   // 重新计时
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        boolean backPressHandled = false;
        Fragment activeFragment = getActiveFragment();

        if(activeFragment instanceof TodoFragment) {
            backPressHandled = ((TodoFragment) activeFragment).onBackPressed();
        }

        if(activeFragment instanceof TodoDetailFragment) {
            ((TodoDetailFragment) activeFragment).onBackPressed();
        }

        if(!backPressHandled) {
            // Starts MainActivity instead of the default back action; this activity is not
            // finished here.
            if(mTodoFrom.equals("notification")) {  // 如果从notification启动TodoActivity，点击后退时需要返回到MainActivity
                startActivity(new Intent(TodoActivity.this, MainActivity.class));
            }else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The activity's primary navigation fragment is the nav host, and that host's own primary
     * child is the destination on screen. The method returns null when there is no nav host.
     */
    public Fragment getActiveFragment() {
        Fragment navHostFragment = getSupportFragmentManager().getPrimaryNavigationFragment();
        return navHostFragment == null ? null : navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only sets the result; the caller must still finish the activity for it to be delivered.
     */
    public void returnCreatedId(int id) {
        Intent data = new Intent();
        data.putExtra("todo_id", id);
        setResult(RESULT_OK, data);
    }
}

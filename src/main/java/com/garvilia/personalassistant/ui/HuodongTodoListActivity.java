package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.TodoListItem;
import com.garvilia.personalassistant.ui.huodong_todolist.HuodongTodoListFragment;

import java.util.List;

public class HuodongTodoListActivity extends AppCompatActivity {

    /**
     * Holds the System.currentTimeMillis value of the last menu click that was acted on.
     */
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_todolist);

        Intent intent = getIntent();
        final int huodong_id = intent.getIntExtra("huodong_id", 0);

        // Adding only when there is no saved state avoids a second copy after a configuration
        // change.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, HuodongTodoListFragment.newInstance(huodong_id))
                    .commitNow();
        }

    }

    public void showTodo(TodoListItem item) {
        Intent intent = new Intent(this, TodoActivity.class);
        intent.putExtra("todo_id",item.id);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        long currentTime = System.currentTimeMillis();
        // Example: if the last accepted click was at 10000 ms, a click at 10999 is ignored (999 <
        // 1000), and one at 11000 is handled.
        if ((currentTime-mDateClickListItem)<1000) // avoid quick double click
            return false;
        mDateClickListItem = currentTime;

        switch (item.getItemId()) {

            case android.R.id.home: {
                // Returning true marks the home item as consumed after the back handling has run.
                onBackPressed();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        boolean handled = false;
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragList = fm.getFragments();
        for(Fragment f : fragList)
        {
            // handled stays false if no fragment of this type is found, so the default back
            // handling runs.
            if (f instanceof HuodongTodoListFragment) {
                handled = ((HuodongTodoListFragment) f).onBackPressed();
                break;
            }
        }
        if (!handled)
            super.onBackPressed();
    }
}

/*
 * Hosts a HuodongNoteListFragment for the Intent's huodong_id and starts NoteActivity with the
 * note_id of an item passed to showNote. Up and back share onBackPressed, which asks the fragment
 * first and falls back to the default handling only when it declines.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.NoteListItem;
import com.garvilia.personalassistant.ui.huodong_notelist.HuodongNoteListFragment;

import java.util.List;

public class HuodongNoteListActivity extends AppCompatActivity {

    /**
     * Last accepted menu-click time in milliseconds, compared against the next click.
     */
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_notelist);

        Intent intent = getIntent();
        // Defaults to 0 when the launching Intent carries no huodong_id.
        final int huodong_id = intent.getIntExtra("huodong_id", 0);

        // Skipped on recreation because the restored fragment is already in the container;
        // commitNow attaches it synchronously.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, HuodongNoteListFragment.newInstance(huodong_id))
                    .commitNow();
        }

    }

    public void showNote(NoteListItem item) {
        Intent intent = new Intent(this, NoteActivity.class);
        intent.putExtra("note_id",item.id);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        long currentTime = System.currentTimeMillis();
        // Only the gap since the last accepted click counts, and a dropped click does not reset
        // the window.
        if ((currentTime-mDateClickListItem)<1000) // avoid quick double click
            return false;
        mDateClickListItem = currentTime;

        switch (item.getItemId()) {

            case android.R.id.home: {
                // Sends the up button through the same fragment check as the back key.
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
            if (f instanceof HuodongNoteListFragment) {
                handled = ((HuodongNoteListFragment) f).onBackPressed();
                break;
            }
        }
        // Also reached with false when no HuodongNoteListFragment is attached.
        if (!handled)
            super.onBackPressed();
    }
}

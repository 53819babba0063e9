/*
 * Hosts a NoteFragment built from the note id, huodong id and deleted item id in the launching
 * intent, each defaulting to 0. The system back key is first offered to that fragment, which can
 * consume it; otherwise the activity closes normally. Up bypasses that check and finishes
 * directly. returnCreatedId lets the fragment report a newly created note id as the result.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.note.NoteFragment;

import java.util.List;

public class NoteActivity extends AppCompatActivity {

    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);

        Intent intent = getIntent();
        int note_id = intent.getIntExtra("note_id", 0);
        int huodong_id = intent.getIntExtra("huodong_id", 0);
        int deleted_item_id = intent.getIntExtra("deleted_item_id", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, NoteFragment.newInstance(note_id, huodong_id, deleted_item_id))
                    .commitNow();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long dateClickListItemCur = System.currentTimeMillis();
        // A repeat tap 999 ms after the last accepted one returns false; at 1000 ms the difference
        // is no longer below the limit and it is accepted.
        if(dateClickListItemCur - mDateClickListItem < 1000 ) {
            return false;
        }else{
            mDateClickListItem = dateClickListItemCur;
        }

        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        boolean onBackPressedHandled = false;
        FragmentManager fragmentManager = getSupportFragmentManager();

        List<Fragment> fragments = fragmentManager.getFragments();
        for(Fragment fragment : fragments) {
            if (!(fragment instanceof NoteFragment)) {
                continue;
            }

            // The first NoteFragment that returns true ends the search; a false result lets the
            // loop continue to any further NoteFragment.
            onBackPressedHandled = ((NoteFragment)fragment).onBackPressed();
            if(onBackPressedHandled) {
                break;
            }
        }

        if(!onBackPressedHandled) {
            super.onBackPressed();
        }
    }

    /**
     * Stores note_id in a RESULT_OK intent without finishing; the caller receives it when the
     * activity closes, unless the result is set again first.
     */
    public void returnCreatedId(int created_id) {
        Intent intent = new Intent();
        intent.putExtra("note_id", created_id);
        setResult(RESULT_OK, intent);
    }
}

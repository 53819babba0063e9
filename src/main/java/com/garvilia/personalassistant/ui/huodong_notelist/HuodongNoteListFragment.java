/*
 * Shows the notes of one huodong, with a spinner to switch huodong and toolbar actions to add and
 * search notes. newInstance stores the huodong id as an argument; onCreate hands it to the view
 * model and starts an empty search. onViewCreated then subscribes the spinner and the note list to
 * the view model's LiveData. A search-result mode, tracked by mSearchResult, changes the title and
 * hides the add action until onBackPressed restores them. mNoteIdNew carries a just-added or
 * cloned note's id, so the next list update can scroll to it; row actions arrive through
 * NoteListItemAction and go to the view model.
 */
package com.garvilia.personalassistant.ui.huodong_notelist;

import static android.app.Activity.RESULT_OK;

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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentHuodongNotelistBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.dao.NoteListItem;
import com.garvilia.personalassistant.model.NoteListItemAction;
import com.garvilia.personalassistant.ui.HuodongNoteListActivity;
import com.garvilia.personalassistant.ui.NoteActivity;
import com.garvilia.personalassistant.ui.SearchActivity;
import com.garvilia.personalassistant.ui.notelist.NoteAdapter;
import com.garvilia.personalassistant.ui.notelist.NoteClickCallback;

import java.util.List;

public class HuodongNoteListFragment extends Fragment
        implements AdapterView.OnItemSelectedListener, NoteListItemAction {
    @Nullable
    private FragmentHuodongNotelistBinding mBinding;

    @Nullable
    private NoteAdapter mNoteAdapter;

    private HuodongNoteListViewModel mViewModel;

    /**
     * Taps are ignored unless the fragment is at least STARTED, so a click arriving while it is
     * stopped opens no note.
     */
    private final NoteClickCallback mNoteClickCallback = note -> {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((HuodongNoteListActivity) requireActivity()).showNote(note);
        }
    };

    private Menu mOptionsMenu;

    /**
     * These codes tell the two activities started for a result apart in onActivityResult.
     */
    private final int REQUEST_CODE_ADD = 1;
    private final int REQUEST_CODE_SEARCH = 2;
    private final String TAG = "sample_app_log";

    /**
     * Id of a note to scroll to on the next list update; 0 means none.
     */
    private int mNoteIdNew = 0;
    private boolean mSearchResult = false;
    /**
     * Time of the last accepted toolbar click, used to drop repeats within one second.
     */
    private long mDateClickListItem = 0;

    /**
     * The id travels in the arguments bundle, which onCreate reads, so the fragment has to be
     * created through this method.
     */
    public static HuodongNoteListFragment newInstance(int huodongId) {
        Bundle args = new Bundle();
        args.putInt("huodong_id", huodongId);
        HuodongNoteListFragment fragment = new HuodongNoteListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int huodongId = getArguments().getInt("huodong_id");

        mViewModel = new ViewModelProvider(this).get(HuodongNoteListViewModel.class);
        mViewModel.setHuodongId(huodongId);

        // Starts with an empty query, the same one onBackPressed uses to leave search results.
        mViewModel.searchNotes("");

        setHasOptionsMenu(true);

        // Assumes the host is HuodongNoteListActivity with a support action bar.
        ActionBar actionBar = ((HuodongNoteListActivity)getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_huodong_notelist, container, false);

        mNoteAdapter = new NoteAdapter(this, mNoteClickCallback);
        mBinding.notelist.setAdapter(mNoteAdapter);

        mBinding.spinnerHuodongSubject.setOnItemSelectedListener(this);

        // Loading stays shown until the first non-null list reaches subscribeUi.
        mBinding.setShowLoading(true);

        return mBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.list_toolbar_menu, menu);

        mOptionsMenu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long currentTimestamp = System.currentTimeMillis();
        // Example: after an accepted click at 5000 ms, one at 5600 ms is dropped and returns
        // false. The stamp moves only on accepted clicks, so one at 6100 ms is accepted.
        if (currentTimestamp - mDateClickListItem < 1000) return false;
        mDateClickListItem = currentTimestamp;

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The return value is ignored; a home click is always reported as handled.
                onBackPressed();
                return true;
            case R.id.list_toolbar_add:
                Intent intent = new Intent(getActivity(), NoteActivity.class);
                // Note id 0 is sent together with the current huodong id; the activity's result is
                // read under REQUEST_CODE_ADD.
                intent.putExtra("note_id", 0);
                intent.putExtra("huodong_id", mViewModel.getHuodongId());
                startActivityForResult(intent, REQUEST_CODE_ADD);

                return true;
            case R.id.list_toolbar_search:
                Intent intent1 = new Intent(getActivity(), SearchActivity.class);
                intent1.putExtra("category", "note");
                startActivityForResult(intent1, REQUEST_CODE_SEARCH);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case REQUEST_CODE_ADD:
                if (resultCode == RESULT_OK) {
                    // A positive returned id makes the next list update scroll to the new note; a
                    // missing extra gives 0, which means no scroll.
                    mNoteIdNew = intent.getIntExtra("note_id", 0);
                }
                break;
            case REQUEST_CODE_SEARCH:
                if (resultCode == RESULT_OK) {
                    String query = intent.getStringExtra("search_keyword");
                    // The add action is hidden and the title gets a search-result suffix until
                    // onBackPressed undoes both.
                    mViewModel.searchNotes(query);
                    ((HuodongNoteListActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.huodong_note) + "(" + getString(R.string.search_result) + ")");
                    mOptionsMenu.findItem(R.id.list_toolbar_add).setVisible(false);
                    mSearchResult = true;
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A provider scoped to this fragment returns the instance created in onCreate, so the
        // huodong id set there is kept.
        mViewModel = new ViewModelProvider(this).get(HuodongNoteListViewModel.class);
        ((HuodongNoteListActivity)getActivity()).getSupportActionBar().setTitle(R.string.huodong_note);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both observers use the view lifecycle owner, so they end with the view and are added
        // again for each new view.
        subscribeSpinnerHuodong(mViewModel.getHuodongs());
        subscribeUi(mViewModel.getNotes());
    }

    /**
     * Always reloads with an empty query and restores the title and add action, which needs the
     * options menu to exist already. Returns true only when leaving a search result, false
     * otherwise.
     */
    public boolean onBackPressed() {
        mViewModel.searchNotes("");

        ((HuodongNoteListActivity)getActivity()).getSupportActionBar()
                .setTitle(getString(R.string.huodong_note));
        mOptionsMenu.findItem(R.id.list_toolbar_add).setVisible(true);

        if (mSearchResult) {
            mSearchResult = false;
            return true;
        }

        return false;
    }

    private void subscribeUi(LiveData<List<NoteListItem>> liveData) {
        // Update the list when the data changes
        liveData.observe(getViewLifecycleOwner(), noteList -> {
            // A null list switches the loading state back on instead of clearing the adapter.
            if (noteList != null) {
                mBinding.setShowLoading(false);
                mNoteAdapter.setNoteList(noteList);

                if (mNoteIdNew > 0) {
                    // 判断界面是否包含新插入的列表项，如若不包含，滚动至该项
                    int position = -1;
                    int size = noteList.size();
                    for (int i = 0; i < size; i++) {
                        if (noteList.get(i).id == mNoteIdNew) {
                            position = i;
                            break;
                        }
                    }

                    // Example: with items 3 to 9 completely visible, a new note at 12 scrolls to
                    // 12, and one at 5 leaves the list where it is.
                    if (position >= 0) {
                        // 新插入列表项存在
                        LinearLayoutManager layoutManager = (LinearLayoutManager)mBinding.notelist.getLayoutManager();
                        int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

                        // 若position在当前显示列表范围之外，则移动至对应列表项
                        if (position <= firstVisiblePosition || position > lastVisiblePosition) {
                            mBinding.notelist.scrollToPosition(position);
                        }
                    }
                }
            } else {
                mBinding.setShowLoading(true);
            }
            mBinding.executePendingBindings();

            // Runs after every update, so a precomputed next note id is ready when cloneNote reads
            // it synchronously.
            mViewModel.calculateNewNoteId();
        });
    }

    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> liveData) {
        // Each emission builds a fresh adapter from the view model's subjects and reselects the
        // current huodong by index.
        liveData.observe(getViewLifecycleOwner(), huodongList -> {
            if (huodongList != null) {
                mViewModel.setHuodongIdSubjects(huodongList);
                List<String> subjects = mViewModel.getHuodongSubjects();

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_text, subjects);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

                mBinding.spinnerHuodongSubject.setAdapter(adapter);
                int index = mViewModel.getHuodongIndex();
                mBinding.spinnerHuodongSubject.setSelection(index);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so the binding and adapter are dropped here; the
        // view-scoped observers have stopped by this point.
        mBinding = null;
        mNoteAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void setTop(NoteListItem noteItem, boolean set) {
        mViewModel.setTopNote(noteItem, set);
    }

    @Override
    public void cloneNote(int noteId) {
        // Read before the clone is queued, so it holds the id precomputed after the last list
        // update; the next update scrolls to the copy if it received that id.
        mNoteIdNew = mViewModel.getNoteIdNew();
        mViewModel.cloneNote(noteId);
    }

    @Override
    public void delete(NoteListItem noteItem) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
        builder.setTitle("示例应用提示");
        builder.setMessage("确定要将笔记 \"" + noteItem.subject + "\" 放入回收站吗？");
        // Not cancelable, so the dialog closes only through one of its buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cleared so the list update caused by the deletion does not scroll to an earlier
                // new note.
                mNoteIdNew = 0;
                mViewModel.deleteNote(noteItem);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.show();
    }

    @Override
    public void setHome(NoteListItem noteItem) {
        mViewModel.setHome(noteItem);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the view model's id list, which is filled in the same order as the
        // spinner's subjects; the note search is then rerun for the new huodong.
        mViewModel.setHuodongId(mViewModel.getHuodongIds().get(position));
        mViewModel.searchNotes();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

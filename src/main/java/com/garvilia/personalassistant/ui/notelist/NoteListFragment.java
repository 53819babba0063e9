/*
 * Shows the notes list, filtered by a spinner of huodong entries, with toolbar actions to add a
 * note and to search. The view model supplies two LiveData streams: the huodong list fills the
 * spinner, and the notes list fills NoteAdapter. Picking a spinner entry stores its id in the view
 * model and reloads the notes, or re-runs the current search. A result from SearchActivity puts
 * the fragment into search mode, which shows a back arrow and hides the add action; onBackPressed
 * leaves that mode. mNoteIdNew holds the id of a note just added or cloned, so the next list
 * update can scroll to it.
 */
package com.garvilia.personalassistant.ui.notelist;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentNotelistBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.dao.NoteListItem;
import com.garvilia.personalassistant.model.NoteListItemAction;
import com.garvilia.personalassistant.ui.MainActivity;
import com.garvilia.personalassistant.ui.NoteActivity;
import com.garvilia.personalassistant.ui.SearchActivity;

import java.util.List;

public class NoteListFragment extends Fragment
        implements AdapterView.OnItemSelectedListener, NoteListItemAction {

    private final int REQUEST_CODE_ADD = 1;
    private final int REQUEST_CODE_SEARCH = 2;
    private FragmentNotelistBinding mBinding ;
    private NoteAdapter mNoteAdapter;
    /**
     * True while the list shows search results. It decides whether the add action is visible,
     * whether onBackPressed does anything, and whether a spinner change re-runs the search or
     * reloads all notes.
     */
    private boolean mSearchResult = false;
    private Menu mOptionsMenu;
    private NoteListViewModel mViewModel;
    /**
     * Id of a note just created or cloned; while it is above 0, each list update looks for that
     * note and scrolls to it, and the id is cleared once the note is found.
     */
    private int mNoteIdNew = 0;
    /**
     * Time in milliseconds of the last accepted toolbar click, used to drop repeat clicks within
     * one second.
     */
    private long mDateClickListItem = 0;
    private final NoteClickCallback mNoteClickCallback = note -> {
        // Clicks that arrive while the fragment is below STARTED are ignored, so no note is opened
        // through MainActivity then.
        if (this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((MainActivity)requireActivity()).showNote(note);
        }
    };

    public static NoteListFragment newInstance() {
        return new NoteListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model, with its huodong id and search text, is
        // reused when the view is rebuilt.
        mViewModel = new ViewModelProvider(this).get(NoteListViewModel.class);
        // Without this, onCreateOptionsMenu is not called and the add and search actions never
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_notelist,
                container, false);

        mNoteAdapter = new NoteAdapter(this, mNoteClickCallback);
        mBinding.notelist.setAdapter(mNoteAdapter);
        mBinding.setShowLoading(true);
        mBinding.spinnerHuodongSubject.setOnItemSelectedListener(this);
        // Takes over the huodong id that MainActivity holds, then sets the activity's value to 0,
        // so a later view creation reads 0 unless the activity sets an id again.
        int huodongId = ((MainActivity)getActivity()).getHuodongId();
        mViewModel.setHuodongId(huodongId);
        ((MainActivity)getActivity()).setHuodongId(0);
        return mBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.list_toolbar_menu, menu);
        mOptionsMenu = menu;
        // The menu can be created after search mode was entered, so the add item's visibility is
        // applied here as well as in setMenuVisible.
        setMenuVisible(!mSearchResult);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        long now = System.currentTimeMillis();
        // A rejected click does not move the stored time: with clicks at 5000, 5600 and 6100 ms,
        // the second is dropped (600 < 1000) and the third passes (1100 since 5000).
        if (now - mDateClickListItem < 1000) {
            return false;
        } else {
            mDateClickListItem = now;
        }
        Intent intent;
        switch (item.getItemId()) {
            case R.id.list_toolbar_add:
                int huodongId = mViewModel.getHuodongId();
                intent = new Intent(getActivity(), NoteActivity.class);
                // The add action sends note_id 0 with the currently selected huodong id; the
                // result comes back to mStartNoteActivityForResult.
                intent.putExtra("note_id", 0);
                intent.putExtra("huodong_id", huodongId);
                mStartNoteActivityForResult.launch(intent);

                return true;
            case R.id.list_toolbar_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("category", "note");
                mStartSearchActivityForResult.launch(intent);
                return true;
            case android.R.id.home:
                // The up arrow is turned on when search results are shown, and here it leads to
                // the same exit from search mode as a back press.
                onBackPressed();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both observers are bound to the view lifecycle, so they are removed in step with
        // onDestroyView.
        subscribeSpinnerHuodong(mViewModel.getHuodongs());
        subscribeUi(mViewModel.getNotes());
    }

    public void onBackPressed() {
        // Does nothing outside search mode. Otherwise it re-queries with empty search text and
        // restores the plain title, the hidden up arrow and the add action.
        if (mSearchResult) {
            mViewModel.searchNotes("");
            mSearchResult = false;
            mBinding.setSearchResult(mSearchResult);
            ((MainActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.note));
            setMenuVisible(true);
        }
    }
    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> liveData) {
        liveData.observe(getViewLifecycleOwner(), huodongList -> {
            if (huodongList != null) {
                // Rebuilds the parallel id and subject lists, where index 0 is the "all" entry
                // with id 0, before the adapter is built from the subjects.
                mViewModel.setHuodongIdSubjects(huodongList);
                List<String> subjects = mViewModel.getHuodongSubjects();
                ArrayAdapter<String> dataAdapter;
                dataAdapter = new ArrayAdapter<>(getContext(),
                        R.layout.spinner_item_text ,
                        subjects);
                dataAdapter.setDropDownViewResource(
                        android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerHuodongSubject.setAdapter(dataAdapter);
                int position = mViewModel.getHuodongIndex();
                // Selects the entry whose id matches the view model's huodong id, or index 0 if
                // none matches.
                mBinding.spinnerHuodongSubject.setSelection(position, false);
            }
        });
    }
    private void subscribeUi(LiveData<List<NoteListItem>> liveData) {
        // Update the list when the data changes
        liveData.observe(getViewLifecycleOwner(), notes -> {
            if (notes != null) {
                // A non-null list hides the loading indicator; a null list shows it again.
                mBinding.setShowLoading(false);
                mNoteAdapter.setNoteList(notes);
                if(mNoteIdNew > 0 ) {
                    int position = -1;
                    for (int i= 0, count = notes.size(); i < count ; i++) {
                        if (notes.get(i).id == mNoteIdNew) {
                            position = i;
                            break;
                        }
                    }
                    // mNoteIdNew is cleared only once the note is present, so if the new note is
                    // not in this update, the next update looks again.
                    if (position >= 0) {
                        mNoteIdNew = 0;
                        LinearLayoutManager layout = (LinearLayoutManager) mBinding.notelist.getLayoutManager();
                        int firstItem = layout.findFirstCompletelyVisibleItemPosition();
                        int lastItem = layout.findLastCompletelyVisibleItemPosition();
                        // With completely visible items 3 to 8, position 3 or 9 scrolls and
                        // position 5 does not. When no item is fully visible, both calls return
                        // -1, so any found position scrolls.
                        if (position <= firstItem || position > lastItem) {
                            mBinding.notelist.scrollToPosition(position);
                        }
                    }
                }
            } else {
                mBinding.setShowLoading(true);
            }
            // Applies the loading flag at once rather than on the next frame.
            mBinding.executePendingBindings();
            // Recomputes the next id after each update, so cloneNote reads a value that reflects
            // the latest list.
            mViewModel.calculateNewNoteId();
        });
    }
    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so the binding and adapter are dropped here and
        // rebuilt in onCreateView.
        mBinding = null;
        mNoteAdapter = null;
        super.onDestroyView();
    }

    /**
     * Registered in a field initializer, so registration happens while the fragment is
     * constructed, before it is created, as registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> mStartSearchActivityForResult =
            registerForActivityResult(new ActivityResultContracts
                            .StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent intent = result.getData();
                                String searchWords = intent.getStringExtra("search_keyword");
                                // The keyword is queried under the currently selected huodong id.
                                mViewModel.searchNotes(searchWords);
                                // set back button to go back
                                Drawable goBackButton = AppCompatResources.getDrawable(getContext(), R.drawable.ic_goback);
                                ((MainActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                ((MainActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(goBackButton);
                                // change list page title
                                ((MainActivity)getActivity()).getSupportActionBar()
                                        .setTitle(getString(R.string.note) + "(" + getString(R.string.search_result) + ")");
                                // Search mode is entered only after the query starts and the
                                // action bar changes; searchText shows the keyword above the
                                // results.
                                setMenuVisible(false);
                                mSearchResult = true;
                                mBinding.searchText.setText(getString(R.string.search) + ": " + searchWords);
                                mBinding.setSearchResult(mSearchResult);
                            }
                        }
                    });

    ActivityResultLauncher<Intent> mStartNoteActivityForResult =
            registerForActivityResult(new ActivityResultContracts
                            .StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                // There are no request codes
                                Intent data = result.getData();
                                // Only stored here; the next notes update scrolls to this id.
                                mNoteIdNew = data.getIntExtra("note_id", 0);
                            }
                        }
                    });

    /**
     * Toggles only the add item; search stays visible in both modes.
     */
    private void setMenuVisible(boolean val) {
        // Before onCreateOptionsMenu has run, mOptionsMenu is null and that method applies the state.
        if (mOptionsMenu == null) {
            return;
        }
        MenuItem menuAdd = mOptionsMenu.findItem(R.id.list_toolbar_add);
        menuAdd.setVisible(val);
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position indexes mHuodongIds, which lines up with the subject list, so
        // position 0 gives id 0.
        int huodongId = mViewModel.getHuodongIds().get(position);
        mViewModel.setHuodongId(huodongId);
        if (mSearchResult) {
            mViewModel.searchNotes(mViewModel.getSearhText());
        } else {
            mViewModel.loadNotes();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void setTop(NoteListItem noteItem, boolean bTop) {
        mViewModel.setTopNote(noteItem, bTop);
    }
    @Override
    public void cloneNote(int noteId) {
        // Takes the view model's precomputed next id before cloning, because the clone is inserted
        // with the current maximum id plus one.
        mNoteIdNew = mViewModel.getNoteIdNew();
        mViewModel.cloneNote(noteId);
    }
    @Override
    public void delete(NoteListItem noteItem) {
        AlertDialog.Builder materialAlertDialogBuilder;
        materialAlertDialogBuilder = new AlertDialog.Builder(getContext());
        materialAlertDialogBuilder.setTitle(R.string.app_name);
        // The dialog text names the note's subject.
        String message = "确定要将笔记 \"" + noteItem.subject + "\" 放入回收站吗?";
        materialAlertDialogBuilder.setMessage(message);
        // Not cancelable, so the dialog closes only through the yes or no button.
        materialAlertDialogBuilder.setCancelable(false);
        materialAlertDialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears any pending scroll, since the list is about to change through a deletion
                // rather than an addition.
                mNoteIdNew = 0;
                mViewModel.deleteNote(noteItem);
            }
        });
        materialAlertDialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.show();
    }
}

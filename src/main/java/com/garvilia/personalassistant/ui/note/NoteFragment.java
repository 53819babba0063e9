/*
 * Edits one note inside NoteActivity. It reads a note id, a huodong id and a deleted-item id from
 * its arguments, builds a NoteViewModel through its Factory, and binds the note and a huodong
 * spinner to the layout. Toolbar items run undo and redo in the focused text field, and also
 * delete, restore and save. Save and the back-press dialog both go through saveNote, which rejects
 * a blank subject before the fragment reports the new id to the activity and finishes it. The menu
 * is kept in mOptionsMenu so focus changes on the two fields can enable or disable undo and redo.
 */
package com.garvilia.personalassistant.ui.note;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentNoteBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.ui.NoteActivity;

import java.util.List;

public class NoteFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    private NoteViewModel mViewModel;
    private FragmentNoteBinding mBinding;
    /**
     * Time of the last toolbar click that was accepted; onOptionsItemSelected ignores clicks that
     * come less than 1000 ms after it.
     */
    private long mDateClickListItem = 0;
    /**
     * Null until onCreateOptionsMenu runs, which is why the focus listener checks it first.
     */
    private Menu mOptionsMenu;

    /**
     * Stores the ids under the keys onCreate reads back, so the fragment must be created through
     * this method.
     */
    public static NoteFragment newInstance(int noteId, int huodongId, int deletedItemId) {
        Bundle bundle = new Bundle();
        bundle.putInt("note_id", noteId);
        bundle.putInt("huodong_id", huodongId);
        bundle.putInt("deleted_item_id", deletedItemId);
        NoteFragment fragment = new NoteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int noteId = getArguments().getInt("note_id");
        int huodongId = getArguments().getInt("huodong_id");
        // A missing deleted_item_id reads as 0, while the other two keys use getInt's own default.
        int deletedItemId = getArguments().getInt("deleted_item_id", 0);
        NoteViewModel.Factory factory = new NoteViewModel.Factory(requireActivity().getApplication(), noteId, huodongId, deletedItemId);
        // The factory hands the three ids to the ViewModel, which is scoped to this fragment.
        mViewModel = new ViewModelProvider(this, factory).get(NoteViewModel.class);
        setHasOptionsMenu(true);

        // Replaces the up arrow with a close icon; the host activity must be a NoteActivity.
        Drawable upArrow = AppCompatResources.getDrawable(getContext(), R.drawable.ic_close);
        ((NoteActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((NoteActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_note, container, false);
        // Uses the view's lifecycle so bound LiveData stops updating once the view is destroyed.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        mBinding.spinnerHuodongSubject.setOnItemSelectedListener(this);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setNote(mViewModel.getNote());
        mBinding.setIsDeleted(mViewModel.isDeleted());
        subscribeSpinnerHuodong(mViewModel.getHuodongs());
        mBinding.edittextNoteSubject.setOnFocusChangeListener(editTextFocusChangeListener);
        mBinding.edittextNoteDescription.setOnFocusChangeListener(editTextFocusChangeListener);
        // Note id 0 means a new note; otherwise the title depends on whether the note is deleted.
        if (mViewModel.getNoteId() == 0) {
            ((NoteActivity) getActivity()).getSupportActionBar().setTitle(R.string.note_new);
        } else {
            if (mViewModel.isDeleted()) {
                ((NoteActivity) getActivity()).getSupportActionBar().setTitle(R.string.note_deleted);
            } else {
                ((NoteActivity) getActivity()).getSupportActionBar().setTitle(R.string.note_edit);
            }
        }
    }

    /**
     * Returns true when the back press is handled here and false to let the activity apply its
     * default behaviour. A deleted note can't be edited, so it closes without asking.
     */
    public boolean onBackPressed() {
        closeKeyboard();
        if (mViewModel.isDeleted()) {
            getActivity().finish();
            return true;
        } else if (isDataChanged()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.query_save_changes);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // If the subject is blank, saveNote shows its own dialog and the activity
                    // stays open for correction.
                    if (saveNote()) {
                        ((NoteActivity) getActivity()).returnCreatedId(mViewModel.getNoteIdNew());
                        getActivity().finish();
                    }
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().finish();
                }
            });
            builder.show();
            return true;
        }
        return false;
    }

    /**
     * A null note means a new one, where any non-blank text counts as a change. For an existing
     * note the text is compared untrimmed, so adding a trailing space to the subject counts as a
     * change. The huodong is compared through the ViewModel's current id, which the spinner
     * updates.
     */
    private boolean isDataChanged() {
        if (mViewModel.getNote() == null) {
            return mBinding.edittextNoteSubject.getText().toString().trim().length() > 0 ||
                    mBinding.edittextNoteDescription.getText().toString().trim().length() > 0;
        } else {
            int editImportance = getEditImportance();
            return (!mBinding.edittextNoteSubject.getText().toString().equals(mViewModel.getNote().getSubject())) ||
                    (editImportance != mViewModel.getNote().getImportance()) ||
                    (mViewModel.getHuodongId() != mViewModel.getNote().getHuodongId()) ||
                    (!mBinding.edittextNoteDescription.getText().toString().equals(mViewModel.getNote().getContent()));
        }
    }

    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> liveData) {
        liveData.observe(getViewLifecycleOwner(), huodongs -> {
            if (huodongs != null) {
                // The ViewModel builds the subject list shown here and the id list that
                // onItemSelected indexes with the same positions.
                mViewModel.setHuodongIdSubjects(huodongs);
                List<String> huodongSubjects = mViewModel.getHuodongSubjects();
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                        getContext(), R.layout.spinner_item_text, huodongSubjects);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerHuodongSubject.setAdapter(spinnerArrayAdapter);
                int huodongIndex = mViewModel.getHuodongIndex();
                // Preselects the note's current huodong without animation.
                mBinding.spinnerHuodongSubject.setSelection(huodongIndex, false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Drops the binding so it and its views are not kept past the view's lifetime; the focus
        // listener and dialogs use mBinding only while the view exists.
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.general_toolbar_menu, menu);
        mOptionsMenu = menu;
        // A deleted note offers only restore and delete.
        if (mViewModel.isDeleted()) {
            menu.findItem(R.id.general_toolbar_restore).setVisible(true);
            menu.findItem(R.id.general_toolbar_save).setVisible(false);
            menu.findItem(R.id.general_toolbar_undo).setVisible(false);
            menu.findItem(R.id.general_toolbar_redo).setVisible(false);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Undo and redo start out enabled only when an EditText has focus;
        // editTextFocusChangeListener keeps them in step afterwards.
        if (getActivity().getCurrentFocus() instanceof EditText) {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(true);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(true);
        } else {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(false);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        long dateCurrent = System.currentTimeMillis();
        // A rejected click does not move the timestamp. For example, after a click at 5000 ms, a
        // click at 5600 is dropped (600 < 1000), and one at 6200 is accepted (1200 since 5000).
        if (dateCurrent - mDateClickListItem < 1000) {
            return false;
        }
        mDateClickListItem = dateCurrent;

        switch (item.getItemId()) {
            case R.id.general_toolbar_undo: {
                // Undo goes to whichever of the two text fields has focus; any other focused view
                // is ignored.
                View v = getActivity().getCurrentFocus();
                if (v != null) {
                    switch (v.getId()) {
                        case R.id.edittext_note_subject: {
                            mBinding.edittextNoteSubject.onTextContextMenuItem(android.R.id.undo);
                            break;
                        }
                        case R.id.edittext_note_description: {
                            mBinding.edittextNoteDescription.onTextContextMenuItem(android.R.id.undo);
                            break;
                        }
                        default:
                    }
                }
                break;
            }
            case R.id.general_toolbar_redo: {
                View v = getActivity().getCurrentFocus();
                if (v != null) {
                    switch (v.getId()) {
                        case R.id.edittext_note_subject: {
                            mBinding.edittextNoteSubject.onTextContextMenuItem(android.R.id.redo);
                            break;
                        }
                        case R.id.edittext_note_description: {
                            mBinding.edittextNoteDescription.onTextContextMenuItem(android.R.id.redo);
                            break;
                        }
                        default:
                    }
                }
                break;
            }
            case R.id.general_toolbar_delete: {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // The prompt differs for an unsaved new note, a deleted note (permanent removal)
                // and an existing note.
                if (mViewModel.getNoteId() == 0) {
                    builder.setMessage(R.string.note_query_delete_new);
                } else {
                    if (mViewModel.isDeleted()) {
                        builder.setMessage(R.string.note_query_delete_edit_permanently);
                    } else {
                        builder.setMessage(R.string.note_query_delete_edit);
                    }
                }
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes through the ViewModel, hides the keyboard while the view still
                        // exists, then closes the activity.
                        mViewModel.deleteNote();
                        closeKeyboard();
                        getActivity().finish();
                    }
                });
                builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();

                break;
            }
            case R.id.general_toolbar_restore: {
                // Restores the deleted note, confirms with a long toast and closes the screen.
                mViewModel.restoreNote();
                Toast.makeText(getActivity(), getString(R.string. deleted_item_restored), Toast.LENGTH_LONG).show();
                getActivity().finish();
                break;
            }
            case R.id.general_toolbar_save: {
                // On a successful save the activity receives the id the ViewModel reports as new,
                // then closes.
                if (saveNote()) {
                    ((NoteActivity) getActivity()).returnCreatedId(mViewModel.getNoteIdNew());
                    getActivity().finish();
                }
            }
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes getHuodongIds, which runs parallel to the subject list in the
        // adapter.
        mViewModel.setHuodongId(mViewModel.getHuodongIds().get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void closeKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the subject field's window token; both text fields share that
        // window.
        inputMethodManager.hideSoftInputFromWindow(mBinding.edittextNoteSubject.getWindowToken(), 0);
    }

    private boolean saveNote() {
        final String subject = mBinding.edittextNoteSubject.getText().toString();
        final String description = mBinding.edittextNoteDescription.getText().toString();
        closeKeyboard();
        // An empty or whitespace-only subject is rejected. The dialog's OK button moves focus back
        // to the subject and forces the keyboard open.
        if (mBinding.edittextNoteSubject.getText().toString().trim().length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.note_title_cannot_blank);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mBinding.edittextNoteSubject.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    inputMethodManager.showSoftInput(mBinding.edittextNoteSubject, 0);
                }
            });
            builder.show();
            return false;
        }
        int editImportance = getEditImportance();
        // The subject and description are passed untrimmed, exactly as typed.
        mViewModel.saveNote(subject, editImportance, description);
        return true;
    }

    /**
     * Maps the radio buttons to 0 (neither checked), 1 (medium) or 2 (high); high is checked last,
     * so it wins if both report checked.
     */
    private int getEditImportance() {
        int editImportance = 0;
        if (mBinding.radiobuttonNoteImportanceMedium.isChecked()) {
            editImportance = 1;
        }
        if (mBinding.radiobuttonNoteImportanceHigh.isChecked()) {
            editImportance = 2;
        }
        return editImportance;
    }

    /**
     * Shared by both text fields: focus enables undo and redo, losing focus disables them. It does
     * nothing until the options menu exists.
     */
    View.OnFocusChangeListener editTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mOptionsMenu == null) {
                return;
            }
            if (hasFocus) {
                mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(true);
                mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(true);
            } else {
                mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(false);
                mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(false);
            }
        }
    };
}

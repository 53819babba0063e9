/*
 * Edits a single to-do item whose working copy lives in a view model shared with the hosting
 * activity. Data-binding views show that copy. Subject, description and importance are copied back
 * into it on stop, on back press and on save. Completion toggles, deadline picker results,
 * reminder-setting results and spinner selections write into it straight away. Toolbar items
 * handle delete, save, restore and text undo/redo, with undo/redo enabled only while an EditText
 * has focus. Saving checks that the subject is not blank, asks the view model to persist the item,
 * and sends a broadcast to a service receiver when the item is open and has a deadline or reminder
 * time.
 */
package com.garvilia.personalassistant.ui.todo;

import android.app.Activity;
import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentTodoTodoBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.TodoEntity;
import com.garvilia.personalassistant.service.StartServiceReceiver;
import com.garvilia.personalassistant.ui.DateTimePickerActivity;
import com.garvilia.personalassistant.ui.TodoActivity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.List;

public class TodoFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    private final int REQUEST_CODE_REMINDER_SETTING = 1;
    private final int REQUEST_CODE_TODO_DEADLINE = 2;
    private final int REQUEST_CODE_REMINDER_DEADLINE = 4;
    private final String TAG = "assistant_log";

    private FragmentTodoTodoBinding mBinding;
    private TodoSharedViewModel mSharedViewModel;
    private Menu mOptionsMenu; // Not in binding, so keep a copy for updating later
    private AlertDialog mSetTeminderDialog;
    /**
     * Time in milliseconds of the last accepted toolbar click; starting at zero lets the first
     * click pass the one-second check.
     */
    private long mDateClickListItem = 0;


    ActivityResultLauncher<Intent> mStartReminderSettingActivityForResult =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                // The returned entity replaces the view model's edit copy before
                                // the next reminder time is computed, so that computation sees the
                                // new reminder settings.
                                TodoEntity data = (TodoEntity) result.getData().getSerializableExtra("todo");
                                mSharedViewModel.updateEditTodo(data);
                                mSharedViewModel.calculateNextReminderTime();
                                mBinding.textviewTodoReminder.setText(data.getReminderString());
                            } else if (result.getResultCode() == 2) { // Clear
                                // Clearing changes the current entity in place: reminder off and
                                // next reminder time zero, which saveTodo then counts as having no
                                // reminder when deciding whether to broadcast.
                                TodoEntity todo = mSharedViewModel.getEditTodo();
                                todo.setUseReminder(0);
                                todo.setNextReminderTime(0L);
                                mBinding.textviewTodoReminder.setText(todo.getReminderString());
                            }

                        }
                    });

    ActivityResultLauncher<Intent> mStartDateTimePickerActivityForResult =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                // The chosen time arrives as epoch milliseconds under "time", read
                                // as 0 if the extra is absent.
                                long deadline = result.getData().getLongExtra("time", 0L);
                                String dateString = DateUtil.toDateString(deadline, "yyyy年M月d日 HH:mm");
                                // Shown with the same pattern that setDeadlineString uses, so both
                                // paths render a deadline identically.
                                mSharedViewModel.getEditTodo().setDeadline(deadline);
                                mBinding.textviewTodoDeadline.setText(dateString);
                            } else if (result.getResultCode() == 2) { // Clear
                                // A deadline of 0 means none, matching the checks in
                                // setDeadlineString and saveTodo.
                                mSharedViewModel.getEditTodo().setDeadline(0L);
                                mBinding.textviewTodoDeadline.setText(R.string.none);
                            }
                        }
                    });

    public static TodoFragment newInstance(int todoId, int huodongId) {

        Bundle args = new Bundle();
        args.putInt("todo_id", todoId);
        args.putInt("huodong_id", huodongId);

        TodoFragment fragment = new TodoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment and its activity share one view model instance
        // and therefore one edit copy.
        mSharedViewModel = new ViewModelProvider(requireActivity()).get(TodoSharedViewModel.class);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
        // Replaces the up arrow with a close icon; onStart repeats the same steps so the icon is
        // set again whenever the fragment restarts.
        Drawable upArrow = AppCompatResources.getDrawable(getContext(), R.drawable.ic_close );
        ((TodoActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TodoActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_todo_todo, container, false);
        // Lets LiveData expressions in the layout update with the view's lifecycle, not the
        // fragment's.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        mBinding.spinnerHuodongSubject.setOnItemSelectedListener(this);
        mBinding.buttonTodoCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The variable completed holds the old value, so each ternary picks the text for
                // the new state: for example old 1 becomes 0, the status shows uncompleted in the
                // warning color and the button offers mark completed.
                TodoEntity todo = mSharedViewModel.getEditTodo();
                int completed = todo.getCompleted();
                todo.setCompleted(completed == 1 ? 0 : 1);
                mBinding.textviewTodoStatus.setText(completed == 1 ? R.string.uncompleted : R.string.completed);
                mBinding.buttonTodoCompleted.setText(completed == 1 ? R.string.mark_completed : R.string.mark_uncompleted);
                mBinding.textviewTodoStatus.setTextColor(
                        ContextCompat.getColor(getContext(), completed == 1 ? R.color.warning : R.color.success));
                // The next reminder time is recomputed after each toggle and the reminder text
                // redrawn from the updated entity.
                mSharedViewModel.calculateNextReminderTime();
                mBinding.textviewTodoReminder.setText(todo.getReminderString());
            }
        });
        // The value and its label open the same picker, and likewise for the reminder below.
        mBinding.textviewTodoDeadline.setOnClickListener(deadlineClickListener);
        mBinding.textviewTodoDeadlineLabel.setOnClickListener(deadlineClickListener);
        mBinding.textviewTodoReminder.setOnClickListener(reminderClickListener);
        mBinding.textviewTodoReminderLabel.setOnClickListener(reminderClickListener);
        return mBinding.getRoot();
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding variables are set once the view exists; the bound entity is the same object that
        // the listeners and saveDataToEditTodo later change.
        mBinding.setTodo(mSharedViewModel.getEditTodo());
        mBinding.setIsDeleted(mSharedViewModel.isDeleted());
        subscribeSpinnerHuodong(mSharedViewModel.getHuodongs());
        mBinding.edittextTodoSubject.setOnFocusChangeListener(editTextFocusChangeListener);
        mBinding.edittextTodoDescription.setOnFocusChangeListener(editTextFocusChangeListener);
        if (mSharedViewModel.getEditTodo().getId() == 0) {
            ((TodoActivity)getActivity()).getSupportActionBar().setTitle(R.string.todo_new);
        } else if (mSharedViewModel.isDeleted()) {
            ((TodoActivity)getActivity()).getSupportActionBar().setTitle(R.string.todo_deleted);
        } else {
            ((TodoActivity)getActivity()).getSupportActionBar().setTitle(R.string.todo_edit);
        }
        // Hides the soft keyboard when the view first appears.
        closeKeyboard();
    }

    @Override
    public void onStart() {
        super.onStart();
        Drawable upArrow = AppCompatResources.getDrawable(getContext(), R.drawable.ic_close );
        ((TodoActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TodoActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    /**
     * Observed with the view lifecycle, so the observer is removed before onDestroyView clears
     * mBinding.
     */
    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> liveData) {
        liveData.observe(getViewLifecycleOwner(), items -> {
            if (items != null) {
                // onItemSelected maps a spinner position to getHuodongIds by the same index, so
                // the subject list built here must keep the same order as the ids.
                mSharedViewModel.setHuodongIdSubjects(items);
                List<String> subjects = mSharedViewModel.getHuodongSubjects();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_text, subjects);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerHuodongSubject.setAdapter(adapter);
                int selectedIndex = mSharedViewModel.getHuodongIndex();
                // Passing false turns off the selection animation for the preselected entry.
                mBinding.spinnerHuodongSubject.setSelection(selectedIndex, false);
            }
        });
    }

    /**
     * A deadline of zero or below shows the "none" text; any positive value is formatted as a date
     * and time.
     */
    private void setDeadlineString(long deadline) {
        if (deadline > 0L) {
            String dateString = DateUtil.toDateString(deadline, "yyyy年M月d日 HH:mm");
            mBinding.textviewTodoDeadline.setText(dateString);
        } else {
            mBinding.textviewTodoDeadline.setText(R.string.none);
        }
    }

    @Override
    public void onStop() {
        // Copies typed text whenever the fragment stops, for example when the picker or reminder
        // screen it launches covers it, so the edit copy holds the latest input.
        super.onStop();
        closeKeyboard();
        saveDataToEditTodo();
    }

    /**
     * Only subject, description and importance live solely in the views; the other fields are
     * written to the entity as soon as they change.
     */
    private void saveDataToEditTodo() {
        TodoEntity todo = mSharedViewModel.getEditTodo();
        todo.setSubject(mBinding.edittextTodoSubject.getText().toString());
        todo.setContent(mBinding.edittextTodoDescription.getText().toString());
        todo.setImportance(getEditImportance());
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the id list that subscribeSpinnerHuodong set up alongside the
        // subjects.
        mSharedViewModel.getEditTodo().setHuodongId(mSharedViewModel.getHuodongIds().get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Returns true when the back press was handled here, either by finishing or by showing a
     * dialog, and false when nothing changed, so the caller can handle it normally.
     */
    public boolean onBackPressed() {
        closeKeyboard();

        // A deleted item has no save action in its menu, so back leaves without asking.
        if (mSharedViewModel.isDeleted()) {
            getActivity().finish();
            return true;
        }
        // Fields are copied before the change check so that unsaved typing counts as a change.
        saveDataToEditTodo();
        if (mSharedViewModel.isDataChanged()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.query_save_changes);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int id) {
                    // If the subject is blank, saveTodo shows its own dialog and returns false, so
                    // the activity stays open.
                    if (saveTodo()) {
                        ((TodoActivity)getActivity()).returnCreatedId(mSharedViewModel.getTodoIdNew());
                        getActivity().finish();
                    }
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int id) {
                    // Discards the changes by finishing without saving.
                    getActivity().finish();
                }
            });
            builder.show();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Cleared because the fragment can outlive its view; every later access to mBinding needs
        // a live view.
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.general_toolbar_menu, menu);
        // Kept so the focus listener can enable or disable undo and redo without receiving a menu.
        mOptionsMenu = menu;

        // For a deleted item, restore is shown and save, undo and redo are hidden.
        if (mSharedViewModel.isDeleted()) {
            menu.findItem(R.id.general_toolbar_restore).setVisible(true);
            menu.findItem(R.id.general_toolbar_save).setVisible(false);
            menu.findItem(R.id.general_toolbar_undo).setVisible(false);
            menu.findItem(R.id.general_toolbar_redo).setVisible(false);
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Undo and redo act on the focused field, so they are enabled only when focus is in an
        // EditText.
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus instanceof EditText) {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(true);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(true);
        } else {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(false);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Clicks within 1000 ms of the last accepted one are ignored: a click at t=500 after one
        // at t=0 returns false and leaves the timestamp at 0, so the window is not extended.
        long now = System.currentTimeMillis();
        if (now - mDateClickListItem < 1000L) { // Avoid repeated clicks
            return false;
        } else
            mDateClickListItem = now;

        switch (item.getItemId()) {
            case R.id.general_toolbar_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                if (mSharedViewModel.getEditTodo().getId() == 0) {
                    builder.setMessage(R.string.todo_query_delete_new);
                } else if (mSharedViewModel.isDeleted()) {
                    builder.setMessage(R.string.todo_query_delete_edit_permanently);
                } else {
                    builder.setMessage(R.string.todo_query_delete_edit);
                }
                builder.setCancelable(false);

                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Every state runs the same view model delete; which kind of deletion
                        // happens is left to the view model.
                        mSharedViewModel.deleteTodo();
                        closeKeyboard();
                        getActivity().finish();
                    }
                });
                builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                builder.show();
                break;
            case R.id.general_toolbar_save:
                // The id from the view model is handed to the activity before it finishes.
                if (saveTodo()) {
                    ((TodoActivity)getActivity()).returnCreatedId(mSharedViewModel.getTodoIdNew());
                    getActivity().finish();
                }
                break;
            case R.id.general_toolbar_undo:
                // Sends the framework text undo to whichever of the two fields has focus; focus
                // anywhere else does nothing.
                View currentFocus = getActivity().getCurrentFocus();
                if (currentFocus != null) {
                    switch (currentFocus.getId()) {
                        case R.id.edittext_todo_subject:
                            mBinding.edittextTodoSubject.onTextContextMenuItem(android.R.id.undo);
                            break;
                        case R.id.edittext_todo_description:
                            mBinding.edittextTodoDescription.onTextContextMenuItem(android.R.id.undo);
                            break;
                    }
                }
                break;
            case R.id.general_toolbar_redo:
                // Same dispatch as undo, sending redo instead.
                View currentFocus2 = getActivity().getCurrentFocus();
                if (currentFocus2 != null) {
                    switch (currentFocus2.getId()) {
                        case R.id.edittext_todo_subject:
                            mBinding.edittextTodoSubject.onTextContextMenuItem(android.R.id.redo);
                            break;
                        case R.id.edittext_todo_description:
                            mBinding.edittextTodoDescription.onTextContextMenuItem(android.R.id.redo);
                            break;
                    }
                }
                break;
            case R.id.general_toolbar_restore:
                mSharedViewModel.restoreTodo();
                // The toast is built on the activity, which is finished right after.
                Toast.makeText(getActivity(), getString(R.string.deleted_item_restored), Toast.LENGTH_LONG).show();
                getActivity().finish();
                break;
        }
        // Each handled item still falls through to the superclass result instead of returning
        // true.
        return super.onOptionsItemSelected(item);
    }

    private boolean saveTodo() {

        closeKeyboard();
        // The subject is trimmed, so a subject of only whitespace counts as blank.
        if (mBinding.edittextTodoSubject.getText().toString().trim().length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.todo_subject_cannot_blank);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int id) {
                    mBinding.edittextTodoSubject.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // After focusing the subject, the keyboard is forced open so the user can type
                    // at once.
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    inputMethodManager.showSoftInput(mBinding.edittextTodoSubject, 0);
                }
            });
            builder.show();
            return false;
        }
        // View fields are copied before persisting, so the stored entity matches the screen.
        saveDataToEditTodo();
        mSharedViewModel.saveTodo();

        TodoEntity todo = mSharedViewModel.getEditTodo();
        if (todo.getCompleted() == 0 && ((todo.getDeadline() > 0L) || todo.getNextReminderTime() > 0L)) {
            Intent broadcastIntent = new Intent(getContext(), StartServiceReceiver.class)
                    .setAction(App.CUSTOM_BROADCAST_START_SERVICE);
            getActivity().sendBroadcast(broadcastIntent);
        }

        return true;
    }

    private void closeKeyboard() {
        // Uses the subject field's window token, which is shared by the whole window, so the
        // keyboard is hidden whichever field has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mBinding.edittextTodoSubject.getWindowToken(), 0);
    }

    /**
     * Maps the radio buttons to 0 (info), 1 (medium) and 2 (high); the high check runs last, and
     * nothing checked gives 0.
     */
    private int getEditImportance() {
        int importance = 0;
        importance = mBinding.radiobuttonTodoImportanceMedium.isChecked() ? 1 : importance;
        importance = mBinding.radiobuttonTodoImportanceHigh.isChecked() ? 2 : importance;
        return importance;
    }

    /**
     * Inverse of getEditImportance; values outside 0 to 2 leave the radio buttons unchanged.
     */
    private void setEditImportance(int importance) {
        switch (importance) {
            case 0: mBinding.radiobuttonTodoImportanceInfo.setChecked(true); break;
            case 1: mBinding.radiobuttonTodoImportanceMedium.setChecked(true); break;
            case 2: mBinding.radiobuttonTodoImportanceHigh.setChecked(true); break;
        }
    }

    View.OnFocusChangeListener editTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Focus can change before the menu is created, in which case there is nothing to
            // update.
            if (mOptionsMenu == null) return;
            // Mirrors onPrepareOptionsMenu so the items change at once instead of at the next menu
            // preparation.
            if (hasFocus) {
                mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(true);
                mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(true);
            } else {
                mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(false);
                mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(false);
            }
        }
    };

    View.OnClickListener deadlineClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intentDateTimePicker = new Intent(getContext(), DateTimePickerActivity.class);
            intentDateTimePicker.putExtra("title", getString(R.string.set_todo_deadline));
            intentDateTimePicker.putExtra("mode", "date_time");
            intentDateTimePicker.putExtra("show_clear", true);
            // With no deadline set (0), the picker opens at the current time instead of the epoch.
            long deadline = mSharedViewModel.getEditTodo().getDeadline();
            intentDateTimePicker.putExtra("time", deadline == 0L ? System.currentTimeMillis() : deadline);
            mStartDateTimePickerActivityForResult.launch(intentDateTimePicker);
        }
    };

    View.OnClickListener reminderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The whole entity is sent as a serializable extra, and an edited copy comes back
            // through the reminder launcher above.
            Intent intentReminderSetting = new Intent(getActivity(), ReminderSettingActivity.class);
            TodoEntity data = mSharedViewModel.getEditTodo();
            intentReminderSetting.putExtra("todo", data);
            mStartReminderSettingActivityForResult.launch(intentReminderSetting);
        }

    };
}

package com.garvilia.personalassistant.ui.todo;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentTodoDetailBinding;
import com.garvilia.personalassistant.db.entity.TodoDetailEntity;
import com.garvilia.personalassistant.db.entity.TodoEntity;
import com.garvilia.personalassistant.service.StartServiceReceiver;
import com.garvilia.personalassistant.ui.TodoActivity;

import java.util.List;

public class TodoDetailFragment extends Fragment {
    private final String TAG = "assistant_log";
    /**
     * Time in milliseconds of the last accepted toolbar click, used to drop repeated taps within
     * one second.
     */
    private long mDateClickListItem = 0;
    /**
     * Cleared together with the adapter in onDestroyView; both are created again in onCreateView.
     */
    private FragmentTodoDetailBinding mBinding;
    private TodoDetailAdapter mTodoDetailAdapter;
    private TodoSharedViewModel mSharedViewModel;
    private Menu mOptionsMenu;

    public TodoDetailFragment() {
        // Required empty public constructor
    }

    public static TodoDetailFragment newInstance() {
        return new TodoDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_todo_detail, container, false);

        // The adapter reads isDeleted through the view model, which onCreate has already obtained.
        mTodoDetailAdapter = new TodoDetailAdapter(this);
        mBinding.todoDetailList.setAdapter(mTodoDetailAdapter);
        // Loading stays on until the LiveData delivers a non-null list.
        mBinding.setShowLoading(true);

        return mBinding.getRoot();
    }

    public boolean isDeleted() {
        return mSharedViewModel.isDeleted();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment and the activity share one view model instance.
        mSharedViewModel = new ViewModelProvider(requireActivity()).get(TodoSharedViewModel.class);
        setHasOptionsMenu(true);
        ((TodoActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The close drawable replaces the default up arrow on the action bar.
        Drawable upArrow = AppCompatResources.getDrawable(getContext(), R.drawable.ic_close);
        ((TodoActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TodoActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observing starts only once the view exists, because the observer writes to mBinding and
        // the adapter.
        subscribeUi(mSharedViewModel.getLiveDataTodoDetails());
        updateActionbarTitle();
    }

    private void subscribeUi(LiveData<List<TodoDetailEntity>> liveDataTodoDetails) {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // does not reach the binding after it is nulled.
        liveDataTodoDetails.observe(getViewLifecycleOwner(), new Observer<List<TodoDetailEntity>>() {
            @Override
            public void onChanged(List<TodoDetailEntity> todoDetailEntities) {
                // A null list keeps or restores the loading indicator; any list, even an empty
                // one, hides it and is diffed into the adapter.
                if (todoDetailEntities != null) {
                    mBinding.setShowLoading(false);
                    mTodoDetailAdapter.setTodoDetailList(todoDetailEntities);
                } else {
                    mBinding.setShowLoading(true);
                }
                // Applies the loading flag immediately rather than at the next frame.
                mBinding.executePendingBindings();
            }
        });
    }

    @Override
    public void onDestroyView() {
        mBinding = null;
        mTodoDetailAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (!mSharedViewModel.isDeleted()) {
            inflater.inflate(R.menu.tododetail_toolbar_menu, menu);
            mOptionsMenu = menu;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Counts entries by their completed flag, where exactly 1 counts as completed and any
        // other value as uncompleted. Example: with 3 entries and one completed, all four items
        // are enabled; with 0 entries, total is 0 and every item is disabled.
        List<TodoDetailEntity> list = mSharedViewModel.getEditTodoDetails();
        int total = list.size();
        int completed = 0;
        int uncompleted = 0;
        for (TodoDetailEntity entity : list) {
            if (entity.getCompleted() == 1) {
                completed += 1;
            } else {
                uncompleted += 1;
            }
        }
        if (!mSharedViewModel.isDeleted()) {
            menu.findItem(R.id.tododetail_toolbar_mark_all_completed).setEnabled(completed < total);
            menu.findItem(R.id.tododetail_toolbar_mark_all_uncompleted).setEnabled(completed > 0);
            menu.findItem(R.id.tododetail_toolbar_delete_completed).setEnabled(completed > 0);
            menu.findItem(R.id.tododetail_toolbar_delete_uncompleted).setEnabled(uncompleted > 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        long currentTimeMillis = System.currentTimeMillis();
        // Within one second of the last accepted click, returns false without acting or updating
        // the timestamp. Example: after a click accepted at 10000 ms, a click at 10400 is ignored
        // and one at 11000 is handled.
        if ((currentTimeMillis - mDateClickListItem) < 1000) {
            return false;
        }
        mDateClickListItem = currentTimeMillis;

        switch (item.getItemId()) {
            case R.id.tododetail_toolbar_save:
                if (saveTodo()) {
                    ((TodoActivity) getActivity()).returnCreatedId(mSharedViewModel.getTodoIdNew());
                    getActivity().finish();
                }
                break;
            case R.id.tododetail_toolbar_add:
                // The view model returns the position of the new entry, and the entry's id is read
                // from the edited list so its row can take focus when attached; openKeyboard
                // focuses the last created row.
                int position = mSharedViewModel.addNewTodoDetail();
                updateActionbarTitle();
                mTodoDetailAdapter.setNewItemId(mSharedViewModel.getEditTodoDetails().get(position).getId());
                mTodoDetailAdapter.openKeyboard();
                break;
            case R.id.tododetail_toolbar_delete_all:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setMessage(R.string.todo_detail_query_delete_list);
                alertDialogBuilder.setCancelable(false);
                // Removal happens only after confirmation, and the dialog cannot be dismissed
                // without choosing an answer.
                alertDialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        mSharedViewModel.deleteAllTodoDetail();
                        updateActionbarTitle();
                    }
                });
                alertDialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                });
                alertDialogBuilder.show();
                break;
            case R.id.tododetail_toolbar_mark_all_completed:
                markAllCompleted(true);
                break;
            case R.id.tododetail_toolbar_mark_all_uncompleted:
                markAllCompleted(false);
                break;
            case R.id.tododetail_toolbar_invert_mark_completed:
                invertMarkCompleted();
                break;
            case R.id.tododetail_toolbar_delete_completed:
                deleteCompleted();
                break;
            case R.id.tododetail_toolbar_delete_uncompleted:
                deleteUncompleted();
                break;
        }
        // Handled items still fall through to the default handling, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    public boolean saveTodo() {
        closeKeyboard();
        mSharedViewModel.saveTodo();
        TodoEntity todo = mSharedViewModel.getEditTodo();
        if (todo.getCompleted() == 0) {
            if (todo.getDeadline() > 0 || todo.getNextReminderTime() > 0) {
                Intent intent = new Intent(getContext(), StartServiceReceiver.class);
                intent.setAction(App.CUSTOM_BROADCAST_START_SERVICE);
                getActivity().sendBroadcast(intent);
            }
        }
        return true;
    }

    /**
     * Passes the entry and the flag to the view model's sortTodoDetail, then refreshes the title
     * because completion counts may have changed.
     */
    public void updateTodoDetail(TodoDetailEntity todoDetailEntity, boolean updateRecyclerView) {
        mSharedViewModel.sortTodoDetail(todoDetailEntity, updateRecyclerView);
        updateActionbarTitle();
    }

    /**
     * Unlike updateTodoDetail, this path leaves the action bar title as it is.
     */
    public void updateTodoDetailSubject(TodoDetailEntity todoDetailEntity) {
        mSharedViewModel.updateTodoDetailSubject(todoDetailEntity);
    }

    public void updateActionbarTitle() {
        // Dialog callbacks can run after the fragment is detached, when there is no activity whose
        // title can be set.
        if (getActivity() == null) {
            return;
        }
        String todoDetailCompletedStr = mSharedViewModel.getTodoDetailCompletedString();
        // An empty completion string leaves the plain title; otherwise the string is shown in
        // parentheses after it.
        if (todoDetailCompletedStr.length() > 0) {
            ((TodoActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.todo_detial) + "(" + todoDetailCompletedStr + ")");
        } else {
            ((TodoActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.todo_detial));
        }
    }

    /**
     * Depends on mTodoDetailAdapter being set, which holds only while the view exists.
     */
    private void closeKeyboard() {
        mTodoDetailAdapter.closeKeyboard();
    }

    /**
     * Hides the keyboard as part of the host activity's back handling.
     */
    public void onBackPressed() {
        closeKeyboard();
    }

    public void markAllCompleted(boolean completed) {
        mSharedViewModel.markAllTodoDetailCompleted(completed);
        updateActionbarTitle();
    }

    public void invertMarkCompleted() {
        mSharedViewModel.invertMarkTodoDetailCompleted();
        updateActionbarTitle();
    }

    public void deleteCompleted() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(R.string.app_name);
        alertDialogBuilder.setMessage(R.string.todo_detail_query_delete_completed);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                mSharedViewModel.deleteTodoDetailCompleted();
                updateActionbarTitle();
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        alertDialogBuilder.show();
    }

    public void deleteUncompleted() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(R.string.app_name);
        alertDialogBuilder.setMessage(R.string.todo_detail_query_delete_uncompleted);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                mSharedViewModel.deleteTodoDetailUncompleted();
                updateActionbarTitle();
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Pins or unpins through the view model; unlike the other updates, it does not refresh the
     * action bar title.
     */
    public void setTop(TodoDetailEntity todoDetailEntity, boolean top) {
        mSharedViewModel.setTopTodoDetail(todoDetailEntity, top);
    }

    public void delete(TodoDetailEntity todoDetailEntity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(R.string.app_name);

        String msg = getString(R.string.todo_detail_query_delete_item);
        // A subject that is blank after trimming gets the generic prompt; otherwise the prompt
        // quotes the subject without trimming it.
        String subject = todoDetailEntity.getSubject().trim();
        if (subject.length() > 0) {
            msg = getString(R.string.todo_detail_query_delete) + " \"" + todoDetailEntity.getSubject() + "\" ?";
        }

        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The entry passed in is the copy the adapter made from the bound entity.
                mSharedViewModel.deleteTodoDetail(todoDetailEntity);
                updateActionbarTitle();
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        alertDialogBuilder.show();
    }
}

package com.garvilia.personalassistant.ui.todolist;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.dao.TodoListItem;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.db.entity.TodoDetailEntity;
import com.garvilia.personalassistant.db.entity.TodoEntity;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TodoListViewModel extends AndroidViewModel {
    private final String TAG = "garvilia_log";

    private final DataRepository mRepository;
    private final Application mApp;

    private LiveData<List<HuodongListItem>> mHuodongs;
    /**
     * Runs parallel to mHuodongSubjects, so the same index names the same huodong. Index 0 holds
     * id 0 for the all-huodongs entry. Both lists stay null until setHuodongIdSubjects runs.
     */
    private List<Integer> mHuodongIds;
    private List<String> mHuodongSubjects;
    private int mHuodongId = 0;

    /**
     * Starts as an empty placeholder so the first removeSource call has an object to act on.
     * loadTodos and searchTodos replace it from the disk thread.
     */
    private LiveData<List<TodoListItem>> mTodos = new MutableLiveData<>();
    private MediatorLiveData<List<TodoListItem>> mMediatorTodos = new MediatorLiveData<>();
    /**
     * The source currently attached to mMediatorTodos, kept so the next swap can remove it.
     */
    private LiveData<List<TodoListItem>> mAttachedTodos;

    /**
     * Stored trimmed; refreshTodoStatus searches with it.
     */
    private String mSearchText = "";

    /**
     * Stays 0 until the task started by calculateNewTodoId finishes.
     */
    private int mTodoIdNew = 0;

    /**
     * Both flags are written with postValue from disk-executor tasks, so observers receive the
     * values on the main thread.
     */
    private MutableLiveData<Boolean> mNeedReminder = new MutableLiveData<>();
    private MutableLiveData<Boolean> mNeedNotification = new MutableLiveData<>();


    /**
     * application must be the App subclass, because the repository and the executors are reached
     * through a cast to it.
     */
    public TodoListViewModel(Application application, int huodongId) {
        super(application);

        mApp = application;

        mHuodongId = huodongId;

        mRepository = ((App)application).getRepository();

        // Set before the fragment observes it; Room runs the query on its own executor.
        mHuodongs = mRepository.loadAllHuodongs();
    }

    public String getSearhText() {
        return mSearchText;
    }

    public LiveData<List<HuodongListItem>> getHuodongs() {
        return mHuodongs;
    }

    public List<String> getHuodongSubjects() {
        return mHuodongSubjects;
    }

    /**
     * Rebuilds both lists in place, so a caller already holding them sees the new contents. For
     * items (5, "A") and (9, "B") the ids become [0, 5, 9] and the subjects become [all-huodongs
     * label, "A", "B"]. An empty input leaves only the all entry.
     */
    public void setHuodongIdSubjects(List<HuodongListItem> huodongs) {
        if (mHuodongIds == null) {
            mHuodongIds = new ArrayList<>();
        }

        if (mHuodongSubjects == null) {
            mHuodongSubjects = new ArrayList<>();
        }

        mHuodongIds.clear();
        mHuodongSubjects.clear();

        for (HuodongListItem huodong : huodongs) {
            mHuodongIds.add(huodong.id);
            mHuodongSubjects.add(huodong.subject);
        }

        mHuodongIds.add(0, 0); // entry for all huodongs
        mHuodongSubjects.add(0, mApp.getString(R.string.all_huodong));
    }

    public int getHuodongId() {
        return mHuodongId;
    }

    public void setHuodongId(int huodongId) {
        mHuodongId = huodongId;
    }

    public List<Integer> getHuodongIds() {
        return mHuodongIds;
    }

    /**
     * Returns the position of mHuodongId in mHuodongIds, for example 2 for id 9 in [0, 5, 9]. An
     * id not in the list yields 0, the all entry. The Integer is unboxed because the other operand
     * is an int, so values are compared rather than references.
     */
    public int getHuodongIndex() {
        int size = mHuodongIds.size();
        int res = 0;

        for (int i=0; i<size; i++) {
            if (mHuodongIds.get(i) == mHuodongId) {
                res = i;
                break;
            }
        }

        return res;
    }

    public MediatorLiveData<List<TodoListItem>> getTodos() {
        return mMediatorTodos;
    }

    public MutableLiveData<Boolean> getNeedNotification() {
        return mNeedNotification;
    }

    public MutableLiveData<Boolean> getNeedReminder() {
        return mNeedReminder;
    }

    /**
     * Reruns the search with the stored keyword and the current huodong id.
     */
    public void refreshTodoStatus() {
        searchTodos(mSearchText);
    }

    /**
     * addSource has to run on the main thread. The source attached before is removed there first,
     * so only the newest query feeds mMediatorTodos.
     */
    private void mediatorLiveDataAddSource() {
        // Captured now because mTodos may be reassigned before the main-thread task runs; the task
        // attaches the query made by this call.
        final LiveData<List<TodoListItem>> source = mTodos;

        ((App) mApp).getAppExecutors().mainThread().execute(() -> {
            try {
                if (mAttachedTodos != null) {
                    mMediatorTodos.removeSource(mAttachedTodos);
                }
                mAttachedTodos = source;
                mMediatorTodos.addSource(source, new Observer<List<TodoListItem>>() {
                    @Override
                    public void onChanged(List<TodoListItem> todoItems) {
                        // Forwards each emission of the attached query to the mediator's
                        // observers.
                        mMediatorTodos.postValue(todoItems);
                    }
                });
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "TodoListViewModel_run: " + e.getMessage());
            }
        });
    }

    public void loadTodos() {
        mMediatorTodos.removeSource(mTodos);

        ((App)mApp).getAppExecutors().diskIO().execute(() -> {

            if (mHuodongId == 0) {
                mTodos = mRepository.loadAllTodos();
            }
            else {
                mTodos = mRepository.loadHuodongTodos(mHuodongId);
            }

            mediatorLiveDataAddSource();
        });
    }

    /**
     * keyword must be non-null, because it is trimmed. The search filters by both the keyword and
     * mHuodongId.
     */
    public void searchTodos(String keyword) {
        mSearchText = keyword.trim();

        mMediatorTodos.removeSource(mTodos);

        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            mTodos = mRepository.searchTodos(mSearchText, mHuodongId);
            mediatorLiveDataAddSource();
        });
    }

    /**
     * Stores the keyword without querying; the next refreshTodoStatus searches with it.
     */
    public void setKeyword(String keyword) {
        mSearchText = keyword.trim();
    }

    public void calculateNewTodoId() {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> mTodoIdNew = mRepository.getMaxTodoId() + 1);
    }

    public int getTodoIdNew() {
        return mTodoIdNew;
    }

    public void deleteTodo(TodoListItem todoItem) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            mRepository.tagTodoDeleted(todoItem.id, System.currentTimeMillis());

            DeletedItemEntity deletedItem = new DeletedItemEntity();
            deletedItem.setId(mRepository.getMaxDeletedItemId() + 1);
            deletedItem.setType(GlobalEnums.DeletedItemType.TODO.getValue());
            deletedItem.setDeletedId(todoItem.id);
            deletedItem.setDateDeleted(System.currentTimeMillis());
            deletedItem.setTitleLeft(todoItem.subject);
            deletedItem.setTitleRight("");
            deletedItem.setImportance(todoItem.importance);
            mRepository.insertDeletedItem(deletedItem);

            // need current todo huodong id
            mRepository.updateHuodongTodoCount(todoItem.huodongId);
        });
    }

    public void markCompleted(TodoListItem todo, boolean completed) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            mRepository.updateTodoCompleted(todo.id, completed);

            // need current todo huodong id
            mRepository.updateHuodongTodoCount(todo.huodongId);
        });
    }

    /**
     * Pinning stores the current time in dateSetTop, and unpinning stores 0. The whole entity is
     * loaded and written back, so its other fields keep their stored values.
     */
    public void setTopTodo(TodoListItem todo, boolean isTop) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            TodoEntity todoEntity = mRepository.loadTodo(todo.id);

            if (isTop) {
                todoEntity.setDateSetTop(DateUtil.toTimestamp(new Date()));
            }
            else {
                todoEntity.setDateSetTop(0L);
            }

            mRepository.updateTodo(todoEntity);
        });
    }

    public void cloneTodo(int todoId) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            TodoEntity todoExist = mRepository.loadTodo(todoId);
            TodoEntity todoNew = new TodoEntity(todoExist);
            int index = 1;
            String subjectOri = todoExist.getSubject();
            String subjectNew;
            int todoIdNew = mRepository.getMaxTodoId() + 1;

            while (true) {
                subjectNew = subjectOri + "(" + Integer.toString(index) + ")";

                if (mRepository.getTodoSubjectCount(subjectNew) == 0) {
                    break;
                }

                index++;
            }

            todoNew.setId(todoIdNew);
            todoNew.setSubject(subjectNew);
            todoNew.setDateCreated(System.currentTimeMillis());
            todoNew.setDateModified(System.currentTimeMillis());
            mRepository.insertTodo(todoNew);

            // clone todo details
            int todoDetailIdNew = mRepository.getMaxTodoDetailId() + 1;

            List<TodoDetailEntity> todoDetails = mRepository.loadTodoDetails(todoId);
            List<TodoDetailEntity> todoDetailsNew = new ArrayList<>();
            TodoDetailEntity todoDetailNew;

            for (TodoDetailEntity itemDetail: todoDetails) {
                todoDetailNew = new TodoDetailEntity(itemDetail);
                todoDetailNew.setId(todoDetailIdNew);
                todoDetailIdNew++;

                todoDetailNew.setTodoId(todoIdNew);

                todoDetailsNew.add(todoDetailNew);
            }

            mRepository.insertTodoDetails(todoDetailsNew);

            mRepository.updateHuodongTodoCount(todoExist.getHuodongId());
        });
    }

    public void checkIfNeedReminder() {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            long currentTime = System.currentTimeMillis();

            if (mRepository.getNearestReminderTodo(currentTime) != null)
                mNeedReminder.postValue(true);
            else
                mNeedReminder.postValue(false);
        });
    }

    public void ifNeedNotification() {
        long currentTime = System.currentTimeMillis();

        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            List<TodoEntity> listNextReminder = mRepository.loadUncompletedNextReminderTimeBeforeTimeTodos(currentTime);
            List<TodoEntity> listDeadline;

            boolean result;

            if (listNextReminder != null && listNextReminder.size() > 0)
                result = true;
            else
                result = false;

            if (result == false) {
                listDeadline = mRepository.loadUncompletedDeadlineBeforeTimeTodos(currentTime);

                if (listDeadline != null && listDeadline.size() > 0)
                    result = true;
                else
                    result = false;
            }

            mNeedNotification.postValue(result);
        });
    }

    /**
     * Lets a ViewModelProvider build the model with a huodong id, which NewInstanceFactory's
     * no-argument construction cannot supply.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application mApplication;
        private final int mHuodongId;

        public Factory(Application application, int huodongId) {
            mApplication = application;
            mHuodongId = huodongId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new TodoListViewModel(mApplication, mHuodongId);
        }
    }
}

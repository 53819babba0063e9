/*
 * ViewModel for a screen that lists the tasks of one selected activity, filters them by keyword
 * and edits single tasks. The constructor loads the activity list. setHuodongIdSubjects turns it
 * into parallel id and subject lists, with a "无" entry at index 0 whose id is 0, and
 * getHuodongIndex maps the selected id back to a position in them. searchTodos swaps the
 * repository query behind one MediatorLiveData, so the UI observes a single object across
 * searches. Every write runs on App's disk IO executor, and results return only through LiveData
 * or through fields set in the background, such as mTodoIdNew.
 */
package com.garvilia.personalassistant.ui.huodong_todolist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.dao.TodoListItem;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.db.entity.HomeItemEntity;
import com.garvilia.personalassistant.db.entity.TodoDetailEntity;
import com.garvilia.personalassistant.db.entity.TodoEntity;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HuodongTodoListViewModel extends AndroidViewModel {

    private final Application mApp;

    private SavedStateHandle mSavedStateHandler;

    private final DataRepository mRepository;

    private LiveData<List<TodoListItem>> mTodos;       // 当前活动下的任务列表数据
    /**
     * This object is never replaced, so observers attached once through getTodos keep receiving
     * results after each new query replaces mTodos.
     */
    private MediatorLiveData<List<TodoListItem>> mMediatorTodos = new MediatorLiveData<>();    // 在mTodos上加了proxy层，以处理KeyWord查询的情况

    private static final String HUODONG_KEY = "HUODONG";
    /**
     * Id 0 matches the "无" entry that setHuodongIdSubjects puts first, so the default selection is
     * no activity.
     */
    private int mHuodongId = 0;                               // 当前选中的活动ID

    /**
     * This list and mHuodongSubjects share indexes. Both stay null until setHuodongIdSubjects
     * runs, so getHuodongIndex and the getters need that call first.
     */
    private List<Integer> mHuodongIds;                        // 活动列表的活动ID列表
    private List<String> mHuodongSubjects;                    // 活动列表的活动标题列表

    private LiveData<List<HuodongListItem>> mHuodongs;        // 已存在活动列表数据

    private static final String QUERY_KEY = "QUERY";
    private String mSearchText = "";                          // 查询关键字

    private int mTodoIdNew = 0;                               // 新增任务ID

    private MutableLiveData<Boolean> mNeedReminder = new MutableLiveData<>();       // 是否有需要提醒的任务

    public HuodongTodoListViewModel(Application application, SavedStateHandle savedStateHandler) {
        super(application);
        mApp = application;
        mSavedStateHandler = savedStateHandler;
        // mRepository must be set before mHuodongs is read from it below.
        mRepository = ((App) application).getRepository();
        // The activity list is queried once, here, with an empty keyword; searchTodos does not
        // query it again.
        mHuodongs = mRepository.searchHuodongs("");
    }

    public LiveData<List<HuodongListItem>> getHuodongs() {
        return mHuodongs;
    }

    public List<String> getHuodongSubjects() {
        return mHuodongSubjects;
    }

    /**
     * The two existing lists are cleared and refilled rather than replaced, so lists already
     * handed out by the getters see the new content. Example: items (5,"A") and (8,"B") give ids
     * [0,5,8] and subjects ["无","A","B"].
     */
    public void setHuodongIdSubjects(List<HuodongListItem> huodongList) {
        if (mHuodongIds == null) {
            mHuodongIds = new ArrayList<>();
        }

        if (mHuodongSubjects == null) {
            mHuodongSubjects = new ArrayList<>();
        }

        mHuodongIds.clear();
        mHuodongSubjects.clear();
        for (HuodongListItem treeItem : huodongList) {
            mHuodongIds.add(treeItem.id);
            mHuodongSubjects.add(treeItem.subject);
        }

        // 为活动列表项添加"无"
        mHuodongIds.add(0, 0);
        mHuodongSubjects.add(0, "无");
    }

    public int getHuodongId() {
        return mHuodongId;
    }

    public void setHuodongId(int huodongId) {
        mHuodongId = huodongId;
    }

    public MutableLiveData<Boolean> getNeedReminder() {
        return mNeedReminder;
    }

    public List<Integer> getHuodongIds() {
        return mHuodongIds;
    }

    /**
     * A linear scan that falls back to index 0, the "无" entry, when the selected id is absent.
     * With ids [0,5,8] and mHuodongId 8 it returns 2; with 7 it returns 0.
     */
    public int getHuodongIndex() {
        int huodongIndex = 0;
        int i, iCount = mHuodongIds.size();
        // 得到当前选中的活动位置
        for (i = 0; i < iCount; ++i) {
            // The Integer is unboxed before the comparison, so it compares values and not
            // references.
            if (mHuodongIds.get(i) == mHuodongId) {
                huodongIndex = i;
                break;
            }
        }
        return huodongIndex;
    }

    /**
     * Re-running the query with the current activity and keyword makes the list show changed
     * completion flags.
     */
    public void refreshTodoStatus() {
        searchTodos();
    }

    public void searchTodos() {
        // The old query is detached before mTodos is reassigned, so results from an earlier
        // activity or keyword stop reaching the mediator.
        mMediatorTodos.removeSource(mTodos);
        mTodos = mRepository.searchHuodongTodos(mHuodongId, mSearchText);
        // postValue forwards every emission of the new query to observers on the main thread.
        mMediatorTodos.addSource(mTodos, items -> mMediatorTodos.postValue(items));
    }

    public void searchTodos(String searchText) {
        // The keyword is stored trimmed, so a search for "  a " behaves like a search for "a".
        // searchText must not be null.
        mSearchText = searchText.trim();
        searchTodos();
    }

    /**
     * Both updates run in order in one background task, so the activity's count is recomputed only
     * after the completion flag has been written.
     */
    public void markCompleted(TodoListItem todo, boolean completed) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // 更新任务完成标志
            mRepository.updateTodoCompleted(todo.id, completed);
            // 更新相关活动的任务数量
            mRepository.updateHuodongTodoCount(todo.huodongId);
        });
    }

    public void calculateNewTodoId() {
        // 在后台线程中计算新任务ID
        ((App) mApp).getAppExecutors().diskIO().execute(() -> mTodoIdNew = mRepository.getMaxTodoId() + 1);
    }

    public int getTodoIdNew() {
        return mTodoIdNew;
    }

    /**
     * A soft delete: the task is tagged with a deletion time and recorded as a deleted item, with
     * id one above the current maximum, that keeps its id, subject and importance.
     */
    public void deleteTodo(TodoListItem todo) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // 将任务标记为已删除
            mRepository.tagTodoDeleted(todo.id, System.currentTimeMillis());

            // 添加到已删除项目列表
            DeletedItemEntity deleted = new DeletedItemEntity();
            deleted.setId(mRepository.getMaxDeletedItemId() + 1);
            deleted.setType(GlobalEnums.DeletedItemType.TODO.getValue());
            deleted.setDeletedId(todo.id);
            deleted.setDateDeleted(System.currentTimeMillis());
            deleted.setTitleLeft(todo.subject);
            deleted.setTitleRight("");
            deleted.setImportance(todo.importance);
            mRepository.insertDeletedItem(deleted);
            // 更新相关活动的任务数量
            mRepository.updateHuodongTodoCount(todo.huodongId);
        });
    }

    /**
     * The full entity is loaded and written back whole, with only the top date changed.
     */
    public void setTopTodo(TodoListItem todo, final boolean setTop) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // 更新置顶日期
            TodoEntity setTopTodo = mRepository.loadTodo(todo.id);
            if (setTop) {
                setTopTodo.setDateSetTop(DateUtil.toTimestamp(new Date()));
            } else {
                // A top date of 0 means the task is not pinned.
                setTopTodo.setDateSetTop(0L);
            }
            mRepository.updateTodo(setTopTodo);
        });
    }

    /**
     * The home item stores the display strings of the moment, such as completion and deadline
     * text, so later edits to the task do not change them.
     */
    public void setHome(TodoListItem todo) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // 添加到首页项列表
            HomeItemEntity home = new HomeItemEntity();
            home.setId(mRepository.getMaxHomeItemId() + 1);
            home.setType(GlobalEnums.HomeItemType.TODO.getValue());
            home.setItemId(todo.id);
            home.setImportance(todo.importance);
            home.setDateSetHome(System.currentTimeMillis());
            home.setDateSetTop(0L);
            home.setTitleLeft(todo.subject);
            home.setTitleRight(todo.getCompletedString());
            home.setDescriptionLeft(todo.getHuodongSubjectString());
            home.setDescriptionRight(todo.getDeadlineString());
            mRepository.insertHomeItem(home);
        });
    }

    public MediatorLiveData<List<TodoListItem>> getTodos() {
        return mMediatorTodos;
    }

    /**
     * The copy gets the next free task id and a subject of the form "original(n)", with n the
     * smallest number from 1 up that no task uses yet.
     */
    public void cloneTodo(int todoId) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // 当前Todo
            TodoEntity todo = mRepository.loadTodo(todoId);
            // 新Todo
            TodoEntity cloneTodo = new TodoEntity(todo);

            // 生成新Todo标题
            String newSubject = "";
            int iCount = 1;
            String originalSubject = todo.getSubject();
            // 生成新ID
            int newTodoId = mRepository.getMaxTodoId() + 1;
            String truncatedSubject = originalSubject;
            // The prefix is cut so that it plus the suffix is at most 32 characters: 29+"(1)",
            // 28+"(10)", 27+"(100)", 26+"(1000)". Example: if "Plan(1)" exists and "Plan(2)" does
            // not, the copy is named "Plan(2)".
            while (true) {
                if (iCount < 10) {
                    if (originalSubject.length() > 29) {
                        truncatedSubject = originalSubject.substring(0, 29);
                    } else {
                        truncatedSubject = originalSubject;
                    }
                } else if (iCount < 100) {
                    if (originalSubject.length() > 28) {
                        truncatedSubject = originalSubject.substring(0, 28);
                    } else {
                        truncatedSubject = originalSubject;
                    }
                } else if (iCount < 1000) {
                    if (originalSubject.length() > 27) {
                        truncatedSubject = originalSubject.substring(0, 27);
                    } else {
                        truncatedSubject = originalSubject;
                    }
                } else if (iCount < 10000) {
                    if (originalSubject.length() > 26) {
                        truncatedSubject = originalSubject.substring(0, 26);
                    } else {
                        truncatedSubject = originalSubject;
                    }
                }
                newSubject = truncatedSubject + "(" + Integer.toString(iCount) + ")";
                // 判断该标题是否已经存在
                if (mRepository.getTodoSubjectCount(newSubject) == 0) {
                    break;
                }
                ++iCount;
            }

            cloneTodo.setId(newTodoId);
            cloneTodo.setSubject(newSubject);
            cloneTodo.setDateCreated(System.currentTimeMillis());
            cloneTodo.setDateModified(System.currentTimeMillis());
            mRepository.insertTodo(cloneTodo);

            // Detail ids run on from the current maximum. Example: with maximum 100 and three
            // details, the copies get 101, 102 and 103, each pointing at newTodoId.
            int newTodoDetailId = mRepository.getMaxTodoDetailId() + 1;

            // 得到与当前任务对应的任务详情列表
            List<TodoDetailEntity> details = mRepository.loadTodoDetails(todoId);
            // 新任务详情列表
            List<TodoDetailEntity> newTodoDetails = new ArrayList<>();
            for (TodoDetailEntity detail : details) {
                TodoDetailEntity cloneTodoDetail = new TodoDetailEntity(detail);
                cloneTodoDetail.setId(newTodoDetailId);
                ++newTodoDetailId;
                cloneTodoDetail.setTodoId(newTodoId);
                newTodoDetails.add(cloneTodoDetail);
            }
            mRepository.insertTodoDetails(newTodoDetails);

            // 更新相关活动的任务数量
            mRepository.updateHuodongTodoCount(todo.getHuodongId());
        });
    }

    /**
     * mNeedReminder is posted true when the repository finds a reminder task for the current time
     * and false otherwise, so observers of getNeedReminder get exactly one result per call.
     */
    public void checkIfNeedReminder() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // 判断是否存在距离当前系统时间最近的提醒任务
            if (mRepository.getNearestReminderTodo(System.currentTimeMillis()) != null) {
                mNeedReminder.postValue(true);
            } else {
                mNeedReminder.postValue(false);
            }
        });
    }
}

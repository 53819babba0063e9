package com.garvilia.personalassistant.ui.todo;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.db.entity.RecentUseEntity;
import com.garvilia.personalassistant.db.entity.TodoDetailEntity;
import com.garvilia.personalassistant.db.entity.TodoEntity;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.GlobalEnums;
import com.garvilia.personalassistant.util.TodoDetailSortingComparator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class TodoSharedViewModel extends AndroidViewModel {
    private final Application mApp;
    private final DataRepository mRepository;

    private TodoEntity mEditTodo;
    private TodoEntity mOriginalTodo;
    /**
     * Created lazily by getLiveDataTodoDetails and always given the mEditTodoDetails list object
     * itself, so observers see in-place changes after each setValue.
     */
    private MediatorLiveData<List<TodoDetailEntity>> mLiveDataTodoDetails;
    private List<TodoDetailEntity> mEditTodoDetails;
    /**
     * Snapshot of the stored checklist taken at init, used only by isDataChanged.
     */
    private List<TodoDetailEntity> mOriginalTodoDetails;
    private int mDeletedItemId;
    private int mTodoIdNew;
    private int todoReminderRecordCount = 0;

    private final MediatorLiveData<String> mEditTodoSubjectLiveData;

    private List<Integer> mHuodongIds; // 用于Spinner选择活动用。
    private List<String> mHuodongSubjects; // 用于Spinner选择活动用。

    private final String TAG="garvilia_log";

    public TodoSharedViewModel(Application application) {
        super(application);
        mEditTodoSubjectLiveData = new MediatorLiveData<>();
        mApp = application;
        // The cast needs the application object to be an App instance.
        mRepository = ((App) mApp).getRepository();
    }

    /**
     * 必须在调用别的方法前调用本方法。一开始初始化使用，很重要
     * @param todoId 任务ID
     * @param huodongId 活动ID
     * @param deletedItemId 删除项目ID
     */
    public void initTodo(int todoId, int huodongId, int deletedItemId) {
        mDeletedItemId = deletedItemId;
        // A count of one lets the calling thread wait for the single background load below.
        final CountDownLatch loaded = new CountDownLatch(1);
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            int todoHuodongId = huodongId;
            mTodoIdNew = mRepository.getMaxTodoId() + 1;
            if(todoId == 0) {
                // 新建todo，提醒时间默认为两小时后
                Date dateNow = new Date();
                long dateNowLong = DateUtil.toTimestamp(dateNow);
                // Example: created at 10:00, the reminder defaults to 12:00 the same day.
                final long timeReminderLong = DateUtil.plusHour(dateNowLong,2);
                mEditTodo = new TodoEntity();
                mEditTodo.setDeadline(0L);

                // 新建todo时，对于提醒先预设不使用，填写提醒具体时间
                mEditTodo.setUseReminder(0);
                mEditTodo.setTimeReminder(timeReminderLong);

                // 需要先检查recentuse中的huodongId是否存在，否则修改为0
                if(todoHuodongId == 0) {
                    // Only runs when the caller passed no huodong, so an explicit huodongId is
                    // kept as given.
                    todoHuodongId = mRepository.loadRecentUse().getTodoHuodongId();
                    if(!mRepository.huodongExist(todoHuodongId)) {
                        todoHuodongId = 0;
                    }
                }
                mEditTodo.setHuodongId(todoHuodongId);

                mEditTodo.setDateCreated(System.currentTimeMillis());
                mEditTodo.setDateModified(System.currentTimeMillis());
                mEditTodo.setDateSetTop(0L);

                mEditTodo.setRepeat(0);
                mEditTodo.setRepeatType(0);

                mEditTodo.setRepeatByDayType(0);
                mEditTodo.setRepeatByDayInterval(1);

                mEditTodo.setRepeatByWeekInterval(1);
                switch (DateUtil.getDayOfWeek(dateNow)) {
                    case Calendar.SUNDAY: // 1
                        mEditTodo.setRepeatByWeekSunday(1);
                        break;
                    case Calendar.MONDAY:
                        mEditTodo.setRepeatByWeekMonday(1);
                        break;
                    case Calendar.TUESDAY:
                        mEditTodo.setRepeatByWeekTuesday(1);
                        break;
                    case Calendar.WEDNESDAY:
                        mEditTodo.setRepeatByWeekWednesday(1);
                        break;
                    case Calendar.THURSDAY:
                        mEditTodo.setRepeatByWeekThursday(1);
                        break;
                    case Calendar.FRIDAY:
                        mEditTodo.setRepeatByWeekFriday(1);
                        break;
                    case Calendar.SATURDAY:
                        mEditTodo.setRepeatByWeekSaturday(1);
                        break;
                }

                mEditTodo.setRepeatByMonthType(0);
                mEditTodo.setRepeatByMonthDayInterval(1);
                mEditTodo.setRepeatByMonthDay(1);
                mEditTodo.setRepeatByMonthDayOfWeekInterval(1);
                mEditTodo.setRepeatByMonthDayOfWeekSerial(0);
                mEditTodo.setRepeatByMonthDayOfWeek(0);

                mEditTodo.setRepeatByYearInterval(1);
                mEditTodo.setRepeatByYearType(0);
                mEditTodo.setRepeatByYearDayMonth(0);
                mEditTodo.setRepeatByYearDay(1);
                mEditTodo.setRepeatByYearDayOfWeekMonth(0);
                mEditTodo.setRepeatByYearDayOfWeekSerial(0);
                mEditTodo.setRepeatByYearDayOfWeek(0);

                mEditTodo.setRepeatDeadlineType(0);
                mEditTodo.setRepeatTimes(10);
                // With the reminder at 12:00 on a given day, the repeat deadline is one month
                // after that moment.
                mEditTodo.setRepeatDeadline(DateUtil.plusMonth(timeReminderLong,1));
            } else {
                // Two separate loads feed mEditTodo and mOriginalTodo, so isDataChanged compares
                // the edited object with the loaded one.
                mEditTodo = mRepository.loadTodo(todoId);
                mOriginalTodo = mRepository.loadTodo(todoId);
                todoReminderRecordCount = mRepository.getTodoReminderRecordCount(todoId);
            }
            // Replaces the placeholder LiveData, which is why observers must attach only after
            // initTodo returns.
            mHuodongs = mRepository.searchHuodongs("");
            mOriginalTodoDetails = mRepository.loadTodoDetails(todoId);
            // 先正常取得任务清单项目。
            mEditTodoDetails = mRepository.loadTodoDetails(todoId);
            // 取不到时生成新list。
            if (mEditTodoDetails == null) {
                mEditTodoDetails = new ArrayList<>();
            }
            // Counted down last so every field above is set before await returns.
            loaded.countDown();
        });

        // The fragments bind the todo and observe the huodongs as soon as their views are
        // created, so the load must have ended.
        try {
            // Blocks the calling thread until the disk task finishes; on interrupt the trace is
            // printed and the method returns without waiting further.
            loaded.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void calculateNextReminderTime() {
        // Uses the reminder record count read during initTodo.
        mEditTodo.calculateNextReminderTime(todoReminderRecordCount);
    }

    public void updateEditTodo(TodoEntity todoEntity) {
        mEditTodo = todoEntity;
    }
    public TodoEntity getEditTodo() {
        return mEditTodo;
    }
    public TodoEntity getOriginalTodo() {return mOriginalTodo;}

    /**
     * 新建todo的ID，在initTodo中计算，供其他人（例如新的todoDetail）使用。
     *
     * @return newId的值
     */
    public int getTodoIdNew() {
        return mTodoIdNew;
    }

    public void saveTodo() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // An empty subject is replaced by the unnamed string resource before the row is
            // stored.
            if (mEditTodo.getSubject().length() == 0) {
                mEditTodo.setSubject(getApplication().getResources().getString(R.string.unnamed));
            }

            if (mEditTodo.getId() == 0) {
                int newTodoId = mRepository.getMaxTodoId() + 1;
                mEditTodo.setId(newTodoId);
                mRepository.insertTodo(mEditTodo);
            } else {
                mRepository.updateTodo(mEditTodo);
            }
            mRepository.updateHuodongTodoCount(mEditTodo.getHuodongId());
            if (mOriginalTodo != null && mEditTodo.getHuodongId() != mOriginalTodo.getHuodongId()) {
                mRepository.updateHuodongTodoCount(mOriginalTodo.getHuodongId());
            }

            int currentTodoId = mEditTodo.getId();
            // 先全部删除之前的todo详情，再重新保存。
            if (currentTodoId > 0) {
                // Details are replaced as a whole, so removed items vanish and edited ones are
                // reinserted.
                mRepository.deleteTodoDetails(currentTodoId);
            }
            // 无论todo是新建还是修改，todo都已经存在。因此可以在此开始保存todo详情。
            int maxTodoDetailId = mRepository.getMaxTodoDetailId() + 1;
            int size = mEditTodoDetails.size();
            // 先设定所有todoDetail的id和todoId值
            for (int i = 0; i < size; i++) {
                mEditTodoDetails.get(i).setId(maxTodoDetailId + i);
                mEditTodoDetails.get(i).setTodoId(currentTodoId);
            }
            mRepository.insertTodoDetails(mEditTodoDetails);

            // 每个todo操作后，都要把todo最后修改活动结果放进recentuse
            RecentUseEntity recentUseEntity = mRepository.loadRecentUse();
            recentUseEntity.setTodoHuodongId(mEditTodo.getHuodongId());
            mRepository.updateRecentUse(recentUseEntity);
        });
    }

    public void deleteTodo() {
        int todoId = mEditTodo.getId();
        if (todoId > 0) {
            ((App) mApp).getAppExecutors().diskIO().execute(() -> {
                // Opened from the deleted items means a second delete, which removes the row and
                // its deleted-item record for good.
                if (isDeleted()) {
                    mRepository.deleteTodo(todoId);
                    mRepository.deleteDeletedItem(GlobalEnums.DeletedItemType.TODO.getValue(), todoId);
                } else {
                    long dateDeleted = System.currentTimeMillis();
                    mRepository.tagTodoDeleted(todoId, dateDeleted);
                    DeletedItemEntity deletedItem = new DeletedItemEntity();
                    deletedItem.setId(mRepository.getMaxDeletedItemId() + 1);
                    deletedItem.setType(GlobalEnums.DeletedItemType.TODO.getValue());
                    deletedItem.setDeletedId(todoId);
                    deletedItem.setDateDeleted(System.currentTimeMillis());
                    deletedItem.setTitleLeft(mOriginalTodo.getSubject());
                    deletedItem.setTitleRight("");
                    deletedItem.setImportance(mOriginalTodo.getImportance());
                    mRepository.insertDeletedItem(deletedItem);
                }
                mRepository.updateHuodongTodoCount(mEditTodo.getHuodongId());
            });
        }
    }

    public void restoreTodo() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            mRepository.deleteDeletedItem(mDeletedItemId);
            mRepository.restoreDeletedTodo(mOriginalTodo.getId());
        });
    }

    public LiveData<String> getTodoSubjectLiveData() {
        return mEditTodoSubjectLiveData;
    }

    /**
     * setValue must be called on the main thread.
     */
    public void setTodoSubjectLiveData(String todoSubjectLiveData) {
        mEditTodoSubjectLiveData.setValue(todoSubjectLiveData);
    }

    public int getTodoDetailListSize() {
        return mEditTodoDetails.size();
    }

    private LiveData<List<HuodongListItem>> mHuodongs = new MutableLiveData<>();
    public LiveData<List<HuodongListItem>> getHuodongs() { return mHuodongs; }

    public List<Integer> getHuodongIds() {
        return mHuodongIds;
    }
    public List<String> getHuodongSubjects() {
        return mHuodongSubjects;
    }

    public boolean isDeleted() {
        return mDeletedItemId > 0;
    }

    /**
     * Rebuilds both spinner lists in parallel and puts a zero id with the none string at index 0,
     * so ids [5, 8] become [0, 5, 8] with subjects [none, first, second].
     */
    public void setHuodongIdSubjects(List<HuodongListItem> huodongs) {
        if (mHuodongIds == null)
            mHuodongIds = new ArrayList<>();
        if (mHuodongSubjects == null)
            mHuodongSubjects = new ArrayList<>();

        mHuodongIds.clear();
        mHuodongSubjects.clear();
        for (HuodongListItem huodong : huodongs) {
            mHuodongIds.add(huodong.id);
            mHuodongSubjects.add(huodong.subject);
        }

        mHuodongIds.add(0, 0);
        mHuodongSubjects.add(0, getApplication().getResources().getString(R.string.none));
    }

    /**
     * Needs setHuodongIdSubjects to have run; an id not in the list, including 0, yields index 0,
     * the none entry.
     */
    public int getHuodongIndex() {
        int index = 0;
        int size = mHuodongIds.size();
        for (int i = 0; i < size; i++) {
            if (mHuodongIds.get(i) == mEditTodo.getHuodongId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 判断todo及其清单项目与原始数据相比是否有变化。
     */
    public boolean isDataChanged() {
        boolean isTodoChanged;
        if (mEditTodo.getId() == 0) {
            return mEditTodo.getSubject().trim().length()>0
                    || mEditTodo.getContent().trim().length()>0
                    || mEditTodoDetails.size()>0;
        }

        isTodoChanged =
                !(mEditTodo.getHuodongId() == mOriginalTodo.getHuodongId()
                        && mEditTodo.getSubject().equals(mOriginalTodo.getSubject())
                        && mEditTodo.getContent().equals(mOriginalTodo.getContent())
                        && mEditTodo.getImportance() == mOriginalTodo.getImportance()
                        && mEditTodo.getDeadline() == mOriginalTodo.getDeadline()
                        && mEditTodo.getCompleted() == mOriginalTodo.getCompleted()
                        && mEditTodo.getUseReminder() == mOriginalTodo.getUseReminder()
                        && mEditTodo.getTimeReminder() == mOriginalTodo.getTimeReminder()
                        && mEditTodo.getRepeat() == mOriginalTodo.getRepeat()
                        && mEditTodo.getRepeatType() == mOriginalTodo.getRepeatType()
                        && mEditTodo.getRepeatByDayType() == mOriginalTodo.getRepeatByDayType()
                        && mEditTodo.getRepeatByDayInterval() == mOriginalTodo.getRepeatByDayInterval()
                        && mEditTodo.getRepeatByWeekInterval() == mOriginalTodo.getRepeatByWeekInterval()
                        && mEditTodo.getRepeatByWeekSunday() == mOriginalTodo.getRepeatByWeekSunday()
                        && mEditTodo.getRepeatByWeekMonday() == mOriginalTodo.getRepeatByWeekMonday()
                        && mEditTodo.getRepeatByWeekTuesday() == mOriginalTodo.getRepeatByWeekTuesday()
                        && mEditTodo.getRepeatByWeekWednesday() == mOriginalTodo.getRepeatByWeekWednesday()
                        && mEditTodo.getRepeatByWeekThursday() == mOriginalTodo.getRepeatByWeekThursday()
                        && mEditTodo.getRepeatByWeekFriday() == mOriginalTodo.getRepeatByWeekFriday()
                        && mEditTodo.getRepeatByWeekSaturday() == mOriginalTodo.getRepeatByWeekSaturday()
                        && mEditTodo.getRepeatByMonthType() == mOriginalTodo.getRepeatByMonthType()
                        && mEditTodo.getRepeatByMonthDayInterval() == mOriginalTodo.getRepeatByMonthDayInterval()
                        && mEditTodo.getRepeatByMonthDay() == mOriginalTodo.getRepeatByMonthDay()
                        && mEditTodo.getRepeatByMonthDayOfWeekInterval() == mOriginalTodo.getRepeatByMonthDayOfWeekInterval()
                        && mEditTodo.getRepeatByMonthDayOfWeekSerial() == mOriginalTodo.getRepeatByMonthDayOfWeekSerial()
                        && mEditTodo.getRepeatByMonthDayOfWeek() == mOriginalTodo.getRepeatByMonthDayOfWeek()
                        && mEditTodo.getRepeatByYearInterval() == mOriginalTodo.getRepeatByYearInterval()
                        && mEditTodo.getRepeatByYearType() == mOriginalTodo.getRepeatByYearType()
                        && mEditTodo.getRepeatByYearDayMonth() == mOriginalTodo.getRepeatByYearDayMonth()
                        && mEditTodo.getRepeatByYearDay() == mOriginalTodo.getRepeatByYearDay()
                        && mEditTodo.getRepeatByYearDayOfWeekMonth() == mOriginalTodo.getRepeatByYearDayOfWeekMonth()
                        && mEditTodo.getRepeatByYearDayOfWeekSerial() == mOriginalTodo.getRepeatByYearDayOfWeekSerial()
                        && mEditTodo.getRepeatByYearDayOfWeek() == mOriginalTodo.getRepeatByYearDayOfWeek()
                        && mEditTodo.getRepeatDeadlineType() == mOriginalTodo.getRepeatDeadlineType()
                        && mEditTodo.getRepeatTimes() == mOriginalTodo.getRepeatTimes()
                        && mEditTodo.getRepeatDeadline() == mOriginalTodo.getRepeatDeadline());

        // Details are compared by position on subject, completed flag and top time only, so a
        // reordered list counts as changed while a changed modification date alone does not.
        if(!isTodoChanged) {
            int size = mOriginalTodoDetails.size();
            if (size != mEditTodoDetails.size()) {
                isTodoChanged = true;
            } else {
                for (int i = 0; i < size; i++) {
                    if (!(TextUtils.equals(mOriginalTodoDetails.get(i).getSubject(), mEditTodoDetails.get(i).getSubject())
                            && (mOriginalTodoDetails.get(i).getCompleted() == mEditTodoDetails.get(i).getCompleted())
                            && (mOriginalTodoDetails.get(i).getDateSetTop() == mEditTodoDetails.get(i).getDateSetTop()))) {
                        isTodoChanged = true;
                        break;
                    }
                }
            }
        }
        return isTodoChanged;
    }

    /**
     * Each call republishes the current working list, so a fresh observer gets its latest state.
     */
    public MediatorLiveData<List<TodoDetailEntity>> getLiveDataTodoDetails() {
        if (mLiveDataTodoDetails == null) {
            mLiveDataTodoDetails = new MediatorLiveData<>();
        }
        mLiveDataTodoDetails.setValue(mEditTodoDetails);
        return mLiveDataTodoDetails;
    }

    /**
     * Ids here are only for matching items in memory, since saveTodo reassigns them; the returned
     * value is the new item's position after sorting.
     */
    public int addNewTodoDetail() {
        TodoDetailEntity todoDetail = new TodoDetailEntity();
        todoDetail.setId(getMaxId() + 1);
        todoDetail.setTodoId(mEditTodo.getId());
        todoDetail.setSubject("");
        todoDetail.setDateCreated(System.currentTimeMillis());
        todoDetail.setDateModified(System.currentTimeMillis());
        todoDetail.setCompleted(0);
        todoDetail.setDateSetTop(0L);

        mEditTodoDetails.add(todoDetail);
        Collections.sort(mEditTodoDetails, new TodoDetailSortingComparator());
        mLiveDataTodoDetails.setValue(mEditTodoDetails);
        return mEditTodoDetails.indexOf(todoDetail);
    }

    public List<TodoDetailEntity> getEditTodoDetails() {
        return mEditTodoDetails;
    }

    /**
     * Starts at 1, so an empty list yields 1 and the first added item gets id 2; with ids 2 and 7
     * the next item gets 8.
     */
    private int getMaxId() {
        int maxId = 1;
        int size = mEditTodoDetails.size();
        for (int i = 0; i < size; i++) {
            int todoDetailId = mEditTodoDetails.get(i).getId();
            if (todoDetailId > maxId)
                maxId = todoDetailId;
        }
        return maxId;
    }

    /**
     * Puts the given object in place of the item with the same id; if none matches, the list is
     * unchanged but is still sorted when asked and republished.
     */
    public void sortTodoDetail(TodoDetailEntity todoDetail, boolean doSort) {
        int size = mEditTodoDetails.size();
        for (int i=0; i<size; i++) {
            if (mEditTodoDetails.get(i).getId() == todoDetail.getId()) {
                mEditTodoDetails.set(i, todoDetail);
                break;
            }
        }
        if (doSort) {
            Collections.sort(mEditTodoDetails, new TodoDetailSortingComparator());
        }
        mLiveDataTodoDetails.setValue(mEditTodoDetails);
    }

    /**
     * Changes the matching item in place without notifying observers, so the list is not redrawn.
     */
    public void updateTodoDetailSubject(TodoDetailEntity todoDetail) {
        for (TodoDetailEntity detail : mEditTodoDetails) {
            if (detail.getId() == todoDetail.getId()) {
                detail.setSubject(todoDetail.getSubject());
                detail.setDateModified(todoDetail.getDateModified());
                break;
            }
        }
    }

    /**
     * With 2 of 5 items completed this returns "2/5"; an empty or absent list gives an empty
     * string.
     */
    public String getTodoDetailCompletedString() {
        if (mEditTodoDetails == null)
            return "";
        int size = mEditTodoDetails.size();
        int completed = 0;
        for (int i=0; i<size; i++) {
            if (mEditTodoDetails.get(i).getCompleted() == 1)
                completed++;
        }
        return size>0 ? Integer.toString(completed)+"/"+Integer.toString(size) : "";
    }

    // 清单的菜单操作
    public void markAllTodoDetailCompleted(boolean doMark) {
        for (TodoDetailEntity detail : mEditTodoDetails) {
            detail.setCompleted(doMark ? 1 : 0);
        }
        mLiveDataTodoDetails.setValue(mEditTodoDetails);
    }

    /**
     * Flips every item, so completed ones become open and the rest become completed.
     */
    public void invertMarkTodoDetailCompleted() {
        for (TodoDetailEntity detail : mEditTodoDetails) {
            detail.setCompleted(detail.getCompleted()==1 ? 0 : 1);
        }
        mLiveDataTodoDetails.setValue(mEditTodoDetails);
    }

    public void deleteTodoDetailCompleted() {
        // Walks backwards so each remove does not shift items not yet checked.
        for (int i=mEditTodoDetails.size()-1; i>=0; i--) {
            if (mEditTodoDetails.get(i).getCompleted() == 1)
                mEditTodoDetails.remove(i);
        }
        mLiveDataTodoDetails.setValue(mEditTodoDetails);
    }
    public void deleteTodoDetailUncompleted() {
        // Same backward walk as above, removing the items still open.
        for (int i=mEditTodoDetails.size()-1; i>=0; i--) {
            if (mEditTodoDetails.get(i).getCompleted() ==0)
                mEditTodoDetails.remove(i);
        }
        mLiveDataTodoDetails.setValue(mEditTodoDetails);
    }

    /**
     * A current timestamp marks the item as set to top and 0 clears it; the list is then resorted
     * with the same comparator used when adding items.
     */
    public void setTopTodoDetail(TodoDetailEntity todoDetail, boolean isToTop) {
        int size = mEditTodoDetails.size();
        for (int i=0; i<size; i++) {
            if (mEditTodoDetails.get(i).getId() == todoDetail.getId()) {
                mEditTodoDetails.get(i).setDateSetTop(isToTop ? System.currentTimeMillis() : 0L);
                break;
            }
        }
        Collections.sort(mEditTodoDetails, new TodoDetailSortingComparator());
    	mLiveDataTodoDetails.setValue(mEditTodoDetails);
    }
    /**
     * Removes only the first item whose id matches the given one.
     */
    public void deleteTodoDetail(TodoDetailEntity todoDetail) {
        int size = mEditTodoDetails.size();
        for (int i=0; i<size; i++) {
            if (mEditTodoDetails.get(i).getId() == todoDetail.getId()) {
                mEditTodoDetails.remove(i);
                break;
            }
        }
        mLiveDataTodoDetails.setValue(mEditTodoDetails);
    }
    public void deleteAllTodoDetail() {
        mEditTodoDetails.clear();
        mLiveDataTodoDetails.setValue(mEditTodoDetails);
    }

}

/*
 * Holds the form state for moving expense records from one category and child category pair to
 * another, and runs that move through DataRepository on the app's disk IO executor. The
 * constructor loads LiveData for categories, huodongs and accounts, and the set...IdNames methods
 * turn each emitted list into parallel id and name lists that start with an id 0 entry. Selected
 * ids are kept as plain fields, and the get...Index methods map them back to positions in those
 * lists. Child categories come through two MediatorLiveData whose source is swapped by
 * refreshOriginalChildCategorys and refreshNewChildCategorys. refreshRecordsAffectedCount posts
 * how many records match the filters, and changeCategory performs the move, recounts the affected
 * categories and blocks until that work finishes.
 */
package com.garvilia.personalassistant.ui.changeexpensecategory;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.dao.ExpenseListItem;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ChangeExpenseCategoryViewModel extends AndroidViewModel {
    private final String TAG = "garvilia_log";
    private final Application mApp;
    private final DataRepository mRepository;
    private List<ExpenseListItem> mExpenseList;
    private LiveData<List<ExpenseCategoryEntity>> mCategorys;
    private List<Integer> mCategoryIds;
    private List<String> mCategoryNames;
    private LiveData<List<ExpenseChildCategoryEntity>> mOriginalChildCategorys;
    private LiveData<List<ExpenseChildCategoryEntity>> mNewChildCategorys;
    /**
     * These mediator objects never change, so getOriginalChildCategorys and getNewChildCategorys
     * hand out one stable LiveData each; only the source behind them is replaced when the parent
     * category changes, and observers keep a single subscription.
     */
    private MediatorLiveData<List<ExpenseChildCategoryEntity>> mMediatorOriginalChildCategorys = new MediatorLiveData<>();
    private MediatorLiveData<List<ExpenseChildCategoryEntity>> mMediatorNewChildCategorys = new MediatorLiveData<>();
    /**
     * Parallel to mOriginalChildCategoryNames: position i in both lists describes the same child
     * category, and position 0 holds id 0 after setOriginalChildCategoryIdNames runs.
     */
    private List<Integer> mOriginalChildCategoryIds;
    private List<String> mOriginalChildCategoryNames;
    private List<Integer> mNewChildCategoryIds;
    private List<String> mNewChildCategoryNames;
    private LiveData<List<HuodongListItem>> mHuodongs;
    private List<Integer> mHuodongIds;
    private List<String> mHuodongSubjects;
    private LiveData<List<AccountEntity>> mAccounts;
    private List<Integer> mAccountIds;
    private List<String> mAccountNames;
    /**
     * Written with postValue from both the calling thread and the disk IO thread, so observers
     * receive it on the main thread either way.
     */
    private MutableLiveData<Long> mMutableRecordsAffectedCount = new MutableLiveData<>();  // 受影响记录数
    private int mOriginalCategoryId;  // 原始大分类
    private int mOriginalChildCategoryId;  // 原始小分类
    private int mNewCategoryId;  // 新大分类
    private int mNewChildCategoryId;  // 新小分类
    /**
     * Each check flag is passed to the repository as 1 or 0, next to the value it controls (the
     * date range, mHuodongId or mAccountId).
     */
    private boolean mCheckDuration = false;  // 是否检查时间段
    private long mDateBegin = 0L;  // 开始时间
    private long mDateEnd = 0L;  // 结束时间
    private boolean mCheckHuodong = false;  // 是否检查活动
    private int mHuodongId = 0;  // 活动id
    private boolean mCheckAccount = false;  // 是否检查账户
    private int mAccountId = 0;  // 账户id

    /**
     * mCategorys, mHuodongs and mAccounts are assigned on the disk IO thread, and the constructor
     * waits for that task, so getCategorys, getHuodongs and getAccounts are ready when it returns.
     */
    public ChangeExpenseCategoryViewModel(Application application, SavedStateHandle savedStateHandler) {
        super(application);
        mApp = application;
        mRepository = ((App) application).getRepository();
        // The default range passes the current year and month with day 1 to DateUtil for the
        // begin, and today's date with 23:59:59 for the end, so a fresh screen covers the month so
        // far.
        long timestampNow = System.currentTimeMillis();
        mDateBegin = DateUtil.getTimeStamp(DateUtil.getYearOfDate(timestampNow), DateUtil.getMonthOfDate(timestampNow),  1);
        mDateEnd = DateUtil.getTimeStamp(DateUtil.getYearOfDate(timestampNow), DateUtil.getMonthOfDate(timestampNow), DateUtil.getDayOfDate(timestampNow), 23, 59, 59);
        // The latch makes the calling thread wait until the disk IO task has assigned all three
        // LiveData fields.
        CountDownLatch latch = new CountDownLatch(1);
        ((App) application).getAppExecutors().diskIO().execute(() -> {
            // 查询所有消费大分类
            mCategorys = mRepository.loadAllExpenseCategorys();
            // 查询活动
            mHuodongs = mRepository.searchHuodongs("");
            // 查询账户
            mAccounts = mRepository.loadAllAccounts();
            latch.countDown();
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            // If the wait is interrupted, the constructor returns anyway, and mCategorys,
            // mHuodongs or mAccounts may still be null.
            e.printStackTrace();
        }
    }

    public void setExpenseList(List<ExpenseListItem> expenseList) {
        mExpenseList = expenseList;
    }

    public int getOriginalCategoryId() {
        return mOriginalCategoryId;
    }

    public void setOriginalCategoryId(int categoryId) {
        mOriginalCategoryId = categoryId;
    }

    public int getOriginalChildCategoryId() {
        return mOriginalChildCategoryId;
    }

    public void setOriginalChildCategoryId(int categoryId) {
        mOriginalChildCategoryId = categoryId;
    }

    public int getNewCategoryId() {
        return mNewCategoryId;
    }

    public void setNewCategoryId(int categoryId) {
        mNewCategoryId = categoryId;
    }

    public int getNewChildCategoryId() {
        return mNewChildCategoryId;
    }

    public void setNewChildCategoryId(int categoryId) {
        mNewChildCategoryId = categoryId;
    }

    public boolean getCheckHuodong() {
        return mCheckHuodong;
    }

    public void setCheckHuodong(boolean checkHuodong) {
        mCheckHuodong = checkHuodong;
    }

    public int getHuodongId() {
        return mHuodongId;
    }

    public void setHuodongId(int huodongId) {
        mHuodongId = huodongId;
    }

    public boolean getCheckAccount() {
        return mCheckAccount;
    }

    public void setCheckAccount(boolean checkAccount) {
        mCheckAccount = checkAccount;
    }

    public int getAccountId() {
        return mAccountId;
    }

    public void setAccountId(int accountId) {
        mAccountId = accountId;
    }

    public List<Integer> getCategoryIds() {
        return mCategoryIds;
    }

    public List<String> getCategoryNames() {
        return mCategoryNames;
    }

    public List<Integer> getOriginalChildCategoryIds() {
        return mOriginalChildCategoryIds;
    }

    public List<String> getOriginalChildCategoryNames() {
        return mOriginalChildCategoryNames;
    }

    public List<Integer> getNewChildCategoryIds() {
        return mNewChildCategoryIds;
    }

    public List<String> getNewChildCategoryNames() {
        return mNewChildCategoryNames;
    }

    public List<Integer> getHuodongIds() {
        return mHuodongIds;
    }

    public List<String> getHuodongSubjects() {
        return mHuodongSubjects;
    }

    public List<Integer> getAccountIds() {
        return mAccountIds;
    }

    public List<String> getAccountNames() {
        return mAccountNames;
    }

    public boolean getCheckDuration() {
        return mCheckDuration;
    }

    public void setCheckDuration(boolean checkDuration) {
        mCheckDuration = checkDuration;
    }

    public long getDateBegin() {
        return mDateBegin;
    }

    public void setDateBegin(long dateBegin) {
        mDateBegin = dateBegin;
    }

    public long getDateEnd() {
        return mDateEnd;
    }

    public void setDateEnd(long dateEnd) {
        mDateEnd = dateEnd;
    }

    // 查询原大分类index
    public int getOriginalCategoryIndex() {
        // Falls back to 0, the placeholder position, when the id is absent. For example, ids [0,
        // 5, 9] with id 9 give 2, and id 7 gives 0. mCategoryIds stays null until
        // setCategoryIdNames runs, so calling this earlier throws.
        int categoryIndex = 0;
        for (int i = 0, size = mCategoryIds.size(); i < size; i++) {
            // The Integer from the list is unboxed here, so ids are compared by value, not by
            // object identity.
            if (mCategoryIds.get(i) == mOriginalCategoryId) {
                categoryIndex = i;
                break;
            }
        }
        return categoryIndex;
    }

    // 查询新大分类index
    public int getNewCategoryIndex() {
        // Same lookup as getOriginalCategoryIndex, but against mNewCategoryId in the shared
        // category list.
        int categoryIndex = 0;
        for (int i = 0, size = mCategoryIds.size(); i < size; i++) {
            if (mCategoryIds.get(i) == mNewCategoryId) {
                categoryIndex = i;
                break;
            }
        }
        return categoryIndex;
    }

    // 查询原小分类index
    public int getOriginalChildCategoryIndex() {
        // Searches the original child list, which stays null until setOriginalChildCategoryIdNames
        // runs; an id not found maps to index 0.
        int childCategoryIndex = 0;
        for (int i = 0, size = mOriginalChildCategoryIds.size(); i < size; i++) {
            if (mOriginalChildCategoryIds.get(i) == mOriginalChildCategoryId) {
                childCategoryIndex = i;
                break;
            }
        }
        return childCategoryIndex;
    }

    // 查询新小分类index
    public int getNewChildCategoryIndex() {
        // Searches the new child list, which stays null until setNewChildCategoryIdNames runs; an
        // id not found maps to index 0.
        int childCategoryIndex = 0;
        for (int i = 0, size = mNewChildCategoryIds.size(); i < size; i++) {
            if (mNewChildCategoryIds.get(i) == mNewChildCategoryId) {
                childCategoryIndex = i;
                break;
            }
        }
        return childCategoryIndex;
    }

    // 查询活动index
    public int getHuodongIndex() {
        // An unknown or zero mHuodongId gives index 0, which is the placeholder entry that
        // setHuodongIdSubjects adds.
        int huodongIndex = 0;
        for (int i = 0, size = mHuodongIds.size(); i < size; i++) {
            if (mHuodongIds.get(i) == mHuodongId) {
                huodongIndex = i;
                break;
            }
        }
        return huodongIndex;
    }

    // 查询账户index
    public int getAccountIndex() {
        // An unknown or zero mAccountId gives index 0, which is the placeholder entry that
        // setAccountIdNames adds.
        int accountIndex = 0;
        for (int i = 0, size = mAccountIds.size(); i < size; i++) {
            if (mAccountIds.get(i) == mAccountId) {
                accountIndex = i;
                break;
            }
        }
        return accountIndex;
    }

    public LiveData<List<HuodongListItem>> getHuodongs() {
        return mHuodongs;
    }

    public void setHuodongIdSubjects(List<HuodongListItem> huodongList) {
        if (mHuodongIds == null) {
            mHuodongIds = new ArrayList<>();
        }
        if (mHuodongSubjects == null) {
            mHuodongSubjects = new ArrayList<>();
        }
        // The same list objects are cleared and refilled, not replaced, so a list already returned
        // by getHuodongIds or getHuodongSubjects shows the new contents.
        mHuodongIds.clear();
        mHuodongSubjects.clear();
        for (HuodongListItem huodongListItem : huodongList) {
            mHuodongIds.add(huodongListItem.id);
            mHuodongSubjects.add(huodongListItem.subject);
        }
        // The placeholder is inserted after the loop at position 0, which shifts every real entry
        // up by one. Items with ids 4 and 7 give [0, 4, 7].
        mHuodongIds.add(0, 0);
        mHuodongSubjects.add(0, "无");
    }

    public LiveData<List<AccountEntity>> getAccounts() {
        return mAccounts;
    }

    public void setAccountIdNames(List<AccountEntity> accountList) {
        if (mAccountIds == null) {
            mAccountIds = new ArrayList<>();
        }
        if (mAccountNames == null) {
            mAccountNames = new ArrayList<>();
        }
        // Clearing the same list objects keeps references from getAccountIds and getAccountNames
        // current; the placeholder added at position 0 shifts real accounts up by one.
        mAccountIds.clear();
        mAccountNames.clear();
        for (AccountEntity account : accountList) {
            mAccountIds.add(account.getId());
            mAccountNames.add(account.getName());
        }
        mAccountIds.add(0, 0);
        mAccountNames.add(0, "无");
    }

    public LiveData<List<ExpenseCategoryEntity>> getCategorys() {
        return mCategorys;
    }

    public void setCategoryIdNames(List<ExpenseCategoryEntity> categoryList) {
        if (mCategoryIds == null) {
            mCategoryIds = new ArrayList<>();
        }
        if (mCategoryNames == null) {
            mCategoryNames = new ArrayList<>();
        }
        // Reuses the same lists like the other setters. The id 0 entry at the front is what the
        // category index lookups fall back to.
        mCategoryIds.clear();
        mCategoryNames.clear();
        for (ExpenseCategoryEntity category : categoryList) {
            mCategoryIds.add(category.getId());
            mCategoryNames.add(category.getName());
        }
        mCategoryIds.add(0, 0);
        mCategoryNames.add(0, "无");
    }

    public void refreshOriginalChildCategorys() {
        // The old source is detached first; otherwise the mediator would keep relaying the
        // previous category's children alongside the new ones.
        mMediatorOriginalChildCategorys.removeSource(mOriginalChildCategorys);
        // Reads mOriginalCategoryId at call time, so setOriginalCategoryId must run before this
        // for the list to match the new selection.
        mOriginalChildCategorys = mRepository.getExpenseChildCategorys(mOriginalCategoryId);
        if (mOriginalChildCategorys != null) {
            // Each emission of the repository LiveData is relayed into the stable mediator with
            // postValue.
            mMediatorOriginalChildCategorys.addSource(mOriginalChildCategorys, v -> mMediatorOriginalChildCategorys.postValue(v));
        }
    }

    public void refreshNewChildCategorys() {
        // Same swap as refreshOriginalChildCategorys, driven by mNewCategoryId instead.
        mMediatorNewChildCategorys.removeSource(mNewChildCategorys);
        mNewChildCategorys = mRepository.getExpenseChildCategorys(mNewCategoryId);
        if (mNewChildCategorys != null) {
            mMediatorNewChildCategorys.addSource(mNewChildCategorys, v -> mMediatorNewChildCategorys.postValue(v));
        }
    }

    // 更新受影响的数
    public void refreshRecordsAffectedCount() {
        // When both the category and the child category stay the same, nothing would move, so 0 is
        // posted without querying.
        if ((mOriginalCategoryId == mNewCategoryId) && (mOriginalChildCategoryId == mNewChildCategoryId)) {
            if (mMutableRecordsAffectedCount != null) {
                mMutableRecordsAffectedCount.postValue(0L);
            }
            return;
        }
        // 查询受影响的记录数
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // Runs on the disk IO thread and reads the filter fields when the task executes, not
            // when it was queued, so later setter calls can affect the result.
            long recordsAffectedCount = mRepository.getExpenseRecordAffectedCount(mOriginalCategoryId, mOriginalChildCategoryId,
                    mCheckDuration ? 1 : 0, mDateBegin, mDateEnd, mCheckHuodong ? 1 : 0,
                    mHuodongId, mCheckAccount ? 1 : 0, mAccountId
            );
            if (mMutableRecordsAffectedCount != null) {
                mMutableRecordsAffectedCount.postValue(recordsAffectedCount);
            }
        });
    }

    public MediatorLiveData<List<ExpenseChildCategoryEntity>> getOriginalChildCategorys() {
        return mMediatorOriginalChildCategorys;
    }

    public MediatorLiveData<List<ExpenseChildCategoryEntity>> getNewChildCategorys() {
        return mMediatorNewChildCategorys;
    }

    public void setOriginalChildCategoryIdNames(List<ExpenseChildCategoryEntity> childCategoryList) {
        if (mOriginalChildCategoryIds == null) {
            mOriginalChildCategoryIds = new ArrayList<>();
        }
        if (mOriginalChildCategoryNames == null) {
            mOriginalChildCategoryNames = new ArrayList<>();
        }
        mOriginalChildCategoryIds.clear();
        mOriginalChildCategoryNames.clear();
        for (ExpenseChildCategoryEntity childCategory : childCategoryList) {
            mOriginalChildCategoryIds.add(childCategory.getId());
            mOriginalChildCategoryNames.add(childCategory.getName());
        }
        mOriginalChildCategoryIds.add(0,0);
        mOriginalChildCategoryNames.add(0,"未分类");
    }

    public void setNewChildCategoryIdNames(List<ExpenseChildCategoryEntity> childCategoryList) {
        if (mNewChildCategoryIds == null) {
            mNewChildCategoryIds = new ArrayList<>();
        }
        if (mNewChildCategoryNames == null) {
            mNewChildCategoryNames = new ArrayList<>();
        }
        mNewChildCategoryIds.clear();
        mNewChildCategoryNames.clear();
        for (ExpenseChildCategoryEntity childCategory : childCategoryList) {
            mNewChildCategoryIds.add(childCategory.getId());
            mNewChildCategoryNames.add(childCategory.getName());
        }
        mNewChildCategoryIds.add(0,0);
        mNewChildCategoryNames.add(0,"未分类");
    }

    public MutableLiveData<Long> getRecordsAffectedCount() {
        return mMutableRecordsAffectedCount;
    }

    // 执行消费分类更改操作
    public boolean changeCategory() {
        // The latch lets the calling thread wait for the disk IO task, and the one-element array
        // gives the lambda a slot it can write the result into.
        CountDownLatch latch = new CountDownLatch(1);
        final boolean[] isSuccess = new boolean[1];

        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // 完成分类更改
            mRepository.changeExpenseCategory(mOriginalCategoryId, mOriginalChildCategoryId, mNewCategoryId, mNewChildCategoryId,
                    mCheckDuration ? 1 : 0, mDateBegin, mDateEnd, mCheckHuodong ? 1 : 0,
                    mHuodongId, mCheckAccount ? 1 : 0, mAccountId
            );
            // 更新大分类记录总数
            mRepository.updateExpenseCategoryRecordCount(mOriginalCategoryId);
            // Both the old and the new ids are recounted because records leave one category and
            // join the other. If they are equal, the same id is simply recounted twice.
            mRepository.updateExpenseCategoryRecordCount(mNewCategoryId);
            // 更新小分类记录总数
            mRepository.updateExpenseChildCategoryRecordCount(mOriginalChildCategoryId);
            // Child counts are refreshed by child id alone. An id of 0 is passed through as is
            // when either side is the placeholder entry.
            mRepository.updateExpenseChildCategoryRecordCount(mNewChildCategoryId);
            // 返回成功
            isSuccess[0] = true;
            // Counting down before the refresh lets the caller resume at once.
            // refreshRecordsAffectedCount then queues its own query and posts the new count later.
            latch.countDown();
            // 刷新被影响的条数
            refreshRecordsAffectedCount();
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Returns false if the wait is interrupted before the task sets the flag. Otherwise it
        // returns true, the value the task stored.
        return isSuccess[0];
    }

}

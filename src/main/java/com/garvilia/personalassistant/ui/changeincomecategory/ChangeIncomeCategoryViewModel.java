/*
 * Backs a screen that moves income records from one category and child category pair to another,
 * with optional filters for a date range, a huodong and an account. The constructor fetches
 * LiveData for categories, huodongs and accounts. The screen passes each emitted list back through
 * a set*IdNames method, which builds parallel id and name lists with a placeholder at index 0.
 * Child category lists follow the chosen category through the refresh methods into two long-lived
 * mediators. refreshRecordsAffectedCount previews how many records match the selection, and
 * changeCategory applies the move and blocks until the repository has finished.
 */
package com.garvilia.personalassistant.ui.changeincomecategory;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.dao.IncomeListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.db.entity.IncomeChildCategoryEntity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ChangeIncomeCategoryViewModel extends AndroidViewModel {
    private final String TAG = "garvilia_log";
    private final Application mApp;
    private final DataRepository mRepository;
    private List<IncomeListItem> mIncomeList;
    private LiveData<List<IncomeCategoryEntity>> mCategorys;
    /**
     * Paired with mCategoryNames: the same index gives the id and name of one category, and
     * setCategoryIdNames puts id 0 at index 0. Every other id and name pair below follows the same
     * layout.
     */
    private List<Integer> mCategoryIds;
    private List<String> mCategoryNames;
    private LiveData<List<IncomeChildCategoryEntity>> mOriginalChildCategorys;
    private List<Integer> mOriginalChildCategoryIds;
    private List<String> mOriginalChildCategoryNames;
    private LiveData<List<IncomeChildCategoryEntity>> mNewChildCategorys;
    private List<Integer> mNewChildCategoryIds;
    private List<String> mNewChildCategoryNames;
    private LiveData<List<HuodongListItem>> mHuodongs;
    private List<Integer> mHuodongIds;
    private List<String> mHuodongSubjects;
    private LiveData<List<AccountEntity>> mAccounts;
    private List<Integer> mAccountIds;
    private List<String> mAccountNames;
    /**
     * Source (original) and target (new) selection; 0 matches the placeholder entry at index 0 of
     * the matching list.
     */
    private int mOriginalCategoryId;
    private int mOriginalChildCategoryId;
    private int mNewCategoryId;
    private int mNewChildCategoryId;
    /**
     * Never reassigned, so observers attached through getOriginalChildCategorys or
     * getNewChildCategorys stay attached while the refresh methods swap the query that feeds them.
     */
    private MediatorLiveData<List<IncomeChildCategoryEntity>> mMediatorOriginalChildCategorys = new MediatorLiveData<>();
    private MediatorLiveData<List<IncomeChildCategoryEntity>> mMediatorNewChildCategorys = new MediatorLiveData<>();
    /**
     * Written with postValue from both the calling thread and the disk IO thread.
     */
    private MutableLiveData<Long> mMutableRecordsAffectedCount = new MutableLiveData<>();
    /**
     * Each check flag switches its filter on. The repository receives the flag as 1 or 0, and the
     * paired value is passed even when the flag is 0.
     */
    private boolean mCheckDuration = false;
    private long mDateBegin = 0;
    private long mDateEnd = 0;
    private boolean mCheckHuodong = false;
    private int mHuodongId = 0;
    private boolean mCheckAccount = false;
    private int mAccountId = 0;

    /**
     * The category, huodong and account LiveData fields are assigned on the disk IO thread, and the
     * constructor waits for that task, so their getters are ready when the constructor returns.
     */
    public ChangeIncomeCategoryViewModel(Application application, SavedStateHandle savedStateHandler) {
        super(application);
        mApp = application;
        mRepository = ((App) application).getRepository();
        long now = System.currentTimeMillis();
        // Default range starts on day 1 of the current month and ends today at 23:59:59; on the
        // 15th it covers days 1 through 15.
        mDateBegin = DateUtil.getTimeStamp(DateUtil.getYearOfDate(now), DateUtil.getMonthOfDate(now), 1);
        mDateEnd = DateUtil.getTimeStamp(DateUtil.getYearOfDate(now), DateUtil.getMonthOfDate(now), DateUtil.getDayOfDate(now), 23, 59, 59);
        final CountDownLatch latch = new CountDownLatch(1);
        ((App) application).getAppExecutors().diskIO().execute(() -> {
            mCategorys = mRepository.loadAllIncomeCategorys();
            mHuodongs = mRepository.searchHuodongs("");
            mAccounts = mRepository.loadAllAccounts();
            latch.countDown();
        });
        try {
            // If interrupted, the stack trace is printed and the constructor returns without
            // waiting, so the LiveData fields can still be null at that point.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setIncomeList(List<IncomeListItem> incomeList) {
        mIncomeList = incomeList;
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

    public void setCheckHuodong(boolean mCheckHuodong) {
        this.mCheckHuodong = mCheckHuodong;
    }

    public int getHuodongId() {
        return mHuodongId;
    }

    public void setHuodongId(int mHuodongId) {
        this.mHuodongId = mHuodongId;
    }

    public boolean getCheckAccount() {
        return mCheckAccount;
    }

    public void setCheckAccount(boolean mCheckAccount) {
        this.mCheckAccount = mCheckAccount;
    }

    public int getAccountId() {
        return mAccountId;
    }

    public void setAccountId(int mAccountId) {
        this.mAccountId = mAccountId;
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

    /**
     * Linear search for the first position holding mOriginalCategoryId, returning 0 (the
     * placeholder) when nothing matches. With ids [0, 5, 7], id 7 gives 2 and id 9 gives 0.
     * setCategoryIdNames must run first, because mCategoryIds is null until then.
     */
    public int getOriginalCategoryIndex() {
        int position = 0;
        for (int i = 0, j = mCategoryIds.size(); i < j; i++) {
            if (mCategoryIds.get(i) == mOriginalCategoryId) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Same search over the shared category list, but for the target id.
     */
    public int getNewCategoryIndex() {
        int position = 0;
        for (int i = 0, j = mCategoryIds.size(); i < j; i++) {
            if (mCategoryIds.get(i) == mNewCategoryId) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Searches the list built by setOriginalChildCategoryIdNames, so that method must have run for
     * the current original category.
     */
    public int getOriginalChildCategoryIndex() {
        int position = 0;
        for (int i = 0, j = mOriginalChildCategoryIds.size(); i < j; i++) {
            if (mOriginalChildCategoryIds.get(i) == mOriginalChildCategoryId) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Searches the list built by setNewChildCategoryIdNames.
     */
    public int getNewChildCategoryIndex() {
        int position = 0;
        for (int i = 0, j = mNewChildCategoryIds.size(); i < j; i++) {
            if (mNewChildCategoryIds.get(i) == mNewChildCategoryId) {
                position = i;
                break;
            }
        }
        return position;
    }
    /**
     * Returns 0, the "无" entry, when mHuodongId is 0 or absent from the list.
     */
    public int getHuodongIndex() {
        int position = 0;
        for (int i = 0, j = mHuodongIds.size(); i < j; i++) {
            if (mHuodongIds.get(i) == mHuodongId) {
                position = i;
                break;
            }
        }
        return position;
    }
    /**
     * Returns 0, the "无" entry, when mAccountId is 0 or absent from the list.
     */
    public int getAccountIndex() {
        int position = 0;
        for (int i = 0, j = mAccountIds.size(); i < j; i++) {
            if (mAccountIds.get(i) == mAccountId) {
                position = i;
                break;
            }
        }
        return position;
    }

    public LiveData<List<HuodongListItem>> getHuodongs() {
        return mHuodongs;
    }
    /**
     * The same list objects are cleared and refilled, so a list obtained earlier from
     * getHuodongIds sees the new contents. Inserting at index 0 after the loop shifts every item
     * by one: items with ids 4 and 9 become [0, 4, 9].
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
        for (HuodongListItem item : huodongList) {
            mHuodongIds.add(item.id);
            mHuodongSubjects.add(item.subject);
        }
        mHuodongIds.add(0, 0);
        mHuodongSubjects.add(0, "无");
    }
    public LiveData<List<AccountEntity>> getAccounts() {
        return mAccounts;
    }
    /**
     * Same layout as the huodong lists, with id 0 and "无" at index 0, so an account list of n
     * entries yields n + 1 positions.
     */
    public void setAccountIdNames(List<AccountEntity> accountList) {
        if (mAccountIds == null) {
            mAccountIds = new ArrayList<>();
        }
        if (mAccountNames == null) {
            mAccountNames = new ArrayList<>();
        }
        mAccountIds.clear();
        mAccountNames.clear();
        for (AccountEntity account : accountList) {
            mAccountIds.add(account.getId());
            mAccountNames.add(account.getName());
        }
        mAccountIds.add(0, 0);
        mAccountNames.add(0, "无");
    }
    public LiveData<List<IncomeCategoryEntity>> getCategorys() {
        return mCategorys;
    }

    /**
     * Categories [5 "A", 7 "B"] become ids [0, 5, 7] and names ["未分类", "A", "B"], so list
     * positions line up across both lists.
     */
    public void setCategoryIdNames(List<IncomeCategoryEntity> categoryList) {
        if (mCategoryIds == null) {
            mCategoryIds = new ArrayList<>();
        }
        if (mCategoryNames == null) {
            mCategoryNames = new ArrayList<>();
        }
        mCategoryIds.clear();
        mCategoryNames.clear();
        for (IncomeCategoryEntity category: categoryList) {
            mCategoryIds.add(category.getId());
            mCategoryNames.add(category.getName());
        }
        mCategoryIds.add(0, 0);
        mCategoryNames.add(0, "未分类");
    }

    /**
     * Call after setOriginalCategoryId. The previous query is detached first so only the current
     * category feeds the mediator; on the first call the previous query is null.
     */
    public void refreshOriginalChildCategorys(){
        mMediatorOriginalChildCategorys.removeSource(mOriginalChildCategorys);
        mOriginalChildCategorys = mRepository.getIncomeChildCategorys(mOriginalCategoryId);
        if (mOriginalChildCategorys != null) {
            // Each emission of the repository query is forwarded with postValue, so observers
            // receive it on the main thread.
            mMediatorOriginalChildCategorys.addSource(mOriginalChildCategorys, value -> mMediatorOriginalChildCategorys.postValue(value));
        }
    }

    /**
     * Mirrors refreshOriginalChildCategorys for the target side; call after setNewCategoryId.
     */
    public void refreshNewChildCategorys(){
        mMediatorNewChildCategorys.removeSource(mNewChildCategorys);
        mNewChildCategorys = mRepository.getIncomeChildCategorys(mNewCategoryId);
        if (mNewChildCategorys != null) {
            mMediatorNewChildCategorys.addSource(mNewChildCategorys, value -> mMediatorNewChildCategorys.postValue(value));
        }
    }

    public void refreshRecordsAffectedCount() {
        // Moving records onto the pair they already have changes nothing, so 0 is posted without a
        // query. Original (3, 0) and new (3, 0) gives 0, while new (3, 2) triggers the query.
        if (mOriginalCategoryId == mNewCategoryId && mOriginalChildCategoryId == mNewChildCategoryId) {
            if (mMutableRecordsAffectedCount != null)
                mMutableRecordsAffectedCount.postValue(Long.valueOf(0));
        } else {
            ((App) mApp).getAppExecutors().diskIO().execute(() -> {
                long count = mRepository.getIncomeRecordAffectedCount(mOriginalCategoryId, mOriginalChildCategoryId, mCheckDuration ? 1 : 0, mDateBegin, mDateEnd, mCheckHuodong ? 1 : 0, mHuodongId, mCheckAccount ? 1 : 0, mAccountId);
                if (mMutableRecordsAffectedCount != null)
                    mMutableRecordsAffectedCount.postValue(Long.valueOf(count));
            });
        }
    }

    public MediatorLiveData<List<IncomeChildCategoryEntity>> getOriginalChildCategorys() {
        return mMediatorOriginalChildCategorys;
    }

    public MediatorLiveData<List<IncomeChildCategoryEntity>> getNewChildCategorys() {
        return mMediatorNewChildCategorys;
    }

    /**
     * Built the same way as the category lists, with id 0 and "未分类" at index 0, for the children
     * of the original category.
     */
    public void setOriginalChildCategoryIdNames(List<IncomeChildCategoryEntity> childCategoryList) {
        if (mOriginalChildCategoryIds == null) {
            mOriginalChildCategoryIds = new ArrayList<>();
        }
        if (mOriginalChildCategoryNames == null) {
            mOriginalChildCategoryNames = new ArrayList<>();
        }
        mOriginalChildCategoryIds.clear();
        mOriginalChildCategoryNames.clear();
        for (IncomeChildCategoryEntity childCategory: childCategoryList) {
            mOriginalChildCategoryIds.add(childCategory.getId());
            mOriginalChildCategoryNames.add(childCategory.getName());
        }
        mOriginalChildCategoryIds.add(0, 0);
        mOriginalChildCategoryNames.add(0, "未分类");
    }

    /**
     * Target-side counterpart of setOriginalChildCategoryIdNames, filled from the children of the
     * new category.
     */
    public void setNewChildCategoryIdNames(List<IncomeChildCategoryEntity> childCategoryList) {
        if (mNewChildCategoryIds == null) {
            mNewChildCategoryIds = new ArrayList<>();
        }
        if (mNewChildCategoryNames == null) {
            mNewChildCategoryNames = new ArrayList<>();
        }
        mNewChildCategoryIds.clear();
        mNewChildCategoryNames.clear();
        for (IncomeChildCategoryEntity childCategory: childCategoryList) {
            mNewChildCategoryIds.add(childCategory.getId());
            mNewChildCategoryNames.add(childCategory.getName());
        }
        mNewChildCategoryIds.add(0, 0);
        mNewChildCategoryNames.add(0, "未分类");
    }

    public MutableLiveData<Long> getRecordsAffectedCount(){return mMutableRecordsAffectedCount;}

    /**
     * Runs the move on the disk IO thread and blocks the caller until it has finished. It returns
     * true once all five repository calls have returned. If the wait is interrupted, the method
     * can return false while the work still runs later.
     */
    public boolean changeCategory() {
        final CountDownLatch latch = new CountDownLatch(1);
        // A one-element array, because the lambda cannot assign a local variable but can write
        // into an array it captures.
        final boolean[] zs = new boolean[1];
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            mRepository.changeIncomeCategory(mOriginalCategoryId, mOriginalChildCategoryId, mNewCategoryId, mNewChildCategoryId, mCheckDuration ? 1 : 0, mDateBegin, mDateEnd, mCheckHuodong ? 1 : 0, mHuodongId, mCheckAccount ? 1 : 0, mAccountId);
            // Record counts are recomputed for both categories and both child categories after the
            // move, since the move shifts records from the original pair to the new one.
            mRepository.updateIncomeCategoryRecordCount(mOriginalCategoryId);
            mRepository.updateIncomeCategoryRecordCount(mNewCategoryId);
            mRepository.updateIncomeChildCategoryRecordCount(mOriginalChildCategoryId);
            mRepository.updateIncomeChildCategoryRecordCount(mNewChildCategoryId);
            zs[0] = true;
            // The latch is released before the recount, so the caller resumes without waiting for
            // it. refreshRecordsAffectedCount then queues a further disk IO task, or posts 0 when
            // the pair is unchanged.
            latch.countDown();
            refreshRecordsAffectedCount();
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return zs[0];
    }
}

/*
 * Holds the filter choices of a finance statistics screen and the option lists that feed its
 * drop-downs. Finance type, category, child category, huodong, account and a date range are plain
 * fields read and written through getters and setters; the date range defaults to the start of the
 * current year through the last second of today. Huodong and account lists come from repository
 * LiveData fetched once in the constructor. Category and child-category lists are fetched again on
 * each refresh call on the disk executor, then routed through a MediatorLiveData whose source is
 * swapped on the main thread. Each set...IdNames method turns an entity list into parallel id and
 * label lists with a 0 entry at the front, and the matching get...Index method maps the selected
 * id back to a position in those lists.
 */
package com.garvilia.personalassistant.ui.financestat;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class FinanceStatViewModel extends AndroidViewModel {
    private final String TAG = "garvilia_log";

    private final Application mApp;
    private final DataRepository mRepository;

    /**
     * The category fields start as empty placeholders. The refresh methods replace them with the
     * repository's LiveData.
     */
    private LiveData<List<FinanceCategoryEntity>> mFinanceCategorys = new MutableLiveData<>();
    /**
     * Parallel to mFinanceCategoryNames: index i of both lists describes one drop-down entry, with
     * the 0 id and its label at index 0. Both stay null until setFinanceCategoryIdNames first
     * runs.
     */
    private List<Integer> mFinanceCategoryIds;
    private List<String> mFinanceCategoryNames;

    private LiveData<List<FinanceChildCategoryEntity>> mFinanceChildCategorys = new MutableLiveData<>();
    private List<Integer> mFinanceChildCategoryIds;
    private List<String> mFinanceChildCategoryNames;



    private LiveData<List<HuodongListItem>> mHuodongs;
    private List<Integer> mHuodongIds;
    private List<String> mHuodongSubjects;

    private LiveData<List<AccountEntity>> mAccounts;
    private List<Integer> mAccountIds;
    private List<String> mAccountNames;

    /**
     * Selected ids start at 0, the same id that the set...IdNames methods place at index 0, so an
     * untouched filter maps to the first drop-down entry.
     */
    private int mFinanceCategoryId = 0;
    private int mFinanceChildCategoryId = 0;

    private long mDateBegin = 0;
    private long mDateEnd = 0;

    private boolean mCheckHuodong = false;
    private int mHuodongId = 0;
    private int mFinanceType = 1;
    private int mAccountId = 0;

    private MediatorLiveData<List<FinanceCategoryEntity>> mMediatorFinanceCategorys = new MediatorLiveData<>();
    private MediatorLiveData<List<FinanceChildCategoryEntity>> mMediatorFinanceChildCategorys = new MediatorLiveData<>();
    /**
     * The source currently registered on each mediator. It is kept apart from mFinanceCategorys
     * and mFinanceChildCategorys because a refresh reassigns those fields on the disk thread
     * before the main-thread swap runs, and the swap must remove exactly the source that was
     * attached.
     */
    private LiveData<List<FinanceCategoryEntity>> mAttachedFinanceCategorys;
    private LiveData<List<FinanceChildCategoryEntity>> mAttachedFinanceChildCategorys;

    /**
     * The repository comes from the Application cast to App, so the application passed in must be
     * an App instance or the cast throws ClassCastException.
     */
    public FinanceStatViewModel(Application application) {
        super(application);
        mApp = application;
        mRepository = ((App)application).getRepository();

        long curMs = System.currentTimeMillis();
        //开始日期，默认值是今年一月一日
        mDateBegin = DateUtil.getTimeStamp(DateUtil.getYearOfDate(curMs), 0, 1);
        //结束日期，默认值是今天的最后一秒
        mDateEnd = DateUtil.getTimeStamp(DateUtil.getYearOfDate(curMs),
                DateUtil.getMonthOfDate(curMs),
                DateUtil.getDayOfDate(curMs),
                23, 59, 59);

        // Set before the fragment observes them; Room runs the queries on its own executor.
        mHuodongs = mRepository.searchHuodongs("");
        mAccounts = mRepository.loadAllAccounts();
    }

    // 财务类型（支出或收入）
    public int getFinanceType() {
        return mFinanceType;
    }
    public void setFinanceType(int financeType) {
        mFinanceType = financeType;
    }

    // 活动启用状态
    public boolean getCheckHuodong() {
        return mCheckHuodong;
    }
    public void setCheckHuodong(boolean checkHuodong) {
        mCheckHuodong = checkHuodong;
    }

    public int getHuodongId() {
        return mHuodongId;
    }
    public void setHuodongId(int HuodongId) {
        mHuodongId = HuodongId;
    }

    public int getAccountId() { return mAccountId; }
    public void setAccountId(int AccountId) { mAccountId = AccountId; }

    // 财务类目
    public int getFinanceCategoryId() {
        return mFinanceCategoryId;
    }
    public void setFinanceCategoryId(int financeCategoryId) {
        mFinanceCategoryId = financeCategoryId;
    }

    // 财务子类目
    public int getFinanceChildCategoryId() {
        return mFinanceChildCategoryId;
    }
    public void setFinanceChildCategoryId(int financeChildCategoryId) {
        mFinanceChildCategoryId = financeChildCategoryId;
    }

    // 交易活动
    public List<Integer> getHuodongIds() {
        return mHuodongIds;
    }
    public List<String> getHuodongSubjects() {
        return mHuodongSubjects;
    }

    // 支付账户
    public List<Integer> getAccountIds() { return mAccountIds; }
    public List<String> getAccountNames() { return mAccountNames; }


    public long getDateBegin() {
        return mDateBegin;
    }
    public void setDateBegin(long dateBegin) { mDateBegin = dateBegin; }
    public long getDateEnd() {
        return mDateEnd;
    }
    public void setDateEnd(long dateEnd) { mDateEnd = dateEnd; }

    /**
     * Rebuilds the category id and name lists in place, reusing the same list objects so
     * references handed out earlier by the getters see the new contents. The argument must be
     * non-null; an empty list leaves only the leading entry. Example: entities (5, "Food") and (9,
     * "Rent") give ids [0, 5, 9] and names [none label, "Food", "Rent"].
     */
    public void setFinanceCategoryIdNames(List<FinanceCategoryEntity> financeCategoryList) {
        if (mFinanceCategoryIds == null) {
            mFinanceCategoryIds = new ArrayList<>();
        }
        if (mFinanceCategoryNames == null) {
            mFinanceCategoryNames = new ArrayList<>();
        }
        mFinanceCategoryIds.clear();
        mFinanceCategoryNames.clear();
        for (FinanceCategoryEntity entity : financeCategoryList) {
            int id = entity.getId();
            String name = entity.getName();

            mFinanceCategoryIds.add(id);
            mFinanceCategoryNames.add(name);
        }
        // Inserted after the loop, so the 0 id and its label move every entity one position later.
        mFinanceCategoryIds.add(0, 0);
        mFinanceCategoryNames.add(0, getApplication().getResources().getString(R.string.none));
    }
    /**
     * Linear search for the selected category id: the first match wins, and an id not in the list
     * falls back to index 0. With ids [0, 5, 9], id 9 gives 2 and id 7 gives 0.
     * setFinanceCategoryIdNames must have run first, since the id list is null until then.
     */
    public int getFinanceCategoryIndex() {
        int size = mFinanceCategoryIds.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            int id = mFinanceCategoryIds.get(i);
            if (id == mFinanceCategoryId) {
                index = i;
                break;
            }
        }
        return index;
    }
    /**
     * The mediator object itself never changes, so one observer registration keeps receiving
     * categories from whichever repository source the latest refreshCategorys attached.
     */
    public MediatorLiveData<List<FinanceCategoryEntity>> getFinanceCategorys() {
        return mMediatorFinanceCategorys;
    }



    public MediatorLiveData<List<FinanceChildCategoryEntity>> loadFinanceChildCategorys() {
        return mMediatorFinanceChildCategorys;
    }

    public void setFinanceChildCategoryIdNames(List<FinanceChildCategoryEntity> financeChildCategoryList) {
        if (mFinanceChildCategoryIds == null) {
            mFinanceChildCategoryIds = new ArrayList<>();
        }
        if (mFinanceChildCategoryNames == null) {
            mFinanceChildCategoryNames = new ArrayList<>();
        }
        mFinanceChildCategoryIds.clear();
        mFinanceChildCategoryNames.clear();
        for (FinanceChildCategoryEntity entity : financeChildCategoryList) {
            int id = entity.getId();
            String name = entity.getName();

            mFinanceChildCategoryIds.add(id);
            mFinanceChildCategoryNames.add(name);
        }
        mFinanceChildCategoryIds.add(0, 0);
        // Unlike the other three id/name builders, the child-category entry at index 0 uses the
        // "all" string rather than "none".
        mFinanceChildCategoryNames.add(0, getApplication().getResources().getString(R.string.all));
    }
    public int getFinanceChildCategoryIndex() {
        int size = mFinanceChildCategoryIds.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            int id = mFinanceChildCategoryIds.get(i);
            if (id == mFinanceChildCategoryId) {
                index = i;
                break;
            }
        }
        return index;
    }
    /**
     * These getters return the lists themselves, not copies, and return null before the matching
     * set...IdNames call.
     */
    public List<Integer> getFinanceCategoryIds() {
        return mFinanceCategoryIds;
    }
    public List<String> getFinanceCategoryNames() { return  mFinanceCategoryNames; }

    // 财务子类目
    public List<Integer> getFinanceChildCategoryIds() {
        return mFinanceChildCategoryIds;
    }
    public List<String> getFinanceChildCategoryNames() { return mFinanceChildCategoryNames; }

    /**
     * Runs its work on the main thread, where MediatorLiveData addSource and removeSource must be
     * called. It reads mFinanceCategorys when the task runs and detaches the previously attached
     * source, so the mediator never forwards two queries at once, then attaches the new one. The
     * IllegalArgumentException that addSource raises when a source is already registered with
     * another observer is logged instead of propagated.
     */
    private void mediatorLiveDataAddSourceCategory() {
        ((App)mApp).getAppExecutors().mainThread().execute(() -> {
            try {
                LiveData<List<FinanceCategoryEntity>> source = mFinanceCategorys;
                if (mAttachedFinanceCategorys != null) {
                    mMediatorFinanceCategorys.removeSource(mAttachedFinanceCategorys);
                }
                mAttachedFinanceCategorys = source;
                // The observer re-posts each emission with postValue, so the mediator's value
                // updates on a later main-loop pass rather than inside this callback.
                mMediatorFinanceCategorys.addSource(source, entity -> {
                    mMediatorFinanceCategorys.postValue(entity);
                });
            } catch (IllegalArgumentException iex) {
                Log.e(TAG, "FinanceStatViewModel_run: " + iex.getMessage());
            }
        });
    }

    /**
     * Same swap as mediatorLiveDataAddSourceCategory, applied to the child-category mediator and
     * its attached-source field.
     */
    private void mediatorLiveDataAddSourceChildCategory() {
        ((App)mApp).getAppExecutors().mainThread().execute(() -> {
            try {
                LiveData<List<FinanceChildCategoryEntity>> source = mFinanceChildCategorys;
                if (mAttachedFinanceChildCategorys != null) {
                    mMediatorFinanceChildCategorys.removeSource(mAttachedFinanceChildCategorys);
                }
                mAttachedFinanceChildCategorys = source;
                mMediatorFinanceChildCategorys.addSource(source, entity -> {
                    mMediatorFinanceChildCategorys.postValue(entity);
                });
            } catch (IllegalArgumentException iex) {
                Log.e(TAG, "FinanceStatViewModel_run: " + iex.getMessage());
            }
        });
    }


    // 根据支出或收入，刷新财务类目
    public void refreshCategorys() {
        // Detaches the current source at once on the calling thread, which must be the main thread
        // for removeSource. The repository query is then built on the disk executor and handed
        // back to the main thread for attaching.
        mMediatorFinanceCategorys.removeSource(mFinanceCategorys);
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // mFinanceType is read when the disk task runs, so a setFinanceType call made before
            // refreshCategorys decides which categories load.
            mFinanceCategorys = mRepository.loadFinanceCategorys(mFinanceType);
            if (mFinanceCategorys != null) {
                mediatorLiveDataAddSourceCategory();
            }
        });
    }

    // 根据财务类目，刷新财务子类目
    public void refreshChildCategorys() {
        // Same flow as refreshCategorys, but keyed by the selected category id.
        mMediatorFinanceChildCategorys.removeSource(mFinanceChildCategorys);
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // Reads mFinanceCategoryId when the task runs, so call setFinanceCategoryId before
            // this refresh; with id 0 the repository is asked for the children of id 0.
            mFinanceChildCategorys = mRepository.loadFinanceChildCategorys(mFinanceCategoryId);
            if (mFinanceChildCategorys != null) {
                mediatorLiveDataAddSourceChildCategory();
            }
        });
    }



    // 获取活动名称数据在下拉列表中的索引
    public int getHuodongIndex() {
        // Same lookup as getFinanceCategoryIndex over the huodong ids; setHuodongIdSubjects must
        // have run first or the id list is null.
        int size = mHuodongIds.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            int id = mHuodongIds.get(i);
            if (id == mHuodongId) {
                index = i;
                break;
            }
        }
        return index;
    }

    // 获取账户数据在下拉列表中的索引
    public int getAccountIndex() {
        // Same lookup over the account ids; setAccountIdNames must have run first or the id list
        // is null.
        int size = mAccountIds.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            int id = mAccountIds.get(i);
            if (id == mAccountId) {
                index = i;
                break;
            }
        }
        return index;
    }


    public LiveData<List<HuodongListItem>> getHuodongs() {
        return mHuodongs;
    }
    /**
     * Built the same way as setFinanceCategoryIdNames, but it reads the public id and subject
     * fields of each item; the leading entry is id 0 with the "none" string.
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
            int id = item.id;
            String subject = item.subject;

            mHuodongIds.add(id);
            mHuodongSubjects.add(subject);
        }
        mHuodongIds.add(0, 0);
        mHuodongSubjects.add(0, getApplication().getResources().getString(R.string.none));
    }


    public LiveData<List<AccountEntity>> getAccounts() {
        return mAccounts;
    }
    /**
     * Same rebuild for accounts: ids and names come from each entity, then id 0 with the "none"
     * string goes at the front.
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
        for (AccountEntity entity : accountList) {
            int id = entity.getId();
            String name = entity.getName();

            mAccountIds.add(id);
            mAccountNames.add(name);
        }
        mAccountIds.add(0, 0);
        mAccountNames.add(0, getApplication().getResources().getString(R.string.none));
    }

    /**
     * Creates the ViewModel with the given Application.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;


        public Factory(@NonNull Application application) {
            mApplication = application;
        }

        /**
         * Ignores modelClass and always builds a FinanceStatViewModel, so the unchecked cast holds
         * only when the provider asks for this class.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new FinanceStatViewModel(mApplication);
        }
    }
}

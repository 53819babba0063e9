/*
 * A ViewModel for one income or expense record: it creates a new one or edits an existing one, and
 * can also delete or restore it. The constructor fills a working copy, mEditFinance, before it
 * returns; when editing, it also keeps the stored version in mFinance. The fragment observes the
 * huodong, account and category LiveData and passes each list to a set*IdNames method. Those
 * methods build parallel id and name lists for the spinners. get*Index turns the record's id into
 * a spinner position and set*Id turns a position back into an id. saveFinance, deleteFinance and
 * restoreFinance write on the disk executor, and the first two also recompute the dependent
 * totals, counts and recent-use defaults.
 */
package com.garvilia.personalassistant.ui.finance;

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
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;
import com.garvilia.personalassistant.db.entity.FinanceEntity;
import com.garvilia.personalassistant.db.entity.RecentUseEntity;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Type 0 selects the income fields and the "+" sign everywhere in this class; any other type value
 * selects the expense fields.
 */
public class FinanceViewModel extends AndroidViewModel {
    //日志标签
    private final String TAG = "garvilia_log";

    //数据仓库
    private final DataRepository mRepository;
    /**
     * Kept so it can be cast to App to reach the executors, which run disk work on background
     * threads and LiveData wiring on the main thread.
     */
    private final Application mApp;

    //可为空
    private List<Integer> mHuodongIds, mAccountIds,
                          mFinanceCategoryIds, mFinanceChildCategoryIds;
    /**
     * For each pair, the id list and the name list share positions: position i of the ids belongs
     * to position i of the names. Position 0 is always the "none" entry with id 0. Each list stays
     * null until the matching set*IdNames call runs for the first time.
     */
    private List<String>  mHuodongSubjects, mAccountNames,
                          mFinanceCategoryNames, mFinanceChildCategoryNames;
    /**
     * The category placeholders keep those fields non-null until the refresh methods replace them
     * with the repository's LiveData.
     */
    private LiveData<List<HuodongListItem>> mHuodongs;
    private LiveData<List<FinanceCategoryEntity>> mFinanceCategorys = new MutableLiveData<>();
    private LiveData<List<FinanceChildCategoryEntity>> mFinanceChildCategorys = new MutableLiveData<>();
    private LiveData<List<AccountEntity>> mAccounts;
    /**
     * Set to true by refreshRecentUse once the default links have been written into mEditFinance.
     */
    private MutableLiveData<Boolean> mMutableRecentUseUpdated = new MutableLiveData<>();
    /**
     * Posted only when an existing record is loaded, carrying that record's type.
     */
    private MutableLiveData<Integer> mMutableFinanceTypeUpdated = new MutableLiveData<>();
    /**
     * The fragment observes these two mediators, and they stay the same objects for the whole
     * ViewModel lifetime; the refresh methods only swap the sources behind them.
     */
    private MediatorLiveData<List<FinanceCategoryEntity>> mMediatorFinanceCategorys = new MediatorLiveData<>();
    private MediatorLiveData<List<FinanceChildCategoryEntity>> mMediatorFinanceChildCategorys = new MediatorLiveData<>();

    /**
     * mFinance is the record as loaded and is null for a new record; mEditFinance is the copy the
     * screen edits. Both come from their own loadFinance call, and on save their differing links
     * decide which old totals get recomputed.
     */
    private FinanceEntity mFinance, mEditFinance;
    /**
     * A mFinanceId above 0 means an existing record is being edited, while 0 means a new one. A
     * mDeletedItemId above 0 means the screen was opened from the deleted-items list.
     */
    private int mFinanceId, mFinanceType, mDeletedItemId;

    public FinanceViewModel(@NonNull Application application,
                            final int financeType, final int financeId,
                            final int huodongId, final int deletedItemId) {
        super(application);
        mApp = application;

        // The Application must be the App subclass, or this cast throws.
        mRepository = ((App)application).getRepository();

        mFinanceId = financeId;
        mFinanceType = financeType;
        mDeletedItemId = deletedItemId;

        // Set before the fragment observes them; Room runs the queries on its own executor.
        //查询所有活动
        mHuodongs = mRepository.searchHuodongs("");

        //查询所有账户
        mAccounts = mRepository.loadAllAccounts();

        // Holds the constructor until mEditFinance is set; each branch calls countDown exactly
        // once.
        final CountDownLatch loaded = new CountDownLatch(1);
        ((App)application).getAppExecutors().diskIO().execute(() -> {
            // Editing path; the record is read twice so that mFinance and mEditFinance come from
            // separate calls.
            if (mFinanceId > 0) {
                //载入待编辑的账目
                mFinance = mRepository.loadFinance(mFinanceId);
                mEditFinance = mRepository.loadFinance(mFinanceId);

                // For an existing record, its stored type overrides the financeType argument.
                mFinanceType = mFinance.getFinanceType();
                // Uses postValue because this runs on a disk thread, not the main thread.
                mMutableFinanceTypeUpdated.postValue(mFinanceType);
                loaded.countDown();
            } else {
                ((App) mApp).getAppExecutors().diskIO().execute(() -> {
                    //新增，初始化一些内容
                    mEditFinance = new FinanceEntity();
                    mEditFinance.setFinanceType(financeType);
                    mEditFinance.setDateFinance(System.currentTimeMillis());
                    // The new id is one past the current maximum; for example, a maximum of 41
                    // gives 42, which getFinanceIdNew later returns.
                    mEditFinance.setId(mRepository.getMaxFinanceId() + 1);
                    mEditFinance.setHuodongId(huodongId);
                    mEditFinance.setDescription("");
                    loaded.countDown();
                });
            }

            //查询所有账目分类
            refreshCategorys();
            //查询当前一级分类下的账目二级分类
            refreshChildCategorys();
        });

        // The fragment binds the edit record as soon as its view is created, so the load must
        // have ended.
        try {
            // Blocks the constructing thread until one of the two branches has filled
            // mEditFinance. If the wait is interrupted, the stack trace is printed and
            // construction goes on without waiting further.
            loaded.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public FinanceEntity getFinance() {
        return mFinance;
    }
    public int getFinanceId() { return mFinanceId; }

    public FinanceEntity getEditFinance() {
        return mEditFinance;
    }

    /**
     * Each setter converts a spinner position into the id at that position, so position 0 stores 0
     * (none). The matching set*IdNames method must have run first, because these lists are null
     * until it does.
     */
    public void setHuodongId(int index) {
        mEditFinance.setHuodongId(mHuodongIds.get(index));
    }
    public void setAccountId(int index) {
        mEditFinance.setAccountId(mAccountIds.get(index));
    }
    public void setCategoryId(int index) {
        mEditFinance.setCategoryId(mFinanceCategoryIds.get(index));
    }
    public void setChildCategoryId(int index) {
        mEditFinance.setChildCategoryId(mFinanceChildCategoryIds.get(index));
    }

    /**
     * 根据所属活动ID查找spinner中的位置
     */
    public int getHuodongIndex() {
        // Linear search over the ids. If the record's id is not in the list, the result stays 0,
        // the "none" entry; for example, ids [0,5,9] with huodong 9 give 2.
        int index = 0;
        int dataCount = mHuodongIds.size();

        for (int i = 0; i < dataCount; i++) {
            if (mHuodongIds.get(i) == mEditFinance.getHuodongId()) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 设置活动包含的ID和SUBJECT等来设置spinner
     * @param huodongs 返回的活动列表
     */
    public void setHuodongIdSubjects(List<HuodongListItem> huodongs) {
        // The lists are created once and cleared on every call, so each new LiveData emission
        // replaces the entries instead of appending to them.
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

        // Inserting at position 0 after the loop moves every real entry up by one; for example,
        // huodongs 5 and 9 give ids [0,5,9] and names [none, …].
        mHuodongIds.add(0, 0);
        mHuodongSubjects.add(0,
                getApplication().getResources().getString(R.string.none));
    }

    /**
     * 获取活动列表
     */
    public LiveData<List<HuodongListItem>> getHuodongs() {
        return mHuodongs;
    }



    public LiveData<List<AccountEntity>> getAccounts() {
        return mAccounts;
    }

    /**
     * Same rebuild as for huodongs: clear, copy the ids and names, then put the "none" entry at
     * position 0.
     */
    public void setAccountIdNames(List<AccountEntity> accounts) {
        if (mAccountIds == null) {
            mAccountIds = new ArrayList<>();
        }
        if (mAccountNames == null) {
            mAccountNames = new ArrayList<>();
        }

        mAccountIds.clear();
        mAccountNames.clear();

        for (AccountEntity account : accounts) {
            mAccountIds.add(account.getId());
            mAccountNames.add(account.getName());
        }

        mAccountIds.add(0, 0);
        mAccountNames.add(0,
                getApplication().getResources().getString(R.string.none));
    }

    /**
     * Returns 0 ("none") when the record's account id is not among the loaded accounts.
     */
    public int getAccountIndex() {
        int index = 0;
        int dataCount = mAccountIds.size();

        for (int i = 0; i < dataCount; i++) {
            if (mAccountIds.get(i) == mEditFinance.getAccountId()) {
                index = i;
                break;
            }
        }

        return index;
    }


    /**
     * 设置账目分类包含的ID和NAME等来设置spinner
     * @param financeCategorys 返回的账目分类列表
     */
    public void setFinanceCategoryIdNames(List<FinanceCategoryEntity> financeCategorys) {
        if (mFinanceCategoryIds == null) {
            mFinanceCategoryIds = new ArrayList<>();
        }
        if (mFinanceCategoryNames == null) {
            mFinanceCategoryNames = new ArrayList<>();
        }

        mFinanceCategoryIds.clear();
        mFinanceCategoryNames.clear();

        for (FinanceCategoryEntity category : financeCategorys) {
            mFinanceCategoryIds.add(category.getId());
            mFinanceCategoryNames.add(category.getName());
        }

        mFinanceCategoryIds.add(0, 0);
        mFinanceCategoryNames.add(0,
                getApplication().getResources().getString(R.string.none));
    }

    /**
     * 根据账目分类ID查找spinner中的位置
     */
    public int getFinanceCategoryIndex() {
        int index = 0;
        int dataCount = mFinanceCategoryIds.size();

        for (int i = 0; i < dataCount; i++) {
            if (mFinanceCategoryIds.get(i) == mEditFinance.getCategoryId()) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 获取账目分类列表
     */
    public MediatorLiveData<List<FinanceCategoryEntity>> getFinanceCategorys() {
        // Because the mediator object never changes, an observer registered once keeps getting the
        // lists that each later refreshCategorys call loads.
        return mMediatorFinanceCategorys;
    }

    /**
     * 获取二级账目列表
     */
    public MediatorLiveData<List<FinanceChildCategoryEntity>> loadFinanceChildCategorys() {
        // Fed by refreshChildCategorys, which loads the child categories of mEditFinance's current
        // category.
        return mMediatorFinanceChildCategorys;
    }

    /**
     * 获取最近使用设置
     */
    public MutableLiveData<Boolean> getRecentUseUpdated() {
        return mMutableRecentUseUpdated;
    }

    /**
     * 获取账目类型更新监听器
     */
    public MutableLiveData<Integer> getFinanceTypeUpdated() {
        return mMutableFinanceTypeUpdated;
    }

    /**
     * 设置账目二级分类包含的ID和NAME等来设置spinner
     * @param financeChildCategorys 返回的账目二级分类列表
     */
    public void setFinanceChildCategoryIdNames(List<FinanceChildCategoryEntity> financeChildCategorys) {
        // Same pattern for child categories; a new list arrives whenever refreshChildCategorys
        // swaps the source.
        if (mFinanceChildCategoryIds == null) {
            mFinanceChildCategoryIds = new ArrayList<>();
        }
        if (mFinanceChildCategoryNames == null) {
            mFinanceChildCategoryNames = new ArrayList<>();
        }

        mFinanceChildCategoryIds.clear();
        mFinanceChildCategoryNames.clear();

        for (FinanceChildCategoryEntity category : financeChildCategorys) {
            mFinanceChildCategoryIds.add(category.getId());
            mFinanceChildCategoryNames.add(category.getName());
        }

        mFinanceChildCategoryIds.add(0, 0);
        mFinanceChildCategoryNames.add(0,
                getApplication().getResources().getString(R.string.none));
    }

    /**
     * 根据账目二级分类ID查找spinner中的位置
     */
    public int getFinanceChildCategoryIndex() {
        // Returns 0 when the child category id is not in the list, for example after the parent
        // category has changed.
        int index = 0;
        int dataCount = mFinanceChildCategoryIds.size();

        for (int i = 0; i < dataCount; i++) {
            if (mFinanceChildCategoryIds.get(i) == mEditFinance.getChildCategoryId()) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 获取新增的记录ID
     */
    public int getFinanceIdNew() {
        // For a new record this is the max+1 id set in the constructor; for an edit it is the
        // loaded record's id.
        return mEditFinance.getId();
    }
    //返回账目类型
    public int getFinanceType() {
        return mFinanceType;
    }
    public void setFinanceType(int financeType) {
        // Only the field changes here. refreshCategorys reads it the next time it runs, and
        // saveFinance copies it into the record.
        mFinanceType = financeType;
    }
    //创建日期
    public long getDateCreated() {
        // Only valid when editing, because mFinance stays null for a new record.
        return mFinance.getDateCreated();
    }

    /**
     * These getters hand out the internal lists themselves, which the set*IdNames calls clear and
     * refill in place.
     */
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

    public List<Integer> getFinanceCategoryIds() {
        return mFinanceCategoryIds;
    }
    public List<String> getFinanceCategoryNames() {
        return mFinanceCategoryNames;
    }

    public List<Integer> getFinanceChildCategoryIds() {
        return mFinanceChildCategoryIds;
    }
    public List<String> getFinanceChildCategoryNames() {
        return mFinanceChildCategoryNames;
    }

    /**
     * addSource is posted to the main thread because MediatorLiveData requires main-thread calls.
     * addSource throws IllegalArgumentException when the same source is already attached with a
     * different observer; here that exception is only logged.
     */
    private void mediatorLiveDataAddSourceCategory() {
        ((App) mApp).getAppExecutors().mainThread().execute(() -> {
            try {
                // Each emission of the current source is passed on to the mediator with postValue.
                mMediatorFinanceCategorys.addSource(mFinanceCategorys,
                        children -> mMediatorFinanceCategorys.postValue(children));
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "FinanceViewModel_run: " + e.getMessage());
            }
        });
    }
    private void mediatorLiveDataAddSourceChildCategory() {
        ((App) mApp).getAppExecutors().mainThread().execute(() -> {
            try {
                mMediatorFinanceChildCategorys.addSource(mFinanceChildCategorys,
                        children -> mMediatorFinanceChildCategorys.postValue(children));
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "FinanceViewModel_run: " + e.getMessage());
            }
        });
    }

    public void refreshCategorys() {
        // The old source is detached, on the main thread, just before the field is replaced.
        // Otherwise the mediator would keep forwarding the list loaded for the previous finance
        // type.
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // The query uses mFinanceType as it is when this disk task runs, not when
            // refreshCategorys was called.
            LiveData<List<FinanceCategoryEntity>> source = mRepository.loadFinanceCategorys(mFinanceType);
            ((App) mApp).getAppExecutors().mainThread().execute(() -> {
                mMediatorFinanceCategorys.removeSource(mFinanceCategorys);
                mFinanceCategorys = source;
                mediatorLiveDataAddSourceCategory();
            });
        });
    }

    public void refreshChildCategorys() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // The child list is keyed by mEditFinance's current category id, so setCategoryId must
            // come before this call for the spinner to show that category's children.
            LiveData<List<FinanceChildCategoryEntity>> source = mRepository.loadFinanceChildCategorys(
                    mEditFinance.getCategoryId());
            ((App) mApp).getAppExecutors().mainThread().execute(() -> {
                mMediatorFinanceChildCategorys.removeSource(mFinanceChildCategorys);
                mFinanceChildCategorys = source;
                mediatorLiveDataAddSourceChildCategory();
            });
        });
    }

    /**
     * 刷新最近一次使用的记录来设置基本信息
     */
    public void refreshRecentUse() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // Fills in default links from the single recent-use row, read on the disk thread.
            int huodongId, accountId, categoryId, childCategoryId;
            RecentUseEntity recent = mRepository.loadRecentUse();

            // A huodong id already set, for example one passed to the constructor, takes priority
            // over the remembered one.
            huodongId = mEditFinance.getHuodongId();
            if (huodongId == 0) {
                //没有传递活动，使用最近使用的活动
                if (mFinanceType == 0) {
                    huodongId = recent.getIncomeHuodongId();
                } else {
                    huodongId = recent.getExpenseHuodongId();
                }
                // A remembered huodong that no longer exists falls back to 0, the "none" entry.
                if (!mRepository.huodongExist(huodongId)) {
                    //最近使用表里设置的活动被删除了，不能设置
                    huodongId = 0;
                }
            } else {
                //如果是其他值，直接用传递过来的
                huodongId = mEditFinance.getHuodongId();
            }

            // Only a new record (mFinanceId 0) gets the defaults; an edited record keeps its
            // stored links even though the lookups still run.
            if (mFinanceId == 0) {
                mEditFinance.setHuodongId(huodongId);
            }

            if (mFinanceType == 0) {
                accountId = recent.getIncomeAccountId();
                categoryId = recent.getIncomeCategoryId();
                childCategoryId = recent.getIncomeChildCategoryId();
            } else {
                accountId = recent.getExpenseAccountId();
                categoryId = recent.getExpenseCategoryId();
                childCategoryId = recent.getExpenseChildCategoryId();
            }

            //如果关联的不存在，就设为空（0）
            if (!mRepository.accountExist(accountId)) {
                accountId = 0;
            }
            if (mFinanceId == 0) {
                mEditFinance.setAccountId(accountId);
            }

            if (!mRepository.financeCategoryExist(categoryId)) {
                categoryId = 0;
            }
            if (mFinanceId == 0) {
                mEditFinance.setCategoryId(categoryId);
            }

            if (!mRepository.financeChildCategoryExist(childCategoryId)) {
                childCategoryId = 0;
            }
            if (mFinanceId == 0) {
                mEditFinance.setChildCategoryId(childCategoryId);
            }

            // Tells the fragment it can re-read the spinner positions, since the link ids in
            // mEditFinance may have changed.
            mMutableRecentUseUpdated.postValue(true);
        });
    }

    public boolean isDeleted() {
        return mDeletedItemId > 0;
    }

    public void saveFinance() {
        // The type and timestamps are set on the calling thread before the disk task is queued.
        long timeCurrent = System.currentTimeMillis();

        mEditFinance.setFinanceType(mFinanceType);
        mEditFinance.setDateCreated(timeCurrent);
        mEditFinance.setDateDeleted(0);

        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // Keeps the working copy's id equal to the stored record's id, so the insert targets
            // that same id.
            if (mFinanceId > 0) {
                //如果是编辑，需要统一编辑前后的记录Id
                mEditFinance.setId(mFinance.getId());
            }
            //插入记录
            mRepository.insertFinance(mEditFinance);
            //更新活动总消费额
            mRepository.updateHuodongTotalFinance(mEditFinance.getHuodongId());
            //更新分类记录数
            mRepository.updateFinanceCategoryRecordCount(mEditFinance.getCategoryId());
            // Recomputes the huodong total and the category counts for the links the record has
            // now.
            mRepository.updateFinanceChildCategoryRecordCount(mEditFinance.getChildCategoryId());

            // When an edit moves a link, the old target is recomputed as well; for example, a
            // category change from 3 to 7 recounts 7 above and 3 here.
            if (mFinanceId > 0) {
                if (mEditFinance.getHuodongId() != mFinance.getHuodongId()) {
                    mRepository.updateHuodongTotalFinance(mFinance.getHuodongId());
                }
                if (mEditFinance.getCategoryId() != mFinance.getCategoryId()) {
                    mRepository.updateFinanceCategoryRecordCount(mFinance.getCategoryId());
                }
                if (mEditFinance.getChildCategoryId() != mFinance.getChildCategoryId()) {
                    mRepository.updateFinanceChildCategoryRecordCount(mFinance.getChildCategoryId());
                }
            }

            //修改最近使用
            RecentUseEntity recent = mRepository.loadRecentUse();
            // The recent-use row is updated for the same type, so the next new record of that type
            // starts with these links.
            if (mFinanceType == 0) {
                recent.setIncomeCategoryId(mEditFinance.getCategoryId());
                recent.setIncomeChildCategoryId(mEditFinance.getChildCategoryId());
                recent.setIncomeHuodongId(mEditFinance.getHuodongId());
                recent.setIncomeAccountId(mEditFinance.getAccountId());
            } else {
                recent.setExpenseCategoryId(mEditFinance.getCategoryId());
                recent.setExpenseChildCategoryId(mEditFinance.getChildCategoryId());
                recent.setExpenseHuodongId(mEditFinance.getHuodongId());
                recent.setExpenseAccountId(mEditFinance.getAccountId());
            }
            mRepository.updateRecentUse(recent);
        });
    }

    /**
     * Looks up the top-level category name through the spinner lists, so setFinanceCategoryIdNames
     * must have run first. The result is an empty string when no category is set.
     */
    public String parseCategoryString() {
        int categoryId = mEditFinance.getCategoryId();
        int childCategoryId = mEditFinance.getChildCategoryId();

        String categoryName = "";
        if (categoryId > 0) {
            categoryName = mFinanceCategoryNames.get(getFinanceCategoryIndex());
        }

        String childCategoryName = "";
        if (childCategoryId > 0) {
            childCategoryName = mFinanceChildCategoryNames.get(getFinanceChildCategoryIndex());
        }

        if (categoryId == 0 || categoryName == null) {
            getApplication().getResources().getString(R.string.category_none);
        }

        return categoryName;
    }

    /**
     * Does nothing for a record that has never been saved (mFinanceId 0).
     */
    public void deleteFinance() {
        if (mFinanceId > 0) {
            ((App) mApp).getAppExecutors().diskIO().execute(() -> {
                // Deletion happens in two stages: from the normal list the record is marked
                // deleted and entered in the deleted list; deleting it again from there removes
                // the record and its deleted-list entry for good.
                if (isDeleted()) {
                    //已经删除，彻底删除，并清除已删除列表中对应的项目
                    mRepository.deleteFinance(mFinanceId);
                    mRepository.deleteDeletedItem(GlobalEnums.DeletedItemType.FINANCE.getValue(), mFinanceId);
                } else {
                    //没有删除，在当前列表删除
                    long timeDeleted = System.currentTimeMillis();
                    //1，标记为已删除
                    mRepository.tagFinanceDeleted(mFinanceId, timeDeleted);

                    //2，插入已删除表
                    DeletedItemEntity deletedItem = new DeletedItemEntity();
                    // The deleted-item id is one past the current maximum, the same scheme used
                    // for new finance ids.
                    deletedItem.setId(mRepository.getMaxDeletedItemId() + 1);
                    deletedItem.setType(GlobalEnums.DeletedItemType.FINANCE.getValue());
                    deletedItem.setDeletedId(mFinanceId);
                    deletedItem.setDateDeleted(System.currentTimeMillis());
                    deletedItem.setTitleLeft(parseCategoryString());
                    int type = mFinance.getFinanceType();
                    // The right-hand title is the signed amount; for example, an expense whose
                    // money string is "12.50" shows "-12.50".
                    deletedItem.setTitleRight((type == 0 ? "+" : "-") + mFinance.getMoneyString());
                    // The importance field stores the finance type (0 or other).
                    deletedItem.setImportance(type);

                    mRepository.insertDeletedItem(deletedItem);
                }

                //更新活动总消费额
                mRepository.updateHuodongTotalFinance(mEditFinance.getHuodongId());
                //更新分类记录数
                mRepository.updateFinanceCategoryRecordCount(mEditFinance.getCategoryId());
                mRepository.updateFinanceChildCategoryRecordCount(mEditFinance.getChildCategoryId());
            });
        }
    }

    /**
     * Uses the two ids passed to the constructor: the deleted-list entry is removed by
     * mDeletedItemId and the record is restored by mFinanceId.
     */
    public void restoreFinance() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            //从已删除列表移除
            mRepository.deleteDeletedItem(mDeletedItemId);
            //恢复账目
            mRepository.restoreDeletedFinance(mFinanceId);
        });
    }


    /**
     * Carries the constructor arguments, which the default no-argument factory could not supply.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application mApplication;
        private final int mFinanceType, mFinanceId,
                          mHuodongId, mDeletedItemId;

        public Factory(@NonNull Application application,
                       final int financeType, final int financeId,
                       final int huodongId, final int deletedItemId) {
            mApplication = application;
            mFinanceType = financeType;
            mFinanceId = financeId;
            mHuodongId = huodongId;
            mDeletedItemId = deletedItemId;
        }

        /**
         * Ignores modelClass and always builds a FinanceViewModel; the unchecked cast only holds
         * when a FinanceViewModel is requested.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new FinanceViewModel(mApplication, mFinanceType, mFinanceId,
                                            mHuodongId, mDeletedItemId);
        }
    }
}

/*
 * Backs the screen that creates or edits one expense. The constructor blocks until a disk thread
 * has either loaded the stored expense or built a new one from the remembered recent choices, and
 * the fragment then binds the edit copy. Huodong and account lists arrive as LiveData, and
 * setHuodongIdSubjects and setAccountIdNames turn such a list into parallel id and label lists
 * that the index getters search. The category label is computed off the main thread and pushed to
 * observers. Saving and deleting write on the disk executor, then recount the affected huodong
 * total and category record counts.
 */
package com.garvilia.personalassistant.ui.expense;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.db.entity.ExpenseEntity;
import com.garvilia.personalassistant.db.entity.RecentUseEntity;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ExpenseViewModel extends AndroidViewModel {
    private final Application mApp;
    private final DataRepository mRepository;
    private int mExpenseId;
    private LiveData<List<HuodongListItem>> mHuodongs;
    private List<Integer> mHuodongIds;
    private List<String> mHuodongSubjects;
    private LiveData<List<AccountEntity>> mAccounts;
    private List<Integer> mAccountIds;
    private List<String> mAccountNames;
    /**
     * The stored row. saveExpense writes into it, and its old ids decide which groups are
     * recounted. It stays null for a new expense until saveExpense's insert task builds it.
     */
    private ExpenseEntity mExpense;
    /**
     * The copy the screen edits. For a new expense it is a fresh entity seeded from the recent-use
     * record. The recent-use update and deleteExpense read their ids from it.
     */
    private ExpenseEntity mEditExpense;
    /**
     * The id a new expense is expected to get: the highest existing id plus one, so 42 when the
     * highest is 41. saveExpense computes its own id again when inserting.
     */
    private int mExpenseIdNew;
    private MutableLiveData<String> mMutableCategoryString = new MutableLiveData<>();
    private String mOriginalCategoryString = "";
    /**
     * True when the expense is already among the deleted items, which makes deleteExpense remove
     * it for good.
     */
    private boolean mDeleted;

    public ExpenseViewModel(Application app, final int expenseId, final int huodongId, String origicalCategoryString, boolean deleted) {
        super(app);
        mApp = app;
        mRepository = ((App) app).getRepository();
        mExpenseId = expenseId;
        mOriginalCategoryString = origicalCategoryString;
        mDeleted = deleted;
        mHuodongs = mRepository.searchHuodongs("");
        mAccounts = mRepository.loadAllAccounts();
        // Counted down once by whichever load path runs, so the await below returns only after
        // mEditExpense has been set.
        final CountDownLatch loaded = new CountDownLatch(1);
        ((App) app).getAppExecutors().diskIO().execute(() -> {
            if(mExpenseId > 0) {
                mExpense = mRepository.loadExpense(mExpenseId);
                // mEditExpense gets its own load result for editing, while mExpense keeps the one
                // that saveExpense compares against.
                mEditExpense = mRepository.loadExpense(mExpenseId);
                parseCategoryString();
                loaded.countDown();
            } else {
                ((App) mApp).getAppExecutors().diskIO().execute(() -> {
                    // Each remembered id is kept only if its row still exists, otherwise 0 is
                    // used. A nonzero huodong id passed by the caller wins over the remembered
                    // one.
                    int tempHuodongId = huodongId;
                    int tempCategoryId;
                    int tempChildCategoryId;
                    int tempAccountId;

                    mEditExpense = new ExpenseEntity();
                    RecentUseEntity entity = mRepository.loadRecentUse();
                    if(tempHuodongId == 0) {
                        tempHuodongId = entity.getExpenseHuodongId();
                        if(!mRepository.huodongExist(tempHuodongId)) {
                            tempHuodongId = 0;
                        }
                    }
                    mEditExpense.setHuodongId(tempHuodongId);
                    tempCategoryId = entity.getExpenseCategoryId();
                    if(!mRepository.expenseCategoryExist(tempCategoryId)) {
                        tempCategoryId = 0;
                    }
                    mEditExpense.setCategoryId(tempCategoryId);
                    tempChildCategoryId = entity.getExpenseChildCategoryId();
                    if(!mRepository.expenseChildCategoryExist(tempChildCategoryId)) {
                        tempChildCategoryId = 0;
                    }
                    mEditExpense.setChildCategoryId(tempChildCategoryId);
                    // Runs after both category ids are set, because it reads them at call time.
                    parseCategoryString();
                    tempAccountId = entity.getExpenseAccountId();
                    if(!mRepository.accountExist(tempAccountId)) {
                        tempAccountId = 0;
                    }
                    mEditExpense.setAccountId(tempAccountId);
                    mEditExpense.setDateExpense(System.currentTimeMillis());
                    mExpenseIdNew = mRepository.getMaxExpenseId() + 1;
                    loaded.countDown();
                });
            }
        });
        // The fragment binds the edit expense and sets its category as soon as its view is
        // created, so the load must have ended.
        try {
            loaded.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public ExpenseEntity getExpense() {
        return mExpense;
    }

    public int getExpenseId() {
        return mExpenseId;
    }

    public ExpenseEntity getEditExpense() {
        return mEditExpense;
    }

    public void setCategoryId(int categoryId) {
        mEditExpense.setCategoryId(categoryId);
    }

    public void setChildCategoryId(int childCategoryId) {
        mEditExpense.setChildCategoryId(childCategoryId);
    }

    public MutableLiveData<String> getCategoryString() {
        return mMutableCategoryString;
    }

    public void parseCategoryString() {
        // The ids are read here, on the calling thread, so the label matches the ids as they were
        // at this call even if they change before the lookup runs.
        int categoryId = mEditExpense.getCategoryId();
        int childCategoryId = mEditExpense.getChildCategoryId();
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            String categoryName = "";
            String childCategoryName = "";
            String categoryString;
            if (categoryId > 0) {
                categoryName = mRepository.getExpenseCategoryName(categoryId);
            }
            if (childCategoryId > 0) {
                childCategoryName = mRepository.getExpenseChildCategoryName(childCategoryId);
            }
            // Category 0, or a name that is not found, gives the fixed label. A child name is
            // appended only for a nonzero child id whose name is found, as in "Food -> Lunch".
            if (categoryId == 0 || categoryName == null) {
                categoryString = "\u672a\u5206\u7c7b";
            } else {
                categoryString = categoryName;
                if (childCategoryId != 0 && childCategoryName != null) {
                    categoryString += " -> " + childCategoryName;
                }
            }
            // postValue lets the disk thread hand the label over, and observers receive it on the
            // main thread.
            mMutableCategoryString.postValue(categoryString);
        });
    }

    /**
     * Requires setHuodongIdSubjects to have run. Falls back to index 0 when the huodong id is not
     * listed: for ids [0, 5, 9], huodong 9 gives 2 and huodong 7 gives 0.
     */
    public int getHuodongIndex() {
        int selectedHuodongIndex = 0;
        int huodongIdsSize = mHuodongIds.size();
        for (int i = 0; i < huodongIdsSize; ++i) {
            if (mHuodongIds.get(i) == mEditExpense.getHuodongId()) {
                selectedHuodongIndex = i;
                break;
            }
        }
        return selectedHuodongIndex;
    }

    public LiveData<List<HuodongListItem>> getHuodongs() {
        return mHuodongs;
    }

    /**
     * Rebuilds the same list objects in place, so lists already returned by the getters see the
     * new contents. An entry with id 0 and a fixed label is put first, matching the 0 the
     * constructor uses when no huodong applies.
     */
    public void setHuodongIdSubjects(List<HuodongListItem> list) {
        if (mHuodongIds == null) {
            mHuodongIds = new ArrayList<>();
        }
        if (mHuodongSubjects == null) {
            mHuodongSubjects = new ArrayList<>();
        }
        mHuodongIds.clear();
        mHuodongSubjects.clear();
        for (HuodongListItem item : list) {
            mHuodongIds.add(item.id);
            mHuodongSubjects.add(item.subject);
        }
        mHuodongIds.add(0, 0);
        mHuodongSubjects.add(0, "\u65e0");
    }

    public LiveData<List<AccountEntity>> getAccounts() {
        return mAccounts;
    }

    /**
     * Same layout as the huodong lists: id 0 first, then every account in the order given.
     */
    public void setAccountIdNames(List<AccountEntity> list) {
        if(mAccountIds == null) {
            mAccountIds = new ArrayList<>();
        }
        if(mAccountNames == null) {
            mAccountNames = new ArrayList<>();
        }
        mAccountIds.clear();
        mAccountNames.clear();
        for (AccountEntity entity: list) {
            mAccountIds.add(entity.getId());
            mAccountNames.add(entity.getName());
        }
        mAccountIds.add(0, 0);
        mAccountNames.add(0, "\u65e0");
    }

    /**
     * Same lookup as getHuodongIndex, run over the account ids, with index 0 as the fallback.
     */
    public int getAccountIndex() {
        int selectedAccountIndex = 0;
        int accountIdsSize = mAccountIds.size();
        for(int i=0; i < accountIdsSize; ++i) {
            if(mAccountIds.get(i) == mEditExpense.getAccountId()) {
                selectedAccountIndex = i;
                break;
            }
        }
        return selectedAccountIndex;
    }

    public int getExpenseIdNew() {
        return mExpenseIdNew;
    }

    /**
     * Reads the stored copy, so it applies to an existing expense. For a new one mExpense is null
     * until saveExpense's insert task sets it.
     */
    public long getDateCreated() {
        return mExpense.getDateCreated();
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

    public boolean isDeleted() {
        return mDeleted;
    }

    /**
     * The saved values come from the arguments, but the recent-use record is filled from
     * mEditExpense. The ids remembered for the next new expense are therefore those on
     * mEditExpense, not the arguments.
     */
    public void saveExpense(double money, long dateExpense, int categoryId, int childCategoryId, int huodongId, int accountId, String description) {
        long now = System.currentTimeMillis();
        // Id 0 means a new expense. The id is taken as max plus one on the disk thread and stored
        // back in mExpenseId, so a later save on this model updates instead of inserting.
        if (mExpenseId == 0) {
            ((App)mApp).getAppExecutors().diskIO().execute(() -> {
                mExpenseId = mRepository.getMaxExpenseId() + 1;
                mExpense = new ExpenseEntity(mExpenseId, money, dateExpense, categoryId, childCategoryId, description, accountId, huodongId, now, now, 0L);
                mRepository.insertExpense(mExpense);
                mRepository.updateHuodongTotalExpense(huodongId);
                mRepository.updateExpenseCategoryRecordCount(categoryId);
                mRepository.updateExpenseChildCategoryRecordCount(childCategoryId);
            });
        } else {
            // The old ids are captured before the setters overwrite mExpense, so the groups the
            // expense leaves can be recounted below.
            final int oldHuodongId = mExpense.getHuodongId();
            final int oldCategoryId = mExpense.getCategoryId();
            final int oldChildCategoryId = mExpense.getChildCategoryId();
            mExpense.setMoney(money);
            mExpense.setDateExpense(dateExpense);
            mExpense.setCategoryId(categoryId);
            mExpense.setChildCategoryId(childCategoryId);
            mExpense.setHuodongId(huodongId);
            mExpense.setAccountId(accountId);
            mExpense.setDescription(description);
            mExpense.setDateModified(now);
            ((App) mApp).getAppExecutors().diskIO().execute(() -> {
                mRepository.updateExpense(mExpense);
                mRepository.updateHuodongTotalExpense(huodongId);
                mRepository.updateExpenseCategoryRecordCount(categoryId);
                mRepository.updateExpenseChildCategoryRecordCount(childCategoryId);
                // A changed huodong is detected by comparing the edit copy's id, while the
                // categories compare the arguments. Each former group is recounted only when it
                // differs: moving from category 3 to 5 recounts both 5 and 3.
                if (mEditExpense.getHuodongId() != oldHuodongId) {
                    mRepository.updateHuodongTotalExpense(oldHuodongId);
                }
                if (categoryId != oldCategoryId) {
                    mRepository.updateExpenseCategoryRecordCount(oldCategoryId);
                }
                if (childCategoryId != oldChildCategoryId) {
                    mRepository.updateExpenseChildCategoryRecordCount(oldChildCategoryId);
                }
            });
        }
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            RecentUseEntity entity = mRepository.loadRecentUse();
            entity.setExpenseCategoryId(mEditExpense.getCategoryId());
            entity.setExpenseChildCategoryId(mEditExpense.getChildCategoryId());
            entity.setExpenseHuodongId(mEditExpense.getHuodongId());
            entity.setExpenseAccountId(mEditExpense.getAccountId());
            mRepository.updateRecentUse(entity);
        });
    }

    /**
     * An id of 0, a never-saved expense, does nothing. For an item already in the deleted list,
     * the row and its deleted-item record are removed. Otherwise the row is tagged with the
     * deletion time and a deleted-item record is added.
     */
    public void deleteExpense() {
        if (mExpenseId > 0) {
            ((App) mApp).getAppExecutors().diskIO().execute(() -> {
                if(isDeleted()) {
                    mRepository.deleteExpense(mExpenseId);
                    mRepository.deleteDeletedItem(GlobalEnums.DeletedItemType.EXPENSE.getValue(), mExpenseId);
                } else {
                    mRepository.tagExpenseDeleted(mExpenseId, System.currentTimeMillis());
                    DeletedItemEntity deletedItemEntity = new DeletedItemEntity();
                    // Deleted item ids follow the same max plus one rule as expense ids.
                    deletedItemEntity.setId(mRepository.getMaxDeletedItemId() + 1);
                    deletedItemEntity.setType(GlobalEnums.DeletedItemType.EXPENSE.getValue());
                    deletedItemEntity.setDeletedId(mExpenseId);
                    deletedItemEntity.setDateDeleted(System.currentTimeMillis());
                    // The category label given to the constructor becomes the left title, and the
                    // amount prefixed with a minus becomes the right one.
                    deletedItemEntity.setTitleLeft(mOriginalCategoryString);
                    deletedItemEntity.setTitleRight("-" + mExpense.getMoneyString());
                    deletedItemEntity.setImportance(0);
                    mRepository.insertDeletedItem(deletedItemEntity);
                }
                // Either way, the totals and counts for the expense's groups are recomputed from
                // the edit copy's ids.
                mRepository.updateHuodongTotalExpense(mEditExpense.getHuodongId());
                mRepository.updateExpenseCategoryRecordCount(mEditExpense.getCategoryId());
                mRepository.updateExpenseChildCategoryRecordCount(mEditExpense.getChildCategoryId());
            });
        }
    }

    /**
     * Carries the constructor arguments so ViewModelProvider can build this model with them.
     * create ignores the requested class and always returns an ExpenseViewModel.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application mApplication;
        private final int mExpenseId;
        private final int mHuodongId;
        private final String mOriginalCategoryString;
        private final boolean mDeleted;

        public Factory(Application application, int expenseId, int huodongId, String originalCategoryString, boolean deleted) {
            mApplication = application;
            mExpenseId = expenseId;
            mHuodongId = huodongId;
            mOriginalCategoryString = originalCategoryString;
            mDeleted = deleted;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new ExpenseViewModel(mApplication, mExpenseId, mHuodongId, mOriginalCategoryString, mDeleted);
        }
    }
}

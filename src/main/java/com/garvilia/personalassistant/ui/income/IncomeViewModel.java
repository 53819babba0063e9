/*
 * Backs an income edit screen: the constructor loads the record to edit, or builds a new one
 * prefilled from recent-use defaults, and blocks until that disk work ends. Spinner adapters feed
 * repository query results into setHuodongIdSubjects and setAccountIdNames, then ask for the
 * selected index. The category label is resolved on the disk thread and published through a
 * LiveData. saveIncome and deleteIncome write on the disk executor and then recompute activity
 * totals and category record counts. The Factory exists so the ids and flags reach the
 * constructor.
 */
package com.garvilia.personalassistant.ui.income;

import android.app.Application;

import androidx.annotation.NonNull;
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
import com.garvilia.personalassistant.db.entity.IncomeEntity;
import com.garvilia.personalassistant.db.entity.RecentUseEntity;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class IncomeViewModel extends AndroidViewModel {
    private final Application mApp;
    private final DataRepository mRepository;
    /**
     * Its ids are read as the "before" values when an edit moves the record to another activity or
     * category.
     */
    private IncomeEntity mIncome; // 原始收益信息
    private LiveData<List<AccountEntity>> mAccounts; //全部账户信息
    private LiveData<List<HuodongListItem>> mHuodongs; //搜索结果活动信息
    private List<Integer> mHuodongIds;
    private List<String> mHuodongSubjects;
    private List<Integer> mAccountIds;
    private List<String> mAccountNames;
    /**
     * Zero means a new record, which decides both the save path and whether delete does anything.
     */
    private int mIncomeId;
    /**
     * Holds the selections shown on screen; it comes from its own loadIncome call, separate from
     * the one that fills mIncome.
     */
    private IncomeEntity mEditIncome;
    /**
     * Only a preview id for display; saveIncome works out the real id again when it inserts.
     */
    private int mIncomeIdNew;
    private MutableLiveData<String> mMutableCategoryString = new MutableLiveData<String>();
    /**
     * Used as the left title of the recycle-bin entry when the record is soft-deleted.
     */
    private String mOriginalCategoryString = "";
    /**
     * True when the record is opened from the deleted-items list, so a delete becomes permanent.
     */
    private boolean mDeleted;


    public IncomeViewModel(Application application, final int incomeId, final int huodongId,
                           String origicalCategoryString,
                           final boolean deleted) {
        super(application);

        mApp = application;
        mRepository = ((App)application).getRepository();
        mIncomeId = incomeId;
        mOriginalCategoryString = origicalCategoryString;
        mDeleted = deleted;
        mHuodongs = mRepository.searchHuodongs("");
        mAccounts = mRepository.loadAllAccounts();

        // Counted down exactly once, in whichever branch runs, so the await below can return.
        final CountDownLatch loaded = new CountDownLatch(1);
        ((App)application).getAppExecutors().diskIO().execute(() -> {
            if (mIncomeId > 0) {
                mIncome = mRepository.loadIncome(mIncomeId);
                mEditIncome = mRepository.loadIncome(mIncomeId);
                this.parseCategoryString();
                loaded.countDown();
            } else {
                ((App)mApp).getAppExecutors().diskIO().execute(() -> {
                    mEditIncome = new IncomeEntity();

                    int use_huodong_id = huodongId;

                    RecentUseEntity recentUseEntity = mRepository.loadRecentUse();

                    // 获取默认活动 ID
                    if (use_huodong_id == 0) {
                        int huodong_id = recentUseEntity.getIncomeHuodongId();

                        // A remembered id whose row no longer exists is reset to 0, which the
                        // spinners show as "无".
                        if(!mRepository.huodongExist(huodong_id)) {
                            huodong_id = 0;
                        }

                        use_huodong_id = huodong_id;
                    }
                    mEditIncome.setHuodongId(use_huodong_id);

                    // 获取默认分类 ID
                    int category_id = recentUseEntity.getIncomeCategoryId();

                    if(!mRepository.incomeCategoryExist(category_id)) {
                        category_id = 0;
                    }
                    mEditIncome.setCategoryId(category_id);

                    int child_category_id = recentUseEntity.getIncomeChildCategoryId();
                    // 获取默认二级分类 ID
                    if(!mRepository.incomeChildCategoryExist(child_category_id)) {
                        child_category_id = 0;
                    }
                    mEditIncome.setChildCategoryId(child_category_id);

                    // Runs after both category ids are set, because it reads them from
                    // mEditIncome.
                    parseCategoryString();

                    //默认账户 ID
                    int use_account_id = recentUseEntity.getIncomeAccountId();
                    if(!mRepository.accountExist(use_account_id)) {
                        use_account_id = 0;
                    }
                    mEditIncome.setAccountId(use_account_id);

                    //设置日期为当前日期
                    mEditIncome.setDateIncome(System.currentTimeMillis());

                    // For example, with a largest id of 41 the preview shows 42.
                    mIncomeIdNew = mRepository.getMaxIncomeId() + 1;
                    loaded.countDown();
                });
            }
        });

        // The fragment binds the edit income as soon as its view is created, so the load must
        // have ended.
        try {
            // Blocks the calling thread. The category label is posted by a separate task, so it
            // may arrive after this returns.
            loaded.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public IncomeEntity getIncome() {
        return this.mIncome;
    }

    public int getIncomeId() {
        return this.mIncomeId;
    }

    public IncomeEntity getEditIncome() {
        return this.mEditIncome;
    }

    public void setCategoryId(int cateorgyId) {
        this.mEditIncome.setCategoryId(cateorgyId);
    }

    public void setChildCategoryId(int cgildCategoryId) {
        this.mEditIncome.setChildCategoryId(cgildCategoryId);
    }

    public MutableLiveData<String> getCategoryString() {
        return this.mMutableCategoryString;
    }

    /**
     * The ids are read on the calling thread, then the names are looked up on the disk thread and
     * posted, so observers get the label later. For example, category 3 named A with child 0 gives
     * "A"; with child 7 named B it gives "A -> B"; category 0 gives "未分类".
     */
    public void parseCategoryString() {
        final int categoryId = this.mEditIncome.getCategoryId();
        final int childCategoryId = this.mEditIncome.getChildCategoryId();

        ((App)(mApp)).getAppExecutors().diskIO().execute(() -> {
            String categoryString;
            String category = "";
            String childCategory = "";

            if (categoryId > 0) {
                category =  mRepository.getIncomeCategoryName(categoryId);
            }

            if (childCategoryId > 0 ) {
                childCategory = mRepository.getIncomeChildCategoryName(childCategoryId);
            }

            // A missing category row shows as uncategorised rather than failing.
            if ((categoryId == 0) || (category == null)) {
                categoryString = "未分类";
            } else {
                categoryString = category;

                if (childCategoryId != 0) {
                    categoryString += " -> " + childCategory;
                }
            }

            mMutableCategoryString.postValue(categoryString);
        });
    }

    /**
     * Needs setHuodongIdSubjects to have run first. For example, with ids [0, 5, 9] and activity 9
     * this returns 2; an id not in the list gives 0, the "无" entry.
     */
    public int getHuodongIndex() {
        int huodongCount = mHuodongIds.size();
        for (int index = 0; index < huodongCount; index++) {
            if (mHuodongIds.get(index) == this.mEditIncome.getHuodongId()) {
                return index;
            }
        }

        return 0;
    }

    public LiveData<List<HuodongListItem>> getHuodongs() {
        return this.mHuodongs;
    }

    /**
     * Rebuilds both lists in the same order so an index picks matching id and subject. For
     * example, items 5 and 9 give ids [0, 5, 9] and subjects ["无", subject 5, subject 9].
     */
    public void setHuodongIdSubjects(List<HuodongListItem> huodongs) {
        if (this.mHuodongIds == null) {
            this.mHuodongIds = new ArrayList<>();
        }

        if (this.mHuodongSubjects == null) {
            this.mHuodongSubjects = new ArrayList<>();
        }

        this.mHuodongIds.clear();
        this.mHuodongSubjects.clear();
        for (HuodongListItem huodong : huodongs) {
            this.mHuodongIds.add(huodong.id);
            this.mHuodongSubjects.add(huodong.subject);
        }

        // The placeholder is inserted at the front after filling, so position 0 always means "no
        // activity".
        this.mHuodongIds.add(0, 0);
        this.mHuodongSubjects.add(0, "无");
    }

    public LiveData<List<AccountEntity>> getAccounts() {
        return this.mAccounts;
    }

    /**
     * Does the same as setHuodongIdSubjects, but for accounts; position 0 holds id 0 and "无".
     */
    public void setAccountIdNames(List<AccountEntity> accounts) {
        if (this.mAccountIds == null) {
            this.mAccountIds = new ArrayList<>();
        }

        if (this.mAccountNames == null) {
            this.mAccountNames = new ArrayList<>();
        }

        this.mAccountIds.clear();
        this.mAccountNames.clear();
        for (AccountEntity account : accounts) {
            this.mAccountIds.add(account.getId());
            this.mAccountNames.add(account.getName());
        }

        this.mAccountIds.add(0, 0);
        this.mAccountNames.add(0, "无");
    }

    /**
     * Needs setAccountIdNames to have run first; an unmatched account id gives 0.
     */
    public int getAccountIndex() {
        int accountCount = mAccountIds.size();
        for (int index = 0; index < accountCount; index++) {
            if(mAccountIds.get(index) == this.mEditIncome.getAccountId()) {
                return index;
            }
        }

        return 0;
    }

    public int getIncomeIdNew() {
        return this.mIncomeIdNew;
    }

    public long getDateCreated() {
        return this.mIncome.getDateCreated();
    }

    public List<Integer> getHuodongIds() {
        return this.mHuodongIds;
    }

    public List<String> getHuodongSubjects() {
        return this.mHuodongSubjects;
    }

    public List<Integer> getAccountIds() {
        return this.mAccountIds;
    }

    public List<String> getAccountNames() {
        return this.mAccountNames;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    /**
     * The values come in as arguments; mEditIncome is read only to update the recent-use defaults
     * at the end.
     */
    public void saveIncome(final double money, final long date_income, final int category_id, final int child_category, final int huodong_id, final int account_id, final String description) {
        final long current_date = System.currentTimeMillis();

        if (mIncomeId == 0) {
            ((App)mApp).getAppExecutors().diskIO().execute(() -> {
                // The id is worked out at save time on the disk thread, not taken from
                // mIncomeIdNew.
                mIncomeId = mRepository.getMaxIncomeId() + 1;
                mIncome = new IncomeEntity(mIncomeId, money, date_income, category_id, child_category,
                        description, account_id, huodong_id, current_date, current_date, 0L);

                mRepository.insertIncome(mIncome);

                // 添加新记录后更新活动的总数和总收益
                mRepository.updateHuodongTotalIncome(huodong_id);
                mRepository.updateIncomeCategoryRecordCount(category_id);
                mRepository.updateIncomeChildCategoryRecordCount(child_category);
            });
        } else {
            // Taken before the setters below overwrite them, so the groups the record leaves can
            // be recomputed.
            final int origHuodongId = this.mIncome.getHuodongId();
            final int origCategoryId = this.mIncome.getCategoryId();
            final int origChildCategoryId = this.mIncome.getChildCategoryId();

            // The fields are changed on the calling thread, and the write happens later on the
            // disk thread.
            mIncome.setMoney(money);
            mIncome.setDateIncome(date_income);
            mIncome.setCategoryId(category_id);
            mIncome.setChildCategoryId(child_category);
            mIncome.setHuodongId(huodong_id);
            mIncome.setAccountId(account_id);
            mIncome.setDescription(description);
            mIncome.setDateModified(current_date);

            ((App)mApp).getAppExecutors().diskIO().execute(() -> {
                mRepository.updateIncome(mIncome);

                // 更新活动总数和总收益
                mRepository.updateHuodongTotalIncome(huodong_id);
                mRepository.updateIncomeCategoryRecordCount(category_id);
                mRepository.updateIncomeChildCategoryRecordCount(child_category);

                // 修改记录后，重新计算原来所属活动的总数和总收益
                if (mEditIncome.getHuodongId() != origHuodongId) {
                    mRepository.updateHuodongTotalIncome(origHuodongId);
                }

                if (category_id != origCategoryId) {
                    mRepository.updateIncomeCategoryRecordCount(origCategoryId);
                }

                if (child_category != origChildCategoryId) {
                    mRepository.updateIncomeChildCategoryRecordCount(origChildCategoryId);
                }

            });
        }

        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            RecentUseEntity recentUseEntity = mRepository.loadRecentUse();

            recentUseEntity.setIncomeCategoryId(mEditIncome.getCategoryId());
            recentUseEntity.setIncomeChildCategoryId(mEditIncome.getChildCategoryId());
            recentUseEntity.setIncomeHuodongId(mEditIncome.getHuodongId());
            recentUseEntity.setIncomeAccountId(mEditIncome.getAccountId());

            mRepository.updateRecentUse(recentUseEntity);
        });
    }

    /**
     * Does nothing for a new, unsaved record (id 0).
     */
    public void deleteIncome() {
        if (mIncomeId > 0) {
            ((App) mApp).getAppExecutors().diskIO().execute(() -> {
                if (isDeleted()) {
                    // Permanent delete removes both the income row and its recycle-bin entry.
                    mRepository.deleteIncome(mIncomeId);
                    mRepository.deleteDeletedItem(GlobalEnums.DeletedItemType.INCOME.getValue(), mIncomeId);
                } else {
                    // Soft delete marks the row with the time and adds a recycle-bin entry showing
                    // the category label and "+" with the amount.
                    mRepository.tagIncomeDeleted(mIncomeId, System.currentTimeMillis());

                    DeletedItemEntity entity = new DeletedItemEntity();
                    // The entry gets the next id after the current largest one.
                    entity.setId(mRepository.getMaxDeletedItemId() + 1);
                    entity.setType(GlobalEnums.DeletedItemType.INCOME.getValue());
                    entity.setDeletedId(mIncomeId);
                    entity.setDateDeleted(System.currentTimeMillis());
                    entity.setTitleLeft(mOriginalCategoryString);
                    entity.setTitleRight("+" + mIncome.getMoneyString());
                    entity.setImportance(0);

                    mRepository.insertDeletedItem(entity);
                }

                // Runs in both branches so the activity and category aggregates stop counting this
                // record.
                mRepository.updateHuodongTotalIncome(mEditIncome.getHuodongId());

                mRepository.updateIncomeCategoryRecordCount(mEditIncome.getCategoryId());
                mRepository.updateIncomeChildCategoryRecordCount(mEditIncome.getChildCategoryId());
            });
        }
    }

    /**
     * Needed because the ViewModel has no no-argument constructor; it holds the arguments until
     * the provider calls create.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull private final Application mApplication;
        private final int mIncomeId;
        private final int mHuodongId;
        private final String mOriginalCategoryString;
        private final boolean mDeleted;

        public Factory(@NonNull Application application, int incomeId, int huodongId,
                       String originalCategoryString,
                       boolean deleted) {
            this.mApplication = application;
            this.mIncomeId = incomeId;
            this.mHuodongId = huodongId;
            this.mOriginalCategoryString = originalCategoryString;
            this.mDeleted = deleted;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Unchecked cast; it assumes the provider only asks this factory for IncomeViewModel.
            return (T) new IncomeViewModel(mApplication, mIncomeId, mHuodongId, mOriginalCategoryString, mDeleted);
        }
    }
}

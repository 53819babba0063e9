/*
 * Backs a list screen of income records tied to one huodong. It loads the huodong list once and
 * turns it into parallel id and subject lists for a picker. Income rows reach the UI through one
 * MediatorLiveData, whose source loadIncomes or searchIncomes swaps. The last search filters are
 * kept in fields, so the no-argument searchIncomes can rerun them after the selected huodong
 * changes. Delete, pin, clone and add-to-home run on the disk IO executor. Delete and clone then
 * ask the repository to refresh the huodong total and the category and child-category counts they
 * touch.
 */
package com.garvilia.personalassistant.ui.huodong_incomelist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.dao.IncomeListItem;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.db.entity.HomeItemEntity;
import com.garvilia.personalassistant.db.entity.IncomeEntity;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.ArrayList;
import java.util.List;

public class HuodongIncomeListViewModel extends AndroidViewModel {
    private static final String HUODONG_KEY = "HUODONG";
    private static final String QUERY_KEY = "QUERY";
    private final Application mApp;
    private final DataRepository mRepository;
    private SavedStateHandle mSavedStateHandler;
    private List<Integer> mHuodongIds;
    private List<String> mHuodongSubjects;
    private LiveData<List<HuodongListItem>> mHuodongs;

    private LiveData<List<IncomeListItem>> mIncomes;
    /**
     * The UI observes this one object for its whole life; only the repository LiveData behind it
     * is replaced, so observers never need to resubscribe.
     */
    private MediatorLiveData<List<IncomeListItem>> mMediatorIncomes = new MediatorLiveData<>();

    /**
     * Next free income id, filled in on the disk thread; it stays 0 until calculateNewIncomeId or
     * cloneIncome has run there.
     */
    private int mIncomeIdNew = 0;

    // search keys
    private boolean mCheckDuration = false;
    private long mDateBegin = 0;
    private long mDateEnd = 0;
    private boolean mCheckCategory = false;
    private int mCategoryId = 0;
    private boolean mCheckChildCategory = false;
    private int mChildCategoryId = 0;
    private boolean mCheckHuodong = false;
    private int mHuodongId = 0;
    private boolean mCheckAccount = false;
    private int mAccountId = 0;
    private boolean mCheckKeyword = false;
    private String mKeyword = "";

    /**
     * The huodong list is queried once here with an empty search string, and mHuodongs is not
     * reassigned afterwards.
     */
    public HuodongIncomeListViewModel(Application app, SavedStateHandle savedStateHandle) {
        super(app);
        mApp = app;
        mSavedStateHandler = savedStateHandle;

        mRepository = ((App)app).getRepository();

        mHuodongs = mRepository.searchHuodongs("");
    }

    /**
     * Assigned in the constructor.
     */
    public LiveData<List<HuodongListItem>> getHuodongs() {
        return  mHuodongs;
    }

    public List<String> getHuodongSubjects() {
        return mHuodongSubjects;
    }

    /**
     * Rebuilds both lists in place from the repository rows, then inserts id 0 with a fixed label
     * at index 0, so position i in one list matches position i in the other. Example: rows (5,
     * "A") and (8, "B") give ids [0, 5, 8] and subjects [label, "A", "B"].
     */
    public void setHuodongIdSubjects(List<HuodongListItem> huodongList) {
        if (mHuodongIds == null) {
            mHuodongIds = new ArrayList<Integer>();
        }
        if (mHuodongSubjects == null) {
            mHuodongSubjects = new ArrayList<String>();
        }

        mHuodongIds.clear();
        mHuodongSubjects.clear();

        for (HuodongListItem item: huodongList) {
            mHuodongIds.add(item.id);
            mHuodongSubjects.add(item.subject);
        }

        mHuodongIds.add(0, 0);
        mHuodongSubjects.add(0, "无");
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
     * Linear search for the selected id; it needs setHuodongIdSubjects to have run, since
     * mHuodongIds starts null. An id not in the list yields 0, the inserted id-0 entry. Example:
     * with ids [0, 5, 8], mHuodongId 8 gives 2 and 7 gives 0.
     */
    public int getHuodongIndex() {
        int index = 0;
        int size = mHuodongIds.size();
        for (int i = 0; i < size; i++) {
            if (mHuodongIds.get(i) == mHuodongId) {
                index = i;
                break;
            }
        }

        return index;
    }

    public void loadIncomes() {
        // Detaching the old source first means the mediator relays only the newest query;
        // otherwise a previous query's results could still overwrite the list.
        mMediatorIncomes.removeSource(mIncomes);
        mIncomes = mRepository.loadHuodongIncomes(mHuodongId);
        // postValue hands the value to the main thread, so the relay works whichever thread
        // delivers it.
        mMediatorIncomes.addSource(mIncomes, mediatorIncomes -> mMediatorIncomes.postValue(mediatorIncomes));
    }

    public void searchIncomes(boolean checkDateDuration, long dateBegin, long dateEnd,
                              boolean checkCategory, int categoryId,
                              boolean checkChildCategory, int childCategoryId,
                              boolean checkHuodong, int huodongId,
                              boolean checkAccount, int accountId,
                              boolean checkSearchKeyword, String keyword) {

        // Filters are stored as passed, keyword untrimmed, so the no-argument overload can replay
        // this search; the selected huodong id is overwritten here too.
        mCheckDuration = checkDateDuration;
        mDateBegin = dateBegin;
        mDateEnd = dateEnd;
        mCheckCategory = checkCategory;
        mCategoryId = categoryId;
        mCheckChildCategory = checkChildCategory;
        mChildCategoryId = childCategoryId;
        mCheckHuodong = checkHuodong;
        mHuodongId = huodongId;
        mCheckAccount = checkAccount;
        mAccountId = accountId;
        mCheckKeyword = checkSearchKeyword;
        mKeyword = keyword;

        mMediatorIncomes.removeSource(mIncomes);
        // Only the query sees the trimmed keyword, e.g. "  rent " is searched as "rent".
        mIncomes = mRepository.searchIncomes(checkDateDuration, dateBegin, dateEnd,
                checkCategory, categoryId,
                checkChildCategory, childCategoryId,
                checkHuodong, huodongId,
                checkAccount, accountId,
                checkSearchKeyword, keyword.trim());
        mMediatorIncomes.addSource(mIncomes, mediatorIncomes -> mMediatorIncomes.postValue(mediatorIncomes));
    }

    /**
     * Replays the stored filters, including any huodong id set through setHuodongId since the last
     * search.
     */
    public void searchIncomes() {
        searchIncomes(mCheckDuration, mDateBegin, mDateEnd,
                mCheckCategory, mCategoryId,
                mCheckChildCategory, mChildCategoryId,
                mCheckHuodong, mHuodongId,
                mCheckAccount, mAccountId,
                mCheckKeyword, mKeyword);
    }

    /**
     * Runs in the background, so getIncomeIdNew returns the old value until the task finishes.
     * Example: a max id of 41 stores 42.
     */
    public void calculateNewIncomeId() {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> mIncomeIdNew = mRepository.getMaxIncomeId() + 1);
    }

    public int getIncomeIdNew() {
        return mIncomeIdNew;
    }

    public MediatorLiveData<List<IncomeListItem>> getIncomes() {
        return mMediatorIncomes;
    }

    /**
     * Soft delete: the row is tagged with a deletion time rather than removed, and a recycle-bin
     * entry pointing at it is written, all in one background task in this order.
     */
    public void deleteIncome(IncomeListItem incomeItem) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // tag
            mRepository.tagIncomeDeleted(incomeItem.id, System.currentTimeMillis());

            // 创建回收站
            DeletedItemEntity deletedItem = new DeletedItemEntity();
            // The bin id is the current max plus one, read on the same disk thread that then
            // inserts it.
            deletedItem.setId(mRepository.getMaxDeletedItemId() + 1);
            deletedItem.setType(GlobalEnums.DeletedItemType.INCOME.getValue());
            deletedItem.setDeletedId(incomeItem.id);
            deletedItem.setDateDeleted(System.currentTimeMillis());
            deletedItem.setTitleLeft(incomeItem.getCategoryString());
            // The leading plus sign marks the amount as income, e.g. money string "12.50" becomes
            // "+12.50".
            deletedItem.setTitleRight("+" + incomeItem.getMoneyString());
            deletedItem.setImportance(0);

            // insert into deleted_items table
            mRepository.insertDeletedItem(deletedItem);
            // update related record count
            mRepository.updateHuodongTotalIncome(incomeItem.huodongId);
            mRepository.updateIncomeCategoryRecordCount(incomeItem.categoryId);
            mRepository.updateIncomeChildCategoryRecordCount(incomeItem.childCategoryId);
        });
    }

    /**
     * With set true the current time becomes the pin time; with false it is cleared to 0. The full
     * entity is reloaded, so the whole row is written back, not only the list item's fields.
     */
    public void setTopIncome(IncomeListItem incomeItem, boolean set) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            IncomeEntity incomeEntity = mRepository.loadIncome(incomeItem.id);
            if (set) {
                incomeEntity.setDateSetTop(System.currentTimeMillis());
            } else {
                incomeEntity.setDateSetTop(0);
            }
            mRepository.updateIncome(incomeEntity);
        });
    }

    public void cloneIncome(int incomeId) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            IncomeEntity sourceEntity = mRepository.loadIncome(incomeId);
            // Explicit setters follow the copy constructor for each copied field; only the id and
            // the created and modified times differ from the source, and the income date is kept.
            IncomeEntity newEntity = new IncomeEntity(sourceEntity);
            int id = mRepository.getMaxIncomeId() + 1;
            newEntity.setId(id);
            newEntity.setMoney(sourceEntity.getMoney());
            newEntity.setCategoryId(sourceEntity.getCategoryId());
            newEntity.setChildCategoryId(sourceEntity.getChildCategoryId());
            newEntity.setHuodongId(sourceEntity.getHuodongId());
            newEntity.setAccountId(sourceEntity.getAccountId());
            newEntity.setDateIncome(sourceEntity.getDateIncome());
            newEntity.setDescription(sourceEntity.getDescription());
            newEntity.setDateCreated(System.currentTimeMillis());
            newEntity.setDateModified(System.currentTimeMillis());

            mRepository.insertIncome(newEntity);

            // Recomputed after the insert, so it lands one past the clone's id, e.g. clone 42
            // leaves 43.
            mIncomeIdNew = mRepository.getMaxIncomeId() + 1;

            mRepository.updateHuodongTotalIncome(sourceEntity.getHuodongId());
            mRepository.updateIncomeCategoryRecordCount(sourceEntity.getCategoryId());
            mRepository.updateIncomeChildCategoryRecordCount(sourceEntity.getChildCategoryId());
        });
    }

    /**
     * Expects a non-empty list, since the refresh after the loop takes huodong and category ids
     * from the first item only. Each deleteIncome call queues its own task on the disk executor
     * rather than deleting inline.
     */
    public void deleteList(List<IncomeListItem> incomeList) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            for (IncomeListItem incomeItem : incomeList) {
                deleteIncome(incomeItem);
            }
            // update related record count
            mRepository.updateHuodongTotalIncome(incomeList.get(0).huodongId);
            mRepository.updateIncomeCategoryRecordCount(incomeList.get(0).categoryId);
            mRepository.updateIncomeChildCategoryRecordCount(incomeList.get(0).childCategoryId);
        });
    }


    /**
     * Adds the income to the home screen as a new row with id max plus one, importance 0 and pin
     * time 0. It reuses the category and "+money" titles of the recycle bin and adds the
     * description and the income date.
     */
    public void setHome(IncomeListItem incomeItem) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {

            HomeItemEntity homeItemEntity = new HomeItemEntity();
            homeItemEntity.setId(mRepository.getMaxHomeItemId() + 1);
            homeItemEntity.setType(GlobalEnums.HomeItemType.INCOME.getValue());
            homeItemEntity.setItemId(incomeItem.id);
            homeItemEntity.setImportance(0);
            homeItemEntity.setDateSetHome(System.currentTimeMillis());
            homeItemEntity.setDateSetTop(0);
            homeItemEntity.setTitleLeft(incomeItem.getCategoryString());
            homeItemEntity.setTitleRight("+" + incomeItem.getMoneyString());
            homeItemEntity.setDescriptionLeft(incomeItem.description);
            homeItemEntity.setDescriptionRight(incomeItem.getDateIncomeString());

            mRepository.insertHomeItem(homeItemEntity);
        });
    }
}

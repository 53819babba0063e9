/*
 * Backs a screen that lists expenses for huodong records. It loads all huodongs once and builds
 * parallel id and subject lists for a picker. It also exposes one MediatorLiveData of expense
 * rows, whose source loadExpenses or searchExpenses swaps. The last search filters are kept in
 * fields so the no-argument searchExpenses can rerun them. Deleting, pinning, cloning and adding
 * to home run on the disk IO executor through DataRepository, and new ids are always the current
 * maximum plus one.
 */
package com.garvilia.personalassistant.ui.huodong_expenselist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.dao.ExpenseListItem;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.db.entity.ExpenseEntity;
import com.garvilia.personalassistant.db.entity.HomeItemEntity;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.ArrayList;
import java.util.List;

public class HuodongExpenseListViewModel extends AndroidViewModel {
    // NOTE: We extend AndroidViewModel and pass application context as super class to ViewModel. It can always
    // access the application using the getApplication() method.

    // NOTE: Handle for the variables put into a saved state.
    private SavedStateHandle mSavedStateHandler;

    private static final String HUODONG_KEY = "HUODONG";
    private static final String QUERY_KEY = "QUERY";

    /**
     * These are parallel lists: index i of mHuodongIds and index i of mHuodongSubjects describe
     * the same huodong, and index 0 holds the entry with id 0 that setHuodongIdSubjects prepends.
     */
    private List<String> mHuodongSubjects;
    private List<Integer> mHuodongIds;

    private final Application mApp;
    private final DataRepository mRepository;
    private LiveData<List<HuodongListItem>> mHuodongs;
    private LiveData<List<ExpenseListItem>> mExpenses;

    /**
     * Only background tasks set this, in calculateNewExpenseId and cloneExpense, so it keeps its
     * old value (0 at first) until such a task finishes.
     */
    private int mExpenseIdNew = 0;

    /**
     * These hold the last filters given to searchExpenses, and each mCheck flag says whether its
     * paired value is applied. mHuodongId is also the huodong that loadExpenses queries and that
     * getHuodongIndex looks up.
     */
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


    // NOTE: MediatorLiveData can observe other LiveData objects and react on their emissions.
    private MediatorLiveData<List<ExpenseListItem>> mMediatorExpenses = new MediatorLiveData<>();

    // NOTE: The ViewModel constructor takes a SavedStateHandle argument and saves it to a class member for
    // later use, We also initialize the `mRepository` and `mHuodongs` fields within the ViewModel constructor.
    public HuodongExpenseListViewModel(final Application application, SavedStateHandle savedStateHandle) {
        super(application);

        mApp = application;

        // NOTE: Store the current SavedStateHandle.
        mSavedStateHandler = savedStateHandle;
        // The cast requires the Application instance to be App, which holds the shared repository
        // and executors.
        mRepository = ((App) application).getRepository();
        // NOTE: An empty query loads all huodongs.
        mHuodongs = mRepository.searchHuodongs("");
    }

    /**
     * mHuodongs is assigned in the constructor.
     */
    public LiveData<List<HuodongListItem>> getHuodongs() {
        return mHuodongs;
    }

    public List<String> getHuodongSubjects() {
        return mHuodongSubjects;
    }

    /**
     * Rebuilds both lists in place from huodongList, then puts id 0 with a fixed label in front.
     * For huodongs with ids 5 and 9, the ids become [0, 5, 9] and the subjects gain the label at
     * index 0.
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

        for (HuodongListItem huodongItem : huodongList) {
            mHuodongIds.add(huodongItem.id);
            mHuodongSubjects.add(huodongItem.subject);
        }

        // Inserting at index 0 after the loop shifts every real huodong up by one in both lists,
        // so they stay aligned.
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
     * Does a linear search for mHuodongId and falls back to 0, the prepended entry, when the id is
     * absent. With ids [0, 5, 9], id 9 gives 2 and id 7 gives 0. setHuodongIdSubjects must run
     * first, because mHuodongIds starts as null.
     */
    public int getHuodongIndex() {
        int index = 0;
        int size = mHuodongIds.size();
        for (int i = 0; i < size; i++) {
            // The Integer element is unboxed to compare with the int, so the check is by number,
            // not by object identity.
            if (mHuodongIds.get(i) == mHuodongId) {
                index = i;
                break;
            }
        }

        return index;
    }

    // Note: The method is using the Repository to fetch the data and `MediatorLiveData` to be able to observe Live Data objects.

    public void loadExpenses() {
        // NOTE: We should remove old observer from the old LiveData<List<ExpenseListItem>>
        mMediatorExpenses.removeSource(mExpenses);

        // NOTE: We reassign the local LiveData<List<ExpenseListItem>> variable according to the current huodongId,
        // but not lose the reference to the MediatorLiveData<List<ExpenseListItem>>
        mExpenses = mRepository.loadHuodongExpenses(mHuodongId);

        // The previous source was dropped just before this, so only the newest query feeds the
        // mediator and an earlier huodong's results cannot overwrite the current list.
        mMediatorExpenses.addSource(mExpenses, expenseItemList -> {
            // NOTE: We don't observe mExpenses but mMediatorExpenses, to be able to reassign the source of the MediatorLiveData
            mMediatorExpenses.postValue(expenseItemList);
        });
    }

    /**
     * Saves every filter in fields before querying, so the no-argument overload can rerun the same
     * search. It then swaps the mediator's source to the repository's search result. The keyword
     * must not be null, because trim is called on it.
     */
    public void searchExpenses(boolean checkDuration, long dateBegin, long dateEnd, boolean checkCategory, int categoryId,
                               boolean checkChildCategory, int childCategoryId, boolean checkHuodong, int huodongId,
                               boolean checkAccount, int accountId, boolean checkKeyword, String keyword) {
        mCheckDuration = checkDuration;
        mDateBegin = dateBegin;
        mDateEnd = dateEnd;

        mCheckCategory = checkCategory;
        mCategoryId = categoryId;

        mCheckChildCategory = checkChildCategory;
        mChildCategoryId = childCategoryId;

        mCheckHuodong = checkHuodong;
        // This also changes the huodong used by later loadExpenses and getHuodongIndex calls.
        mHuodongId = huodongId;

        mCheckAccount = checkAccount;
        mAccountId = accountId;

        mCheckKeyword = checkKeyword;
        mKeyword = keyword;

        mMediatorExpenses.removeSource(mExpenses);
        // Only the query receives the trimmed keyword; mKeyword keeps the value as given.
        mExpenses = mRepository.searchExpenses(checkDuration, dateBegin, dateEnd,
                checkCategory, categoryId, checkChildCategory, childCategoryId,
                checkHuodong, huodongId, checkAccount, accountId, checkKeyword,
                keyword.trim());

        mMediatorExpenses.addSource(mExpenses, expenseItemList -> {
            mMediatorExpenses.postValue(expenseItemList);
        });
    }

    /**
     * Reruns the last search with the saved filters. Before any search, every flag is false, the
     * ids and dates are 0 and the keyword is empty.
     */
    public void searchExpenses() {
        searchExpenses(mCheckDuration, mDateBegin, mDateEnd, mCheckCategory, mCategoryId,
                mCheckChildCategory, mChildCategoryId, mCheckHuodong, mHuodongId,
                mCheckAccount, mAccountId, mCheckKeyword, mKeyword);
    }

    /**
     * Runs on the disk IO executor because it reads the database; until the task completes,
     * getExpenseIdNew returns the previous value.
     */
    public void calculateNewExpenseId() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            mExpenseIdNew = mRepository.getMaxExpenseId() + 1;
        });
    }

    public int getExpenseIdNew() {
        return mExpenseIdNew;
    }

    // NOTE: The getter method is to have access to the searching results, since the searching is being run
    // in a background thread;
    public MediatorLiveData<List<ExpenseListItem>> getExpenses() {
        return mMediatorExpenses;
    }

    public void deleteExpense(ExpenseListItem expenseItem) {
        // NOTE: The below code is accessing the DB, so we use mAppExecutors to run it on a background thread;
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // This is a soft delete: the row is tagged with a deletion time, and a
            // DeletedItemEntity records what was removed.
            mRepository.tagExpenseDeleted(expenseItem.id, System.currentTimeMillis());

            DeletedItemEntity deletedItem = new DeletedItemEntity();
            // The id is one past the current maximum, so a maximum of 41 gives 42.
            deletedItem.setId(mRepository.getMaxDeletedItemId() + 1);
            deletedItem.setType(GlobalEnums.DeletedItemType.EXPENSE.getValue());
            deletedItem.setDeletedId(expenseItem.id);
            deletedItem.setDateDeleted(System.currentTimeMillis());
            deletedItem.setTitleLeft(expenseItem.getCategoryString());
            // The money text gets a leading minus sign, marking it as an expense in the
            // deleted-items list.
            deletedItem.setTitleRight("-" + expenseItem.getMoneyString());
            deletedItem.setImportance(0);
            mRepository.insertDeletedItem(deletedItem);

            // The huodong total and the category and child category counts are recomputed after
            // the delete, because they depend on which expenses are still live.
            mRepository.updateHuodongTotalExpense(expenseItem.huodongId);
            mRepository.updateExpenseCategoryRecordCount(expenseItem.categoryId);
            mRepository.updateExpenseChildCategoryRecordCount(expenseItem.childCategoryId);
        });
    }

    public void setTopExpense(ExpenseListItem expense, boolean top) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            ExpenseEntity expenseEntity = mRepository.loadExpense(expense.id);
            // Pinning stores the current time in dateSetTop, and unpinning stores 0.
            if (top) {
                expenseEntity.setDateSetTop(System.currentTimeMillis());
            } else {
                expenseEntity.setDateSetTop(0);
            }
            mRepository.updateExpense(expenseEntity);
        });
    }

    /**
     * Copies the expense under the id max plus one and sets its creation and modification times to
     * now. It inserts the copy, then refreshes the totals and counts of the copied huodong and
     * categories.
     */
    public void cloneExpense(int expenseId) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            ExpenseEntity oldExpense = mRepository.loadExpense(expenseId);
            ExpenseEntity newExpense = new ExpenseEntity(oldExpense);
            newExpense.setId(mRepository.getMaxExpenseId() + 1);

            newExpense.setMoney(oldExpense.getMoney());
            newExpense.setCategoryId(oldExpense.getCategoryId());
            newExpense.setChildCategoryId(oldExpense.getChildCategoryId());
            newExpense.setHuodongId(oldExpense.getHuodongId());
            newExpense.setAccountId(oldExpense.getAccountId());
            newExpense.setDateExpense(oldExpense.getDateExpense());
            newExpense.setDescription(oldExpense.getDescription());

            newExpense.setDateCreated(System.currentTimeMillis());
            newExpense.setDateModified(System.currentTimeMillis());

            mRepository.insertExpense(newExpense);
            // After the insert, the maximum is the clone's own id, so mExpenseIdNew becomes one
            // past it. With a maximum of 41, the clone gets 42 and mExpenseIdNew becomes 43.
            mExpenseIdNew = mRepository.getMaxExpenseId() + 1;

            mRepository.updateHuodongTotalExpense(oldExpense.getHuodongId());
            mRepository.updateExpenseCategoryRecordCount(oldExpense.getCategoryId());
            mRepository.updateExpenseChildCategoryRecordCount(oldExpense.getChildCategoryId());
        });
    }

    /**
     * Calls deleteExpense for each item, and each call queues its own task on the disk IO
     * executor. Totals are then refreshed from the first item's huodong and categories, so the
     * list must not be empty.
     */
    public void deleteList(List<ExpenseListItem> expenseItems) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // NOTE: 所有的ExpenseItem都属于一个活动;
            for (ExpenseListItem expenseItem : expenseItems) {
                deleteExpense(expenseItem);
            }

            mRepository.updateHuodongTotalExpense(expenseItems.get(0).huodongId);
            mRepository.updateExpenseCategoryRecordCount(expenseItems.get(0).categoryId);
            mRepository.updateExpenseChildCategoryRecordCount(expenseItems.get(0).childCategoryId);
        });
    }

    /**
     * Adds the expense to the home list as an unpinned HomeItemEntity with id max plus one. It
     * shows the category and negative money as titles, with the description and expense date
     * below.
     */
    public void setHome(ExpenseListItem expenseItem) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            HomeItemEntity homeItem = new HomeItemEntity();
            homeItem.setId(mRepository.getMaxHomeItemId() + 1);
            homeItem.setType(GlobalEnums.HomeItemType.EXPENSE.getValue());
            homeItem.setItemId(expenseItem.id);
            homeItem.setImportance(0);

            homeItem.setDateSetHome(System.currentTimeMillis());
            homeItem.setDateSetTop(0);

            homeItem.setTitleLeft(expenseItem.getCategoryString());
            homeItem.setTitleRight("-" + expenseItem.getMoneyString());
            homeItem.setDescriptionLeft(expenseItem.description);
            homeItem.setDescriptionRight(expenseItem.getDateExpenseString());
            mRepository.insertHomeItem(homeItem);
        });
    }
}

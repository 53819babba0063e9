/*
 * Holds the expense list for ExpenseListFragment and runs every write on the app's disk-IO
 * executor. The fragment always observes mMediatorExpenses, and the list queries swap which
 * repository LiveData feeds it. The write methods tag expenses as deleted and add recycle-bin
 * entries, pin, clone, or add home-screen entries. Most of them refresh the activity total and the
 * category counts afterward. mExpenseIdNew keeps the next expense id (max + 1) so the fragment can
 * learn a clone's id before the clone is written.
 */
package com.garvilia.personalassistant.ui.expenselist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.dao.ExpenseListItem;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.db.entity.ExpenseEntity;
import com.garvilia.personalassistant.db.entity.HomeItemEntity;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.List;

public class ExpenseListViewModel extends AndroidViewModel {

    private final DataRepository mRepository;
    private final Application mApp;

    private LiveData<List<ExpenseListItem>> mExpenses;
    /**
     * A single object kept for the whole view model life, so observers never need to resubscribe
     * when the query changes.
     */
    private MediatorLiveData<List<ExpenseListItem>> mMediatorExpenses = new MediatorLiveData<>();

    private String mSearchText = "";
    /**
     * Written on the disk thread and read from the UI thread by getExpenseIdNew.
     */
    private int mExpenseIdNew = 0;

    private SavedStateHandle mSavedStateHandler;

    public ExpenseListViewModel(Application application,
                                SavedStateHandle savedStateHandle) {
        super(application);
        mApp = application;
        mSavedStateHandler = savedStateHandle;

        mRepository = ((App) application).getRepository();

        mExpenses = mRepository.loadAllExpenses();
        // postValue forwards each result from the repository LiveData into the mediator.
        mMediatorExpenses.addSource(mExpenses, expenses -> mMediatorExpenses.postValue(expenses));
    }

    public MediatorLiveData<List<ExpenseListItem>> getExpenses() {
        return mMediatorExpenses;
    }

    public void loadExpenses() {
        // The old source is removed first; otherwise it would keep pushing the previous query's
        // results into the mediator alongside the new one.
        mMediatorExpenses.removeSource(mExpenses);
        mExpenses = mRepository.loadAllExpenses();
        mMediatorExpenses.addSource(mExpenses, expenses -> mMediatorExpenses.postValue(expenses));
    }

    public void searchExpenses(boolean checkDateDuration, long dateBegin, long dateEnd, boolean checkCategory, int categoryId, boolean checkChildCategory, int
            childCategoryId, boolean checkHuodong, int huodongId, boolean checkAccount, int accountId, boolean checkKeyword, String keyword) {
        // The keyword is trimmed before it is stored and passed to the repository query.
        mSearchText = keyword.trim();
        mMediatorExpenses.removeSource(mExpenses);
        mExpenses = mRepository.searchExpenses(checkDateDuration, dateBegin, dateEnd, checkCategory, categoryId, checkChildCategory, childCategoryId, checkHuodong,
                huodongId, checkAccount, accountId, checkKeyword, mSearchText);
        mMediatorExpenses.addSource(mExpenses, expenses -> mMediatorExpenses.postValue(expenses));
    }

    public void calculateNewExpenseId() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // Example: with a largest id of 41, the next id becomes 42.
            mExpenseIdNew = mRepository.getMaxExpenseId() + 1;
        });
    }

    public int getExpenseIdNew() {
        return mExpenseIdNew;
    }

    public void deleteExpense(final ExpenseListItem expenseItem) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // The expense is only tagged with a deletion time; a recycle-bin record is added
            // alongside it.
            mRepository.tagExpenseDeleted(expenseItem.id, System.currentTimeMillis());

            DeletedItemEntity deleteItemEntity = new DeletedItemEntity();
            // The recycle-bin record gets the next free id and stores the category and negated
            // amount for display.
            deleteItemEntity.setId(mRepository.getMaxDeletedItemId() + 1);
            deleteItemEntity.setType(GlobalEnums.DeletedItemType.EXPENSE.getValue());
            deleteItemEntity.setDeletedId(expenseItem.id);
            deleteItemEntity.setDateDeleted(System.currentTimeMillis());
            deleteItemEntity.setTitleLeft(expenseItem.getCategoryString());
            deleteItemEntity.setTitleRight("-" + expenseItem.getMoneyString());
            deleteItemEntity.setImportance(0);
            mRepository.insertDeletedItem(deleteItemEntity);

            // Totals for the expense's activity, category and child category are refreshed after
            // the tag is written.
            mRepository.updateHuodongTotalExpense(expenseItem.huodongId);
            mRepository.updateExpenseCategoryRecordCount(expenseItem.categoryId);
            mRepository.updateExpenseChildCategoryRecordCount(expenseItem.childCategoryId);
        });
    }

    public void setTopExpense(final ExpenseListItem expenseItem, final boolean isTop) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            ExpenseEntity expense = mRepository.loadExpense(expenseItem.id);
            if (isTop) {
                // A nonzero pin time marks the expense as pinned; 0 unpins it.
                expense.setDateSetTop(System.currentTimeMillis());
            } else {
                expense.setDateSetTop(0);
            }

            mRepository.updateExpense(expense);
        });
    }

    public void cloneExpense(int expenseId) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            ExpenseEntity expenseOld = mRepository.loadExpense(expenseId);
            ExpenseEntity expenseNew = new ExpenseEntity(expenseOld);
            // Example: with a largest id of 41, the copy gets 42 and mExpenseIdNew becomes 43
            // after the insert. The creation and modification times are set to now, not copied.
            expenseNew.setId(mRepository.getMaxExpenseId() + 1);
            expenseNew.setMoney(expenseOld.getMoney());
            expenseNew.setCategoryId(expenseOld.getCategoryId());
            expenseNew.setChildCategoryId(expenseOld.getChildCategoryId());
            expenseNew.setHuodongId(expenseOld.getHuodongId());
            expenseNew.setAccountId(expenseOld.getAccountId());
            expenseNew.setDateExpense(expenseOld.getDateExpense());
            expenseNew.setDescription(expenseOld.getDescription());
            expenseNew.setDateCreated(System.currentTimeMillis());
            expenseNew.setDateModified(System.currentTimeMillis());
            mRepository.insertExpense(expenseNew);

            mExpenseIdNew = mRepository.getMaxExpenseId() + 1;
            mRepository.updateHuodongTotalExpense(expenseOld.getHuodongId());
            mRepository.updateExpenseCategoryRecordCount(expenseOld.getCategoryId());
            mRepository.updateExpenseChildCategoryRecordCount(expenseOld.getChildCategoryId());
        });
    }

    public void deleteList(final List<ExpenseListItem> expenses) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // Each item is handed to deleteExpense, which queues its own task on the executor.
            for (ExpenseListItem expenseListItem : expenses) {
                deleteExpense(expenseListItem);
            }

            // Totals are then refreshed for the first item's activity, category and child
            // category.
            mRepository.updateHuodongTotalExpense(expenses.get(0).huodongId);
            mRepository.updateExpenseCategoryRecordCount(expenses.get(0).categoryId);
            mRepository.updateExpenseChildCategoryRecordCount(expenses.get(0).childCategoryId);
        });
    }

    public void setHome(final ExpenseListItem expenseItem) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            HomeItemEntity homeItemEntity = new HomeItemEntity();
            // The home entry gets the next free id, is not pinned (set-top time 0), and copies the
            // category, negated amount, description and date for display.
            homeItemEntity.setId(mRepository.getMaxHomeItemId() + 1);
            homeItemEntity.setType(GlobalEnums.HomeItemType.EXPENSE.getValue());
            homeItemEntity.setItemId(expenseItem.id);
            homeItemEntity.setImportance(0);
            homeItemEntity.setDateSetHome(System.currentTimeMillis());
            homeItemEntity.setDateSetTop(0);
            homeItemEntity.setTitleLeft(expenseItem.getCategoryString());
            homeItemEntity.setTitleRight("-" + expenseItem.getMoneyString());
            homeItemEntity.setDescriptionLeft(expenseItem.description);
            homeItemEntity.setDescriptionRight(expenseItem.getDateExpenseString());

            mRepository.insertHomeItem(homeItemEntity);
        });
    }
}

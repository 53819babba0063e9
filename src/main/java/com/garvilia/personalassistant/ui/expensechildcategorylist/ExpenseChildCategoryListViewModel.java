/*
 * Backs a screen that lists the child categories of one expense category and runs edits on them.
 * The repository's parent category list is exposed as LiveData, and once it is observed,
 * setCategoryIdNames fills parallel id and name lists that getCategoryIndex searches. The chosen
 * parent id in mCategoryId drives loadChildCategorys, which re-points a MediatorLiveData at the
 * matching child query so observers keep one stable LiveData. Delete, pin, clone and next-id work
 * run on the disk-IO executor. Their effects reach the screen only through the repository's
 * LiveData or through a later read of the id field.
 */
package com.garvilia.personalassistant.ui.expensechildcategorylist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpenseChildCategoryListViewModel extends AndroidViewModel {

    /**
     * Kept so the App subclass's executors can be reached; the constructor casts the same object
     * to App, so the application must be that class.
     */
    private final Application mApp;
    // MediatorLiveData can observe other LiveData objects and react on their emissions.
    private MediatorLiveData<List<ExpenseChildCategoryEntity>> mMediatorExpenseChildCategorys;

    private final DataRepository mRepository;
    /**
     * Loaded once in the constructor for all parent categories; it is not reloaded when
     * mCategoryId changes.
     */
    private LiveData<List<ExpenseCategoryEntity>> mCategorys;

    private  LiveData<List<ExpenseChildCategoryEntity>> mExpenseChildCategorys;
    /**
     * Parallel to mCategoryIds: index i of both lists describes the same parent category. Both
     * stay null until setCategoryIdNames runs.
     */
    private List<String> mCategoryNames;
    private List<Integer> mCategoryIds;
    /**
     * Parent category whose children loadChildCategorys queries; it stays 0 until setCategoryId is
     * called.
     */
    private int mCategoryId = 0;
    /**
     * Written on a disk-IO thread by calculateNewExpenseChildCategoryId; reading it before that
     * task has run gives 0 or the previous value.
     */
    private int mExpenseChildCategoryIdNew = 0;
    private SavedStateHandle mSavedStateHandler;

    public ExpenseChildCategoryListViewModel(@NonNull Application application,
                                             SavedStateHandle savedStateHandle) {
        super(application);

        mMediatorExpenseChildCategorys = new MediatorLiveData<>();

        mApp = application;
        mSavedStateHandler = savedStateHandle;
        mRepository = ((App)application).getRepository();

        mCategorys = mRepository.loadAllExpenseCategorys();
    }

    public void loadChildCategorys() {
        // Detach the previous query first, so children of the previously selected parent stop
        // being forwarded once the new query is attached.
        mMediatorExpenseChildCategorys.removeSource(mExpenseChildCategorys);

        mExpenseChildCategorys = mRepository.getExpenseChildCategorys(mCategoryId);

        // postValue hands each emission on to observers of the mediator, which is the object
        // getExpenseChildCategorys returns.
        mMediatorExpenseChildCategorys.addSource(mExpenseChildCategorys, expenseChildCategoryList -> {
            mMediatorExpenseChildCategorys.postValue(expenseChildCategoryList);
        });
    }

    public LiveData<List<ExpenseCategoryEntity>> getCategorys() {
        return mCategorys;
    }

    public List<String> getCategoryNames() {
        return mCategoryNames;
    }

    /**
     * Rebuilds both lists in input order, reusing existing list objects so references already
     * handed out by the getters see the new contents. Example: categories (3,"Food") and (7,"Car")
     * give ids [3,7] and names ["Food","Car"].
     */
    public void setCategoryIdNames(List<ExpenseCategoryEntity> categorys) {
        if(mCategoryIds == null)
            mCategoryIds = new ArrayList<>();
        if(mCategoryNames == null)
            mCategoryNames = new ArrayList<>();

        mCategoryIds.clear();
        mCategoryNames.clear();
        for(ExpenseCategoryEntity category : categorys) {
            mCategoryIds.add(category.getId());
            mCategoryNames.add(category.getName());
        }
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
    }

    public List<Integer> getCategoryIds() {
        return mCategoryIds;
    }

    /**
     * Linear search for mCategoryId in mCategoryIds, so setCategoryIdNames must have run first. It
     * returns the first match, and 0 when the id is absent, so an unknown id selects the first
     * entry. Example: with ids [3,7], id 7 gives 1 and id 9 gives 0.
     */
    public int getCategoryIndex() {
        int categoryIndex = 0;

        int size = mCategoryIds.size();
        for (int i = 0; i < size; i++) {
            if (mCategoryIds.get(i) == mCategoryId) {
                categoryIndex = i;
                break;
            }
        }

        return categoryIndex;
    }

    /**
     * The next id is one above the current maximum child id. It lands in
     * mExpenseChildCategoryIdNew asynchronously, so getExpenseChildCategoryIdNew is only
     * meaningful after this task completes.
     */
    public void calculateNewExpenseChildCategoryId() {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            mExpenseChildCategoryIdNew = mRepository.getMaxExpenseChildCategoryId() + 1;
        });
    }

    public int getExpenseChildCategoryIdNew() {
        return mExpenseChildCategoryIdNew;
    }

    /**
     * The delete runs before the count update, so the recount for the parent no longer includes
     * the removed child.
     */
    public void deleteExpenseChildCategory(ExpenseChildCategoryEntity expenseChildCategory) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // 1.delete child category
            mRepository.deleteExpenseChildCategory(expenseChildCategory.getId());

            // 2.update record count of category
            mRepository.updateExpenseChildCategoryCount(expenseChildCategory.getCategoryId());
        });
    }

    public void setTopExpenseChildCategory(ExpenseChildCategoryEntity expenseChildCategory, boolean isTop) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // Reloads the stored row rather than editing the passed item, so only dateSetTop
            // changes relative to what is stored.
            ExpenseChildCategoryEntity childCategory = mRepository.loadExpenseChildCategory(expenseChildCategory.getId());
            // A non-zero dateSetTop marks the child as pinned and is stamped with the current
            // time; 0 clears the pin.
            if (isTop) {
                Date date = new Date();
                Long dateSetTop = DateUtil.toTimestamp(date);
                childCategory.setDateSetTop(dateSetTop);
            } else {
                childCategory.setDateSetTop(0L);
            }

            mRepository.updateExpenseChildCategory(childCategory);
        });
    }

    public MediatorLiveData<List<ExpenseChildCategoryEntity>> getExpenseChildCategorys() {
        return mMediatorExpenseChildCategorys;
    }

    public void cloneExpenseChildCategory(int expenseChildCategoryId) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // Copies the stored row, then gives the copy id max + 1, a name unique within its
            // parent, current created and modified times and a zero record count, before inserting
            // it and recounting the parent.
            ExpenseChildCategoryEntity expenseChildCategory = mRepository.loadExpenseChildCategory(expenseChildCategoryId);
            ExpenseChildCategoryEntity newExpenseChildCategory = new ExpenseChildCategoryEntity(expenseChildCategory);
            String categoryName = expenseChildCategory.getName();
            int categoryIdNew = mRepository.getMaxExpenseChildCategoryId() + 1;
            String truncatedCategoryName = categoryName;
            String newCategoryName;
            // Tries suffixes (1), (2) and so on until the repository reports no child of the same
            // parent using that name. For suffixes below 10000, the base is cut so base plus
            // suffix is at most 32 characters: 29 + "(1)" or 28 + "(10)". Example: a 40-character
            // name first tries its first 29 characters plus "(1)", then "(2)" if that is taken.
            // truncatedCategoryName keeps its last cut across iterations.
            for (int i = 1; ; i++) {
                if (i < 10) {
                    if (categoryName.length() > 29)
                        truncatedCategoryName = categoryName.substring(0, 29);
                } else if (i < 100) {
                    if (categoryName.length() > 28)
                        truncatedCategoryName = categoryName.substring(0, 28);
                } else if (i < 1000) {
                    if (categoryName.length() > 27)
                        truncatedCategoryName = categoryName.substring(0, 27);
                } else if (i < 10000) {
                    if (categoryName.length() > 26)
                        truncatedCategoryName = categoryName.substring(0, 26);
                }
                newCategoryName = truncatedCategoryName + "(" + Integer.toString(i) + ")";
                int nameCount = mRepository.getExpenseChildCategoryNameCount(expenseChildCategory.getCategoryId(), expenseChildCategory.getId(), newCategoryName);
                if (nameCount == 0)
                    break;
            }

            newExpenseChildCategory.setId(categoryIdNew);
            newExpenseChildCategory.setCategoryId(expenseChildCategory.getCategoryId());
            newExpenseChildCategory.setName(newCategoryName);
            long dateCreated = System.currentTimeMillis();
            newExpenseChildCategory.setDateCreated(dateCreated);
            long dateModified = System.currentTimeMillis();
            newExpenseChildCategory.setDateModified(dateModified);
            newExpenseChildCategory.setRecordCount(0L);

            mRepository.insertExpenseChildCategory(newExpenseChildCategory);

            // 更新支出分类的记录总数
            mRepository.updateExpenseChildCategoryCount(expenseChildCategory.getCategoryId());
        });
    }

    public void deleteChildCategory(ExpenseChildCategoryEntity childCategory) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // 1.delete child category
            mRepository.deleteExpenseChildCategory(childCategory.getId());

            // 2.update record count of category
            mRepository.updateExpenseChildCategoryCount(childCategory.getCategoryId());
        });
    }
}

/*
 * Holds the expense category list as one MediatorLiveData whose source switches between the full
 * list, attached once after a disk-thread load, and repository search queries, so observers
 * subscribe only once. Deleting, set-top, cloning and computing the next category id all run on
 * the app's disk IO executor and write through DataRepository. The list then updates through the
 * observed LiveData. A clone copies a category and its child categories under new ids, with a name
 * made unique by a numbered suffix.
 */
package com.garvilia.personalassistant.ui.expensecategorylist;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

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

public class ExpenseCategoryListViewModel extends AndroidViewModel {
    private final Application mApp;
    private final SavedStateHandle mSavedStateHandler;
    private final DataRepository mRepository;

    //All categorys, mCategorys was liveData in DB, so can not change it directly.
    //Use mMediatorCategorys sync with mCategorys.
    private LiveData<List<ExpenseCategoryEntity>> mCategorys;
    /**
     * This is the only object the UI observes; sources are added and removed behind it.
     */
    private MediatorLiveData<List<ExpenseCategoryEntity>> mMediatorCategorys =
            new MediatorLiveData<>();

    /**
     * Trimmed keyword of the latest search, read by the private searchCategorys.
     */
    private String mSearchText = "";
    /**
     * Written on the disk thread by calculateNewCategoryId and read on the main thread by
     * getCategoryIdNew; it is 0 until the first calculation finishes.
     */
    private int mCategoryIdNew = 0;

    public ExpenseCategoryListViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);

        mApp = application;
        mSavedStateHandler = savedStateHandle;

        App app = (App)application;
        mRepository = app.getRepository();

        // The query is built on the disk thread, but addSource must run on the main thread, so
        // the source is attached from a main-thread Handler.
        app.getAppExecutors().diskIO().execute(() -> {
            LiveData<List<ExpenseCategoryEntity>> allCategorys =
                    mRepository.loadAllExpenseCategorys();
            new Handler(Looper.getMainLooper()).post(() -> {
                // A search that ran first already set the source.
                if (mCategorys == null) {
                    mCategorys = allCategorys;
                    mMediatorCategorys.addSource(mCategorys,
                            categories -> mMediatorCategorys.postValue(categories));
                }
            });
        });
    }

    public MediatorLiveData<List<ExpenseCategoryEntity>> getExpenseCategorys() {
        return mMediatorCategorys;
    }

    /**
     * Query DB to search categorys.
     */
    private void searchCategorys() {
        //Remove LiveData from MediatorLiveData first.
        mMediatorCategorys.removeSource(mCategorys);

        // Each call builds a new query from mSearchText; every later emission of that query is
        // posted to the mediator.
        mCategorys = mRepository.searchExpenseCategorys(mSearchText);
        //Sync mMediatorCategorys with categorys.
        mMediatorCategorys.addSource(mCategorys,
                categoryEntities -> mMediatorCategorys.postValue(categoryEntities));
    }

    public void searchCategorys(String search) {
        // Trimming turns "  food " into "food"; a null argument throws NullPointerException here.
        mSearchText = search.trim();
        searchCategorys();
    }

    public void calculateNewCategoryId() {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // Next free id is the highest stored id plus one; with a maximum of 7 this gives 8.
            mCategoryIdNew = mRepository.getMaxExpenseCategoryId() + 1;
        });
    }

    public int getCategoryIdNew() {
        return mCategoryIdNew;
    }

    public void deleteCategory(ExpenseCategoryEntity categoryItem) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            mRepository.deleteExpenseCategory(categoryItem.getId());
        });
    }

    public void setTopCategory(ExpenseCategoryEntity categoryItem, boolean top) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // The entity is reloaded by id and updated from the stored row, not from the passed
            // item.
            ExpenseCategoryEntity categoryEntity =
                    mRepository.loadExpenseCategory(categoryItem.getId());

            if (top) {
                // A DateUtil timestamp of now marks the category as set to top; 0 clears it.
                categoryEntity.setDateSetTop(DateUtil.toTimestamp(new Date()));
            } else {
                categoryEntity.setDateSetTop(0);
            }

            mRepository.updateExpenseCategory(categoryEntity);
        });
    }

    public void cloneCategory(int categoryId) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            ExpenseCategoryEntity oldCategory = mRepository.loadExpenseCategory(categoryId);

            ExpenseCategoryEntity newCategory = new ExpenseCategoryEntity(oldCategory);

            String oldCategoryName = oldCategory.getName();
            String baseCategoryName = oldCategoryName;
            String newCategoryName = oldCategoryName;
            // The new id is fixed before the name search and is also passed to the duplicate-name
            // count.
            int newCategoryId = mRepository.getMaxExpenseCategoryId() + 1;
            // Tries suffixes (1), (2), … and stops at the first name the repository counts zero
            // times.
            for (int baseId = 1; ; baseId++) {
                //Shorten the name so that the "(n)" suffix still fits.
                if (baseId < 10) {
                    // The base is cut so that base plus suffix is at most 32 characters. For a
                    // 35-character name, baseId 1 gives 29 characters + "(1)", and baseId 12 gives
                    // 28 + "(12)". A short name like "Food" gives "Food(1)", then "Food(2)" if
                    // that is taken.
                    if (oldCategoryName.length() > 29) {
                        baseCategoryName = oldCategoryName.substring(0, 29);
                    }
                } else if (baseId < 100) {
                    if (oldCategoryName.length() > 28) {
                        baseCategoryName = oldCategoryName.substring(0, 28);
                    }
                } else if (baseId < 1000) {
                    if (oldCategoryName.length() > 27) {
                        baseCategoryName = oldCategoryName.substring(0, 27);
                    }
                } else if (baseId < 10000) {
                    if (oldCategoryName.length() > 26) {
                        baseCategoryName = oldCategoryName.substring(0, 26);
                    }
                }

                newCategoryName = baseCategoryName + "(" + Integer.toString(baseId) + ")";

                int dupCount =
                    mRepository.getExpenseCategoryNameCount(newCategoryId, newCategoryName);
                if (dupCount == 0) {
                    break;
                }
            }

            // Id, name and dates replace the copied values, and the record count starts at 0
            // because no records use the clone yet.
            newCategory.setId(newCategoryId);
            newCategory.setName(newCategoryName);
            newCategory.setDateCreated(System.currentTimeMillis());
            newCategory.setDateModified(System.currentTimeMillis());
            newCategory.setRecordCount(0);
            mRepository.insertExpenseCategory(newCategory);

            // Child ids are assigned one after another from the current maximum plus one. With a
            // maximum of 20 and three children, they get 21, 22 and 23, all re-pointed to
            // newCategoryId.
            int maxChildId = mRepository.getMaxExpenseChildCategoryId() + 1;
            List<ExpenseChildCategoryEntity> oldChildCategorys =
                    mRepository.loadExpenseChildCategorys(categoryId);
            List<ExpenseChildCategoryEntity> newChildCategorys = new ArrayList<>();
            for (ExpenseChildCategoryEntity item : oldChildCategorys) {
                ExpenseChildCategoryEntity newChildCategory =
                        new ExpenseChildCategoryEntity(item);
                newChildCategory.setId(maxChildId);
                maxChildId++;
                newChildCategory.setCategoryId(newCategoryId);
                newChildCategory.setRecordCount(0);
                newChildCategorys.add(newChildCategory);
            }

            // All copied children are inserted in one call after the parent category row exists.
            mRepository.insertExpenseChildCategorys(newChildCategorys);
        });
    }
}

/*
 * Backs the income child category list screen by keeping the parent income categories, the
 * selected parent category id and the child categories of that parent, all loaded through the
 * app's DataRepository. Child categories reach observers through one MediatorLiveData whose source
 * is swapped by loadChildCategorys, so setCategoryId must be called before it. Category id and
 * name lists are rebuilt by setCategoryIdNames and are read by getCategoryIndex. Writes such as
 * delete, set top, clone and new-id calculation run on the app's disk IO executor, so their
 * results appear only after that task finishes.
 */
package com.garvilia.personalassistant.ui.incomechildcategorylist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.db.entity.IncomeChildCategoryEntity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IncomeChildCategoryListViewModel extends AndroidViewModel {

    private final DataRepository mRepository;

    private final Application mApp;

    /**
     * Current repository source for the selected parent category; it is replaced each time
     * loadChildCategorys runs.
     */
    private LiveData<List<IncomeChildCategoryEntity>> mIncomeChildCategorys;

    /**
     * Observers keep this same mediator object while its source changes, so switching parent
     * category needs no new subscription.
     */
    private MediatorLiveData<List<IncomeChildCategoryEntity>> mMediatorIncomeChildCategorys = new MediatorLiveData<>();

    private LiveData<List<IncomeCategoryEntity>> mCategorys;

    /**
     * Parallel to mCategoryIds: index i in both lists refers to the same category. Both stay null
     * until setCategoryIdNames is first called.
     */
    private List<String> mCategoryNames;

    private List<Integer> mCategoryIds;

    /**
     * Selected parent category id, 0 until setCategoryId is called.
     */
    private int mCategoryId = 0;

    /**
     * Written from the disk IO thread by calculateNewIncomeChildCategoryId.
     */
    private int mIncomeChildCategoryIdNew = 0;

    private SavedStateHandle mSavedStateHandler;

    public IncomeChildCategoryListViewModel(Application app, SavedStateHandle savedStateHandle) {
        super(app);
        mApp = app;
        mSavedStateHandler = savedStateHandle;
        mRepository = ((App) app).getRepository();
        mCategorys = mRepository.loadAllIncomeCategorys();
    }

    /**
     * Dropping the old source first stops results for the previously selected category from being
     * forwarded. postValue is used, so the update is applied on the main thread later.
     */
    public void loadChildCategorys() {
        mMediatorIncomeChildCategorys.removeSource(mIncomeChildCategorys);
        mIncomeChildCategorys = mRepository.getIncomeChildCategorys(mCategoryId);
        mMediatorIncomeChildCategorys.addSource(mIncomeChildCategorys,
                results -> mMediatorIncomeChildCategorys.postValue(results));
    }

    public LiveData<List<IncomeCategoryEntity>> getCategorys() {
        return mCategorys;
    }

    public List<String> getCategoryNames() {
        return mCategoryNames;
    }

    /**
     * The lists are cleared and refilled in place, so lists already returned by getCategoryNames
     * or getCategoryIds show the new content.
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

        for (IncomeCategoryEntity item: categoryList) {
            mCategoryIds.add(item.getId());
            mCategoryNames.add(item.getName());
        }
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int id) {
        mCategoryId = id;
    }

    public List<Integer> getCategoryIds() {
        return mCategoryIds;
    }

    /**
     * Returns the position of mCategoryId in mCategoryIds, or 0 if it is absent. With ids [4, 7,
     * 9], id 7 gives 1 and id 5 gives 0. setCategoryIdNames must have run first.
     */
    public int getCategoryIndex() {
        int i, length;
        int index = 0;
        length = mCategoryIds.size();
        for (i = 0; i < length; i++) {
            if (mCategoryIds.get(i) == mCategoryId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Runs asynchronously. If the largest stored id is 12, the field becomes 13. Until the task
     * finishes, getIncomeChildCategoryIdNew returns the previous value, which starts at 0.
     */
    public void calculateNewIncomeChildCategoryId() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            mIncomeChildCategoryIdNew = mRepository.getMaxIncomeChildCategoryId() + 1;
        });
    }

    public int getIncomeChildCategoryIdNew() {
        return mIncomeChildCategoryIdNew;
    }

    /**
     * Deletes the row and then recalculates the child category count of its parent, in that order
     * within one task.
     */
    public void deleteIncomeChildCategory(IncomeChildCategoryEntity incomeChildCategoryItem) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            mRepository.deleteIncomeChildCategory(incomeChildCategoryItem.getId());
            mRepository.updateIncomeChildCategoryCount(incomeChildCategoryItem.getCategoryId());
        });
    }

    /**
     * Reloads the entity by id rather than changing the passed item. A true flag stores the
     * current timestamp as the set-top date, and false stores 0.
     */
    public void setTopIncomeChildCategory(IncomeChildCategoryEntity incomeChildCategoryItem, boolean flag) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            IncomeChildCategoryEntity incomeChildCategoryEntity =
                    mRepository.loadIncomeChildCategory(incomeChildCategoryItem.getId());
            if (flag) {
                incomeChildCategoryEntity.setDateSetTop(DateUtil.toTimestamp(new Date()));
            } else {
                incomeChildCategoryEntity.setDateSetTop(0);
            }
            mRepository.updateIncomeChildCategory(incomeChildCategoryEntity);
        });
    }

    public MediatorLiveData<List<IncomeChildCategoryEntity>> getIncomeChildCategorys() {
        return mMediatorIncomeChildCategorys;
    }

    /**
     * Copies a child category under a new unused name and the next free id, with its record count
     * reset to 0.
     */
    public void cloneIncomeChildCategory(final int incomeChildCategoryId) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            IncomeChildCategoryEntity oldIncomeChildCategoryEntity =
                    mRepository.loadIncomeChildCategory(incomeChildCategoryId);
            IncomeChildCategoryEntity newIncomeChildCategoryEntity =
                    new IncomeChildCategoryEntity(oldIncomeChildCategoryEntity);
            // 取得要复制的收入子分类名称
            String oldIncomeChildCategoryName = oldIncomeChildCategoryEntity.getName();
            String newIncomeChildCategoryName;
            int oldId = mRepository.getMaxIncomeChildCategoryId();
            // The new id is taken once, before the name search starts.
            int newId = oldId + 1;
            // 循环直到新的收入子分类名称在数据库中不存在为止。
            for (int i = 1; ; i++) {
                // The base name is shortened so that name plus suffix stays at 32 characters. For
                // example, 29 + "(1)" and 28 + "(10)" are both 32. The cut is kept across passes,
                // and from i = 10000 onward no cut is applied.
                if (i < 10) {
                    if (oldIncomeChildCategoryName.length() > 29) {
                        oldIncomeChildCategoryName = oldIncomeChildCategoryName.substring(0, 29);
                    }
                } else if (i < 100) {
                    if (oldIncomeChildCategoryName.length() > 28) {
                        oldIncomeChildCategoryName = oldIncomeChildCategoryName.substring(0, 28);
                    }
                } else if (i < 1000) {
                    if (oldIncomeChildCategoryName.length() > 27) {
                        oldIncomeChildCategoryName = oldIncomeChildCategoryName.substring(0, 27);
                    }
                } else if (i < 10000 && oldIncomeChildCategoryName.length() > 26) {
                    oldIncomeChildCategoryName = oldIncomeChildCategoryName.substring(0, 26);
                }
                newIncomeChildCategoryName = oldIncomeChildCategoryName + "(" + Integer.toString(i) + ")";
                // The check uses the parent category, the source row's id and the candidate name.
                // The loop only ends when this count is 0.
                int count = mRepository.getIncomeChildCategoryNameCount(oldIncomeChildCategoryEntity.getCategoryId(), oldIncomeChildCategoryEntity.getId(),
                        newIncomeChildCategoryName);
                if (count == 0) {
                    newIncomeChildCategoryEntity.setId(newId);
                    newIncomeChildCategoryEntity.setCategoryId(oldIncomeChildCategoryEntity.getCategoryId());
                    newIncomeChildCategoryEntity.setName(newIncomeChildCategoryName);
                    newIncomeChildCategoryEntity.setDateCreated(System.currentTimeMillis());
                    newIncomeChildCategoryEntity.setDateModified(System.currentTimeMillis());
                    newIncomeChildCategoryEntity.setRecordCount(0);
                    mRepository.insertIncomeChildCategory(newIncomeChildCategoryEntity);
                    // The count refresh runs after the insert, so the parent's count includes the
                    // copy.
                    mRepository.updateIncomeChildCategoryCount(oldIncomeChildCategoryEntity.getCategoryId());
                    return;
                }
            }
        });
    }

    /**
     * Does the same as deleteIncomeChildCategory: delete, then recount the parent category.
     */
    public void deleteChildCategory(IncomeChildCategoryEntity childCategoryItem) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            mRepository.deleteIncomeChildCategory(childCategoryItem.getId());
            mRepository.updateIncomeChildCategoryCount(childCategoryItem.getCategoryId());
        });
    }

}

/*
 * Holds an expense category choice: a category id and a child category id, set first by the
 * factory and then by the UI. The category list is loaded once, in the constructor. The child list
 * goes through a mediator whose source refreshChildCategorys swaps for the current category id.
 * Observers pass each list to the matching setIdNames method, which rebuilds parallel id and name
 * lists so that a spinner position maps to an id, and the index lookups map ids back to positions.
 */
package com.garvilia.personalassistant.ui.selectexpensecategory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectExpenseCategoryViewModel extends AndroidViewModel {
    private final Application mApp;
    private final DataRepository mRepository;

    private int mCategoryId;
    private int mChildCategoryId;

    /**
     * These are parallel lists: the name at index i labels the id at index i. Each pair stays null
     * until its setIdNames method first runs.
     */
    private List<String> mCategoryNames;
    private List<Integer> mCategoryIds;
    private List<String> mChildCategoryNames;
    private List<Integer> mChildCategoryIds;

    private LiveData<List<ExpenseCategoryEntity>> mCategorys;
    private LiveData<List<ExpenseChildCategoryEntity>> mChildCategorys;
    /**
     * This is one object for the ViewModel's whole life, so observers attached once keep getting
     * data after the child source is swapped.
     */
    private MediatorLiveData<List<ExpenseChildCategoryEntity>> mMediatorChildCategorys = new MediatorLiveData<>();

    public SelectExpenseCategoryViewModel(@NonNull Application application, int categoryId, int childCategoryId) {
        super(application);
        mApp = application;
        mRepository = ((App)application).getRepository();
        mCategoryId = categoryId;
        mChildCategoryId = childCategoryId;

        mCategorys = mRepository.loadAllExpenseCategorys();
    }

    public int getCategoryId() {
        return mCategoryId;
    }
    public void setCategoryId(int categoryId) {
        this.mCategoryId = categoryId;
    }

    public int getChildCategoryId() {
        return mChildCategoryId;
    }
    public void setChildCategoryId(int childCategoryId) {
        this.mChildCategoryId = childCategoryId;
    }

    public List<Integer> getCategoryIds() {
        return mCategoryIds;
    }
    public List<String> getCategoryNames() {
        return mCategoryNames;
    }
    public List<Integer> getChildCategoryIds() {
        return mChildCategoryIds;
    }
    public List<String> getChildCategoryNames() {
        return mChildCategoryNames;
    }

    /**
     * Returns the position of mCategoryId, or 0 when it is absent. For ids [3, 7, 9], id 7 gives 1
     * and id 5 gives 0. setCategoryIdNames must run first. The == unboxes the Integer, so values
     * are compared, not references.
     */
    public int getCategoryIndex() {
        int ret = 0;
        for(int i = 0, len = mCategoryIds.size(); i < len; i++){
            if(mCategoryIds.get(i) == mCategoryId) {
                ret = i;
                break;
            }
        }
        return ret;
    }
    public LiveData<List<ExpenseCategoryEntity>> getCategorys() { return mCategorys; }
    public void setCategoryIdNames(List<ExpenseCategoryEntity> categorys) {
        if(mCategoryIds==null) mCategoryIds = new ArrayList<>();
        if(mCategoryNames==null) mCategoryNames = new ArrayList<>();
        mCategoryIds.clear();
        mCategoryNames.clear();
        for(ExpenseCategoryEntity category : categorys) {
            mCategoryIds.add(category.getId());
            mCategoryNames.add(category.getName());
        }
        // An empty input leaves one placeholder with id 0. A spinner built from the names then
        // always has an item, and index 0 is valid.
        if(mCategoryIds.size() == 0) {
            mCategoryIds.add(0,0);
            mCategoryNames.add(0,"未分类");
        }
    }
    /**
     * Detaches the previous source before loading the one for the current mCategoryId, so a
     * formerly chosen category stops feeding the mediator. The first call has no previous source
     * to detach.
     */
    public void refreshChildCategorys() {
        mMediatorChildCategorys.removeSource(mChildCategorys);
        mChildCategorys = mRepository.getExpenseChildCategorys(mCategoryId);
        if (mChildCategorys != null) {
            mMediatorChildCategorys.addSource(mChildCategorys, mMediatorChildCategorys::postValue);
        }
    }

    /**
     * If the stored child id is not in a freshly loaded list, this returns 0 and the first child
     * is used.
     */
    public int getChildCategoryIndex() {
        int ret = 0;
        for(int i = 0, len = mChildCategoryIds.size(); i < len; i++){
            if(mChildCategoryIds.get(i) == mChildCategoryId) {
                ret = i;
                break;
            }
        }
        return ret;
    }
    public MediatorLiveData<List<ExpenseChildCategoryEntity>> getChildCategorys() { return mMediatorChildCategorys; }
    public void setChildCategoryIdNames(List<ExpenseChildCategoryEntity> childCategorys) {
        if(mChildCategoryIds==null) mChildCategoryIds = new ArrayList<>();
        if(mChildCategoryNames==null) mChildCategoryNames = new ArrayList<>();
        mChildCategoryIds.clear();
        mChildCategoryNames.clear();
        for(ExpenseChildCategoryEntity childCategory : childCategorys) {
            mChildCategoryIds.add(childCategory.getId());
            mChildCategoryNames.add(childCategory.getName());
        }
        if(mChildCategoryIds.size() == 0) {
            mChildCategoryIds.add(0,0);
            mChildCategoryNames.add(0,"未分类");
        }
    }

    //---------------------------------
    // ViewModel的实例工厂
    //---------------------------------
    /**
     * A creator is used to inject the category ID and child category ID into the ViewModel.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application mApplication;
        private final int mCategoryId;
        private final int mChildCategoryId;

        public Factory(@NonNull Application application, int categoryId, int childCategoryId) {
            mApplication = application;
            mCategoryId = categoryId;
            mChildCategoryId = childCategoryId;
        }

        /**
         * Ignores modelClass and always builds this ViewModel from the stored application and ids,
         * hence the unchecked cast.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new SelectExpenseCategoryViewModel(mApplication, mCategoryId, mChildCategoryId);
        }
    }
}

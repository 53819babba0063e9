/*
 * Keeps the state of an income category picker: a category id and a child category id, first
 * injected through the factory, then replaced as the user chooses. The constructor loads the
 * category list once. Child categories pass through a fixed mediator whose source is swapped for
 * the current category id. Each emitted list is turned into parallel id and name lists, so a
 * spinner position and an id convert both ways through the index methods.
 */
package com.garvilia.personalassistant.ui.selectincomecategory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.db.entity.IncomeChildCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectIncomeCategoryViewModel extends AndroidViewModel {
    private final Application mApp;
    private final DataRepository mRepository;

    private int mCategoryId;
    private int mChildCategoryId;

    /**
     * The names and ids lists are index-aligned. They are null until setCategoryIdNames or
     * setChildCategoryIdNames first runs.
     */
    private List<String> mCategoryNames;
    private List<Integer> mCategoryIds;
    private List<String> mChildCategoryNames;
    private List<Integer> mChildCategoryIds;

    private LiveData<List<IncomeCategoryEntity>> mCategorys;
    private LiveData<List<IncomeChildCategoryEntity>> mChildCategorys;
    /**
     * Never replaced, so an observer attached once survives each swap of the child source.
     */
    private MediatorLiveData<List<IncomeChildCategoryEntity>> mMediatorChildCategorys = new MediatorLiveData<>();

    public SelectIncomeCategoryViewModel(@NonNull Application application, int categoryId, int childCategoryId) {
        super(application);
        mApp = application;
        mRepository = ((App)application).getRepository();
        mCategoryId = categoryId;
        mChildCategoryId = childCategoryId;

        mCategorys = mRepository.loadAllIncomeCategorys();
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
     * Linear search that falls back to 0. For ids [2, 4], id 4 yields 1 and id 8 yields 0. Call
     * setCategoryIdNames first. Unboxing makes == compare values.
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
    public LiveData<List<IncomeCategoryEntity>> getCategorys() { return mCategorys; }
    public void setCategoryIdNames(List<IncomeCategoryEntity> categorys) {
        if(mCategoryIds==null) mCategoryIds = new ArrayList<>();
        if(mCategoryNames==null) mCategoryNames = new ArrayList<>();
        mCategoryIds.clear();
        mCategoryNames.clear();
        for(IncomeCategoryEntity category : categorys) {
            mCategoryIds.add(category.getId());
            mCategoryNames.add(category.getName());
        }
        // With no categories, a single placeholder with id 0 is added, so the spinner has one item
        // and index 0 is in range.
        if(mCategoryIds.size() == 0) {
            mCategoryIds.add(0,0);
            mCategoryNames.add(0,"未分类");
        }
    }
    /**
     * The old source is removed first, so updates for a previously chosen category no longer reach
     * the mediator. Emissions are forwarded with postValue.
     */
    public void refreshChildCategorys() {
        mMediatorChildCategorys.removeSource(mChildCategorys);
        mChildCategorys = mRepository.getIncomeChildCategorys(mCategoryId);
        if (mChildCategorys != null) {
            mMediatorChildCategorys.addSource(mChildCategorys, mMediatorChildCategorys::postValue);
        }
    }

    /**
     * Returns 0 when the stored child id is missing from the current list, which selects the first
     * child.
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
    public MediatorLiveData<List<IncomeChildCategoryEntity>> getChildCategorys() { return mMediatorChildCategorys; }
    public void setChildCategoryIdNames(List<IncomeChildCategoryEntity> childCategorys) {
        if(mChildCategoryIds==null) mChildCategoryIds = new ArrayList<>();
        if(mChildCategoryNames==null) mChildCategoryNames = new ArrayList<>();
        mChildCategoryIds.clear();
        mChildCategoryNames.clear();
        for(IncomeChildCategoryEntity childCategory : childCategorys) {
            mChildCategoryIds.add(childCategory.getId());
            mChildCategoryNames.add(childCategory.getName());
        }
        // As with categories, an empty child list becomes a single id-0 placeholder.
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
         * Builds this ViewModel for any requested class, so the cast is unchecked.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new SelectIncomeCategoryViewModel(mApplication, mCategoryId, mChildCategoryId);
        }
    }
}

/*
 * Backs a screen listing the child categories of one parent category, for a finance type fixed at
 * construction. The screen turns the parent categories into parallel id and name lists with
 * setCategoryIdNames and picks one with setCategoryId. loadChildCategorys then swaps that
 * category's children into a single MediatorLiveData, so observers of loadFinanceChildCategorys
 * keep one object across category changes. Clone, delete and new-id work run on the disk executor
 * and return before the database changes.
 */
package com.garvilia.personalassistant.ui.financechildcategorylist;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class FinanceChildCategoryListViewModel extends AndroidViewModel {
    private final String TAG = "garvilia_log";

    private final DataRepository mRepository;
    private final Application mApp;
    private int mFinanceType = 0;
    private LiveData<List<FinanceCategoryEntity>> mCategorys;
    /**
     * Filled together by setCategoryIdNames, so index i here and in mCategoryIds describe the same
     * category; both stay null until that first call.
     */
    private List<String> mCategoryNames;
    private List<Integer> mCategoryIds;
    /**
     * Starts as an empty MutableLiveData so the first removeSource in loadChildCategorys has
     * something to detach.
     */
    private LiveData<List<FinanceChildCategoryEntity>> mFinanceChildCategorys = new MutableLiveData<>();
    private MediatorLiveData<List<FinanceChildCategoryEntity>> mMediatorFinanceChildCategorys = new MediatorLiveData<>();
    private int mCategoryId = 0;
    /**
     * Written from the disk executor and 0 until calculateNewFinanceChildCategoryId's task
     * finishes.
     */
    private int mFinanceChildCategoryIdNew = 0;

    public FinanceChildCategoryListViewModel(Application app,int financeType) {
        super(app);

        mApp = app;
        mFinanceType = financeType;
        mRepository = ((App) app).getRepository();
        // Set before the fragment observes it; Room runs the query on its own executor.
        mCategorys = mRepository.loadFinanceCategorys(mFinanceType);
    }
    
    /**
     * Runs on the main thread and forwards each emission of the current source with postValue.
     * LiveData's addSource throws IllegalArgumentException when a source is already attached with
     * a different observer; that case is logged and the existing link kept.
     */
    private void mediatorLiveDataAddSource(){
      ((App)mApp).getAppExecutors().mainThread().execute(() -> {
        try {
          mMediatorFinanceChildCategorys.addSource(mFinanceChildCategorys, (List<FinanceChildCategoryEntity> v) -> {
            mMediatorFinanceChildCategorys.postValue(v);
          });
        } catch (IllegalArgumentException e) {
          Log.e(TAG, "FinanceChildCategoryListViewModel_run: " + e.getMessage());
        }
      });
    }

    /**
     * Queries children of mCategoryId on the disk executor, then on the main thread detaches the
     * old source before attaching the new one, so the previous category's updates stop reaching
     * observers. Call setCategoryId first.
     */
    public void loadChildCategorys() {
      ((App)mApp).getAppExecutors().diskIO().execute(() -> {
        LiveData<List<FinanceChildCategoryEntity>> source = mRepository.loadFinanceChildCategorys(mCategoryId);
        ((App)mApp).getAppExecutors().mainThread().execute(() -> {
          mMediatorFinanceChildCategorys.removeSource(mFinanceChildCategorys);
          mFinanceChildCategorys = source;
          mediatorLiveDataAddSource();
        });
      });
    }
    
    public int getFinanceType() {
        return mFinanceType;
    }

    public LiveData<List<FinanceCategoryEntity>> getCategorys() {
        return mCategorys;
    }

    public List<String> getCategoryNames() {
        return mCategoryNames;
    }

    /**
     * Clears and refills the same list objects that the getters already handed out; an empty input
     * leaves both empty.
     */
    public void setCategoryIdNames(List<FinanceCategoryEntity> list) {
        if (mCategoryIds == null){
            mCategoryIds = new ArrayList<>();
        }
        if (mCategoryNames == null) {
            mCategoryNames = new ArrayList<>();
        }
        mCategoryIds.clear();
        mCategoryNames.clear();
        for (FinanceCategoryEntity item : list) {
            mCategoryIds.add(item.getId());
            mCategoryNames.add(item.getName());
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
     * Linear search for mCategoryId, falling back to 0: for ids [4, 7, 9], id 7 gives 1 and id 5
     * gives 0. Needs setCategoryIdNames to have run.
     */
    public int getCategoryIndex(){
        int index = 0;
        for(int i = 0; i < mCategoryIds.size(); i++){
            if (mCategoryIds.get(i) == mCategoryId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Stores the maximum child-category id plus one, e.g. max 12 gives 13.
     */
    public void calculateNewFinanceChildCategoryId(){
      ((App)mApp).getAppExecutors().diskIO().execute(() ->
              mFinanceChildCategoryIdNew = mRepository.getMaxFinanceChildCategoryId() + 1);
    }

    public int getFinanceChildCategoryIdNew() {
        return mFinanceChildCategoryIdNew;
    }

    public MediatorLiveData<List<FinanceChildCategoryEntity>> loadFinanceChildCategorys() {
        return mMediatorFinanceChildCategorys;
    }

    /**
     * The copy gets the maximum id plus one, the same parent, a zero record count and the first
     * name(n) whose repository name count is zero; if Food(1) exists, Food(2) is chosen. The
     * parent's count is refreshed after the insert so it includes the copy.
     */
    public void cloneFinanceChildCategory(int financeChildCategoryId){
      ((App)mApp).getAppExecutors().diskIO().execute(() -> {
        FinanceChildCategoryEntity oldItem = mRepository.loadFinanceChildCategory(financeChildCategoryId);
        FinanceChildCategoryEntity newItem = new FinanceChildCategoryEntity(oldItem);

        String oldname = oldItem.getName();
        int childId = mRepository.getMaxFinanceChildCategoryId() + 1;

        // 遍历所有有(x)的名字，不重复，做新名字
        String newname;
        for (int i = 1;; i++) {
          newname = oldname + "(" + Integer.toString(i) + ")";
          if (mRepository.getFinanceChildCategoryNameCount(
            oldItem.getCategoryId(), oldItem.getId(), newname) == 0) {
            break;
          }
        }
        // 更新新名字，插入新纪录，更新计数
        newItem.setId(childId);
        newItem.setCategoryId(oldItem.getCategoryId());
        newItem.setName(newname);
        newItem.setRecordCount(0L);
        mRepository.insertFinanceChildCategory(newItem);
        mRepository.updateFinanceChildCategoryCount(oldItem.getCategoryId());
      });
    }

    /**
     * The parent's count is refreshed after the delete so it no longer includes the removed row.
     */
    public void deleteChildCategory(FinanceChildCategoryEntity entity){
      ((App)mApp).getAppExecutors().diskIO().execute(() -> {
        // 删除子类别
        mRepository.deleteFinanceChildCategory(entity.getId());
        // 更新子类计数
        mRepository.updateFinanceChildCategoryCount(entity.getCategoryId());
      });
    }

    /**
     * A creator is used to inject the finance type ID into the ViewModel
     *
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        private final int mFinanceType;

        public Factory(@NonNull Application application, int financeType) {
            mApplication = application;
            mFinanceType = financeType;
        }

        /**
         * Ignores modelClass and builds this view model with the stored application and finance
         * type.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass){
            //noinspection unchecked
            return (T) new FinanceChildCategoryListViewModel(mApplication, mFinanceType);
        }
    }

}

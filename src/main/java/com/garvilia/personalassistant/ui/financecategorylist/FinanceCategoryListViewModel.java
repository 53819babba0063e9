/*
 * Loads the categories of one finance type from DataRepository on the disk executor. It exposes
 * them through a single MediatorLiveData whose identity never changes, so the fragment's observer
 * stays attached while the underlying source is replaced. A replacement removes the old source,
 * queries the new one on the disk thread, then adds it on the main thread. The same executor runs
 * next-id calculation, deletion and cloning, and a clone copies a category together with all of
 * its child categories.
 */
package com.garvilia.personalassistant.ui.financecategorylist;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class FinanceCategoryListViewModel extends AndroidViewModel {
	private final String TAG = "garvilia_log";
	
	private final Application mApp;
	
	private int mFinanceType = 0;
	
	private final DataRepository mRepository;
	
	/**
	 * An empty placeholder until the disk-thread load assigns the repository's LiveData.
	 */
	private LiveData<List<FinanceCategoryEntity>> mCategorys = new MutableLiveData<List<FinanceCategoryEntity>>();
	
	/**
	 * The only LiveData handed out; it copies each value from whichever source is currently
	 * attached.
	 */
	private MediatorLiveData<List<FinanceCategoryEntity>> mMediatorCategorys = new MediatorLiveData<>();
	
	private String mSearchText = "";
	
	/**
	 * Written on the disk thread by calculateNewCategoryId and read by getCategoryIdNew; stays 0
	 * until the first calculation finishes.
	 */
	private int mCategoryIdNew = 0;

	public FinanceCategoryListViewModel(@NonNull Application application, int financetype) {
		super(application);
		mApp = application;
		mFinanceType = financetype;
		mRepository = ((App)application).getRepository();

		((App)application).getAppExecutors().diskIO().execute(new Runnable() {
			@Override
			public void run() {
				mCategorys = mRepository.loadFinanceCategorys(mFinanceType);
				mediatorLiveDataAddSource();
			}
		});
	}
	
	public MediatorLiveData<List<FinanceCategoryEntity>> getFinanceCategorys(){
		return mMediatorCategorys;
	}
	
	public int getFinanceType(){
		return mFinanceType;
	}

	private void mediatorLiveDataAddSource(){
		((App)mApp).getAppExecutors().mainThread().execute(new Runnable() {
			@Override
			public void run() {
				try {
					mMediatorCategorys.addSource(mCategorys, new Observer<List<FinanceCategoryEntity>>() {
						@Override
						public void onChanged(List<FinanceCategoryEntity> financecategoryitems) {
							// Forwards each value from the current source to the mediator's
							// observers.
							mMediatorCategorys.postValue(financecategoryitems);
						}
					});
				}
				catch (IllegalArgumentException ex){
					Log.e(TAG, "FinanceCategoryListViewModel_run: " + ex.getMessage());
				}
			}
		});
	}
	
	private void searchCategorys(){
		// Detaches the old source first so that it stops feeding the mediator while the new query
		// loads.
		mMediatorCategorys.removeSource(mCategorys);
		
		((App)mApp).getAppExecutors().diskIO().execute(new Runnable() {
			@Override
			public void run() {
				mCategorys = mRepository.searchFinanceCategorys(mSearchText); 
				
				mediatorLiveDataAddSource();
			}
		});
	}
	
	public void searchCategorys(String searchtext){
		// Trims surrounding whitespace before the query is run.
		mSearchText = searchtext.trim();
		searchCategorys();
	}

	public void calculateNewCategoryId(){
		((App)mApp).getAppExecutors().diskIO().execute(new Runnable() {
			@Override
			public void run() {
				// Example: a highest stored id of 7 gives 8.
				mCategoryIdNew = mRepository.getMaxFinanceCategoryId() + 1;
			}
		});
	}
	
	public int getCategoryIdNew(){
		return mCategoryIdNew;
	}
	
	public void deleteCategory(FinanceCategoryEntity categoryItem){
		((App)mApp).getAppExecutors().diskIO().execute(new Runnable() {
			@Override
			public void run() {
				mRepository.deleteFinanceCategory(categoryItem.getId());
			}
		});
	}
	
	public void cloneCategory(int categoryId){
		((App)mApp).getAppExecutors().diskIO().execute(new Runnable() {
			@Override
			public void run() {
				// Copies the original row, then assigns it the next free id and a name that is not
				// yet taken, with zero records.
				FinanceCategoryEntity financeCategoryEntityOrg = mRepository.loadFinanceCategory(categoryId);
				FinanceCategoryEntity financeCategoryEntityNew = new FinanceCategoryEntity(financeCategoryEntityOrg);
				String orgCategoryName = financeCategoryEntityOrg.getName();
				String newCategoryName;
				
				int newCategoryId = mRepository.getMaxFinanceCategoryId() + 1;
				
				// Append "(n)" to the original name with the first n that is not yet taken
				for (int id = 1;;id++){
					String idString = "(" + Integer.toString(id) + ")";
					newCategoryName = orgCategoryName + idString;
					int count = mRepository.getFinanceCategoryNameCount(newCategoryId, newCategoryName);
					if (count == 0){
						break;
					}
				}
				
				financeCategoryEntityNew.setId(newCategoryId);
				financeCategoryEntityNew.setName(newCategoryName);
				// The copy starts with no records of its own.
				financeCategoryEntityNew.setRecordCount(0);

				mRepository.insertFinanceCategory(financeCategoryEntityNew);
				
				// Children get consecutive new ids. Example: a highest child id of 20 and three
				// children give ids 21, 22 and 23, each pointing to the new category id.
				int newChildCategoryId = mRepository.getMaxFinanceChildCategoryId() + 1;

				List<FinanceChildCategoryEntity> financeChildCategoryEntitys = mRepository.getFinanceChildCategorys(categoryId);
				
				List<FinanceChildCategoryEntity> financeChildCategoryEntitysNew = new ArrayList<>();
				
				for (FinanceChildCategoryEntity financeChildCategoryEntity : financeChildCategoryEntitys){
					FinanceChildCategoryEntity financechildcategorynew = new FinanceChildCategoryEntity(financeChildCategoryEntity);
					financechildcategorynew.setId(newChildCategoryId);
					newChildCategoryId++;
					financechildcategorynew.setCategoryId(newCategoryId);
					financechildcategorynew.setRecordCount(0);

					financeChildCategoryEntitysNew.add(financechildcategorynew);
				}
				
				// All copied children are inserted in one batch after the parent row is inserted.
				mRepository.insertFinanceChildCategorys(financeChildCategoryEntitysNew);
			}
		});
	}

	/**
	 * Lets ViewModelProvider build the view model with the finance type, which its constructor
	 * needs alongside the Application.
	 */
	public static class Factory extends ViewModelProvider.NewInstanceFactory{
		
		@NonNull
		private final Application mApplication;
		
		private final int mFinanceType;
		
		public Factory(@NonNull Application application, int financetype){
			mApplication = application;
			mFinanceType = financetype;
		}
		
		@Override
		public <T extends ViewModel> T create(Class<T> modelClass) {
			//noinspection unchecked
			return (T) new FinanceCategoryListViewModel(mApplication, mFinanceType);
		}
	}
}

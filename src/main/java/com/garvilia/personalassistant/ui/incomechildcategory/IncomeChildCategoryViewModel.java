/*
 * Holds the child category being edited and does its database work on the app's disk I/O executor
 * through DataRepository. initIncomeChildCategory records the parent and child ids and fills the
 * edit entity in the background. For a child id of zero the entity is a blank draft; otherwise it
 * is loaded from the repository together with a second copy kept as the original. isDataChanged
 * compares those two, and saveChildCategory and deleteCategory write the entity and then refresh
 * the parent category's child count. Most calls return before their background work completes;
 * only incomeChildCategoryNameExist waits for its result.
 */
package com.garvilia.personalassistant.ui.incomechildcategory;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.IncomeChildCategoryEntity;

import java.util.concurrent.CountDownLatch;

public class IncomeChildCategoryViewModel extends AndroidViewModel {
	private final String TAG = "demoapp_log";
	
	private final Application mApp;
	private final DataRepository mRepository;
	
	private static final String IncomeChildCategory_KEY = "IncomeChildCategory";
	
	private SavedStateHandle mSavedStateHandler;
	
	/**
	 * The edit copy receives changes from the fragment; the original, loaded only for existing
	 * categories, is the baseline for isDataChanged and stays null for a new one.
	 */
	private IncomeChildCategoryEntity mEditIncomeChildCategory;
	private IncomeChildCategoryEntity mOriginalIncomeChildCategory;
	private int mIncomeChildCategoryId = 0;
	private int mIncomeCategoryId = 0;
	/**
	 * Next free id, max plus one, computed during init and handed back to the fragment after a
	 * save.
	 */
	private int mIncomeChildCategoryIdNew = 0;
	
	public IncomeChildCategoryViewModel(Application application, SavedStateHandle savedStateHandle) {
		super(application);
		mApp = application;
		mSavedStateHandler = savedStateHandle;
		mRepository = ((App)application).getRepository();
	}
	
	public void initIncomeChildCategory(int iCategoryId, int iChildCategoryId) {
		mIncomeCategoryId = iCategoryId;
		mIncomeChildCategoryId = iChildCategoryId;
		((App)mApp).getAppExecutors().diskIO().execute(() -> {
			// A child id of zero creates a blank draft with both timestamps set to the same
			// current time and a pin date of zero.
			if(iChildCategoryId == 0) {
				long dateCreatedAndModified = System.currentTimeMillis();

				mEditIncomeChildCategory = new IncomeChildCategoryEntity();
				mEditIncomeChildCategory.setName("");
				mEditIncomeChildCategory.setDateCreated(dateCreatedAndModified);
				mEditIncomeChildCategory.setDateModified(dateCreatedAndModified);
				mEditIncomeChildCategory.setDateSetTop(0);
				mIncomeChildCategoryIdNew = mRepository.getMaxIncomeChildCategoryId() + 1;
			} else {
				mEditIncomeChildCategory = mRepository.loadIncomeChildCategory(iChildCategoryId);
				mOriginalIncomeChildCategory = mRepository.loadIncomeChildCategory(iChildCategoryId);
				mIncomeChildCategoryIdNew = mRepository.getMaxIncomeChildCategoryId() + 1;
			}
		});
	}
	
	public boolean isDataChanged() {
		boolean bEdited = false;
		// A new category counts as changed once its name has non-blank text; an existing one
		// counts as changed on any exact string difference, so adding a trailing space counts.
		if(mEditIncomeChildCategory.getId()==0) {
			if(mEditIncomeChildCategory.getName().trim().length()>0) {
				bEdited = true;
			}
		} else {
			if(!mEditIncomeChildCategory.getName().equals(mOriginalIncomeChildCategory.getName())) {
				bEdited = true;
			}
		}
		return bEdited;
	}
	
	public void saveChildCategory() {
		((App)mApp).getAppExecutors().diskIO().execute(() -> {
			// A new entity gets id max plus one at write time, for example max 7 gives 8, and
			// takes the parent category id recorded at init.
			if(mEditIncomeChildCategory.getId() == 0) {
				//add a new category
				int iChildCategiryId = mRepository.getMaxIncomeChildCategoryId() + 1;
				mEditIncomeChildCategory.setId(iChildCategiryId);
				mEditIncomeChildCategory.setCategoryId(mIncomeCategoryId);
				mRepository.insertIncomeChildCategory(mEditIncomeChildCategory);
			} else {
				mRepository.updateIncomeChildCategory(mEditIncomeChildCategory);

			}
			// Runs after either the insert or the update so the parent's stored child count
			// reflects this write.
			mRepository.updateIncomeChildCategoryCount(mIncomeCategoryId);
		});
	}
	
	public IncomeChildCategoryEntity getEditIncomeChildCategory() {
		return mEditIncomeChildCategory;
	}
	
	public int getIncomeChildCategoryId() {
		return mIncomeChildCategoryId;
	}
	
	public void setIncomeChildCategoryId(int iChildCategoryId) {
		mIncomeChildCategoryId = iChildCategoryId;
	}

	public int getIncomeChildCategoryIdNew() {
		return mIncomeChildCategoryIdNew;
	}
	
	public boolean incomeChildCategoryNameExist(String name) {
		// The latch blocks the calling thread until the query on the disk thread finishes; the
		// one-element array lets the lambda set the result.
		final CountDownLatch countDownLatch = new CountDownLatch(1);
		final boolean[] bResult = {false};
		((App)mApp).getAppExecutors().diskIO().execute(() -> {
			long lChildCatCount = mRepository.getIncomeChildCategoryNameCount(mIncomeCategoryId, mIncomeChildCategoryId, name);
			if(lChildCatCount>0) {
				bResult[0] = true;
			}
			countDownLatch.countDown();
		});
		// If the wait is interrupted, the method returns whatever has been set so far, which is
		// false unless the query already found a match.
		try {
			countDownLatch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return bResult[0];
	}

	public void deleteCategory() {
		int iChildCategoryId = mEditIncomeChildCategory.getId();
		// Ids that are not positive belong to unsaved drafts, so there is no database row to
		// delete.
		if(iChildCategoryId > 0) {
			((App)mApp).getAppExecutors().diskIO().execute(() -> {
				mRepository.deleteIncomeChildCategory(iChildCategoryId);
				mRepository.updateIncomeChildCategoryCount(mIncomeCategoryId);
			});
		}
	}
}

/*
 * Supplies the income category list as one MediatorLiveData whose source switches between the full
 * list and search results, and runs category writes on the app's disk executor. The full list is
 * loaded in the background and attached on the main thread, unless a search has already set a
 * source. Each source forwards its values through postValue, and a swap detaches the old source,
 * so observers receive values only from the current source. Clone assigns the next category id and
 * consecutive child ids from the repository maxima, and picks a numbered name that is not yet
 * taken.
 */
package com.garvilia.personalassistant.ui.incomecategorylist;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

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

public class IncomeCategoryListViewModel extends AndroidViewModel {

    private final Application mApp;

    private final SavedStateHandle mSavedStateHandler;

    private final DataRepository mRepository;

    /**
     * The single LiveData that observers hold; only the source behind it changes.
     */
    private MediatorLiveData<List<IncomeCategoryEntity>> mMediatorCategorys = new MediatorLiveData<>();

    /**
     * Current source, null until the initial load or a search attaches one.
     */
    private LiveData<List<IncomeCategoryEntity>> mCategorys;

    private String mSearchText = "";

    public IncomeCategoryListViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);

        mApp = application;
        mSavedStateHandler = savedStateHandle;
        mRepository = ((App) application).getRepository();

        ((App) application).getAppExecutors().diskIO().execute(() -> {
            // The full list is loaded on the disk executor, and the mediator emits nothing until
            // this source is attached. addSource must run on the main thread.
            LiveData<List<IncomeCategoryEntity>> allCategorys = mRepository.loadAllIncomeCategorys();
            new Handler(Looper.getMainLooper()).post(() -> {
                // A search that ran first already set the source.
                if (mCategorys == null) {
                    mCategorys = allCategorys;
                    mMediatorCategorys.addSource(mCategorys, myCategorys -> mMediatorCategorys.postValue(myCategorys));
                }
            });
        });

    }

    public MediatorLiveData<List<IncomeCategoryEntity>> getIncomeCategorys() {
        return mMediatorCategorys;
    }

    private void searchCategorys() {
        // Detaches the old source first, so its values no longer reach observers.
        mMediatorCategorys.removeSource(mCategorys);
        mCategorys = mRepository.searchIncomeCategorys(mSearchText);
        mMediatorCategorys.addSource(mCategorys, myCategorys -> mMediatorCategorys.postValue(myCategorys));
    }

    public void searchCategorys(String searchText) {
        // Leading and trailing spaces are dropped, so "  rent " searches for "rent".
        mSearchText = searchText.trim();
        searchCategorys();
    }

    private int mCategoryIdNew = 0;
    public void calculateNewCategoryId() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // Runs on the disk executor, so getCategoryIdNew returns the value from the last
            // finished run, or 0 before any run. With a maximum id of 7 the value becomes 8.
            mCategoryIdNew = mRepository.getMaxIncomeCategoryId() + 1;
        });
    }

    public int getCategoryIdNew() {
        return mCategoryIdNew;
    }

    /**
     * Deletes the entity.
     */
    public void deleteCategory(IncomeCategoryEntity categoryItem) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> mRepository.deleteIncomeCategory(categoryItem.getId()));
    }

    /**
     * Set or unset top the entity.
     */
    public void setTopCategory(IncomeCategoryEntity categoryItem, boolean top) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // Reloads the stored row by id, so the update is built from the database copy rather
            // than the list item that was passed in.
            IncomeCategoryEntity myCategoryItem = mRepository.loadIncomeCategory(categoryItem.getId());
            if (top) {
                myCategoryItem.setDateSetTop(DateUtil.toTimestamp(new Date()));
            } else {
                // 0 marks a category as unpinned; the adapter treats any value above 0 as pinned.
                myCategoryItem.setDateSetTop(0);
            }
            mRepository.updateIncomeCategory(myCategoryItem);
        });
    }

    public void cloneCategory(int categoryId) {
        // Clone category
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            IncomeCategoryEntity categoryItem = mRepository.loadIncomeCategory(categoryId);
            IncomeCategoryEntity addCategory = new IncomeCategoryEntity(categoryItem);
            String sName = categoryItem.getName();
            // Length budget shared by the base name and the digits of the suffix.
            int maxSeq = 30;

            // The copy takes the next id after the current maximum.
            int maxId = mRepository.getMaxIncomeCategoryId() + 1;
            /* 按序号的位数截断名称，再加上 "(序号)" 后缀。 */
            String subSName = sName;
            int seq = 1;
            while (true) {
                // The base is cut to 30 minus the number of digits: 29 characters for 1 to 9, 28
                // for 10 to 99, and so on. A 35-character name becomes its first 29 characters
                // plus "(1)". subSName is never reset, and from 10000 on no branch applies, so the
                // base from the previous step is kept.
                if (seq < 10) {
                    if (sName.length() > (maxSeq - 1)) {
                        subSName = sName.substring(0, maxSeq - 1);
                    }
                } else if (seq < 100) {
                    if (sName.length() > (maxSeq - 2)) {
                        subSName = sName.substring(0, maxSeq - 2);
                    }
                } else if (seq < 1000) {
                    if (sName.length() > (maxSeq - 3)) {
                        subSName = sName.substring(0, maxSeq - 3);
                    }
                } else if (seq < 10000) {
                    if (sName.length() > (maxSeq - 4)) {
                        subSName = sName.substring(0, maxSeq - 4);
                    }
                }
                String name = subSName + "(" + Integer.toString(seq) + ")";
                // Tries "Name(1)", "Name(2)" and so on until the repository reports a count of 0
                // for the name. It then inserts the copy with the new id, fresh timestamps and
                // zero records.
                if (0 == mRepository.getIncomeCategoryNameCount(maxId, name)) {
                    addCategory.setId(maxId);
                    addCategory.setName(name);
                    addCategory.setDateCreated(System.currentTimeMillis());
                    addCategory.setDateModified(System.currentTimeMillis());
                    addCategory.setRecordCount(0);
                    mRepository.insertIncomeCategory(addCategory);
                    break;
                } else {
                    seq++;
                }
            }

            // Child copies take consecutive ids after the current maximum, point at the new
            // category and start with zero records. With a maximum child id of 40 and three
            // children, the copies get 41, 42 and 43, inserted in one batch, which is empty when
            // the source has no children.
            int maxChildId = mRepository.getMaxIncomeChildCategoryId() + 1;
            /* Copy child categorys */
            List<IncomeChildCategoryEntity> fromChildCategorys = mRepository.loadIncomeChildCategorys(categoryId);
            List<IncomeChildCategoryEntity> toChildCategorys = new ArrayList<IncomeChildCategoryEntity>();
            for (IncomeChildCategoryEntity childCategory : fromChildCategorys) {
                IncomeChildCategoryEntity addChildCategory = new IncomeChildCategoryEntity(childCategory);
                addChildCategory.setId(maxChildId);
                maxChildId = maxChildId + 1;
                addChildCategory.setCategoryId(maxId);
                addChildCategory.setRecordCount(0);
                toChildCategorys.add(addChildCategory);
            }
            mRepository.insertIncomeChildCategorys(toChildCategorys);
        });
    }
}

/*
 * Keeps the state of one finance category being edited: a copy of the category and its child
 * categories as loaded, and a second, editable copy the screen changes. initFinanceCategory fills
 * both on the disk IO thread and waits for it; isDataChanged compares the two copies, and
 * saveCategory and deleteCategory write to the repository on that thread without waiting. Changes
 * to the child list are pushed through a MediatorLiveData that exists only after
 * getLiveDataFinanceChildCategorys has run. New ids are made by adding one to the highest known
 * id.
 */
package com.garvilia.personalassistant.ui.financecategory;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FinanceCategoryViewModel extends AndroidViewModel {

    private final String TAG = "garvilia_log";

    private SavedStateHandle mSavedStateHandler;
    /**
     * Must be the App class, which supplies both the repository and the disk IO executor used
     * below.
     */
    private final Application mApp;
    private final DataRepository mRepository;


    /**
     * Stays null for a new category, so isDataChanged reads it only when the edit entity's id is
     * not 0.
     */
    private FinanceCategoryEntity mOriginalFinanceCategory;
    private List<FinanceChildCategoryEntity> mOriginalFinanceChildCategorys;

    /**
     * The object the fragment binds; an id of 0 marks a category not yet stored.
     */
    private FinanceCategoryEntity mEditFinanceCategory;
    private List<FinanceChildCategoryEntity> mEditFinanceChildCategorys;

    /**
     * Created lazily in getLiveDataFinanceChildCategorys; the child update methods call setValue
     * on it, so that getter must run first and on the main thread.
     */
    private MediatorLiveData<List<FinanceChildCategoryEntity>> mLiveDataFinanceChildCategorys;

    private int mFinanceType = 0;
    private int mFinanceCategoryId = 0;

    /**
     * Highest child category id stored at load time; getMaxId starts from it, so new child ids
     * stay above stored ones.
     */
    private int mFinanceChildCategoryIdMax = 0;




    public FinanceCategoryViewModel(@NonNull Application application, SavedStateHandle savedStateHandle) {
        super(application);

        mApp = application;
        mSavedStateHandler = savedStateHandle;
        mRepository = ((App) application).getRepository();
    }


    /**
     * Loads on the disk IO thread and waits for that task, so the edit and original fields are set
     * when it returns.
     */
    public void initFinanceCategory(int type, int categoryId) {
        mFinanceType = type;
        mFinanceCategoryId = categoryId;

        final CountDownLatch loaded = new CountDownLatch(1);
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // Read first so that children added later get ids above every stored child id.
            mFinanceChildCategoryIdMax = mRepository.getMaxFinanceChildCategoryId();

            if (categoryId == 0) {
                // New category
                mEditFinanceCategory = new FinanceCategoryEntity();
                long now = System.currentTimeMillis();
                // With an empty name and no children, isDataChanged reports no change for a new
                // category.
                mEditFinanceCategory.setName("");

                mEditFinanceCategory.setFinanceType(type);
            } else {
                // Get FinanceCategoryEntity from Database
                mEditFinanceCategory = mRepository.loadFinanceCategory(categoryId);
                // Fetched by its own call; isDataChanged relies on it being a separate object from
                // the edit entity.
                mOriginalFinanceCategory = mRepository.loadFinanceCategory(categoryId);
            }

            // Load original finance child categories
            mOriginalFinanceChildCategorys = mRepository.getFinanceChildCategorys(categoryId);

            // Get edit version of finance child category from database
            mEditFinanceChildCategorys = mRepository.getFinanceChildCategorys(categoryId);
            if (mEditFinanceChildCategorys == null) {
                // No child categories loaded, so create empty list
                mEditFinanceChildCategorys = new ArrayList<>();
            }
            loaded.countDown();
        });

        // The fragment binds the edit entity as soon as its view is created, so the load must
        // have ended.
        try {
            // If the wait is interrupted, the exception is only printed and the method returns
            // without waiting for the load.
            loaded.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * A new category counts as changed when its name is not blank or it has any child, so a name
     * of only spaces with no children gives false. A stored one compares the name, the child count
     * field, then the child lists by size and by name at each index, so reordering changes the
     * result but changing only ids does not.
     */
    public boolean isDataChanged() {
        if (mEditFinanceCategory.getId() == 0) {
            // New Category
            if (mEditFinanceCategory.getName().trim().length() > 0 || mEditFinanceChildCategorys.size() > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            boolean isDataChanged = false;

            // String.equals is exact, so a different case or extra spaces count as a change.
            if (!mEditFinanceCategory.getName().equals(mOriginalFinanceCategory.getName()) || 
                mEditFinanceCategory.getChildCategoryCount() != mOriginalFinanceCategory.getChildCategoryCount()) {
                isDataChanged = true;
            }

            if (!isDataChanged) {
                int originalSize = mOriginalFinanceChildCategorys.size();
                if (originalSize != mEditFinanceChildCategorys.size()) {
                    isDataChanged = true;
                } else {
                    for (int index = 0; index < originalSize; index ++) {
                        if (!TextUtils.equals(mOriginalFinanceChildCategorys.get(index).getName(),
                                mEditFinanceChildCategorys.get(index).getName())) {
                            isDataChanged = true;
                            break;
                        }
                    }
                }
            }
            return isDataChanged;
        }
    }


    /**
     * Queued on the disk IO thread and returns at once. A new category gets the stored maximum id
     * plus one (max 7 gives 8), written into the shared edit entity. Children are then replaced as
     * a whole: rows for the id are deleted, each edit child is set to the id and inserted, and the
     * stored child count is updated.
     */
    public void saveCategory() {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            int categoryId;

            // Save data to category
            if (mEditFinanceCategory.getId() == 0) {
                // New category
                int maxFinanceCategoryId = mRepository.getMaxFinanceCategoryId();
                mEditFinanceCategory.setId(maxFinanceCategoryId + 1);

                mRepository.insertFinanceCategory(mEditFinanceCategory);
            } else {
                // Update category
                mRepository.updateFinanceCategory(mEditFinanceCategory);
            }

            // Save data to children
            categoryId = mEditFinanceCategory.getId();

            if (categoryId > 0) {
                mRepository.deleteFinanceChildCategorys(categoryId);
            }

            int count = mEditFinanceChildCategorys.size();
            for (int index = 0; index < count; index ++) {
                // Set child category to the category id.
                mEditFinanceChildCategorys.get(index).setCategoryId(categoryId);
            }

            mRepository.insertFinanceChildCategorys(mEditFinanceChildCategorys);

            mRepository.updateFinanceChildCategoryCount(mEditFinanceCategory.getId());
        });
    }


    public void updateEditFinanceCategory(FinanceCategoryEntity category) {
        // Swaps only the reference; a fragment binding that holds the old entity keeps showing the
        // old object until it is bound again.
        mEditFinanceCategory = category;
    }


    /**
     * Renames the first child whose id matches; an unknown id changes nothing, but observers are
     * still notified.
     */
    public void updateFinanceChildCategoryName(int childCategortId, String childCategortName) {
        // Update childCategortName name in the mEditFinanceChildCategorys
        int count = mEditFinanceChildCategorys.size();
        for (int index = 0; index < count; index ++) {
            if (mEditFinanceChildCategorys.get(index).getId() == childCategortId) {
                mEditFinanceChildCategorys.get(index).setName(childCategortName);
                break;
            }
        }

        mLiveDataFinanceChildCategorys.setValue(mEditFinanceChildCategorys);
    }


    public FinanceCategoryEntity getEditFinanceCategory() {
        return mEditFinanceCategory;
    }


    public int getFinanceCategoryId() {
        return mFinanceCategoryId;
    }


    public int getFinanceType() {
        return mFinanceType;
    }


    public void setFinanceCategoryId(int financeCategoryId) {
        mFinanceCategoryId = financeCategoryId;
    }


    /**
     * Example: a stored maximum of 12 and an added child with id 13 give 14.
     */
    public int getFinanceCategoryIdNew() {
        // Max child category id plus 1
        return getMaxId() + 1;
    }


    /**
     * Blocks the caller until the disk IO query returns; the one-element array lets the lambda set
     * the result, and any count above 0 gives true.
     */
    public boolean financeCategorySubjectExist(String subject) {
        final CountDownLatch latch = new CountDownLatch(1);
        final boolean[] financeCategorySubjectExist = {false};

        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            int count = mRepository.getFinanceCategoryNameCount(mFinanceCategoryId, subject);
            if (count > 0) {
                financeCategorySubjectExist[0] = true;
            }

            latch.countDown();
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return financeCategorySubjectExist[0];
    }


    /**
     * The new child gets getMaxId() + 1 and the edit category's current id, which is 0 before a
     * first save; saveCategory later sets every child's category id. Returns the position indexOf
     * finds for the new object.
     */
    public int addNewFinanceChildCategory(String newFinanceChildCategorySubject) {
        // Append new finance child category to the end of mEditFinanceChildCategorys
        FinanceChildCategoryEntity childCategoryItem = new FinanceChildCategoryEntity();
        childCategoryItem.setId(getMaxId() + 1);
        childCategoryItem.setCategoryId(mEditFinanceCategory.getId());
        childCategoryItem.setName(newFinanceChildCategorySubject);

        mEditFinanceChildCategorys.add(childCategoryItem);
        mLiveDataFinanceChildCategorys.setValue(mEditFinanceChildCategorys);

        return mEditFinanceChildCategorys.indexOf(childCategoryItem);
    }


    public List<FinanceChildCategoryEntity> getEditFinanceChildCategorys() {
        return mEditFinanceChildCategorys;
    }


    /**
     * Takes the higher of the stored maximum and each id in the edit list; for example, stored max
     * 10 and edit ids 4 and 11 give 11. A removed child no longer counts, but the stored maximum
     * still does.
     */
    private int getMaxId() {
        int maxId = mFinanceChildCategoryIdMax;

        int count = mEditFinanceChildCategorys.size();
        for (int index = 0; index < count; index ++) {
            FinanceChildCategoryEntity category = mEditFinanceChildCategorys.get(index);
            if (category.getId() > maxId) {
                maxId = category.getId();
            }
        }

        return maxId;
    }


    public void deleteCategory() {
        int categoryId = mEditFinanceCategory.getId();

        // Only a stored category is deleted, asynchronously; for id 0 there is nothing on disk, so
        // nothing is queued.
        if (categoryId > 0) {
            // Delete from database
            ((App) mApp).getAppExecutors().diskIO().execute(() -> {
                mRepository.deleteFinanceCategory(categoryId);
            });
        }
    }


    public void deleteChildCategorys() {
        // Delete all item from childcategory
        mEditFinanceChildCategorys.clear();
        mLiveDataFinanceChildCategorys.setValue(mEditFinanceChildCategorys);
    }


    public void deleteChildCategory(FinanceChildCategoryEntity childCategory) {
        deleteChildCategory(childCategory.getId());
    }


    public void deleteChildCategory(int childCategoryId) {
        // Delete the item in mEditFinanceChildCategorys
        int checkId = 0;
        int count = mEditFinanceChildCategorys.size();
        // The loop stops right after the removal, so the indices that shifted are never read.
        for (int index = 0; index < count; index ++) {
            checkId = mEditFinanceChildCategorys.get(index).getId();

            if (checkId == childCategoryId) {
                // Found and delete it
                mEditFinanceChildCategorys.remove(index);
                break;
            }
        }

        mLiveDataFinanceChildCategorys.setValue(mEditFinanceChildCategorys);
    }


    public MediatorLiveData<List<FinanceChildCategoryEntity>> getLiveDataFinanceChildCategorys() {
        // Creates the LiveData on the first call and sets the current edit list on every call,
        // which must happen on the main thread.
        if (mLiveDataFinanceChildCategorys == null) {
            mLiveDataFinanceChildCategorys = new MediatorLiveData<>();
        }

        mLiveDataFinanceChildCategorys.setValue(mEditFinanceChildCategorys);

        return mLiveDataFinanceChildCategorys;
    }
}

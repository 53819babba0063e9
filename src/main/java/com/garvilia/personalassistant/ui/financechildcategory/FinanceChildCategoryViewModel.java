/*
 * Holds the child category being edited and runs its loads and writes on the app's disk executor.
 * initFinanceChildCategory blocks until the edit entity is ready; for an existing id it also loads
 * a second copy as the baseline for isDataChanged. The save and delete methods queue their writes,
 * return at once, and then recount the parent category's children. The name check blocks its
 * caller until the count query returns.
 */
package com.garvilia.personalassistant.ui.financechildcategory;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;

import java.util.concurrent.CountDownLatch;

public class FinanceChildCategoryViewModel extends AndroidViewModel
{
    private final String TAG = "garvilia_log";

    private static final String FinanceChildCategory_KEY = "FinanceChildCategory";

    private int mFinanceType = 0;

    private final Application mApp;
    private final DataRepository mRepository;

    private SavedStateHandle mSavedStateHandler;

    /**
     * mEditFinanceChildCategory is the object bound to the screen; mOriginalFinanceChildCategory
     * is loaded only when editing and serves as the comparison baseline.
     */
    private FinanceChildCategoryEntity mEditFinanceChildCategory;
    private FinanceChildCategoryEntity mOriginalFinanceChildCategory;

    private int mFinanceChildCategoryId = 0;
    private int mFinanceCategoryId = 0;

    /**
     * Reported to the activity after a save; computed at load time as the current maximum id plus
     * one.
     */
    private int mFinanceChildCategoryIdNew = 0;

    public FinanceChildCategoryViewModel(Application app, SavedStateHandle savedStateHandle)
    {
        super(app);

        mApp = app;
        mSavedStateHandler = savedStateHandle;
        mRepository = ((App) app).getRepository();
    }

    public int getFinanceType()
    {
        return mFinanceType;
    }

    public void setFinanceType(int aFinanceType)
    {
        mFinanceType = aFinanceType;
    }

    public void initFinanceChildCategory(int aFinanceCategoryId, int aFinanceChildCategoryId)
    {
        mFinanceCategoryId = aFinanceCategoryId;
        mFinanceChildCategoryId = aFinanceChildCategoryId;

        // The latch lets the calling thread wait for the disk task; countDown runs on both paths.
        final CountDownLatch loaded = new CountDownLatch(1);
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            if(aFinanceChildCategoryId == 0)
            {
                // 新建类别
                System.currentTimeMillis();

                mEditFinanceChildCategory = new FinanceChildCategoryEntity();
                mEditFinanceChildCategory.setName("");

                // With a stored maximum of 12, this gives 13.
                mFinanceChildCategoryIdNew = mRepository.getMaxFinanceChildCategoryId() + 1;
            }
            else
            {
                // 编辑类别
                mEditFinanceChildCategory = mRepository.loadFinanceChildCategory(aFinanceChildCategoryId);

                mOriginalFinanceChildCategory = mRepository.loadFinanceChildCategory(aFinanceChildCategoryId);

                // This is the value returned by getFinanceChildCategoryIdNew. It is set on
                // this edit path and on the new-category path.
                mFinanceChildCategoryIdNew = mRepository.getMaxFinanceChildCategoryId() + 1;
            }
            loaded.countDown();
        });

        // The fragment binds the edit entity as soon as its view is created, so the load must
        // have ended.
        try
        {
            loaded.await();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A new category counts as changed once its trimmed name is non-empty, so "  " does not count.
     * An edit compares the exact strings, so an added trailing space counts as a change.
     */
    public boolean isDataChanged()
    {
        if (mEditFinanceChildCategory.getId() == 0)
        {
            // 新建
            return mEditFinanceChildCategory.getName().trim().length() > 0;
        }
        else
        {
            // 编辑
            return !mEditFinanceChildCategory.getName().equals(mOriginalFinanceChildCategory.getName());
        }
    }

    public void saveChildCategory()
    {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // The id is read inside the task, after the fragment has copied the name in.
            if(mEditFinanceChildCategory.getId() == 0)
            {
                // 新建类别

                int maxId;

                // The id is taken from the maximum at save time: with 7 as the maximum, the new
                // row gets 8 and is linked to the parent id from init.
                maxId = mRepository.getMaxFinanceChildCategoryId();
                maxId++;

                mEditFinanceChildCategory.setId(maxId);
                mEditFinanceChildCategory.setCategoryId(mFinanceCategoryId);

                mRepository.insertFinanceChildCategory(mEditFinanceChildCategory);
            }
            else
            {
                // 编辑类别

                mRepository.updateFinanceChildCategory(mEditFinanceChildCategory);
            }

            // Runs after both insert and update so the parent's child count is refreshed.
            mRepository.updateFinanceChildCategoryCount(mFinanceCategoryId);
        });
    }

    public FinanceChildCategoryEntity getEditFinanceChildCategory()
    {
        return mEditFinanceChildCategory;
    }

    public int getFinanceChildCategoryId()
    {
        return mFinanceChildCategoryId;
    }

    public void setFinanceChildCategoryId(int aFinanceChildCategoryId)
    {
        mFinanceChildCategoryId = aFinanceChildCategoryId;
    }

    public int getFinanceChildCategoryIdNew()
    {
        return mFinanceChildCategoryIdNew;
    }

    public boolean financeChildCategoryNameExist(String aFinanceChildCategoryName)
    {
        // A one-element array lets the lambda report its result; the calling thread waits on the
        // latch, then reads it.
        boolean[] b = new boolean[1];
        b[0] = false;

        CountDownLatch countDownLatch = new CountDownLatch(1);

        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // The count is filtered by parent id, this child's id and the given name; any count
            // above zero means the name exists.
            if (mRepository.getFinanceChildCategoryNameCount(mFinanceCategoryId, mFinanceChildCategoryId,
                    aFinanceChildCategoryName) > 0)
            {
                b[0] = true;
            }

            countDownLatch.countDown();
        });

        try
        {
            countDownLatch.await();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }


        return b[0];
    }

    public void deleteCategory()
    {
        // Only stored rows are deleted; an entity with id 0 leaves the database untouched.
        if(mEditFinanceChildCategory.getId() > 0)
        {
            // The id is captured before the task is queued, so the task does not read the entity
            // later.
            final int id = mEditFinanceChildCategory.getId();

            ((App) mApp).getAppExecutors().diskIO().execute(() ->
            {
                mRepository.deleteFinanceChildCategory(id);

                mRepository.updateFinanceChildCategoryCount(mFinanceCategoryId);
            });
        }
    }
}

/*
 * Holds one income category while it is created or edited, and runs all repository work on the
 * app's disk I/O executor. initIncomeCategory fills the edit entity inside a background task, and
 * for an existing id also loads a baseline copy; isDataChanged, saveCategory and deleteCategory
 * read those fields, so they depend on that task having run. A new category's id is the current
 * maximum id plus one. incomeCategoryNameExist is the one method that blocks its caller, waiting
 * on a latch for a background count query.
 */
package com.garvilia.personalassistant.ui.incomecategory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;

import java.util.concurrent.CountDownLatch;

public class IncomeCategoryViewModel extends AndroidViewModel {
    private final Application mApp;
    private SavedStateHandle mSavedStateHandler;
    private final DataRepository mRepository;

    private static final String IncomeCategory_KEY = "IncomeCategory";
    private final String TAG = "app_log";

    /**
     * Bound to the layout and changed by the fragment; this is the object that gets inserted or
     * updated.
     */
    private IncomeCategoryEntity mEditIncomeCategory;     // 当前正在编辑的数据
    /**
     * Loaded only for an existing category; isDataChanged compares names against it.
     */
    private IncomeCategoryEntity mOriginalIncomeCategory; // 原始数据
    private int mIncomeCategoryId = 0;  // 要编辑的收入分类的 id
    /**
     * Set by initIncomeCategory in both modes, including for an existing category.
     */
    private int mIncomeCategoryIdNew = 0;   // 若添加一个新的分类，该值就是新分类的 id

    public IncomeCategoryViewModel(@NonNull Application application, SavedStateHandle savedStateHandle) {
        super(application);

        mApp = application;
        mSavedStateHandler = savedStateHandle;
        mRepository = ((App)application).getRepository();
    }

    public void initIncomeCategory(int incomeCategoryId) {
        // Set right away, so getIncomeCategoryId is correct before the background load finishes.
        mIncomeCategoryId = incomeCategoryId;

        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            if (incomeCategoryId == 0) {
                // 新增一个分类
                final long CURRENT_TIME = System.currentTimeMillis();
                mEditIncomeCategory = new IncomeCategoryEntity();
                mEditIncomeCategory.setName("");
                mEditIncomeCategory.setDateCreated(CURRENT_TIME);
                mEditIncomeCategory.setDateModified(CURRENT_TIME);
                mEditIncomeCategory.setDateSetTop(0);
                // Example: if the largest stored id is 7, this becomes 8.
                mIncomeCategoryIdNew = mRepository.getMaxIncomeCategoryId() + 1;
            } else {
                // 修改原有数据
                mEditIncomeCategory = mRepository.loadIncomeCategory(incomeCategoryId);

                // A second repository load, kept as the baseline for change detection.
                mOriginalIncomeCategory = mRepository.loadIncomeCategory(incomeCategoryId);

                // 新分类 id 为原有最大分类 id 加 1
                mIncomeCategoryIdNew = mRepository.getMaxIncomeCategoryId() + 1;
            }
        });
    }

    public boolean isDataChanged() {
        // For a new category, any non-blank name counts as a change; for an existing one it is an
        // exact string match, so "Salary" against "Salary " counts as changed.
        if (mEditIncomeCategory.getId() == 0) {
            // 添加了新分类
            return mEditIncomeCategory.getName().trim().length() > 0;
        } else {
            // 只需检查名称字段
            return !mEditIncomeCategory.getName().equals(mOriginalIncomeCategory.getName());
        }
    }

    public void saveCategory() {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            if (mEditIncomeCategory.getId() == 0) {
                // 新建分类，手动设置新主键为原最大主键加1
                final int ID = mRepository.getMaxIncomeCategoryId() + 1;
                mEditIncomeCategory.setId(ID);
                mRepository.insertIncomeCategory(mEditIncomeCategory);
            } else {
                // 更新已有分类
                mRepository.updateIncomeCategory(mEditIncomeCategory);
            }
        });
    }

    // 以下几个方法是对 Model 关联成员的中转 get 或 set
    public IncomeCategoryEntity getEditIncomeCategory() {
        return mEditIncomeCategory;
    }

    public int getIncomeCategoryId() {
        return mIncomeCategoryId;
    }

    public void setIncomeCategoryId(int incomeCategoryId) {
        mIncomeCategoryId = incomeCategoryId;
    }

    public int getIncomeCategoryIdNew() {
        return mIncomeCategoryIdNew;
    }

    public boolean incomeCategoryNameExist(String categoryName) {
        CountDownLatch signal = new CountDownLatch(1);
        // A one-element array lets the lambda set the result, because locals captured by a lambda
        // must be effectively final.
        final boolean[] RESULT = new boolean[1];
        RESULT[0] = false;

        // 检查是否有相同分类名称时，必须同步等待查询结果
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            long count = mRepository.getIncomeCategoryNameCount(mIncomeCategoryId, categoryName);
            if (count > 0) {
                RESULT[0] = true;
            }
            signal.countDown();
        });
        try {
            signal.await();     //阻塞当前线程，直到计数器的值为0
        } catch (InterruptedException e) {
            // On interrupt the method returns the flag as it stands, which is false unless the
            // query has already set it.
            e.printStackTrace();
        }

        return RESULT[0];
    }

    public void deleteCategory() {
        final int CATEGORY_ID = mEditIncomeCategory.getId();
        // Id 0 means nothing was ever inserted, so no delete task is queued.
        if (CATEGORY_ID > 0) {
            ((App)mApp).getAppExecutors().diskIO().execute(() -> mRepository.deleteIncomeCategory(CATEGORY_ID));
        }
    }
}

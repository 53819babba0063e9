/*
 * Holds the editing state for one expense category and its child categories. initExpenseCategory
 * loads a working copy and a separately loaded original on the disk executor; for id 0 it starts a
 * blank category instead. The UI then edits the working child list in memory, and each edit
 * republishes that list through the MediatorLiveData. isDataChanged compares the working copy
 * against the original, and saveCategory writes the working copy back. The background load in
 * initExpenseCategory must finish before other methods read the edit fields.
 * getLiveDataExpenseChildCategorys must run before any method that calls setValue, because it
 * creates the live data.
 */
package com.garvilia.personalassistant.ui.expensecategory;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;
import com.garvilia.personalassistant.util.ExpenseChildCategorySortingComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ExpenseCategoryViewModel extends AndroidViewModel {
    /**
     * Snapshot loaded by its own query and compared by isDataChanged; it stays unset when adding.
     */
    private ExpenseCategoryEntity mOriginalExpenseCategory;
    /**
     * Working copy that the UI edits and saveCategory persists.
     */
    private ExpenseCategoryEntity mEditExpenseCategory;

    private final Application mApp;
    private final DataRepository mRepository;

    private static final String QUERY_KEY = "QUERY";
    private SavedStateHandle mSavedStateHandler;
    private static final String ExpenseCategory_KEY = "ExpenseCategory";

    /**
     * Set by initExpenseCategory, where 0 selects the add path; expenseCategorySubjectExist passes
     * it along with the name to the repository's name count.
     */
    private int mExpenseCategoryId = 0;
    private List<ExpenseChildCategoryEntity> mOriginalExpenseChildCategorys;
    private List<ExpenseChildCategoryEntity> mEditExpenseChildCategorys;
    private MediatorLiveData<List<ExpenseChildCategoryEntity>> mLiveDataExpenseChildCategorys;
    /**
     * Largest child category id in the database, read once at init; getMaxId combines it with the
     * unsaved ids in the working list.
     */
    private int mExpenseChildCategoryIdMax = 0;

    private final String TAG = "garvilia_log";
    public ExpenseCategoryViewModel(Application application, SavedStateHandle savedStateHandler) {
        super(application);
        mApp = application;
        mSavedStateHandler = savedStateHandler;
        mRepository = ((App) application).getRepository();
    }

    /**
     * Init expense category.
     *
     */
    public void initExpenseCategory(final int expenseCategoryId) {
        // Assigned synchronously, before the background load starts, so getExpenseCategoryId is
        // correct right away.
        this.mExpenseCategoryId = expenseCategoryId;

        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            mExpenseChildCategoryIdMax = mRepository.getMaxExpenseChildCategoryId();

            // Add path: a blank category stamped with the current time for both dates, and a
            // set-top date of 0, which the >0 checks elsewhere treat as not set on top.
            if (expenseCategoryId == 0) {
                // add
                long nowTime = System.currentTimeMillis();
                mEditExpenseCategory = new ExpenseCategoryEntity();
                mEditExpenseCategory.setName("");
                mEditExpenseCategory.setDateCreated(nowTime);
                mEditExpenseCategory.setDateModified(nowTime);
                mEditExpenseCategory.setDateSetTop(0);
            }
            else {
                // update
                mEditExpenseCategory = mRepository.loadExpenseCategory(expenseCategoryId);
                // Loaded a second time to give a separate object for comparison.
                mOriginalExpenseCategory = mRepository.loadExpenseCategory(expenseCategoryId);
            }
            // Child lists are also queried for id 0, each by its own call.
            mOriginalExpenseChildCategorys = mRepository.loadExpenseChildCategorys(expenseCategoryId);
            mEditExpenseChildCategorys = mRepository.loadExpenseChildCategorys(expenseCategoryId);
            // Only the working list is replaced by an empty list when the query gives null.
            if (mEditExpenseChildCategorys == null) {
                mEditExpenseChildCategorys = new ArrayList<ExpenseChildCategoryEntity>();
            }
        });
    }

    /**
     * Check whether expense category changed.
     *
     * @return true - changed. false - no change.
     */
    public boolean isDataChanged() {
        boolean changed = false;
        int size = 0;
        int i = 0;

        // Add case: changed once the trimmed name is non-empty or any child was added. For
        // example, a name of "  " with no children counts as unchanged.
        if (mEditExpenseCategory.getId() == 0) {
            // add
            if (mEditExpenseCategory.getName().trim().length() > 0 || mEditExpenseChildCategorys.size() > 0 ) {
                changed = true;
            }
        }
        else {
            // update
            changed = !(mEditExpenseCategory.getName().equals(mOriginalExpenseCategory.getName())
                    && mEditExpenseCategory.getChildCategoryCount() == mOriginalExpenseCategory.getChildCategoryCount());

            if (changed == false) {
                // edit category is not changed, then check edit  child categorys whether changed.
                size = mOriginalExpenseChildCategorys.size();

                // Children are compared by position on name and set-top date only. A reordered
                // list therefore shows as changed because the names at each index differ.
                if (size != mEditExpenseChildCategorys.size()) {
                    changed = true;
                }
                else {
                    for(i=0; i<size; i++) {
                        if (!TextUtils.equals(mOriginalExpenseChildCategorys.get(i).getName(),
                                mEditExpenseChildCategorys.get(i).getName())
                                || mOriginalExpenseChildCategorys.get(i).getDateSetTop() != mEditExpenseChildCategorys.get(i).getDateSetTop()) {
                            changed = true;
                            break;
                        }
                    }
                }
            }

        }
        return changed;
    }

    public void saveCategory() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // Add: the new id is one above the stored maximum; for example, a maximum of 7 gives
            // 8.
            if (mEditExpenseCategory.getId() == 0) {
                // add
                // 1. get current_max(id) in expense_category
                int new_id = mRepository.getMaxExpenseCategoryId() + 1;

                // 2. insert expense_category
                mEditExpenseCategory.setId(new_id);
                mRepository.insertExpenseCategory(mEditExpenseCategory);
            }

            else {
                // update
                // 4. update table expense_category
                mRepository.updateExpenseCategory(mEditExpenseCategory);
            }

            // Holds the new id after insert, or the existing id after update.
            int categorId = mEditExpenseCategory.getId();

            // 5. save expense_child_category
            // 5.1 delete table expense_child_category: where expense_category_id = expense_category.id;
            if (categorId > 0) {
                // All stored children of the category are deleted and then the whole working list
                // is reinserted. Children removed in the UI therefore vanish, and no row-by-row
                // diff is needed.
                mRepository.deleteExpenseChildCategorys(categorId);
            }

            // 5.2 insert table expense_child_category with new id
            int size = mEditExpenseChildCategorys.size();
            // Children created before a new category had its id carry the earlier id; this loop
            // rewrites every child to the final one.
            for (int i = 0; i < size; i++) {
                mEditExpenseChildCategorys.get(i).setCategoryId(categorId);
            }
            mRepository.insertExpenseChildCategorys(mEditExpenseChildCategorys);

            // 5.3 update expense_category.child_category_count
            mRepository.updateExpenseChildCategoryCount(mEditExpenseCategory.getId());
        });
    }

    /**
     * Replaces the working object, so isDataChanged and saveCategory read the caller's instance
     * from now on.
     */
    public void updateEditExpenseCategory(ExpenseCategoryEntity expenseCategoryEditItem) {
        mEditExpenseCategory = expenseCategoryEditItem;
    }

    /**
     * Renames only the first child with a matching id. The list is republished even when no id
     * matched.
     */
    public void updateExpenseChildCategoryName(int childCategortId, String expenseChildCategoryName) {
        int size = mEditExpenseChildCategorys.size();
        for (int i=0; i<size; i++) {
            if (mEditExpenseChildCategorys.get(i).getId() == childCategortId) {
                mEditExpenseChildCategorys.get(i).setName(expenseChildCategoryName);
                break;
            }
        }
        mLiveDataExpenseChildCategorys.setValue(mEditExpenseChildCategorys);
    }


    public ExpenseCategoryEntity getEditExpenseCategory() {

        return mEditExpenseCategory;
    }

    public int getExpenseCategoryId() {
        return mExpenseCategoryId;
    }

    public void setExpenseCategoryId(int expenseCategoryId) {
        this.mExpenseCategoryId = expenseCategoryId;
    }

    /**
     * One above the larger of the database maximum and the largest id in the working list; for
     * example, a database maximum of 12 and a list holding 15 give 16.
     */
    public int getExpenseCategoryIdNew() {
        int expenseCategoryIdMax = getMaxId();
        return expenseCategoryIdMax + 1;
    }

    /**
     * Blocks the calling thread until the disk task counts down the latch. A one-element array
     * carries the result out of the lambda. If the wait is interrupted, the stack trace is printed
     * and whatever the flag holds at that moment is returned.
     */
    public boolean expenseCategorySubjectExist(String subject) {
        CountDownLatch latch = new CountDownLatch(1);
        boolean[] bExsit = {false};

        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            int count = mRepository.getExpenseCategoryNameCount(mExpenseCategoryId, subject);

            if (count > 0) {
                bExsit[0] = true;
            }

            latch.countDown();
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return bExsit[0];
    }

    // must be called by UI thread, because the live data is updated with setValue.
    public int addNewExpenseChildCategory(String newExpenseChildCategorytName) {
        ExpenseChildCategoryEntity expenseChildCategoryNew = new ExpenseChildCategoryEntity();

        // The id comes from getMaxId, so it cannot repeat a stored id or one already in the
        // unsaved list.
        expenseChildCategoryNew.setId(getMaxId() + 1);
        expenseChildCategoryNew.setCategoryId(mEditExpenseCategory.getId());
        expenseChildCategoryNew.setName(newExpenseChildCategorytName);
        expenseChildCategoryNew.setDateCreated(System.currentTimeMillis());
        expenseChildCategoryNew.setDateModified(System.currentTimeMillis());
        expenseChildCategoryNew.setDateSetTop(0);

        mEditExpenseChildCategorys.add(expenseChildCategoryNew);
        // The list is sorted after the add, so the index returned below is the new item's position
        // in sorted order.
        Collections.sort(mEditExpenseChildCategorys, new ExpenseChildCategorySortingComparator());

        mLiveDataExpenseChildCategorys.setValue(mEditExpenseChildCategorys);

        int position = mEditExpenseChildCategorys.indexOf(expenseChildCategoryNew);

        return position;
    }

    public List<ExpenseChildCategoryEntity> getEditExpenseChildCategorys() {
        return mEditExpenseChildCategorys;
    }

    /**
     * Scans the working list for ids above the database maximum read at init; with an empty list
     * the result is that maximum.
     */
    private int getMaxId() {
        int size = mEditExpenseChildCategorys.size();

        // the larger of the database max id and the max id in the edit list.
        int item_id_max = mExpenseChildCategoryIdMax;

        for (int i=0; i<size; i++) {
            int id_item = mEditExpenseChildCategorys.get(i).getId();

            if (id_item > item_id_max) {
                item_id_max = id_item;
            }
        }

        return item_id_max;
    }

    public void deleteCategory() {
        int categoryId = mEditExpenseCategory.getId();
        // Only stored categories (id > 0) are deleted; an unsaved category is simply left alone.
        if (categoryId > 0) {
             ((App) mApp).getAppExecutors().diskIO().execute(() -> mRepository.deleteExpenseCategory(categoryId));
        }
    }

    public void deleteChildCategorys() {
        // Clears the children in memory only; the stored rows are replaced when saveCategory runs.
        mEditExpenseChildCategorys.clear();
        mLiveDataExpenseChildCategorys.setValue(mEditExpenseChildCategorys);
    }

    public void deleteChildCategory(ExpenseChildCategoryEntity expenseChildCategoryEntityItem) {
        deleteChildCategory(expenseChildCategoryEntityItem.getId());
    }

    /**
     * Removes the first match and stops at once, so the index shift caused by remove never affects
     * the loop.
     */
    public void deleteChildCategory(int expenseChildCategoryId) {
        int size = mEditExpenseChildCategorys.size();
        for (int i=0; i<size; i++) {
            if (mEditExpenseChildCategorys.get(i).getId() == expenseChildCategoryId) {
                mEditExpenseChildCategorys.remove(i);
                break;
            }
        }

        mLiveDataExpenseChildCategorys.setValue(mEditExpenseChildCategorys);
    }

    public void setTopExpenseChildCategory(ExpenseChildCategoryEntity expenseChildCategoryEntityItem, boolean bSetTop) {

        int size = mEditExpenseChildCategorys.size();
        for (int i=0; i<size; i++) {
            if (mEditExpenseChildCategorys.get(i).getId() == expenseChildCategoryEntityItem.getId()) {
                // Setting on top stores the current time and unsetting stores 0. The comparator
                // then decides the new order.
                mEditExpenseChildCategorys.get(i).setDateSetTop(bSetTop ? System.currentTimeMillis() : 0);
                break;
            }
        }

        Collections.sort(mEditExpenseChildCategorys, new ExpenseChildCategorySortingComparator());

        mLiveDataExpenseChildCategorys.setValue(mEditExpenseChildCategorys);
    }

    public MediatorLiveData<List<ExpenseChildCategoryEntity>> getLiveDataExpenseChildCategorys() {
        // Created lazily. Every call republishes the current working list with setValue, which
        // needs the main thread.
        if (mLiveDataExpenseChildCategorys == null) {
            mLiveDataExpenseChildCategorys = new MediatorLiveData<>();
        }

        mLiveDataExpenseChildCategorys.setValue(mEditExpenseChildCategorys);
        return mLiveDataExpenseChildCategorys;
    }

    /**
     * Clones directly in the database, not in the working list, and takes the new id from the
     * stored maximum rather than from getMaxId.
     */
    public void cloneExpenseChildCategory(int expenseChildCategoryId) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            int new_id, name_index_max;

            ExpenseChildCategoryEntity expenseChildCategory = mRepository.loadExpenseChildCategory(expenseChildCategoryId);

            ExpenseChildCategoryEntity expenseCategoryNew = new ExpenseChildCategoryEntity(expenseChildCategory);

            String name_source = expenseChildCategory.getName();
            String name_new = name_source;
            int name_max_len = 0;
            String name_append = "";

            new_id = mRepository.getMaxExpenseChildCategoryId() + 1;

            // it adds a '(number)' at the end of the name, the number counts up from 1 until the name is unused.
            // the name is cut so that the result is not longer than 30 chars.
            for (name_index_max = 1; ; name_index_max++) {
                // make max possible copy number in the name
                if (name_index_max < 10) {
                    name_max_len = 29;
                    if (name_source.length() > name_max_len) {
                        name_source = name_source.substring(0, name_max_len);
                    }
                } else if (name_index_max < 100) {
                    name_max_len = 28;
                    if (name_source.length() > name_max_len) {
                        name_source = name_source.substring(0, name_max_len);
                    }
                } else if (name_index_max < 1000) {
                    name_max_len = 27;
                    if (name_source.length() > name_max_len) {
                        name_source = name_source.substring(0, name_max_len);
                    }
                } else if (name_index_max < 10000) {
                    name_max_len = 26;
                    if (name_source.length() > name_max_len) {
                        name_source = name_source.substring(0, name_max_len);
                    }
                }

                name_append = "(" + Integer.toString(name_index_max) + ")";

                name_new = name_source + name_append;

                // Counts the names in the source's category, passing the source id as well. The
                // loop ends at the first count of 0.
                int countName = mRepository.getExpenseChildCategoryNameCount(expenseChildCategory.getCategoryId(), expenseChildCategory.getId(), name_new);

                if (countName == 0) {
                    break;
                }
            }

            expenseCategoryNew.setId(new_id);
            expenseCategoryNew.setName(name_new);
            expenseCategoryNew.setDateCreated(System.currentTimeMillis());
            expenseCategoryNew.setDateModified(System.currentTimeMillis());
            // The other fields come from the copy constructor; only the id, name, dates and record
            // count are overridden.
            expenseCategoryNew.setRecordCount(0);

            mRepository.insertExpenseChildCategory(expenseCategoryNew);

            // Refreshes the stored child count of the parent category after the insert.
            mRepository.updateExpenseChildCategoryCount(expenseChildCategory.getCategoryId());
        });
    }

}

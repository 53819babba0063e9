/*
 * Holds the child category being edited and, for existing ones, a second copy as loaded, reading
 * and writing them through DataRepository on the app's disk executor. initExpenseChildCategory
 * must run first: it fills the edit entity, a blank one for id 0, and blocks the caller until the
 * load finishes. isDataChanged compares the edit entity against the loaded copy. saveChildCategory
 * inserts or updates and then refreshes the parent category's child count, and deleteCategory
 * removes stored rows; neither waits for its write to finish.
 */
package com.garvilia.personalassistant.ui.expensechildcategory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;

import java.util.concurrent.CountDownLatch;

public class ExpenseChildCategoryViewModel extends AndroidViewModel
{
   private final String TAG = "demo_log";

   private static final String ExpenseChildCategory_KEY = "ExpenseChildCategory";

   private SavedStateHandle mSavedStateHandler;
   private final DataRepository mRepository;
   private final Application mApp;

   private ExpenseChildCategoryEntity mEditExpenseChildCategory;
   /**
    * Stored values for isDataChanged to compare against; null when creating a new category.
    */
   private ExpenseChildCategoryEntity mOriginalExpenseChildCategory;

   private int mExpenseChildCategoryId = 0;
   private int mExpenseCategoryId = 0;
   /**
    * Max stored child id plus one, computed at load time and returned to the activity after a
    * save.
    */
   private int mExpenseChildCategoryIdNew = 0;

   public ExpenseChildCategoryViewModel(@NonNull Application application, @NonNull SavedStateHandle savedStateHandle)
   {
      super(application);
      mApp = application;
      mSavedStateHandler = savedStateHandle;
      // The cast requires the application class to be App.
      mRepository = ((App)application).getRepository();
   }

   public void initExpenseChildCategory(final int expenseCategoryId, final int expenseChildCategoryId)
   {
      mExpenseCategoryId = expenseCategoryId;
      mExpenseChildCategoryId = expenseChildCategoryId;

      // The caller is blocked until the disk task has loaded the child category.
      final CountDownLatch latch = new CountDownLatch(1);

      ((App)mApp).getAppExecutors().diskIO().execute(() ->
      {
         // A new entity gets an empty name and matching created and modified times; no id is set
         // here, and saveChildCategory assigns one when it inserts.
         if (expenseChildCategoryId == 0)
         {
            long timeNow = System.currentTimeMillis();
            mEditExpenseChildCategory = new ExpenseChildCategoryEntity();
            mEditExpenseChildCategory.setName("");
            mEditExpenseChildCategory.setDateCreated(timeNow);
            mEditExpenseChildCategory.setDateModified(timeNow);
            mEditExpenseChildCategory.setDateSetTop(0);
            mExpenseChildCategoryIdNew = mRepository.getMaxExpenseChildCategoryId() + 1;
         }
         else
         {
            mEditExpenseChildCategory = mRepository.loadExpenseChildCategory(expenseChildCategoryId);
            // Loaded a second time so that the stored name stays available for comparison while
            // the edit entity changes.
            mOriginalExpenseChildCategory = mRepository.loadExpenseChildCategory(expenseChildCategoryId);
            mExpenseChildCategoryIdNew = mRepository.getMaxExpenseChildCategoryId() + 1;
         }
         // If a repository call throws before this line, the count never reaches zero and the
         // waiting caller stays blocked.
         latch.countDown();
      });

      try
      {
         latch.await();
      }
      catch (InterruptedException e)
      {
         // On interruption the method returns without waiting, and the entity may not be set yet.
         e.printStackTrace();
      }
   }

   public boolean isDataChanged()
   {
      // A new category counts as changed only when its trimmed name is non-empty, so "  " is
      // unchanged; an existing one compares names exactly, so "Food " against "Food" counts as
      // changed.
      if (mEditExpenseChildCategory.getId() == 0)
      {
         if (mEditExpenseChildCategory.getName().trim().length() > 0)
         {
            return true;
         }
         else
         {
            return false;
         }
      }
      else
      {
         if (mEditExpenseChildCategory.getName().equals(mOriginalExpenseChildCategory.getName()) == false)
         {
            return true;
         }
         else
         {
            return false;
         }
      }
   }

   // Save category.
   public void saveChildCategory()
   {
      ((App)mApp).getAppExecutors().diskIO().execute(() ->
      {
         if (mEditExpenseChildCategory.getId() == 0)
         {
            // The id is recomputed at save time, for example max 12 gives 13, so it can differ
            // from the value computed at load if rows were added since then.
            int newId = mRepository.getMaxExpenseChildCategoryId() + 1;
            mEditExpenseChildCategory.setId(newId);
            mEditExpenseChildCategory.setCategoryId(mExpenseCategoryId);
            mRepository.insertExpenseChildCategory(mEditExpenseChildCategory);
         }
         else
         {
            mRepository.updateExpenseChildCategory(mEditExpenseChildCategory);
         }

         // Runs after both insert and update, refreshing the parent category's count.
         mRepository.updateExpenseChildCategoryCount(mExpenseCategoryId);
      });
   }

   public ExpenseChildCategoryEntity getEditExpenseChildCategory()
   {
      return mEditExpenseChildCategory;
   }

   public int getExpenseChildCategoryId()
   {
      return mExpenseChildCategoryId;
   }

   public void setExpenseChildCategoryId(int expenseChildCategoryId)
   {
      mExpenseChildCategoryId = expenseChildCategoryId;
   }

   public int getExpenseChildCategoryIdNew()
   {
      return mExpenseChildCategoryIdNew;
   }

   // Check whether the child category name already exists in the database.
   public boolean expenseChildCategoryNameExist(final String name)
   {
      final CountDownLatch latch = new CountDownLatch(1);
      final boolean[] result = {false};

      ((App)mApp).getAppExecutors().diskIO().execute(() ->
      {
         // Passes the parent id, the current child id and the name; a count above zero means a
         // match.
         int count = mRepository.getExpenseChildCategoryNameCount(mExpenseCategoryId, mExpenseChildCategoryId, name);
         if (count > 0)
         {
            result[0] = true;
         }
         else
         {
            result[0] = false;
         }
         latch.countDown();
      });

      try
      {
         latch.await();
      }
      catch (InterruptedException e)
      {
         e.printStackTrace();
      }
      return result[0];
   }

   public void deleteCategory()
   {
      int expenseChildCategoryId = mEditExpenseChildCategory.getId();
      // Ids that are not positive are skipped, so an unsaved new category causes no repository
      // call.
      if (expenseChildCategoryId > 0)
      {
         ((App)mApp).getAppExecutors().diskIO().execute(() ->
         {
            mRepository.deleteExpenseChildCategory(expenseChildCategoryId);
            mRepository.updateExpenseChildCategoryCount(mExpenseCategoryId);
         });
      }
   }
}

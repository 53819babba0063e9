/*
 * Holds the filter state of an expense search screen and the data that fills its pickers. The
 * constructor sets a default date range and asks the repository for categories, huodongs, accounts
 * and saved search keywords as LiveData. An observer hands each loaded list back through the
 * matching setXxxIdNames method, which builds parallel id and name lists with a placeholder of id
 * 0 at position 0. The getXxxIndex methods then turn the stored selected id into a picker
 * position. Child categories follow the selected category through a mediator, and keyword writes
 * run on the disk IO executor.
 */
package com.garvilia.personalassistant.ui.searchexpense;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;
import com.garvilia.personalassistant.db.entity.SearchKeywordEntity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchExpenseViewModel extends AndroidViewModel {
    private final Application mApp;
    private final DataRepository mRepository;

    /**
     * Selected category id; 0 matches the placeholder entry that setCategoryIdNames puts at index
     * 0.
     */
    private int mCategoryId = 0;
    /**
     * Parallel to mCategoryNames: index i of each list describes the same entry. Both stay null
     * until setCategoryIdNames first runs.
     */
    private List<Integer> mCategoryIds;
    private List<String> mCategoryNames;

    private int mChildCategoryId = 0;
    private List<Integer> mChildCategoryIds;
    private List<String> mChildCategoryNames;

    private boolean mCheckHuodong = false;
    private int mHuodongId = 0;
    private List<Integer> mHuodongIds;
    private List<String> mHuodongSubjects;

    private int mAccountId = 0;
    private List<Integer> mAccountIds;
    private List<String> mAccountNames;

    /**
     * Category key under which this screen stores and reads its search keywords, shared by
     * getSearchKeywords, insertKeyword and deleteKeywords.
     */
    private String mSearchKeywordCategory = "expense";
    private long mDateBegin = 0;
    private long mDateEnd = 0;
    private LiveData<List<SearchKeywordEntity>> mSearchKeywordList;

    private LiveData<List<ExpenseCategoryEntity>> mCategorys;
    private LiveData<List<ExpenseChildCategoryEntity>> mChildCategorys;
    /**
     * The one LiveData the UI observes for child categories; its source is swapped in
     * refreshChildCategorys, so observers never need to re-subscribe when the category changes.
     */
    private MediatorLiveData<List<ExpenseChildCategoryEntity>> mMediatorChildCategorys
            = new MediatorLiveData<List<ExpenseChildCategoryEntity>>();
    private LiveData<List<HuodongListItem>> mHuodongs;
    private LiveData<List<AccountEntity>> mAccounts;

    /**
     * Builds the view model with the Application it needs; create ignores modelClass and always
     * returns a SearchExpenseViewModel.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application mApplication;

        public Factory(@NonNull Application application) {
            mApplication = application;
        }

        @Override
        @androidx.annotation.NonNull
        public <T extends ViewModel> T create(@androidx.annotation.NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new SearchExpenseViewModel(mApplication);
        }
    }

    public SearchExpenseViewModel(Application application) {
        super(application);
        mApp = application;
        // The cast requires the application object to be an App, otherwise a ClassCastException is
        // thrown here.
        mRepository = ((App) application).getRepository();

        long currDate = System.currentTimeMillis();
        int year = DateUtil.getYearOfDate(currDate);
        int month = DateUtil.getMonthOfDate(currDate);
        int day = DateUtil.getDayOfDate(currDate);
        // Default range runs from the first day of the current month to 23:59:59 of today; on the
        // 15th, for example, it covers the 1st through the end of the 15th.
        mDateBegin = DateUtil.getTimeStamp(year, month, 1);
        mDateEnd = DateUtil.getTimeStamp(year, month, day, 23, 59,59);

        mCategorys = mRepository.loadAllExpenseCategorys();
        mHuodongs = mRepository.searchHuodongs("");
        mAccounts = mRepository.loadAllAccounts();
        mSearchKeywordList = mRepository.getSearchKeywords(mSearchKeywordCategory);
    }

    public int getCategoryId() {
        return mCategoryId;
    }
    public void setCategoryId(int CategoryId) {
        mCategoryId = CategoryId;
    }
    public int getChildCategoryId() {
        return mChildCategoryId;
    }
    public void setChildCategoryId(int ChildCategoryId) {
        mChildCategoryId = ChildCategoryId;
    }

    public boolean getCheckHuodong() {
        return mCheckHuodong;
    }
    public void setCheckHuodong(boolean check) {
        mCheckHuodong = check;
    }

    public int getHuodongId() {
        return mHuodongId;
    }
    public void setHuodongId(int HuodongId) {
        mHuodongId = HuodongId;
    }

    public int getAccountId() {
        return mAccountId;
    }
    public void setAccountId(int AccountId) {
        mAccountId = AccountId;
    }

    public List<Integer> getCategoryIds() { return mCategoryIds; }
    public List<String> getCategoryNames() { return mCategoryNames; }
    public List<Integer> getChildCategoryIds() { return mChildCategoryIds; }
    public List<String> getChildCategoryNames() { return mChildCategoryNames; }
    public List<Integer> getHuodongIds() { return mHuodongIds; }
    public List<String> getHuodongSubjects() { return mHuodongSubjects; }
    public List<Integer> getAccountIds() { return mAccountIds; }
    public List<String> getAccountNames() { return mAccountNames; }

    public long getDateBegin() {
        return mDateBegin;
    }
    public void setDateBegin(long begin) {
        mDateBegin = begin;
    }
    public long getDateEnd() {
        return mDateEnd;
    }
    public void setDateEnd(long end) {
        mDateEnd = end;
    }

    /**
     * Linear search for the selected id. An id missing from the list gives 0, the placeholder.
     * setCategoryIdNames must have run first, since mCategoryIds is null until then.
     */
    public int getCategoryIndex() {
        int size = mCategoryIds.size();
        int posn = 0;
        for(int i=0; i<size; i++) {
            if(mCategoryIds.get(i) == mCategoryId) {
                posn = i;
                break;
            }
        }
        return posn;
    }
    /**
     * Same lookup as getCategoryIndex over the child list; needs setChildCategoryIdNames to have
     * run first.
     */
    public int getChildCategoryIndex() {
        int size = mChildCategoryIds.size();
        int posn = 0;
        for(int i=0; i<size; i++) {
            if(mChildCategoryIds.get(i) == mChildCategoryId) {
                posn = i;
                break;
            }
        }
        return posn;
    }
    /**
     * Needs setHuodongIdSubjects to have run first; an unknown id falls back to the placeholder at
     * 0.
     */
    public int getHuodongIndex() {
        int size = mHuodongIds.size();
        int posn = 0;
        for(int i=0; i<size; i++) {
            if(mHuodongIds.get(i) == mHuodongId) {
                posn = i;
                break;
            }
        }
        return posn;
    }
    /**
     * Needs setAccountIdNames to have run first; an unknown id falls back to the placeholder at 0.
     */
    public int getAccountIndex() {
        int size = mAccountIds.size();
        int posn = 0;
        for(int i=0; i<size; i++) {
            if(mAccountIds.get(i) == mAccountId) {
                posn = i;
                break;
            }
        }
        return posn;
    }

    public LiveData<List<HuodongListItem>> getHuodongs() { return mHuodongs; }
    /**
     * Reuses the same list objects across calls, so a caller holding a reference from
     * getHuodongIds sees the refreshed contents.
     */
    public void setHuodongIdSubjects(List<HuodongListItem> huodongs) {
        if(mHuodongIds == null)
            mHuodongIds = new ArrayList<>();
        if(mHuodongSubjects == null)
            mHuodongSubjects = new ArrayList<>();

        mHuodongIds.clear();
        mHuodongSubjects.clear();

        for(HuodongListItem huodong : huodongs) {
            mHuodongIds.add(huodong.id);
            mHuodongSubjects.add(huodong.subject);
        }
        // Inserting at index 0 after the loop shifts every loaded entry by one; with two huodongs
        // of ids 5 and 9 the ids become [0, 5, 9].
        mHuodongIds.add(0, 0);
        mHuodongSubjects.add(0, "无");
    }

    public LiveData<List<AccountEntity>> getAccounts() { return mAccounts; }
    public void setAccountIdNames(List<AccountEntity> accounts) {
        if(mAccountIds == null)
            mAccountIds = new ArrayList<>();
        if(mAccountNames == null)
            mAccountNames = new ArrayList<>();

        mAccountIds.clear();
        mAccountNames.clear();

        // Account ids and names are appended in the order the LiveData delivered them, keeping
        // both lists aligned.
        for(AccountEntity account : accounts) {
            mAccountIds.add(account.getId());
            mAccountNames.add(account.getName());
        }
        mAccountIds.add(0, 0);
        mAccountNames.add(0, "无");
    }

    public LiveData<List<ExpenseCategoryEntity>> getCategorys() { return mCategorys; }
    public void setCategoryIdNames(List<ExpenseCategoryEntity> categorys) {
        if(mCategoryIds == null)
            mCategoryIds = new ArrayList<>();
        if(mCategoryNames == null)
            mCategoryNames = new ArrayList<>();

        mCategoryIds.clear();
        mCategoryNames.clear();

        for(ExpenseCategoryEntity category : categorys) {
            mCategoryIds.add(category.getId());
            mCategoryNames.add(category.getName());
        }
        // Placeholder id 0 pairs with the default mCategoryId of 0, so a fresh screen shows this
        // entry.
        mCategoryIds.add(0, 0);
        mCategoryNames.add(0, "未分类");
    }

    public LiveData<List<SearchKeywordEntity>> getSearchKeywords() { return mSearchKeywordList; }

    /**
     * Call after setCategoryId so the query uses the new category. Removing the old source first
     * stops the previous category's list from still pushing values into the mediator.
     */
    public void refreshChildCategorys() {
        mMediatorChildCategorys.removeSource(mChildCategorys);
        mChildCategorys = mRepository.getExpenseChildCategorys(mCategoryId);
        if(mChildCategorys != null)
            mMediatorChildCategorys.addSource(mChildCategorys,
                    listOrders -> mMediatorChildCategorys.postValue(listOrders));
    }
    public MediatorLiveData<List<ExpenseChildCategoryEntity>> getChildCategorys() {
        return mMediatorChildCategorys;
    }
    /**
     * Called with each list the mediator emits; the placeholder at index 0 lets a category with no
     * children still offer one entry.
     */
    public void setChildCategoryIdNames(List<ExpenseChildCategoryEntity> childCategorys) {
        if(mChildCategoryIds == null)
            mChildCategoryIds = new ArrayList<>();
        if(mChildCategoryNames == null)
            mChildCategoryNames = new ArrayList<>();

        mChildCategoryIds.clear();
        mChildCategoryNames.clear();

        for(ExpenseChildCategoryEntity childCategory : childCategorys) {
            mChildCategoryIds.add(childCategory.getId());
            mChildCategoryNames.add(childCategory.getName());
        }
        mChildCategoryIds.add(0, 0);
        mChildCategoryNames.add(0, "未分类");
    }

    /**
     * Runs on the disk IO executor because the repository calls here block; callers return before
     * the write happens.
     */
    public void insertKeyword(String keyword) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            SearchKeywordEntity searchKeyword = mRepository.getSearchKeyword(mSearchKeywordCategory, keyword);
            if (searchKeyword == null) {
                // New id is one above the current maximum: with a largest id of 7 the new keyword
                // gets 8.
                int extrId = mRepository.getMaxSearchKeywordId();
                SearchKeywordEntity searchKeywordEntity = new SearchKeywordEntity();
                searchKeywordEntity.setId(extrId + 1);
                searchKeywordEntity.setKeyword(keyword);
                searchKeywordEntity.setCategory(mSearchKeywordCategory);
                searchKeywordEntity.setDateSearch(System.currentTimeMillis());

                mRepository.insertSearchKeyword(searchKeywordEntity);
                // 删除多余的搜索关键词。
                mRepository.deleteExtraSearchKeywords(mSearchKeywordCategory);
            } else {
                // Existing keyword: only its search time is refreshed, which keeps it from
                // counting as extra in later cleanups if they go by date.
                searchKeyword.setKeyword(keyword);
                searchKeyword.setDateSearch(System.currentTimeMillis());
                mRepository.updateSearchKeyword(searchKeyword);
            }
        });
    }

    /**
     * Clears every keyword saved under this screen's category, on the disk IO executor.
     */
    public void deleteKeywords() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            mRepository.deleteSearchKeywords(mSearchKeywordCategory);
        });
    }
}

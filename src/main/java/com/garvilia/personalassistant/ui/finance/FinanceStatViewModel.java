/*
 * Holds the filter state of a finance statistics screen (selected income and expense categories
 * and child categories, an activity id with its check flag, an account, a statistic type and a
 * begin/end time range) and feeds the pickers for them. Repository queries are exposed as
 * LiveData; the screen passes each emitted entity list back to a set...IdNames method, which
 * rebuilds a pair of parallel id/name lists with an id-0 entry at index 0. The get...Index methods
 * then turn a stored id back into a list position. Child categories come through mediators that
 * refresh re-points at a new query for the currently selected parent category, so
 * setIncomeCategoryId or setExpenseCategoryId must run before the matching refresh.
 */
package com.garvilia.personalassistant.ui.finance;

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
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.db.entity.IncomeChildCategoryEntity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Survives configuration changes as an AndroidViewModel, so the selections kept in its fields
 * outlive the screen that edits them.
 */
public class FinanceStatViewModel extends AndroidViewModel {
    private final Application mApp;
    private final DataRepository mRepository;

    /**
     * Every selected id starts at 0, the id of the entry each set...IdNames method inserts at
     * index 0, so before any choice the index lookups resolve to the first picker entry.
     */
    private int mIncomeCategoryId = 0;
    private int mIncomeChildCategoryId = 0;
    private int mExpenseCategoryId = 0;
    private int mExpenseChildCategoryId = 0;
    /**
     * Begin and end of the statistic range as DateUtil timestamps; the constructor replaces these
     * zeros with this year's start and the end of today.
     */
    private long mDateBegin = 0;
    private long mDateEnd = 0;
    private boolean mCheckHuodong = false;
    private int mHuodongId = 0;
    private int mStatType = 1;
    private int mAccountId = 0;
    
    private LiveData<List<IncomeCategoryEntity>> mIncomeCategorys;
    private LiveData<List<IncomeChildCategoryEntity>> mIncomeChildCategorys;
    private LiveData<List<ExpenseCategoryEntity>> mExpenseCategorys;
    private LiveData<List<ExpenseChildCategoryEntity>> mExpenseChildCategorys;
    private LiveData<List<HuodongListItem>> mHuodongs;
    private LiveData<List<AccountEntity>> mAccounts;

    /**
     * Stable objects the screen observes; refresh swaps the repository source behind them instead
     * of replacing them, so observers attach once.
     */
    private MediatorLiveData<List<IncomeChildCategoryEntity>> mMediatorIncomeChildCategorys;
    private MediatorLiveData<List<ExpenseChildCategoryEntity>> mMediatorExpenseChildCategorys;
    
    /**
     * Each id list is parallel to the name list declared after it: position i of one pairs with
     * position i of the other, and the set...IdNames methods rebuild both together to keep the
     * sizes equal.
     */
    private List<Integer> mIncomeCategoryIds;
    private List<String> mIncomeCategoryNames;
    private List<Integer> mIncomeChildCategoryIds;
    private List<String> mIncomeChildCategoryNames;
    private List<Integer> mExpenseCategoryIds;
    private List<String> mExpenseCategoryNames;
    private List<Integer> mExpenseChildCategoryIds;
    private List<String> mExpenseChildCategoryNames;
    private List<Integer> mHuodongIds;
    private List<String> mHuodongSubjects;
    private List<Integer> mAccountIds;
    private List<String> mAccountNames;


    public FinanceStatViewModel(Application app) {
        super(app);
        mApp = app;
        // Requires the Application to be App; any other Application subclass makes this cast throw
        // ClassCastException.
        mRepository = ((App) app).getRepository();
        long now = System.currentTimeMillis();
        // Begin is the stamp DateUtil gives for the current year with month 0 and day 1.
        mDateBegin = DateUtil.getTimeStamp(
                DateUtil.getYearOfDate(now), 0, 1);
        // End is the last second, 23:59:59, of today's date, so records made later today still
        // fall inside the range.
        mDateEnd = DateUtil.getTimeStamp(
                DateUtil.getYearOfDate(now),
                DateUtil.getMonthOfDate(now),
                DateUtil.getDayOfDate(now),
                23, 59, 59);

        // Created before any refresh so getIncomeChildCategorys and getExpenseChildCategorys never
        // return null, even though they emit nothing until a refresh adds a source.
        mMediatorIncomeChildCategorys = new MediatorLiveData<>();
        mMediatorExpenseChildCategorys = new MediatorLiveData<>();

        // Child category lists are not queried here; they depend on the selected parent and are
        // loaded only by the refresh methods.
        mIncomeCategorys = mRepository.loadAllIncomeCategorys();
        mExpenseCategorys = mRepository.loadAllExpenseCategorys();
        mHuodongs = mRepository.searchHuodongs("");
        mAccounts = mRepository.loadAllAccounts();

    }
    
    public int getStatType() {
        return mStatType;
    }
    
    public void setStatType(int statType) {
        mStatType = statType;
    }
    
    public int getIncomeCategoryId() {
        return mIncomeCategoryId;
    }
    
    public void setIncomeCategoryId(int id) {
        mIncomeCategoryId = id;
    }
    
    public int getIncomeChildCategoryId() {
        return mIncomeChildCategoryId;
    }
    
    public void setIncomeChildCategoryId(int id) {
        mIncomeChildCategoryId = id;
    }
    
    public int getExpenseCategoryId() {
        return mExpenseCategoryId;
    }
    
    public void setExpenseCategoryId(int id) {
        mExpenseCategoryId = id;
    }
    
    public int getExpenseChildCategoryId() {
        return mExpenseChildCategoryId;
    }
    
    public void setExpenseChildCategoryId(int id) {
        mExpenseChildCategoryId = id;
    }

    public boolean getCheckHuodong() {
        return mCheckHuodong;
    }

    public void setCheckHuodong(boolean checked) {
        mCheckHuodong = checked;
    }

    public int getHuodongId() {
        return mHuodongId;
    }

    public void setHuodongId(int id) {
        mHuodongId = id;
    }

    public int getAccountId() {
        return mAccountId;
    }

    public void setAccountId(int id) {
        mAccountId = id;
    }

    /**
     * Creates the list on first call so a picker can bind to it before data arrives;
     * setIncomeCategoryIdNames later clears and refills this same instance.
     */
    public List<Integer> getIncomeCategoryIds() {
        if (null == mIncomeCategoryIds) {
            mIncomeCategoryIds = new ArrayList<>();
        }
        return mIncomeCategoryIds;
    }
    
    public List<String> getIncomeCategoryNames() {
        if (null == mIncomeCategoryNames) {
            mIncomeCategoryNames = new ArrayList<>();
        }
        return mIncomeCategoryNames;
    }
    
    /**
     * Returns null until setIncomeChildCategoryIdNames has run, unlike the parent category getters
     * that create an empty list.
     */
    public List<Integer> getIncomeChildCategoryIds() {
        return mIncomeChildCategoryIds;
    }
    
    public List<String> getIncomeChildCategoryNames() {
        return mIncomeChildCategoryNames;
    }
    
    public List<Integer> getExpenseCategoryIds() {
        if (null == mExpenseCategoryIds) {
            mExpenseCategoryIds = new ArrayList<>();
        }
        return mExpenseCategoryIds;
    }
    
    public List<String> getExpenseCategoryNames() {
        if (null == mExpenseCategoryNames) {
            mExpenseCategoryNames = new ArrayList<>();
        }
        return mExpenseCategoryNames;
    }
    
    public List<Integer> getExpenseChildCategoryIds() {
        return mExpenseChildCategoryIds;
    }
    
    public List<String> getExpenseChildCategoryNames() {
        return mExpenseChildCategoryNames;
    }

    public List<Integer> getHuodongIds() {
        return mHuodongIds;
    }

    public List<String> getHuodongSubjects() {
        return mHuodongSubjects;
    }

    public List<Integer> getAccountIds() {
        return mAccountIds;
    }

    public List<String> getAccountNames() {
        return mAccountNames;
    }
    
    public long getDateBegin() {
        return mDateBegin;
    }
    
    public void setDateBegin(long dateBegin) {
        mDateBegin = dateBegin;
    }
    
    public long getDateEnd() {
        return mDateEnd;
    }
    
    public void setDateEnd(long dateEnd) {
        mDateEnd = dateEnd;
    }
    
    /**
     * Linear search for the stored id; with ids [0, 4, 7] and a selected id 7 the result is 2, and
     * an id not in the list falls back to index 0. The list must already exist, created by
     * getIncomeCategoryIds or setIncomeCategoryIdNames.
     */
    public int getIncomeCategoryIndex() {
        int index = 0;
        int count = mIncomeCategoryIds.size();
        for (int i = 0; i < count; i++) {
            // The Integer element is unboxed here, so ids are compared by value rather than by
            // reference.
            if (mIncomeCategoryIds.get(i) == mIncomeCategoryId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Same lookup over the child ids, which exist only after setIncomeChildCategoryIdNames.
     */
    public int getIncomeChildCategoryIndex() {
        int index = 0;
        int count = mIncomeChildCategoryIds.size();
        for (int i = 0; i < count; i++) {
            if (mIncomeChildCategoryIds.get(i) == mIncomeChildCategoryId) {
                index = i;
                break;
            }
        }
        return index;
    }
    
    public int getExpenseCategoryIndex() {
        int index = 0;
        int count = mExpenseCategoryIds.size();
        for (int i = 0; i < count; i++) {
            if (mExpenseCategoryIds.get(i) == mExpenseCategoryId) {
                index = i;
                break;
            }
        }
        return index;
    }
    
    public int getExpenseChildCategoryIndex() {
        int index = 0;
        int count = mExpenseChildCategoryIds.size();
        for (int i = 0; i < count; i++) {
            if (mExpenseChildCategoryIds.get(i) == mExpenseChildCategoryId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Needs setHuodongIdSubjects to have run, since mHuodongIds is created only there.
     */
    public int getHuodongIndex() {
        int index = 0;
        int count = mHuodongIds.size();
        for (int i = 0; i < count; i++) {
            if (mHuodongIds.get(i) == mHuodongId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Needs setAccountIdNames to have run, since mAccountIds is created only there.
     */
    public int getAccountIndex() {
        int index = 0;
        int count = mAccountIds.size();
        for (int i = 0; i < count; i++) {
            if (mAccountIds.get(i) == mAccountId) {
                index = i;
                break;
            }
        }
        return index;
    }

    public LiveData<List<HuodongListItem>> getHuodongs() {
        return mHuodongs;
    }

    /**
     * Rebuilds the lists in place, so references obtained earlier from getHuodongIds and
     * getHuodongSubjects see the new contents. For items with ids 5 and 9 the result is ids [0, 5,
     * 9] and subjects with the fixed label first, then the subjects of 5 and 9.
     */
    public void setHuodongIdSubjects(List<HuodongListItem> huodongList) {
        if (null == mHuodongIds) {
            mHuodongIds = new ArrayList<>();
        }
        if (null == mHuodongSubjects) {
            mHuodongSubjects = new ArrayList<>();
        }
        // Clearing first keeps a repeated LiveData emission from appending a second copy of every
        // item.
        mHuodongIds.clear();
        mHuodongSubjects.clear();

        for (HuodongListItem huodong : huodongList) {
            mHuodongIds.add(huodong.id);
            mHuodongSubjects.add(huodong.subject);
        }

        // 设置"无"选项
        mHuodongIds.add(0, 0);
        mHuodongSubjects.add(0, "无");
    }

    public LiveData<List<AccountEntity>> getAccounts() {
        return mAccounts;
    }

    /**
     * Same rebuild as for activities: clear, copy each account's id and name in order, then insert
     * the id-0 entry at the front.
     */
    public void setAccountIdNames(List<AccountEntity> accountList) {
        if (null == mAccountIds) {
            mAccountIds = new ArrayList<>();
        }
        if (null == mAccountNames) {
            mAccountNames = new ArrayList<>();
        }
        mAccountIds.clear();
        mAccountNames.clear();

        for (AccountEntity account : accountList) {
            mAccountIds.add(account.getId());
            mAccountNames.add(account.getName());
        }

        // 设置"无"选项
        mAccountIds.add(0, 0);
        mAccountNames.add(0, "无");
    }

    public LiveData<List<IncomeCategoryEntity>> getIncomeCategorys() {
        return mIncomeCategorys;
    }
    
    /**
     * Called with each emission of getIncomeCategorys; afterwards the lists hold one more entry
     * than the input, with id 0 at index 0.
     */
    public void setIncomeCategoryIdNames(List<IncomeCategoryEntity> incomeCategoryList) {
        if (null == mIncomeCategoryIds) {
            mIncomeCategoryIds = new ArrayList<>();
        }
        if (null == mIncomeCategoryNames) {
            mIncomeCategoryNames = new ArrayList<>();
        }
        mIncomeCategoryIds.clear();
        mIncomeCategoryNames.clear();

        for (IncomeCategoryEntity item : incomeCategoryList) {
            mIncomeCategoryIds.add(item.getId());
            mIncomeCategoryNames.add(item.getName());
        }

        // 设置"未分类"选项
        mIncomeCategoryIds.add(0, 0);
        mIncomeCategoryNames.add(0, "未分类");
    }

    /**
     * Replaces the mediator's input with a query for the child categories of the currently stored
     * income category id.
     */
    public void refreshIncomeChildCategorys() {
        // Detaching the previous query first stops results for an earlier parent from still
        // reaching the mediator.
        mMediatorIncomeChildCategorys.removeSource(mIncomeChildCategorys);
        mIncomeChildCategorys = mRepository.getIncomeChildCategorys(mIncomeCategoryId);
        if (null != mIncomeChildCategorys) {
            // postValue hands the value to the main thread asynchronously, so emissions close
            // together may reach observers as only the latest one.
            mMediatorIncomeChildCategorys.addSource(mIncomeChildCategorys,
                    res -> mMediatorIncomeChildCategorys.postValue(res));
        }
    }

    /**
     * Always the same mediator instance, so an observer added once keeps receiving results across
     * every refresh.
     */
    public MediatorLiveData<List<IncomeChildCategoryEntity>> getIncomeChildCategorys() {
        return mMediatorIncomeChildCategorys;
    }

    /**
     * For children with ids 11 and 12 the ids become [0, 11, 12]; a selected child id of 0 thus
     * maps to the leading entry placed before the real children.
     */
    public void setIncomeChildCategoryIdNames(List<IncomeChildCategoryEntity> incomeChildCategoryList) {
        if (null == mIncomeChildCategoryIds) {
            mIncomeChildCategoryIds = new ArrayList<>();
        }
        if (null == mIncomeChildCategoryNames) {
            mIncomeChildCategoryNames = new ArrayList<>();
        }
        mIncomeChildCategoryIds.clear();
        mIncomeChildCategoryNames.clear();

        // 设置收入子类别选项
        for (IncomeChildCategoryEntity item : incomeChildCategoryList) {
            mIncomeChildCategoryIds.add(item.getId());
            mIncomeChildCategoryNames.add(item.getName());
        }

        // 设置"全部"选项
        mIncomeChildCategoryIds.add(0, 0);
        mIncomeChildCategoryNames.add(0, "全部");
    }

    public LiveData<List<ExpenseCategoryEntity>> getExpenseCategorys() {
        return mExpenseCategorys;
    }
    
    /**
     * Mirrors setIncomeCategoryIdNames for expense categories, refilling the same list instances
     * that the lazy getters may already have handed out.
     */
    public void setExpenseCategoryIdNames(List<ExpenseCategoryEntity> expenseCategoryList) {
        if (null == mExpenseCategoryIds) {
            mExpenseCategoryIds = new ArrayList<>();
        }
        if (null == mExpenseCategoryNames) {
            mExpenseCategoryNames = new ArrayList<>();
        }
        mExpenseCategoryIds.clear();
        mExpenseCategoryNames.clear();

        // 设置支出类别选项
        for (ExpenseCategoryEntity item : expenseCategoryList) {
            mExpenseCategoryIds.add(item.getId());
            mExpenseCategoryNames.add(item.getName());
        }

        // 设置"未分类"选项
        mExpenseCategoryIds.add(0, 0);
        mExpenseCategoryNames.add(0, "未分类");
    }

    /**
     * Mirrors refreshIncomeChildCategorys; call setExpenseCategoryId first or the query runs for
     * the previous parent.
     */
    public void refreshExpenseChildCategorys() {
        mMediatorExpenseChildCategorys.removeSource(mExpenseChildCategorys);
        mExpenseChildCategorys = mRepository.getExpenseChildCategorys(mExpenseCategoryId);
        if (null != mExpenseChildCategorys) {
            mMediatorExpenseChildCategorys.addSource(mExpenseChildCategorys,
                    res -> mMediatorExpenseChildCategorys.postValue(res));
        }
    }

    public MediatorLiveData<List<ExpenseChildCategoryEntity>> getExpenseChildCategorys() {
        return mMediatorExpenseChildCategorys;
    }

    /**
     * Mirrors setIncomeChildCategoryIdNames, giving the expense child picker the same id-0 first
     * entry.
     */
    public void setExpenseChildCategoryIdNames(List<ExpenseChildCategoryEntity> expenseChildCategoryList) {
        if (null == mExpenseChildCategoryIds) {
            mExpenseChildCategoryIds = new ArrayList<>();
        }
        if (null == mExpenseChildCategoryNames) {
            mExpenseChildCategoryNames = new ArrayList<>();
        }
        mExpenseChildCategoryIds.clear();
        mExpenseChildCategoryNames.clear();

        // 设置支出子类别选项
        for (ExpenseChildCategoryEntity item : expenseChildCategoryList) {
            mExpenseChildCategoryIds.add(item.getId());
            mExpenseChildCategoryNames.add(item.getName());
        }

        // 设置"全部"选项
        mExpenseChildCategoryIds.add(0, 0);
        mExpenseChildCategoryNames.add(0, "全部");
    }

    /**
     * Lets ViewModelProvider build this ViewModel with the Application that its constructor needs.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application mApplication;

        public Factory(Application application) {
            mApplication = application;
        }

        /**
         * The requested class is not checked: any call gets a FinanceStatViewModel cast to T, so
         * this factory must only be used to obtain this ViewModel.
         */
        @Override
        public @NonNull
        <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new FinanceStatViewModel(mApplication);
        }
    }
}

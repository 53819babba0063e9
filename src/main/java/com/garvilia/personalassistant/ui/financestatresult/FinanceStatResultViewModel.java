/*
 * Computes a finance statistics result when the view model is built, on the disk executor. It
 * clears the stored stat items, splits the date range into yearly, monthly or daily buckets, and
 * asks the repository for the filtered sum of each bucket. It inserts one stat item per bucket and
 * adds the sums into a total. The total and the active filters then become a summary text posted
 * to a LiveData, plus a list of StatFilter label/value rows. The stored items reach the UI through
 * a MediatorLiveData whose source, the repository's LiveData, is re-attached on the main thread
 * after each reload.
 */
package com.garvilia.personalassistant.ui.financestatresult;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.StatItemEntity;
import com.garvilia.personalassistant.util.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FinanceStatResultViewModel extends AndroidViewModel {
    private final String TAG = "garvilia_log";
    /**
     * Values of mStatBy that pick the bucket size in statFinance; any other value makes
     * statFinance insert nothing and return 0.
     */
    private final int STAT_BY_YEAR = 0;
    private final int STAT_BY_MONTH = 1;
    private final int STAT_BY_DAY = 2;
    private final DataRepository mRepository;
    /**
     * Reassigned on the disk thread by the constructor task and by loadStatItems;
     * mediatorLiveDataAddSource attaches whatever object this field holds when its main-thread
     * task runs.
     */
    private LiveData<List<StatItemEntity>> mStatItems = new MutableLiveData<>();
    /**
     * Label/value rows built by createSummaryString on the disk thread; each call appends, it
     * never clears.
     */
    private List<StatFilter> mStatFilters = new ArrayList<>();
    /**
     * Observers hold this one object, which forwards values from mStatItems, so the repository
     * source can be swapped without re-subscribing the UI.
     */
    private MediatorLiveData<List<StatItemEntity>> mMediatorStatItems = new MediatorLiveData<>();
    private MutableLiveData<String> mSummaryString = new MutableLiveData<>();
    private final Application mApp;
    private int mFinanceType = 0;
    /**
     * When false, the constructor task replaces mDateBegin and mDateEnd with the earliest and
     * latest finance dates the repository reports for mFinanceType, so the statistics cover every
     * record of that type.
     */
    private boolean mCheckDuration = false;
    private long mDateBegin = 0;
    private long mDateEnd = 0;
    private boolean mCheckCategory = false;
    private int mCategoryId = 0;
    private int mChildCategoryId = 0;
    private boolean mCheckHuodong = false;
    private int mHuodongId = 0;
    private boolean mCheckAccount = false;
    private int mAccountId = 0;
    private int mStatBy = STAT_BY_YEAR;


    /**
     * Stores the filter settings and then queues two independent disk tasks. One computes and
     * stores the buckets and the summary. The other, through loadStatItems, attaches the
     * repository list to the mediator. The constructor itself does no database work.
     */
    public FinanceStatResultViewModel(@NonNull Application application,
                                      int financeType,
                                      boolean checkDuration,
                                      long dateBegin,
                                      long dateEnd,
                                      boolean checkCategory,
                                      int categoryId,
                                      int childCategoryId,
                                      boolean checkHuodong,
                                      int huodongId,
                                      boolean checkAccount,
                                      int accountId,
                                      int statBy) {
        super(application);

        mApp = application;
        // The cast requires the Application to be App; any other type throws ClassCastException
        // here.
        mRepository = ((App) application).getRepository();
        mFinanceType = financeType;
        mCheckDuration = checkDuration;
        mDateBegin = dateBegin;
        mDateEnd = dateEnd;
        mCheckCategory = checkCategory;
        mCategoryId = categoryId;
        mChildCategoryId = childCategoryId;
        mCheckHuodong = checkHuodong;
        mHuodongId = huodongId;
        mCheckAccount = checkAccount;
        mAccountId = accountId;
        mStatBy = statBy;

        ((App) application).getAppExecutors().diskIO().execute(() -> {
            // Clears the items of any earlier result before the new buckets are inserted.
            mRepository.deleteAllStatItems();
            mStatItems = mRepository.loadAllStatItems();
            if (!mCheckDuration) {
                mDateBegin = mRepository.getDateFinanceMin(mFinanceType);
                mDateEnd = mRepository.getDateFinanceMax(mFinanceType);
            }
            // statFinance must run before createSummaryString, because the summary needs the total
            // and both read the date range that may have been filled in just above.
            final double total = statFinance(mFinanceType);
            createSummaryString(total);
        });

        // Attaches the stored list to the mediator so observers receive the inserted buckets as
        // the repository LiveData emits them.
        loadStatItems();
    }

    public MediatorLiveData<List<StatItemEntity>> getStatItems() {
        return mMediatorStatItems;
    }

    public List<StatFilter> getStatFilters() {
        return mStatFilters;
    }

    /**
     * MediatorLiveData.addSource is a main-thread call, so this hops to the main executor.
     * addSource throws IllegalArgumentException when the same source is already added with a
     * different observer, which a repeated call with a new lambda would cause. That case is logged
     * and the existing link is kept.
     */
    private void mediatorLiveDataAddSource() {
        ((App) mApp).getAppExecutors().mainThread().execute(() -> {
            try {
                mMediatorStatItems.addSource(mStatItems, statItemEntities -> {
                    // Forwards each list from the repository unchanged to the mediator's
                    // observers.
                    mMediatorStatItems.postValue(statItemEntities);
                });
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "FinanceStatResultViewModel_run: " + e.getMessage());
            }
        });
    }

    /**
     * Detaches the current source on the calling thread, which removeSource expects to be the main
     * thread. It then fetches a fresh LiveData on the disk thread and re-attaches it on the main
     * thread.
     */
    public void loadStatItems() {
        mMediatorStatItems.removeSource(mStatItems);
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            mStatItems = mRepository.loadAllStatItems();
            mediatorLiveDataAddSource();
        });
    }

    /**
     * Runs asynchronously; observers of getStatItems see the emptied list only after the
     * repository LiveData emits it.
     */
    public void deleteAllStatItems() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            mRepository.deleteAllStatItems();
        });
    }

    /**
     * Builds the newline-separated summary text and the matching StatFilter rows, always in the
     * same order: date range, then the optional category, activity and account filters, then the
     * total. It runs on the disk thread because it queries names from the repository, which is why
     * the result goes out with postValue. Example: with only the category filter on and
     * mFinanceType 0, the text has three lines: date range, category, and total income.
     */
    private void createSummaryString(final double total) {
        // Year-month-day pattern used for both ends of the range.
        final String dateFormat = "yyyy年M月d日";
        String categoryName = getApplication().getResources().getString(R.string.none);
        String childCategoryName = getApplication().getResources().getString(R.string.all_childcategory);
        String huodongName = getApplication().getResources().getString(R.string.none);
        String accountName = getApplication().getResources().getString(R.string.none);
        String dateBegin = DateUtil.toDateString(this.mDateBegin, dateFormat);
        String dateEnd = DateUtil.toDateString(this.mDateEnd, dateFormat);
        // The pattern "0.00" always prints two decimals, so 12.5 shows as 12.50.
        DecimalFormat decFmt = new DecimalFormat();
        decFmt.applyPattern("0.00");
        String text = "";

        // Names are looked up even for filters that are switched off; only the checked ones reach
        // the output below.
        categoryName = mRepository.getFinanceCategoryName(mCategoryId);
        childCategoryName = mRepository.getFinanceChildCategoryName(mChildCategoryId);

        // A null name, such as one for an id with no record, falls back to the "none" resource
        // string.
        if (categoryName == null) categoryName = getApplication().getResources().getString(R.string.none);

        // 获取活动名称
        huodongName = mRepository.getHuodongSubject(mHuodongId);
        if (huodongName == null) huodongName = getApplication().getResources().getString(R.string.none);

        // 获取账户信息
        accountName = mRepository.getAccountName(mAccountId);
        if (accountName == null) accountName = getApplication().getResources().getString(R.string.none);

        // The date line is always present and always first, in both the text and mStatFilters.
        String dateOfFinance = dateBegin + " 至 " + dateEnd;
        text += dateOfFinance;
        mStatFilters.add(new StatFilter(
                getApplication().getResources().getString(R.string.finance_date) + ":",
                dateOfFinance));

        if (mCheckCategory) {
            // The child category is appended only for a positive child id, giving "category ->
            // child"; otherwise only the parent name is shown.
            if (mChildCategoryId > 0) {
                categoryName += " -> " + childCategoryName;
            }
            text += '\n' + getApplication().getResources().getString(R.string.limit_category) + ": " + categoryName;
            mStatFilters.add(new StatFilter(
                    getApplication().getResources().getString(R.string.limit_category) + ":",
                    categoryName
            ));
        }
        if (mCheckHuodong) {
            text += '\n' + getApplication().getResources().getString(R.string.limit_huodong) + ": " + huodongName;
            mStatFilters.add(new StatFilter(
                    getApplication().getResources().getString(R.string.limit_huodong) + ":",
                    huodongName
            ));
        }
        if (mCheckAccount) {
            text += '\n' + getApplication().getResources().getString(R.string.limit_account) + ": " + accountName;
            mStatFilters.add(new StatFilter(
                    getApplication().getResources().getString(R.string.limit_account) + ":",
                    accountName
            ));
        }
        // A finance type of 0 is labelled as income; every other value is labelled as expense.
        if (this.mFinanceType == 0) {
            text += '\n' + getApplication().getResources().getString(R.string.total_income) + ": " + decFmt.format(total);
            mStatFilters.add(new StatFilter(
                    getApplication().getResources().getString(R.string.total_income) + ":",
                    decFmt.format(total)
            ));
        }
        else {
            text += '\n' + getApplication().getResources().getString(R.string.total_expense) + ": " + decFmt.format(total);
            mStatFilters.add(new StatFilter(
                    getApplication().getResources().getString(R.string.total_expense) + ":",
                    decFmt.format(total)
            ));
        }
        mSummaryString.postValue(text);
    }

    public LiveData<String> getSummary() {
        return mSummaryString;
    }

    /**
     * Runs on the disk thread. For each bucket it clamps the bounds to the stored range, queries
     * the filtered sum, and inserts a StatItemEntity labelled with that bucket. It returns the sum
     * of all buckets. The query uses the type argument, while the inserted entity uses
     * mFinanceType; the constructor passes the same value for both.
     */
    private double statFinance(int type) {
        double totalMoney = 0;
        int dateMin = 0, dateMax = 0;

        // 按年统计
        if (mStatBy == STAT_BY_YEAR) {
            dateMin = DateUtil.getYearOfDate(this.mDateBegin);
            dateMax = DateUtil.getYearOfDate(this.mDateEnd);
            for (int i = dateMin; i <= dateMax; ++i) {
                // Months passed to getTimeStamp are zero-based, the same numbering the monthly
                // branch uses, where month + 1 forms the label. So 0 is the first month and 11 the
                // last.
                long dateBegin = DateUtil.getTimeStamp(i, 0, 1, 0, 0, 0);
                long dateEnd = DateUtil.getTimeStamp(i, 11, 31, 23, 59, 59);

                // Clamping trims the first and last years. Example: a range from mid-March of year
                // A to mid-June of year A+1 gives a bucket from mid-March to the end of A and one
                // from the start of A+1 to mid-June.
                if (dateBegin < this.mDateBegin) dateBegin = this.mDateBegin;
                if (dateEnd >= this.mDateEnd) dateEnd = this.mDateEnd;

                double money = this.mRepository.statFinance(
                        type,
                        dateBegin,
                        dateEnd,
                        this.mCheckCategory,
                        this.mCategoryId,
                        this.mChildCategoryId,
                        this.mCheckHuodong,
                        this.mHuodongId,
                        this.mCheckAccount,
                        this.mAccountId);
                totalMoney += money;

                // 将统计结果插入
                int id = this.mRepository.getMaxStatItemId() + 1;
                String stat_date = Integer.toString(i) + "年";
                StatItemEntity statItem = new StatItemEntity(id, mFinanceType, stat_date, money);
                this.mRepository.insertStatItem(statItem);
            }
        }

        // 按月统计
        if (this.mStatBy == STAT_BY_MONTH) {
            dateMin = DateUtil.getYearOfDate(this.mDateBegin);
            dateMax = DateUtil.getYearOfDate(this.mDateEnd);
            for (int year = dateMin; year <= dateMax; ++year) {
                // Set when a month reaches or passes the range end; after that month is inserted,
                // the month loop stops. That month lies in the last year, so the year loop ends as
                // well.
                boolean quit = false;
                for (int month = 0; month < 12; ++month) {
                     long dateBegin = DateUtil.getTimeStamp(year, month, 1, 0, 0, 0);
                     Calendar calendar = Calendar.getInstance();
                     calendar.setTimeInMillis(dateBegin);
                     // Calendar gives the real length of the month, 28 to 31, so February in leap
                     // years ends on the 29th.
                     int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                     long dateEnd = DateUtil.getTimeStamp(year, month, dayOfMonth, 23, 59, 59);

                     if (dateBegin < this.mDateBegin) dateBegin = this.mDateBegin;
                     if (dateEnd >= this.mDateEnd) { dateEnd = this.mDateEnd; quit = true; }
                     // 该月不在统计区间内
                     if (dateBegin > dateEnd) continue;

                     double money = this.mRepository.statFinance(
                             type,
                             dateBegin,
                             dateEnd,
                             this.mCheckCategory,
                             this.mCategoryId,
                             this.mChildCategoryId,
                             this.mCheckHuodong,
                             this.mHuodongId,
                             this.mCheckAccount,
                             this.mAccountId);
                     totalMoney += money;

                    // 将统计结果插入
                    int id = this.mRepository.getMaxStatItemId() + 1;
                    String stat_date = Integer.toString(year) + "年" + Integer.toString(month + 1) + "月";
                    StatItemEntity statItem = new StatItemEntity(id, mFinanceType, stat_date, money);
                    this.mRepository.insertStatItem(statItem);

                    if (quit) break;
                }
            }
        }

        // 按日统计
        if (this.mStatBy == STAT_BY_DAY) {
            // Counts whole days between the bounds using integer division, then adds two, so a
            // range that crosses midnight still covers both calendar days. Example: a range from
            // 10:00 on one day to 09:00 the next gives 0 + 2 = 2 iterations, for the first day and
            // the next. The break below stops the loop once a day starts after the range end.
            long dayCount = (this.mDateEnd - this.mDateBegin) / (1000 * 60 * 60 * 24);
            dayCount += 2;

            for (int i = 0; i < dayCount; ++i) {
                long dateInit = DateUtil.plusDay(this.mDateBegin, i);

                int year = DateUtil.getYearOfDate(dateInit);
                int month = DateUtil.getMonthOfDate(dateInit);
                int day = DateUtil.getDayOfDate(dateInit);

                // Unlike the year and month modes, day buckets are whole calendar days from
                // midnight to 23:59:59 and are not clamped to the range bounds.
                long dateBegin = DateUtil.getTimeStamp(year, month, day, 0, 0, 0);
                long dateEnd = DateUtil.getTimeStamp(year, month, day, 23, 59, 59);
                if (dateBegin > this.mDateEnd) break;

                double money = this.mRepository.statFinance(
                        type,
                        dateBegin,
                        dateEnd,
                        this.mCheckCategory,
                        this.mCategoryId,
                        this.mChildCategoryId,
                        this.mCheckHuodong,
                        this.mHuodongId,
                        this.mCheckAccount,
                        this.mAccountId);
                totalMoney += money;

                // 将统计结果插入
                int id = this.mRepository.getMaxStatItemId() + 1;
                String stat_date = DateUtil.toDateString(dateBegin, "yyy年M月d日");
                StatItemEntity statItem = new StatItemEntity(id, mFinanceType, stat_date, money);
                this.mRepository.insertStatItem(statItem);
            }
        }
        // The sum of every inserted bucket, which createSummaryString shows as the total.
        return totalMoney;
    }

    /*------------------------------ Factory Method Start ------------------------------*/
    @SuppressWarnings("unchecked")
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application mApplication;
        private final int mFinanceType;
        private final boolean mCheckDuration;
        private final long mDateBegin;
        private final long mDateEnd;
        private final boolean mCheckCategory;
        private final int mCategoryId;
        private final int mChildCategoryId;
        private final boolean mCheckHuodong;
        private final int mHuodongId;
        private final boolean mCheckAccount;
        private final int mAccountId;
        private final int mStatBy;

        /**
         * Keeps the constructor arguments so ViewModelProvider can build the view model with them
         * whenever it needs a new instance.
         */
        public Factory(@NonNull Application application,
                       int financeType,
                       boolean checkDuration,
                       long dateBegin,
                       long dateEnd,
                       boolean checkCategory,
                       int categoryId,
                       int childCategoryId,
                       boolean checkHuodong,
                       int huodongId,
                       boolean checkAccount,
                       int accountId,
                       int statBy) {
            mApplication = application;
            mFinanceType = financeType;
            mCheckDuration = checkDuration;
            mDateBegin = dateBegin;
            mDateEnd = dateEnd;
            mCheckCategory = checkCategory;
            mCategoryId = categoryId;
            mChildCategoryId = childCategoryId;
            mCheckHuodong = checkHuodong;
            mHuodongId = huodongId;
            mCheckAccount = checkAccount;
            mAccountId = accountId;
            mStatBy = statBy;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Always builds a FinanceStatResultViewModel, whatever modelClass is passed; the
            // unchecked cast is what the @SuppressWarnings on the class covers.
            return (T) new FinanceStatResultViewModel(
                    mApplication,
                    mFinanceType,
                    mCheckDuration,
                    mDateBegin,
                    mDateEnd,
                    mCheckCategory,
                    mCategoryId,
                    mChildCategoryId,
                    mCheckHuodong,
                    mHuodongId,
                    mCheckAccount,
                    mAccountId,
                    mStatBy
            );
        }
    }
    /*------------------------------ Factory Method End ------------------------------*/

    /*------------------------------ Getter and Setter Start ------------------------------*/

    public int getFinanceType() {
        return mFinanceType;
    }

    /**
     * Setters only change the fields. The buckets, summary and filter rows were computed by the
     * constructor task and are not recomputed here.
     */
    public void setFinanceType(int financeType) {
        mFinanceType = financeType;
    }

    public boolean getCheckDuration() {
        return mCheckDuration;
    }

    public void setCheckDuration(boolean checkDuration) {
        mCheckDuration = checkDuration;
    }

    public long getDateBegin() {
        return mDateBegin;
    }

    /**
     * Changing the range after construction has no effect on stored items; the constructor task
     * may also overwrite it when mCheckDuration is false.
     */
    public void setDateBegin(long dateBegin) {
        mDateBegin = dateBegin;
    }

    public long getDateEnd() {
        return mDateEnd;
    }

    public void setDateEnd(long dateEnd) {
        mDateEnd = dateEnd;
    }

    public boolean getCheckCategory() {
        return mCheckCategory;
    }

    public void setCheckCategory(boolean checkCategory) {
        mCheckCategory = checkCategory;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
    }

    public int getChildCategoryId() {
        return mChildCategoryId;
    }

    public void setChildCategoryId(int childCategoryId) {
        mChildCategoryId = childCategoryId;
    }

    public boolean getCheckHuodong() {
        return mCheckHuodong;
    }

    public void setCheckHuodong(boolean checkHuodong) {
        mCheckHuodong = checkHuodong;
    }

    public int getHuodongId() {
        return mHuodongId;
    }

    public void setHuodongId(int HuodongId) {
        mHuodongId = HuodongId;
    }

    public boolean getCheckAccount() {
        return mCheckAccount;
    }

    public void setCheckAccount(boolean checkAccount) {
        mCheckAccount = checkAccount;
    }

    public int getAccountId() {
        return mAccountId;
    }

    public void setAccountId(int AccountId) {
        mAccountId = AccountId;
    }

    public int getStatBy() {
        return mStatBy;
    }

    /**
     * Only the getter reads the new value; statFinance already ran with the value given to the
     * constructor.
     */
    public void setStatBy(int StatBy) {
        mStatBy = StatBy;
    }
    /*------------------------------ Getter and Setter End ------------------------------*/
}

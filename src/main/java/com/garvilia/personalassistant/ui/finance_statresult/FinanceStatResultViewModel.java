/*
 * Builds the data for the finance statistics result screen. On the disk IO executor, the
 * constructor first clears the stat item table. If no duration filter is set, it replaces the date
 * range with the data's own bounds. It then splits the range into year, month or day windows, sums
 * income or expense for each window through the repository and stores one stat item row per
 * window. Last, it posts a text summary with the grand total. Items reach observers through a
 * MediatorLiveData fed by the repository's stat item LiveData, and the summary arrives through a
 * MutableLiveData. The setters change fields but do not rerun the pass.
 */
package com.garvilia.personalassistant.ui.finance_statresult;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.StatItemEntity;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.MoneyUtil;

import java.util.Calendar;
import java.util.List;

public class FinanceStatResultViewModel extends AndroidViewModel {
    private final String TAG = "garvilia_log";

    /**
     * Carries the twelve query parameters to the ViewModel constructor, since ViewModelProvider
     * can only create this class through a factory.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application mApplication;

        private final int mStatType;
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

        public Factory(@NonNull Application application, int statType, boolean checkDuration, long dateBegin, long dateEnd, boolean checkCategory, int categoryId, int childCategoryId, boolean checkHuodong, int huodongId, boolean checkAccount, int accountId, int statBy) {
            mApplication = application;

            mStatType = statType;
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

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not inspected and every call returns a FinanceStatResultViewModel, so
            // this factory must only be asked for that class.
            return (T) new FinanceStatResultViewModel(mApplication, mStatType, mCheckDuration, mDateBegin, mDateEnd, mCheckCategory, mCategoryId, mChildCategoryId, mCheckHuodong, mHuodongId, mCheckAccount, mAccountId, mStatBy);
        }
    }

    private final Application mApp;
    private final DataRepository mRepository;

    private LiveData<List<StatItemEntity>> mStatItems;
    /**
     * This is the stable LiveData handed to the UI. loadStatItems swaps its repository source
     * without the observer having to resubscribe.
     */
    private MediatorLiveData<List<StatItemEntity>> mMediatorStatItems = new MediatorLiveData<>();

    /**
     * Posted once, from the background pass in createSummaryString.
     */
    private MutableLiveData<String> mSummaryString = new MutableLiveData<>();

    // Parameters
    private final int STAT_INCOME = 0;
    /**
     * Only STAT_INCOME is compared against. Any other stat type value takes the expense path in
     * the constructor and in createSummaryString.
     */
    private final int STAT_EXPENSE = 1;

    /**
     * mStatBy is matched against these three values. Any other value produces no stat items and a
     * total of 0.
     */
    private final int STAT_BY_YEAR = 0;
    private final int STAT_BY_MONTH = 1;
    private final int STAT_BY_DAY = 2;

    private int mStatType = 0;
    private boolean mCheckDuration = false;
    /**
     * The date bounds are millisecond timestamps, as the day split divides their difference by a
     * day in milliseconds. The background pass may overwrite them.
     */
    private long mDateBegin = 0;
    private long mDateEnd = 0;
    private boolean mCheckCategory = false;
    private int mCategoryId = 0;
    private int mChildCategoryId = 0;
    private boolean mCheckHuodong = false;
    private int mHuodongId = 0;
    private boolean mCheckAccount = false;
    private int mAccountId = 0;
    private int mStatBy = 0;


    public FinanceStatResultViewModel(Application application, int statType, boolean checkDuration, long dateBegin, long dateEnd, boolean checkCategory, int categoryId, int childCategoryId, boolean checkHuodong, int huodongId, boolean checkAccount, int accountId, int statBy) {
        super(application);

        mApp = application;
        // The Application must be the App class, which supplies both the repository and the
        // executors.
        mRepository = ((App) application).getRepository();

        mStatType = statType;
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

        // Wrap IO
        ((App)application).getAppExecutors().diskIO().execute(() -> {
            // Delete all old records in table StatItemEntity
            mRepository.deleteAllStatItems();

            // Select all
            mStatItems = mRepository.loadAllStatItems();

            // Find dateBegin and dateEnd for overall when checkDuration is false
            if (!mCheckDuration) {
                // Without a duration filter, the range becomes the earliest and latest record date
                // of the chosen type. The summary then shows these bounds rather than the values
                // passed in, and every split covers all records.
                boolean bOverallTypeIncome = mStatType == STAT_INCOME;
                if (bOverallTypeIncome) {
                    mDateBegin = mRepository.getDateIncomeMin();
                    mDateEnd = mRepository.getDateIncomeMax();
                } else {
                    mDateBegin = mRepository.getDateExpenseMin();
                    mDateEnd = mRepository.getDateExpenseMax();
                }
            }

            // Stat all here
            double total = mStatType == STAT_INCOME ? statIncome() : statExpense();
            // Generate summary string here
            createSummaryString(total);
        });

        // Runs on the calling thread right after the background task is queued. The mediator is
        // therefore wired to the repository's stat item LiveData while rows are still being
        // deleted and inserted, and each emission is forwarded to the UI.
        loadStatItems();
    }

    public MediatorLiveData<List<StatItemEntity>> getStatItems() {
        return mMediatorStatItems;
    }

    public void loadStatItems() {
        // Drops the previous source first, so calling this again never leaves the mediator
        // forwarding two repository LiveData at once.
        mMediatorStatItems.removeSource(mStatItems);

        mStatItems = mRepository.loadAllStatItems();
        // postValue lets the forwarded value come from any thread. If several posts arrive before
        // the main thread runs, only the last is delivered.
        mMediatorStatItems.addSource(mStatItems, statitems -> mMediatorStatItems.postValue(statitems));
    }

    /**
     * Runs the delete on the disk IO executor instead of the calling thread.
     */
    public void deleteAllStatItems() {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> mRepository.deleteAllStatItems());
    }

    private void createSummaryString(double total) {
        // The label order is type, then date range, then the optional filters, then the signed
        // total. Each filter appears only when its check flag is set.
        String summaryString = new String();
        if (mStatType == STAT_INCOME) {
            summaryString += "[统计收入] ";
        } else {
            summaryString += "[统计支出] ";
        }

        String strCategory = new String();
        String strChildCategory = new String();
        if (mStatType == STAT_INCOME) {
            strCategory = mRepository.getIncomeCategoryName(mCategoryId);
            strChildCategory = mRepository.getIncomeChildCategoryName(mChildCategoryId);
        } else {
            strCategory = mRepository.getExpenseCategoryName(mCategoryId);
            strChildCategory = mRepository.getExpenseChildCategoryName(mChildCategoryId);
        }
        // A missing name falls back to a placeholder, so the category, activity and account parts
        // never contain the text null.
        if (strCategory == null) {
            strCategory = "无";
        }

        String strHuodong = mRepository.getHuodongSubject(mHuodongId);
        if (strHuodong == null) {
            strHuodong = "无";
        }

        String strAccount = mRepository.getAccountName(mAccountId);
        if (strAccount == null) {
            strAccount = "无";
        }

        summaryString += DateUtil.toDateString(mDateBegin, "yyyy-MM-dd");
        summaryString += " 至 ";
        summaryString += DateUtil.toDateString(mDateEnd, "yyyy-MM-dd");

        if (mCheckCategory) {
            summaryString += ", 限定分类: ";
            summaryString += strCategory;
            // A child category id of 0 or less adds no child part, so only the parent category
            // name is shown.
            if (mChildCategoryId > 0) {
                summaryString += " -> ";
                summaryString += strChildCategory;
            }
        }
        if (mCheckHuodong) {
            summaryString += ", 限定活动: ";
            summaryString += strHuodong;
        }
        if (mCheckAccount) {
            summaryString += ", 限定收支账户: ";
            summaryString += strAccount;
        }
        summaryString += ", 合计: ";
        // The sign comes from the stat type, plus for income and minus for expense, and is placed
        // before the formatted total.
        if (mStatType == STAT_INCOME) {
            summaryString += "+";
        } else {
            summaryString += "-";
        }
        summaryString += MoneyUtil.formatMoney(total);

        // Uses postValue because this runs on the disk IO thread.
        mSummaryString.postValue(summaryString);
    }

    public LiveData<String> getSummary() {
        return mSummaryString;
    }

    /**
     * Sums income per window and writes one stat item per window in date order, returning the sum
     * of all window amounts. It runs on the disk IO thread because each window makes several
     * repository calls.
     */
    private double statIncome() {
        double total = 0;

        if (mStatBy == STAT_BY_YEAR) {
            int yearBegin = DateUtil.getYearOfDate(mDateBegin);
            int yearEnd = DateUtil.getYearOfDate(mDateEnd);
            // Each calendar year from the begin year to the end year is one window, clamped to the
            // requested range. The first window starts at mDateBegin, the last ends at mDateEnd,
            // and any year between covers the whole year.
            for (int i = yearBegin; i <= yearEnd; i++) {
                long realBegin = DateUtil.getTimeStamp(i, 0, 1, 0, 0, 0);
                long realEnd  = DateUtil.getTimeStamp(i, 11, 31, 23, 59, 59);
                realBegin = (realBegin < mDateBegin ? mDateBegin : realBegin);
                realEnd = (realEnd >= mDateEnd ? mDateEnd : realEnd);
                double amount = mRepository.statIncome(realBegin, realEnd, mCheckCategory, mCategoryId, mChildCategoryId, mCheckHuodong, mHuodongId, mCheckAccount, mAccountId);
                total += amount;

                // Each id is the current maximum plus one, read just before its insert, so this
                // read and insert must not interleave with other stat item writes.
                int newItemId = mRepository.getMaxStatItemId() + 1;
                String strStatName = Integer.toString(i) + "年";
                StatItemEntity statItem = new StatItemEntity(newItemId, mStatType, strStatName, amount);
                mRepository.insertStatItem(statItem);
            }
        }

        // For example, a range from mid March to mid May of one year walks months from January.
        // January and February are skipped because their clamped begin lies after their end. March
        // starts at mDateBegin, April is whole, and May is clamped to mDateEnd and sets bEnd.
        if (mStatBy == STAT_BY_MONTH) {
            int yearBegin = DateUtil.getYearOfDate(mDateBegin);
            int yearEnd = DateUtil.getYearOfDate(mDateEnd);
            boolean bEnd = false;
            for (int i = yearBegin; i <= yearEnd; i++) {
                for (int j = 0; j < 12; j++) {
                    Calendar calendar = Calendar.getInstance();
                    // Number of days of month j in year i
                    calendar.set(i, j, 1);
                    // getActualMaximum gives 28 to 31, including 29 for February in a leap year,
                    // so the month window ends on its true last day.
                    int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                    long realBegin = DateUtil.getTimeStamp(i, j, 1, 0, 0, 0);
                    long realEnd  = DateUtil.getTimeStamp(i, j, maxDays, 23, 59, 59);
                    realBegin = (realBegin < mDateBegin ? mDateBegin : realBegin);
                    realEnd = (realEnd >= mDateEnd ? mDateEnd : realEnd);
                    // Set once the clamped end reaches mDateEnd, which happens for the month that
                    // contains the end of the range.
                    if (realEnd >= mDateEnd) {
                        bEnd = true;
                    }

                    // True for months wholly before mDateBegin, or starting after mDateEnd. These
                    // months get no row and add nothing to the total.
                    boolean outsideRange = (realBegin > realEnd);
                    if (!outsideRange) {
                        double amount = mRepository.statIncome(realBegin, realEnd, mCheckCategory, mCategoryId, mChildCategoryId, mCheckHuodong, mHuodongId, mCheckAccount, mAccountId);
                        total += amount;

                        int newItemId = mRepository.getMaxStatItemId() + 1;
                        String strStatName = new String();
                        strStatName += Integer.toString(i) + "年";
                        strStatName += Integer.toString(j + 1) + "月";
                        StatItemEntity statItem = new StatItemEntity(newItemId, mStatType, strStatName, amount);
                        mRepository.insertStatItem(statItem);

                        // Once the last month has been recorded, this skips the remaining months
                        // of the year.
                        if (bEnd) {
                            break;
                        }
                    }
                }
            }
        }

        if (mStatBy == STAT_BY_DAY) {
            // The number of windows is the whole days between the bounds plus one. For example,
            // bounds 2.5 days apart give 2 + 1 = 3 windows, with the last one clamped to mDateEnd.
            long datRange = (mDateEnd - mDateBegin) / (24 * 60 * 60 * 1000) + 1;
            for (long p = 0; p < datRange; p++) {
                long realBegin = DateUtil.plusDay(mDateBegin, p);
                // Each window is 24 hours from realBegin, clamped to mDateEnd. It starts at
                // mDateBegin's time of day, not necessarily at midnight.
                long realEnd = DateUtil.plusHour(realBegin, 24);
                realEnd = (realEnd >= mDateEnd ? mDateEnd : realEnd);

                int year = DateUtil.getYearOfDate(realBegin);
                int month = DateUtil.getMonthOfDate(realBegin);
                int day = DateUtil.getDayOfDate(realBegin);

                double amount = mRepository.statIncome(realBegin, realEnd, mCheckCategory, mCategoryId, mChildCategoryId, mCheckHuodong, mHuodongId, mCheckAccount, mAccountId);
                total += amount;

                int newItemId = mRepository.getMaxStatItemId() + 1;
                // Each item is labelled with its window's start date as year, month and day.
                String strStatName = DateUtil.toDateString(realBegin, "yyy年M月d日");
                StatItemEntity statItem = new StatItemEntity(newItemId, mStatType, strStatName, amount);
                mRepository.insertStatItem(statItem);
            }
        }

        return total;
    }

    /**
     * Builds the same windows and item rows as statIncome, but takes each amount from the
     * repository's expense query.
     */
    private double statExpense() {
        double total = 0;

        if (mStatBy == STAT_BY_YEAR) {
            int yearBegin = DateUtil.getYearOfDate(mDateBegin);
            int yearEnd = DateUtil.getYearOfDate(mDateEnd);
            for (int i = yearBegin; i <= yearEnd; i++) {
                long realBegin = DateUtil.getTimeStamp(i, 0, 1, 0, 0, 0);
                long realEnd  = DateUtil.getTimeStamp(i, 11, 31, 23, 59, 59);
                realBegin = (realBegin < mDateBegin ? mDateBegin : realBegin);
                // Same clamping as the income year split: only the first and last years are cut to
                // the requested range.
                realEnd = (realEnd >= mDateEnd ? mDateEnd : realEnd);
                double amount = mRepository.statExpense(realBegin, realEnd, mCheckCategory, mCategoryId, mChildCategoryId, mCheckHuodong, mHuodongId, mCheckAccount, mAccountId);
                total += amount;

                int newItemId = mRepository.getMaxStatItemId() + 1;
                String strStatName = new String();
                strStatName += Integer.toString(i) + "年";
                StatItemEntity statItem = new StatItemEntity(newItemId, mStatType, strStatName, amount);
                mRepository.insertStatItem(statItem);
            }
        }

        if (mStatBy == STAT_BY_MONTH) {
            int yearBegin = DateUtil.getYearOfDate(mDateBegin);
            int yearEnd = DateUtil.getYearOfDate(mDateEnd);
            boolean bEnd = false;
            for (int i = yearBegin; i <= yearEnd; i++) {
                for (int j = 0; j < 12; j++) {
                    Calendar calendar = Calendar.getInstance();
                    // Number of days of month j in year i
                    calendar.set(i, j, 1);
                    int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                    long realBegin = DateUtil.getTimeStamp(i, j, 1, 0, 0, 0);
                    long realEnd  = DateUtil.getTimeStamp(i, j, maxDays, 23, 59, 59);
                    realBegin = (realBegin < mDateBegin ? mDateBegin : realBegin);
                    realEnd = (realEnd >= mDateEnd ? mDateEnd : realEnd);
                    // bEnd marks the month containing mDateEnd. The break below then ends this
                    // year's month loop after that month's row.
                    if (realEnd >= mDateEnd) {
                        bEnd = true;
                    }

                    // Months wholly outside the range fail this test and get no row.
                    boolean outsideRange = (realBegin > realEnd);
                    if (!outsideRange) {
                        double amount = mRepository.statExpense(realBegin, realEnd, mCheckCategory, mCategoryId, mChildCategoryId, mCheckHuodong, mHuodongId, mCheckAccount, mAccountId);
                        total += amount;

                        int newItemId = mRepository.getMaxStatItemId() + 1;
                        String strStatName = new String();
                        strStatName += Integer.toString(i) + "年";
                        strStatName += Integer.toString(j + 1) + "月";
                        StatItemEntity statItem = new StatItemEntity(newItemId, mStatType, strStatName, amount);
                        mRepository.insertStatItem(statItem);

                        if (bEnd) {
                            break;
                        }
                    }
                }
            }
        }

        if (mStatBy == STAT_BY_DAY) {
            // Same day windows as statIncome: each lasts 24 hours from mDateBegin's time of day,
            // and the last is clamped to mDateEnd.
            long datRange = (mDateEnd - mDateBegin) / (24 * 60 * 60 * 1000) + 1;
            for (long p = 0; p < datRange; p++) {
                long realBegin = DateUtil.plusDay(mDateBegin, p);
                long realEnd = DateUtil.plusHour(realBegin, 24);
                realEnd = (realEnd >= mDateEnd ? mDateEnd : realEnd);

                int year = DateUtil.getYearOfDate(realBegin);
                int month = DateUtil.getMonthOfDate(realBegin);
                int day = DateUtil.getDayOfDate(realBegin);

                double amount = mRepository.statExpense(realBegin, realEnd, mCheckCategory, mCategoryId, mChildCategoryId, mCheckHuodong, mHuodongId, mCheckAccount, mAccountId);
                total += amount;

                // Same read-then-insert id assignment as the other splits.
                int newItemId = mRepository.getMaxStatItemId() + 1;
                String strStatName = DateUtil.toDateString(realBegin, "yyy年M月d日");
                StatItemEntity statItem = new StatItemEntity(newItemId, mStatType, strStatName, amount);
                mRepository.insertStatItem(statItem);
            }
        }

        return total;
    }

    // Get, Set
    public int getmStatType() {
        return mStatType;
    }

    /**
     * The setters only change fields. The stats and summary were produced once, by the
     * constructor's background task, and are not recomputed.
     */
    public void setStatType(int statType) {
        mStatType = statType;
    }

    public boolean getCheckDuration() {
        return mCheckDuration;
    }

    public void setCheckDuration(boolean checkDuration) {
        mCheckDuration = checkDuration;
    }

    /**
     * When mCheckDuration is false and the background pass has run, this returns the earliest
     * record date it substituted, not the value passed in.
     */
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
     * Values other than STAT_BY_YEAR, STAT_BY_MONTH and STAT_BY_DAY are accepted here but match no
     * split in the stat methods.
     */
    public void setStatBy(int StatBy) {
        mStatBy = StatBy;
    }
}

/*
 * Declares the data-access contract for income records: list loads, single-row loads, writes,
 * filtered counts and sums, all keyed by int ids and long date bounds. List results and two totals
 * come back wrapped in LiveData, so callers observe them instead of reading a value at once.
 * Single loads, counts, ids and the other sums return plain values directly. IncomeListItem is the
 * row type for lists and searches, and IncomeEntity is the type that is written and that
 * loadIncome returns. Flags such as onlyShowDeletedRecord, onlyInclude and sumTrueMoney are ints,
 * not booleans.
 */
package com.garvilia.personalassistant.db.dao;

import androidx.lifecycle.LiveData;

import com.garvilia.personalassistant.db.entity.IncomeEntity;

import java.util.List;

public interface IncomeDao {
    LiveData<List<IncomeListItem>> loadAllIncomes(int onlyShowDeletedRecord);

    LiveData<List<IncomeListItem>> loadHuodongIncomes(int huodongId, int onlyShowDeletedRecord);

    /**
     * Returns the entity form, whereas loadIncomeListItem returns the list-row form, which also
     * carries name fields.
     */
    IncomeEntity loadIncome(int incomeId);

    IncomeListItem loadIncomeListItem(int incomeId, int onlyShowDeletedRecord);

    void insertIncome(IncomeEntity income);

    void insertIncomes(List<IncomeEntity> incomes);

    void deleteIncome(int incomeId);

    void deleteIncome(IncomeEntity income);

    void updateIncome(IncomeEntity income);

    void tagIncomeDeleted(int incomeId, long dateDeleted);

    void restoreIncome(int id);

    void resetAccountId(int accountId);

    void resetCategoryId(int categoryId);

    void resetChildCategoryId(int childCategoryId);

    void resetHuodongId(int huodongId);

    int getMaxIncomeId();

    long getDateIncomeMin();

    long getDateIncomeMax();

    int getIncomeCategoryRecordCount(int categoryId);

    int getIncomeChildCategoryRecordCount(int childCategoryId);

    long getIncomeRecordAffectedCount(int categoryId, int childCategoryId, int onlyInclude, long dateFrom, long dateTo,
                                      int onlyShowDeletedRecord, int accountId, int huodongId, int homeItemId);

    /**
     * Takes the same filter arguments, in the same order, as getIncomeRecordAffectedCount. The
     * only difference is that newCategoryId and newChildCategoryId come right after categoryId and
     * childCategoryId, so both calls can be made with one set of filter values.
     */
    void changeIncomeCategory(int categoryId, int newCategoryId, int childCategoryId,
                              int newChildCategoryId, int onlyInclude,
                              long dateFrom, long dateTo, int onlyShowDeletedRecord, int accountId,
                              int huodongId, int homeItemId);

    /**
     * The result is a boxed Double, and LiveData holds null until a value is set, so observers
     * need a null check before unboxing.
     */
    LiveData<Double> statDurationIncome(long dateFrom, long dateTo);

    double statIncome(long dateFrom, long dateTo, int accountId, int categoryId, int childCategoryId,
                      int huodongId, int homeItemId, int onlyShowTopMost, int onlyShowDeletedRecord,
                      int sumTrueMoney);

    double getHuodongIncome(int huodongId);

    LiveData<Double> getLatestIncomeMoney();

    LiveData<List<IncomeListItem>> searchIncomes(int onlyInclude, long dateFrom, long dateTo,
                                                 int onlyShowDeletedRecord, int accountId, int categoryId,
                                                 int childCategoryId, int huodongId, int homeItemId,
                                                 int onlyShowTopMost, int useHomeItemId, int sortOrder,
                                                 String keyword, int hasKeyword);

    LiveData<List<IncomeListItem>> searchIncomes(long dateFrom, long dateTo, int includeDeletedRecord);

    LiveData<List<IncomeListItem>> searchIncomes(String searchRequest, long dateFrom, long dateTo, int includeDeletedRecord);
}

/*
 * Declares the finance-category operations: insert, update, delete by id, single-column updates of
 * the child-category and record counts, lookups by id, per-type lists both observable and
 * one-shot, a keyword search, the highest id, and a count of clashing names for a given category.
 */
package com.garvilia.personalassistant.db.dao;

import androidx.lifecycle.LiveData;

import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;

import java.util.List;

public interface FinanceCategoryDao {
    void insertFinanceCategory(FinanceCategoryEntity financeCategory);

    void updateFinanceCategory(FinanceCategoryEntity financeCategory);

    void deleteFinanceCategory(int financeCategoryId);

    void updateFinanceChildCategoryCount(int financeCategoryId, int childCategoryCount);

    void updateFinanceCategoryRecordCount(int financeCategoryId, long recordCount);

    FinanceCategoryEntity loadFinanceCategory(int financeCategoryId);

    int financeCategoryExist(int financeCategoryId);

    LiveData<List<FinanceCategoryEntity>> loadFinanceCategorys(int financeType);

    List<FinanceCategoryEntity> getFinanceCategorys(int financeType);

    int getMaxFinanceCategoryId();

    int getFinanceCategoryNameCount(int financeCategoryId, String name);

    LiveData<List<FinanceCategoryEntity>> searchFinanceCategorys(String keyword);

    String getFinanceCategoryName(int financeCategoryId);
}

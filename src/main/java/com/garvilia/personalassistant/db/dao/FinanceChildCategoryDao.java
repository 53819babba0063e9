/*
 * Declares the child-category operations for finance categories: single and batch inserts, update,
 * deletes by entity, by id or by parent category, record-count updates, per-category lists both
 * observable and one-shot, lookups by id, a keyword search, and per-category counts, id lists,
 * name lists and clashing-name counts.
 */
package com.garvilia.personalassistant.db.dao;

import androidx.lifecycle.LiveData;

import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;

import java.util.List;

public interface FinanceChildCategoryDao {
    void insertFinanceChildCategory(FinanceChildCategoryEntity financeChildCategory);

    void insertFinanceChildCategorys(List<FinanceChildCategoryEntity> financeChildCategoryList);

    void deleteFinanceChildCategory(FinanceChildCategoryEntity financeChildCategory);

    void updateFinanceChildCategory(FinanceChildCategoryEntity financeChildCategory);

    void updateFinanceChildCategoryRecordCount(int financeChildCategoryId, long recordCount);

    void deleteFinanceChildCategory(int financeChildCategoryId);

    /**
     * Takes the parent category id, not a child id; deleteFinanceChildCategory(int) above takes a
     * child id, and the two names differ only by the final s.
     */
    void deleteFinanceChildCategorys(int financeCategoryId);

    LiveData<List<FinanceChildCategoryEntity>> loadFinanceChildCategorys(int categoryId);

    List<FinanceChildCategoryEntity> getFinanceChildCategorys(int categoryId);

    FinanceChildCategoryEntity loadFinanceChildCategory(int financeChildCategoryId);

    int getMaxFinanceChildCategoryId();

    int financeChildCategoryExist(int childCategoryId);

    String getFinanceChildCategoryName(int financeChildCategoryId);

    LiveData<List<FinanceChildCategoryEntity>> searchFinanceChildCategorys(String keyword);

    int getFinanceChildCategoryNameCount(int categoryId, int childCategoryId, String name);

    int getFinanceChildCategoryCount(int categoryId);

    List<Integer> getFinanceChildCategoryIds(int categoryId);

    List<String> getFinanceChildCategoryNames(int categoryId);
}

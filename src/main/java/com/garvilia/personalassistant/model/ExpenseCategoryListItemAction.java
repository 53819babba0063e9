/*
 * Callback contract through which an expense category list row asks its host to clone, pin or
 * unpin, or delete a category.
 */
package com.garvilia.personalassistant.model;

import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;

public interface ExpenseCategoryListItemAction {
    void clone(int expenseCategoryId);
    void setTop(ExpenseCategoryEntity expenseCategory, boolean top);
    void delete(ExpenseCategoryEntity expenseCategory);
}

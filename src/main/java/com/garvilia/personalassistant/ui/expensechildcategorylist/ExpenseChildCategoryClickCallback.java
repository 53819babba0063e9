/*
 * Single-method hook for a row tap, receiving the tapped child category entity.
 */
package com.garvilia.personalassistant.ui.expensechildcategorylist;

import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;

public interface ExpenseChildCategoryClickCallback {
    void onClick(ExpenseChildCategoryEntity childCategory);
}

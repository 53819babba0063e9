/*
 * Callback that receives the expense category entity a list row was clicked for.
 */
package com.garvilia.personalassistant.ui.expensecategorylist;

import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;

public interface ExpenseCategoryClickCallback {
    void onClick(ExpenseCategoryEntity category);
}

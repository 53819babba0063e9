/*
 * Receives the income child category entity that a list row reports as clicked.
 */
package com.garvilia.personalassistant.ui.incomechildcategorylist;

import com.garvilia.personalassistant.db.entity.IncomeChildCategoryEntity;

public interface IncomeChildCategoryClickCallback {
    void onClick(IncomeChildCategoryEntity category);
}

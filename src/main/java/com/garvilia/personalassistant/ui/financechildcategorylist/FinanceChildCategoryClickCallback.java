/*
 * Receives the child category entity of a row the user tapped in the list.
 */
package com.garvilia.personalassistant.ui.financechildcategorylist;

import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;

public interface FinanceChildCategoryClickCallback {
    void onClick(FinanceChildCategoryEntity childcategory);
}

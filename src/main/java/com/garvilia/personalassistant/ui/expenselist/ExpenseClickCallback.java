/*
 * Receives the expense that a tapped list row refers to.
 */
package com.garvilia.personalassistant.ui.expenselist;

import com.garvilia.personalassistant.db.dao.ExpenseListItem;

public interface ExpenseClickCallback {
    void onClick(ExpenseListItem expense);
}

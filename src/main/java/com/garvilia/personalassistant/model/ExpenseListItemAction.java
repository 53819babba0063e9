/*
 * Callback contract for actions on expense list rows: clone by expense id, set home, pin or unpin,
 * delete one entry, or delete a whole list of entries.
 */
package com.garvilia.personalassistant.model;

import com.garvilia.personalassistant.db.dao.ExpenseListItem;

import java.util.List;

public interface ExpenseListItemAction {
    void cloneExpense(int expenseId);
    void setHome(ExpenseListItem expenseListItem);
    void setTop(ExpenseListItem expenseListItem, boolean top);
    void delete(ExpenseListItem expenseListItem);
    void deleteList(List<ExpenseListItem> expenseList);
}

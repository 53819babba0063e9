/*
 * Callback contract for income list rows: clone by income id, set home, pin or unpin, delete one
 * entry, or delete a whole list.
 */
package com.garvilia.personalassistant.model;

import com.garvilia.personalassistant.db.dao.IncomeListItem;

import java.util.List;

public interface IncomeListItemAction {
    void cloneIncome(int incomeId);
    void setHome(IncomeListItem incomeListItem);
    void setTop(IncomeListItem incomeListItem, boolean top);
    void delete(IncomeListItem incomeListItem);
    void deleteList(List<IncomeListItem> incomeList);
}

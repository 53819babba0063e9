/*
 * Callbacks a finance list uses to delete one or many FinanceListItem rows or to clone one by id.
 */
package com.garvilia.personalassistant.model;

import com.garvilia.personalassistant.db.dao.FinanceListItem;

import java.util.List;

public interface FinanceListItemAction {
    void delete(FinanceListItem financeListItem);
    void deleteList(List<FinanceListItem> financeListItemList);
    void cloneFinance(int id);
}

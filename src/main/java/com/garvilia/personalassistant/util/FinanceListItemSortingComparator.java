package com.garvilia.personalassistant.util;

import com.garvilia.personalassistant.db.dao.FinanceListItem;

import java.util.Comparator;

/**
 * orderIndex descending: the newest month first, each month's summary row (the largest orderIndex
 * of its month) ahead of its items.
 */
public class FinanceListItemSortingComparator implements Comparator<FinanceListItem> {
    @Override
    public int compare(FinanceListItem financeListItem1, FinanceListItem financeListItem2) {
        return Long.compare(financeListItem2.orderIndex, financeListItem1.orderIndex);
    }
}

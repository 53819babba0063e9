/*
 * Checks two comparators by sorting small hand-built lists with Collections.sort and comparing the
 * resulting id order.
 */
package com.garvilia.personalassistant.util;

import static org.junit.Assert.assertEquals;

import com.garvilia.personalassistant.db.dao.FinanceListItem;
import com.garvilia.personalassistant.db.entity.TodoDetailEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SortingComparatorsTest {

    /**
     * Only the id, type and order index are set. Summary rows here use type 2 and negative ids.
     */
    private static FinanceListItem finance(int id, int financeType, long orderIndex) {
        FinanceListItem item = new FinanceListItem();
        item.id = id;
        item.financeType = financeType;
        item.orderIndex = orderIndex;
        return item;
    }

    @Test
    public void eachMonthSummaryHeadsItsMonthNewestFirst() {
        // As FinanceListFragment.statFinanceByMonth numbers them: January items 1 and 2, January
        // summary 3, February item 4, February summary 5.
        List<FinanceListItem> list = new ArrayList<>(Arrays.asList(finance(10, 0, 1),
                finance(11, 1, 2), finance(12, 0, 4), finance(-1, 2, 3), finance(-2, 2, 5)));
        Collections.sort(list, new FinanceListItemSortingComparator());
        List<Integer> ids = new ArrayList<>();
        for (FinanceListItem item : list) ids.add(item.id);
        // The result is in descending order index: 5 (-2), 4 (12), 3 (-1), 2 (11), 1 (10). So each
        // month's summary comes before that month's items, with February first.
        assertEquals(Arrays.asList(-2, 12, -1, 11, 10), ids);
    }

    private static TodoDetailEntity detail(int id, int completed, long dateSetTop, long dateCreated) {
        TodoDetailEntity detail = new TodoDetailEntity();
        detail.setId(id);
        detail.setCompleted(completed);
        detail.setDateSetTop(dateSetTop);
        detail.setDateCreated(dateCreated);
        return detail;
    }

    @Test
    public void todoDetailsSortAsTheirQuery() {
        // completed ASC, dateSetTop DESC, dateCreated ASC
        List<TodoDetailEntity> list = new ArrayList<>(Arrays.asList(detail(1, 1, 9, 1),
                detail(2, 0, 0, 5), detail(3, 0, 0, 2), detail(4, 0, 7, 9)));
        // The open items 2, 3 and 4 come first. Among them, 4, pinned at 7, leads, followed by 3
        // and 2 by creation time 2 and 5. The completed item 1 is last even though it is pinned at
        // 9.
        Collections.sort(list, new TodoDetailSortingComparator());
        List<Integer> ids = new ArrayList<>();
        for (TodoDetailEntity detail : list) ids.add(detail.getId());
        assertEquals(Arrays.asList(4, 3, 2, 1), ids);
    }
}

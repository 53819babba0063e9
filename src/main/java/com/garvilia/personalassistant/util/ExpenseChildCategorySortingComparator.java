package com.garvilia.personalassistant.util;

import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;

import java.util.Comparator;

public class ExpenseChildCategorySortingComparator
        implements Comparator<ExpenseChildCategoryEntity> {
    @Override
    public int compare(ExpenseChildCategoryEntity expenseChildCategory1,
                       ExpenseChildCategoryEntity expenseChildCategory2) {
        // Long.compare returns only -1, 0 or 1, so negating the set-top result below can never
        // overflow.
        int createdResult = Long.compare(expenseChildCategory1.getDateCreated(),
                expenseChildCategory2.getDateCreated());
        int topResult = Long.compare(expenseChildCategory1.getDateSetTop(),
                expenseChildCategory2.getDateSetTop());

        // Most recently set-top first; ties fall back to ascending creation date
        if (0 != topResult)
            topResult = -topResult;

        // Example: set-top 9 sorts before set-top 5; with equal set-top, created 3 sorts before
        // created 7.
        int result = (0 == topResult) ? createdResult : topResult;
        return result;
    }
}

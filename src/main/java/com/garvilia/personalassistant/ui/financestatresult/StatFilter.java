package com.garvilia.personalassistant.ui.financestatresult;

/**
 * One filter of a statistic and its value, written as a row before the stat rows of the export.
 */
public class StatFilter {
    private final String filterName;
    private final String filterData;

    public StatFilter(String filterName, String filterData) {
        this.filterName = filterName;
        this.filterData = filterData;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getFilterData() {
        return filterData;
    }
}

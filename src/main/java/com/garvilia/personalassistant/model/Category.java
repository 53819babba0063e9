/*
 * Read-only category view: id, name, record and child-category counts, and three timestamps.
 */
package com.garvilia.personalassistant.model;

public interface Category {
    int getId();
    String getName();
    long getRecordCount();
    int getChildCategoryCount();
    long getDateCreated();
    long getDateModified();
    long getDateSetTop();
}

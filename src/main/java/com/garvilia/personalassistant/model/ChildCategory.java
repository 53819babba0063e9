/*
 * Read-only child category view, tied to a parent through getCategoryId, with a record count and
 * timestamps.
 */
package com.garvilia.personalassistant.model;

public interface ChildCategory {
    int getId();
    int getCategoryId();
    String getName();
    long getRecordCount();
    long getDateCreated();
    long getDateModified();
    long getDateSetTop();

}

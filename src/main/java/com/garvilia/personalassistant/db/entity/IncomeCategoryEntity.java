/*
 * Mutable holder for one income category with the same shape as ExpenseCategoryEntity: id, name,
 * three timestamps, childCategoryCount and recordCount. Through its @Override getters it satisfies
 * Category, so code written against Category can accept it alongside the expense version. The only
 * difference between the two is the record-count label text.
 */
package com.garvilia.personalassistant.db.entity;

import com.garvilia.personalassistant.model.Category;

@SuppressWarnings("WeakerAccess")
public class IncomeCategoryEntity implements Category {
    private int id;

    private String name;
    private long dateCreated;
    private long dateModified;
    private long dateSetTop;

    private int childCategoryCount;

    private long recordCount;

    /**
     * Sets only the two counters explicitly; the other fields keep Java defaults, so getName
     * returns null until setName is called.
     */
    public IncomeCategoryEntity() {
        this.childCategoryCount = 0;
        this.recordCount = 0;
    }

    public IncomeCategoryEntity(int id, String name, long dateCreated, long dateModified,
                                long dateSetTop, int childCategoryCount, long recordCount) {
        this.id = id;
        this.name = name;
        this.dateCreated = dateCreated;
        this.dateModified = dateModified;
        this.dateSetTop = dateSetTop;
        this.childCategoryCount = childCategoryCount;
        this.recordCount = recordCount;
    }

    /**
     * Copies all seven fields through the getters; passing null throws NullPointerException at the
     * first getter call.
     */
    public IncomeCategoryEntity(IncomeCategoryEntity incomeCategory) {
        this.id = incomeCategory.getId();
        this.name = incomeCategory.getName();
        this.dateCreated = incomeCategory.getDateCreated();
        this.dateModified = incomeCategory.getDateModified();
        this.dateSetTop = incomeCategory.getDateSetTop();
        this.childCategoryCount = incomeCategory.getChildCategoryCount();
        this.recordCount = incomeCategory.getRecordCount();
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public long getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public long getDateModified() {
        return dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    @Override
    public long getDateSetTop() {
        return dateSetTop;
    }

    public void setDateSetTop(long dateSetTop) {
        this.dateSetTop = dateSetTop;
    }

    @Override
    public int getChildCategoryCount() {
        return childCategoryCount;
    }

    public void setChildCategoryCount(int childCategoryCount) {
        this.childCategoryCount = childCategoryCount;
    }

    @Override
    public long getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(long recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * Puts the count in parentheses after a fixed label, e.g. childCategoryCount 0 gives the label
     * followed by "(0)".
     */
    public String getChildCategoryCountString() {
        return "二级分类(" + Integer.toString(childCategoryCount) + ")";
    }

    /**
     * The fixed label ends in a colon and a space, and the count follows it, e.g. 120 gives the
     * label followed by "120".
     */
    public String getRecordCountString() {
        return "收入记录: " + Long.toString(recordCount);
    }
}

/*
 * Mutable holder for one expense category: an id, a name, three timestamps, and the two counters
 * childCategoryCount and recordCount. The @Override getters fulfil the Category interface, so code
 * written against Category can read this class and IncomeCategoryEntity alike. The two string
 * methods turn the counters into display text.
 */
package com.garvilia.personalassistant.db.entity;

import com.garvilia.personalassistant.model.Category;

@SuppressWarnings("WeakerAccess")
public class ExpenseCategoryEntity implements Category {
    private int id;

    private String name;
    private long dateCreated;
    private long dateModified;
    private long dateSetTop;

    private int childCategoryCount;

    private long recordCount;

    /**
     * Only the two counters are set here; id and the timestamps stay 0, and name stays null until
     * set.
     */
    public ExpenseCategoryEntity() {
        this.childCategoryCount = 0;
        this.recordCount = 0;
    }

    public ExpenseCategoryEntity(int id, String name, long dateCreated, long dateModified, long dateSetTop,
                                 int childCategoryCount, long recordCount) {
        this.id = id;
        this.name = name;
        this.dateCreated = dateCreated;
        this.dateModified = dateModified;
        this.dateSetTop = dateSetTop;
        this.childCategoryCount = childCategoryCount;
        this.recordCount = recordCount;
    }

    /**
     * Copies all seven fields through the source's getters; a null source throws
     * NullPointerException.
     */
    public ExpenseCategoryEntity(ExpenseCategoryEntity expenseCategory) {
        this.id = expenseCategory.getId();
        this.name = expenseCategory.getName();
        this.dateCreated = expenseCategory.getDateCreated();
        this.dateModified = expenseCategory.getDateModified();
        this.dateSetTop = expenseCategory.getDateSetTop();
        this.childCategoryCount = expenseCategory.getChildCategoryCount();
        this.recordCount = expenseCategory.getRecordCount();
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
     * Wraps the count in parentheses after a fixed label, e.g. a count of 3 gives the label
     * followed by "(3)".
     */
    public String getChildCategoryCountString() {
        return "二级分类(" + Integer.toString(childCategoryCount) + ")";
    }

    /**
     * The fixed label ends in a colon and a space, and the count follows it, e.g. 42 gives the
     * label followed by "42". This label differs from the one used by ExpenseChildCategoryEntity.
     */
    public String getRecordCountString() {
        return "支出记录: " + Long.toString(recordCount);
    }
}

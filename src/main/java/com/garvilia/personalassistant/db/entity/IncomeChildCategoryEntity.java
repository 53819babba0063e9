/*
 * Mutable holder for one income child category, tied to a category only by the int categoryId. It
 * satisfies ChildCategory through its @Override getters. It matches ExpenseChildCategoryEntity
 * field for field and differs only in the label used by getRecordCountString.
 */
package com.garvilia.personalassistant.db.entity;

import com.garvilia.personalassistant.model.ChildCategory;

@SuppressWarnings("WeakerAccess")
public class IncomeChildCategoryEntity implements ChildCategory {
    private int id;

    /**
     * Stored exactly as given; nothing here checks that it matches an existing category.
     */
    private int categoryId;

    private String name;

    private long dateCreated;
    private long dateModified;
    private long dateSetTop;

    private long recordCount;

    /**
     * Sets only recordCount. id and categoryId stay 0 and name stays null, so the caller fills
     * them in with the setters.
     */
    public IncomeChildCategoryEntity() {
        this.recordCount = 0;
    }

    public IncomeChildCategoryEntity(int id, int categoryId, String name, long dateCreated, long dateModified,
                                     long dateSetTop, long recordCount) {
        this.id = id;
        this.categoryId = categoryId;
        this.name = name;
        this.dateCreated = dateCreated;
        this.dateModified = dateModified;
        this.dateSetTop = dateSetTop;
        this.recordCount = recordCount;
    }

    /**
     * Copies all seven fields, including categoryId, through the source's getters.
     */
    public IncomeChildCategoryEntity(IncomeChildCategoryEntity incomeChildCategory) {
        this.id = incomeChildCategory.getId();
        this.categoryId = incomeChildCategory.getCategoryId();
        this.name = incomeChildCategory.getName();
        this.dateCreated = incomeChildCategory.getDateCreated();
        this.dateModified = incomeChildCategory.getDateModified();
        this.dateSetTop = incomeChildCategory.getDateSetTop();
        this.recordCount = incomeChildCategory.getRecordCount();
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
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
    public long getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(long recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * Uses the same label as IncomeCategoryEntity.getRecordCountString, whereas the two expense
     * classes use different labels, e.g. 5 gives the label followed by "5".
     */
    public String getRecordCountString() {
        return "收入记录: " + Long.toString(recordCount);
    }
}

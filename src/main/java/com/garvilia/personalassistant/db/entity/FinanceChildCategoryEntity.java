/*
 * Plain holder for a finance sub-category that points to its parent category by id and carries a
 * name, a stored count of records that use it and a deletion time. It offers a full constructor, a
 * copy constructor and a labelled record-count string for display.
 */
package com.garvilia.personalassistant.db.entity;

public class FinanceChildCategoryEntity
{
    private int id;                             //FinanceChildCategory的Id
    private int categoryId;                     //FinanceChildCategory所属FinanceCategory的Id
    private String name;                        //FinanceChildCategory的名字
    private long recordCount;                   //通过该子分类记录的财务记录数
    private long dateDeleted;                   //该子分类删除时间

    public FinanceChildCategoryEntity() {}

    /**
     * Positional arguments in field order; id and categoryId are both int, so swapping them still
     * compiles.
     */
    public FinanceChildCategoryEntity(int id, int categoryId, String name,
                                      long recordCount, long dateDeleted)
    {
        this.id = id;
        this.categoryId = categoryId;
        this.name = name;
        this.recordCount = recordCount;
        this.dateDeleted = dateDeleted;
    }

    /**
     * Copies all five fields through the source's getters.
     */
    public FinanceChildCategoryEntity(FinanceChildCategoryEntity financeChildCategory)
    {
        this.id = financeChildCategory.getId();
        this.categoryId = financeChildCategory.getCategoryId();
        this.name = financeChildCategory.getName();
        this.recordCount = financeChildCategory.getRecordCount();
        this.dateDeleted = financeChildCategory.getDateDeleted();
    }

    public int getId()
    {
        return id;
    }

    public void setId( int id )
    {
        this.id = id;
    }

    public int getCategoryId()
    {
        return categoryId;
    }

    /**
     * Changing categoryId moves this sub-category to another parent; the parent's stored child
     * count is not updated here.
     */
    public void setCategoryId( int categoryId )
    {
        this.categoryId = categoryId;
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public long getDateDeleted()
    {
        return this.dateDeleted;
    }

    public void setDateDeleted( long dateDeleted )
    {
        this.dateDeleted = dateDeleted;
    }

    public long getRecordCount() { return recordCount; }

    /**
     * Sets the stored count as given; it is not derived from any record data here.
     */
    public void setRecordCount( long recordCount ){ this.recordCount = recordCount; }

    /**
     * Example: recordCount 5 gives 财务记录: 5.
     */
    public String getRecordCountString() { return "财务记录: " + Long.toString( this.recordCount ); }
}

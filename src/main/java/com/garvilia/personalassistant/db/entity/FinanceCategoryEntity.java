/*
 * Plain holder for a finance category: its id, whether it belongs to income or expense, its name,
 * how many child categories it has and how many records use it, plus a deletion time. Two helpers
 * turn the counts into labelled display strings. The counts are stored values, and nothing here
 * recomputes them from the child or record data.
 */
package com.garvilia.personalassistant.db.entity;

public class FinanceCategoryEntity
{
    private int id;                             //FinanceCategory的Id
    private int financeType;                    //FinanceCategory是收入分类还是支出分类
    private String name;                        //FinanceCategory的名字
    private int childCategoryCount;             //FinanceCategory子分类数目
    private long recordCount;                   //通过该分类记录的财务记录数
    private long dateDeleted;

    public FinanceCategoryEntity() {}

    /**
     * Arguments are positional and in the same order as the fields; two int and two long
     * parameters sit next to each other, so swapping them still compiles.
     */
    public FinanceCategoryEntity(int id, int financeType, String name, int childCategoryCount,
                                 long recordCount, long dateDeleted)
    {
        this.id = id;
        this.financeType = financeType;
        this.name = name;
        this.childCategoryCount = childCategoryCount;
        this.recordCount = recordCount;
        this.dateDeleted = dateDeleted;
    }

    /**
     * Copies all six fields through the source's getters, including the deletion time.
     */
    public FinanceCategoryEntity(FinanceCategoryEntity financeCategory)
    {
        this.id = financeCategory.getId();
        this.financeType = financeCategory.getFinanceType();
        this.name = financeCategory.getName();
        this.childCategoryCount = financeCategory.getChildCategoryCount();
        this.recordCount = financeCategory.getRecordCount();
        this.dateDeleted = financeCategory.getDateDeleted();
    }

    public int getId()
    {
        return id;
    }

    public void setId( int id )
    {
        this.id = id;
    }

    public int getFinanceType()
    {
        return financeType;
    }

    public void setFinanceType( int financeType )
    {
        this.financeType = financeType;
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public int getChildCategoryCount()
    {
        return this.childCategoryCount;
    }

    public void setChildCategoryCount( int childCategoryCount )
    {
        this.childCategoryCount = childCategoryCount;
    }

    public long getRecordCount()
    {
        return this.recordCount;
    }

    public void setRecordCount( long recordCount )
    {
        this.recordCount = recordCount;
    }

    public long getDateDeleted()
    {
        return this.dateDeleted;
    }

    public void setDateDeleted( long dateDeleted )
    {
        this.dateDeleted = dateDeleted;
    }

    /**
     * Example: childCategoryCount 3 gives 二级分类(3).
     */
    public String getChildCategoryCountString()
    {
        return "二级分类(" + Integer.toString( this.childCategoryCount ) + ")";
    }

    /**
     * Example: recordCount 12 gives 财务记录: 12.
     */
    public String getRecordCountString() { return "财务记录: " + Long.toString( this.recordCount ); }
}

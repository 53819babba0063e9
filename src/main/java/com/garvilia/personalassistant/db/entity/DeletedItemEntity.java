/*
 * Plain holder for one entry in a list of deleted items: the kind of item, a stored id, two title
 * halves, its importance and when it was deleted. Two helpers turn the stored kind and deletion
 * time into display text, and a copy constructor duplicates an entry.
 */
package com.garvilia.personalassistant.db.entity;

import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.GlobalEnums;

public class DeletedItemEntity
{
    private int id;             //Id
    /**
     * Holds the ordinal of a DeletedItemType constant, so reordering that enum changes the meaning
     * of values already stored.
     */
    private int type;           //DeletedItemType
    private int deletedId;
    private String titleLeft;   //标题的左半部分
    private String titleRight;  //标题的右半部分
    private int importance;     //重要度
    private long dateDeleted;   //删除时间

    public DeletedItemEntity() {}

    /**
     * Copies all seven fields from another entry through its getters.
     */
    public DeletedItemEntity( DeletedItemEntity deletedItem )
    {
        this.id = deletedItem.getId();
        this.type = deletedItem.getType();
        this.titleLeft = deletedItem.getTitleLeft();
        this.titleRight = deletedItem.getTitleRight();
        this.importance = deletedItem.getImportance();
        this.deletedId = deletedItem.getDeletedId();
        this.dateDeleted = deletedItem.getDateDeleted();
    }

    public int getId()
    {
        return id;
    }

    public void setId( int id )
    {
        this.id = id;
    }

    public int getType()
    {
        return type;
    }

    public void setType( int type )
    {
        this.type = type;
    }

    public int getDeletedId()
    {
        return deletedId;
    }

    public void setDeletedId( int deletedId )
    {
        this.deletedId = deletedId;
    }

    public String getTitleLeft()
    {
        return titleLeft;
    }

    public void setTitleLeft( String titleLeft )
    {
        this.titleLeft = titleLeft;
    }

    public String getTitleRight()
    {
        return titleRight;
    }

    public void setTitleRight( String titleRight )
    {
        this.titleRight = titleRight;
    }

    public int getImportance()
    {
        return importance;
    }

    public void setImportance( int importance )
    {
        this.importance = importance;
    }

    public long getDateDeleted()
    {
        return dateDeleted;
    }

    /**
     * The parameter is named dateDelete but fills the dateDeleted field.
     */
    public void setDateDeleted( long dateDelete )
    {
        this.dateDeleted = dateDelete;
    }

    public String getTypeString()
    {
        String typeString = "";

        // Only four constants have a case here; any other constant leaves the initial empty string
        // in place.
        switch ( GlobalEnums.DeletedItemType.values()[ type ] )
        {
            case HUODONG:
                typeString = "活动";
                break;
            case FINANCE:
                typeString = "财务";
                break;
            case NOTE:
                typeString = "笔记";
                break;
            case TODO:
                typeString = "待办";
                break;
        }

        return typeString;
    }

    public String getDateDeleteString()
    {
        // Formats dateDeleted with the year-month-day hour:minute pattern after a fixed label,
        // even when dateDeleted is 0.
        return "删除时间: " + DateUtil.toDateString( dateDeleted, "yyyy年M月d日 HH:mm" ).toString();
    }
}

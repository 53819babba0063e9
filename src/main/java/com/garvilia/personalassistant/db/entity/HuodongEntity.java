package com.garvilia.personalassistant.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.garvilia.personalassistant.model.Huodong;

@Entity( tableName = "Huodong" )
public class HuodongEntity implements Huodong
{
    @PrimaryKey( autoGenerate = false )
    private int id;                     //活动id
    private String subject;             //活动的标题
    private int importance;             //活动的重要度
    private String description;         //活动的详情
    private long dateCreated;           //活动的创建时间
    private long dateModified;          //活动的最后修改时间
    private long dateSetTop;            //活动的置顶时间
    private int totalTodo;                          //活动下面的Todo总数
    private int todoCompleted;                      //活动下面已经完成Todo数目
    private int totalNote;              //活动下面的笔记总数
    /**
     * Income and expense are stored as doubles, so sums of amounts can carry binary rounding
     * error.
     */
    private double totalIncome;                     //活动下面的总收入
    private double totalExpense;                    //活动下面的总支出
    /**
     * Deletion time is part of the entity but not of the Huodong interface, and neither
     * constructor sets it, so it starts at 0.
     */
    private long dateDeleted;

    public HuodongEntity() {}

    /**
     * Takes twelve positional arguments in field order, excluding dateDeleted; adjacent parameters
     * of the same type, such as the three long dates or the three int counts, still compile if
     * swapped.
     */
    public HuodongEntity( int id, String subject, int importance, String description,
                          long dateCreated, long dateModified, long dateSetTop,
                          int totalTodo, int todoCompleted, int totalNote,
                          double totalIncome, double totalExpense )
    {
        this.id = id;
        this.subject = subject;
        this.importance = importance;
        this.description = description;
        this.dateCreated = dateCreated;
        this.dateModified = dateModified;
        this.dateSetTop = dateSetTop;
        this.totalTodo = totalTodo;
        this.todoCompleted = todoCompleted;
        this.totalNote = totalNote;
        this.totalIncome = totalIncome;
        this.totalExpense = totalExpense;
    }

    /**
     * Copies the twelve interface-visible fields; even when the source is a HuodongEntity, its
     * dateDeleted is not carried over and the copy starts at 0.
     */
    public HuodongEntity( Huodong huodong )
    {
        this.id = huodong.getId();
        this.subject = huodong.getSubject();
        this.importance = huodong.getImportance();
        this.description = huodong.getDescription();
        this.dateCreated = huodong.getDateCreated();
        this.dateModified = huodong.getDateModified();
        this.dateSetTop = huodong.getDateSetTop();
        this.totalTodo = huodong.getTotalTodo();
        this.todoCompleted = huodong.getTodoCompleted();
        this.totalNote = huodong.getTotalNote();
        this.totalIncome = huodong.getTotalIncome();
        this.totalExpense = huodong.getTotalExpense();
    }

    @Override
    public int getId()
    {
        return id;
    }

    public void setId( int id )
    {
        this.id = id;
    }

    @Override
    public String getSubject()
    {
        return this.subject;
    }

    public void setSubject( String subject )
    {
        this.subject = subject;
    }

    @Override
    public int getImportance()
    {
        return this.importance;
    }

    public void setImportance( int importance )
    {
        this.importance = importance;
    }

    @Override
    public String getDescription()
    {
        return this.description;
    }

    public void setDescription( String description )
    {
        this.description = description;
    }

    @Override
    public long getDateCreated()
    {
        return this.dateCreated;
    }

    public void setDateCreated( long dateCreated )
    {
        this.dateCreated = dateCreated;
    }

    @Override
    public long getDateModified()
    {
        return this.dateModified;
    }

    public void setDateModified( long dateModified )
    {
        this.dateModified = dateModified;
    }

    @Override
    public long getDateSetTop()
    {
        return this.dateSetTop;
    }

    /**
     * A later dateSetTop value means the activity was pinned more recently; 0 is the unset
     * default.
     */
    public void setDateSetTop( long dateSetTop )
    {
        this.dateSetTop = dateSetTop;
    }

    @Override
    public int getTotalTodo()
    {
        return this.totalTodo;
    }

    public void setTotalTodo( int totalTodo )
    {
        this.totalTodo = totalTodo;
    }

    @Override
    public int getTodoCompleted()
    {
        return this.todoCompleted;
    }

    public void setTodoCompleted( int todoCompleted )
    {
        this.todoCompleted = todoCompleted;
    }

    @Override
    public int getTotalNote()
    {
        return this.totalNote;
    }

    public void setTotalNote( int totalNote )
    {
        this.totalNote = totalNote;
    }

    @Override
    public double getTotalIncome()
    {
        return this.totalIncome;
    }

    public void setTotalIncome( double totalIncome )
    {
        this.totalIncome = totalIncome;
    }

    @Override
    public double getTotalExpense()
    {
        return this.totalExpense;
    }

    public void setTotalExpense( double totalExpense )
    {
        this.totalExpense = totalExpense;
    }

    public long getDateDeleted()
    {
        return this.dateDeleted;
    }

    public void setDateDeleted( long dateDeleted )
    {
        this.dateDeleted = dateDeleted;
    }
}

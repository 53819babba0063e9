package com.garvilia.personalassistant.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.garvilia.personalassistant.model.ExpireReminderRecord;

@Entity( tableName = "ExpireReminderRecord" )
public class ExpireReminderRecordEntity implements ExpireReminderRecord
{
    //属性
    @PrimaryKey( autoGenerate = false )
    private int Id;

    private int todoId;
    private long timeReminder;                  //上次提醒时间
    private int expireReminderTimes;            //已经提醒的次数;

    //get, set
    @Override
    public int getId()
    {
        return Id;
    }

    public void setId( int id )
    {
        this.Id = id;
    }

    @Override
    public int getTodoId()
    {
        return todoId;
    }

    public void setTodoId( int todoId )
    {
        this.todoId = todoId;
    }

    @Override
    public long getTimeReminder()
    {
        return timeReminder;
    }

    /**
     * Replaces the stored time of the last reminder; nothing here keeps it in step with
     * expireReminderTimes.
     */
    public void setTimeReminder( long timeReminder )
    {
        this.timeReminder = timeReminder;
    }

    @Override
    public int getExpireReminderTimes()
    {
        return expireReminderTimes;
    }

    /**
     * Accepts any int, including negatives; no count limit is enforced here.
     */
    public void setExpireReminderTimes( int expireReminderTimes )
    {
        this.expireReminderTimes = expireReminderTimes;
    }
}

package com.garvilia.personalassistant.db.dao;

import com.garvilia.personalassistant.util.DateUtil;

public class TodoListItem
{
    public int id;                      //Todo的Id
    public int huodongId;               //Todo属于哪个活动
    public String subject;              //Todo的标题
    public int importance;              //Todo的重要度
    public String huodongSubject;       //Todo所属活动的标题
    public long deadline;               //Todo的截止时间
    public int completed;
    public long dateSetTop;
    public long nextReminderTime;

    public TodoListItem() {}

    /**
     * Copies every field; the two strings end up shared with the source, which is harmless since
     * Java strings are immutable.
     */
    public TodoListItem(TodoListItem todoItem)
    {
        id = todoItem.id;
        huodongId = todoItem.huodongId;
        subject = todoItem.subject;
        importance = todoItem.importance;
        huodongSubject = todoItem.huodongSubject;
        deadline = todoItem.deadline;
        completed = todoItem.completed;
        dateSetTop = todoItem.dateSetTop;
        nextReminderTime = todoItem.nextReminderTime;
    }

    public String getDeadlineString()
    {
        // Only a positive deadline produces text; 0 or a negative value gives an empty string.
        return deadline > 0
                ? "截止: " + DateUtil.toDateString( deadline, "yyyy年M月d日 HH:mm" ).toString()
                : "";
    }

    public String getHuodongSubjectString()
    {
        // A null activity subject is displayed as 无.
        String temp = huodongSubject == null ? "无" : huodongSubject;
        return "活动: " + temp;
    }

    public String getCompletedString()
    {
        String completedString;

        // Any nonzero completed value reads as 完成. Example: completed 0, deadline 1000 and current
        // time 2000 gives 过期, while the same item with deadline 0 gives 未完成.
        if ( completed == 0 )
        {
            completedString = System.currentTimeMillis() > deadline && deadline != 0 ? "过期" : "未完成";
        }
        else
        {
            completedString = "完成";
        }

        return completedString;
    }
}

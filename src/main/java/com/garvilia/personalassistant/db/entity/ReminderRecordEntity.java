package com.garvilia.personalassistant.db.entity;

import com.garvilia.personalassistant.model.ReminderRecord;

public class ReminderRecordEntity implements ReminderRecord {
    /**
     * The field name is capitalised; getId and setId are its accessors.
     */
    private int Id;
    private int todoId;
    private long timeReminder;
    private long actualTimeReminder;

    public ReminderRecordEntity() {
    }

    @Override
    public int getId() {
        return this.Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    @Override
    public int getTodoId() {
        return todoId;
    }

    public void setTodoId(int todoId) {
        this.todoId = todoId;
    }

    @Override
    public long getTimeReminder() {
        return timeReminder;
    }

    public void setTimeReminder(long timeReminder) {
        this.timeReminder = timeReminder;
    }

    @Override
    public long getActualTimeReminder() {
        return actualTimeReminder;
    }

    public void setActualTimeReminder(long actualTimeReminder) {
        this.actualTimeReminder = actualTimeReminder;
    }
}

package com.garvilia.personalassistant.model;

public interface ExpireReminderRecord {
    int getId();
    int getTodoId();
    long getTimeReminder();
    int getExpireReminderTimes();
}

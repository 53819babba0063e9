package com.garvilia.personalassistant.model;

/**
 * Read-only view implemented by ReminderRecordEntity, holding two reminder times.
 */
public interface ReminderRecord {
    int getId();
    int getTodoId();
    long getTimeReminder();
    long getActualTimeReminder();
}

package com.garvilia.personalassistant.db.dao;

import androidx.lifecycle.LiveData;

import com.garvilia.personalassistant.db.entity.ReminderRecordEntity;

import java.util.List;

public interface ReminderRecordDao {
    void insertReminderRecord(ReminderRecordEntity reminderRecord);

    void deleteReminderRecords(int todoId);

    LiveData<List<ReminderRecordEntity>> loadReminderRecords(int todoId);

    int getReminderRecordCount(int todoId);

    int getReminderRecordCount(int todoId, long nextReminderTime);

    long getLatestTimeReminder(int todoId);

    /**
     * Returns the highest record id in the table, not a count.
     */
    int getMaxReminderRecordId();
}

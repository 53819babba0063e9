package com.garvilia.personalassistant.db.dao;

import com.garvilia.personalassistant.db.entity.ExpireReminderRecordEntity;

import java.util.List;

public interface ExpireReminderRecordDao {
    void insertExpireReminderRecord(ExpireReminderRecordEntity expireReminderRecord);

    void updateExpireReminderRecord(ExpireReminderRecordEntity expireReminderRecord);

    void deleteExpireReminderRecord(int todoId);

    ExpireReminderRecordEntity loadExpireReminderRecord(int todoId);

    int getMaxExpireReminderRecordId();
}

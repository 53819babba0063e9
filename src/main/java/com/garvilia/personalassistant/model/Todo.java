package com.garvilia.personalassistant.model;

public interface Todo {
    int getId();
    int getHuodongId();
    String getSubject();
    String getContent();
    int getImportance();
    int getLunarCalendar();
    long getDeadline();
    String getDeadlineString();
    int getUseReminder();
    int getRepeat();
    long getTimeReminder();
    String getReminderString();
    long getDateCreated();
    long getDateModified();
    long getDateSetTop();
    int getCompleted();
    int getRepeatType();
    int getRepeatDeadlineType();
    long getRepeatDeadline();
    int getRepeatTimes();
    int getRepeatByDayType();
    int getRepeatByDayInterval();
    int getRepeatByWeekInterval();
    /**
     * Seven separate int getters, one per weekday from Sunday to Saturday, rather than a single
     * combined value.
     */
    int getRepeatByWeekSunday();
    int getRepeatByWeekMonday();
    int getRepeatByWeekTuesday();
    int getRepeatByWeekWednesday();
    int getRepeatByWeekThursday();
    int getRepeatByWeekFriday();
    int getRepeatByWeekSaturday();
    int getRepeatByMonthType();
    int getRepeatByMonthDay();
    int getRepeatByMonthDayInterval();
    int getRepeatByMonthDayOfWeek();
    int getRepeatByMonthDayOfWeekSerial();
    int getRepeatByMonthDayOfWeekInterval();
    int getRepeatByYearInterval();
    int getRepeatByYearType();
    int getRepeatByYearDayMonth();
    int getRepeatByYearDay();
    int getRepeatByYearDayOfWeekSerial();
    int getRepeatByYearDayOfWeek();
    int getRepeatByYearDayOfWeekMonth();
    /**
     * The next reminder time is kept as a long, separate from the timeReminder value.
     */
    long getNextReminderTime();
}

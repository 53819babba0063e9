/*
 * Declares the persistence operations for huodong records: insert, update, soft-tag and hard
 * delete, restore, lookups and counter updates. Queries that return LiveData produce lists callers
 * can observe for later changes. The rest return values or plain entities directly to the caller.
 */
package com.garvilia.personalassistant.db.dao;

import androidx.lifecycle.LiveData;

import com.garvilia.personalassistant.db.entity.HuodongEntity;

import java.util.List;

public interface HuodongDao {
    void insertHuodong(HuodongEntity huodongEntity);

    /**
     * Takes the deletion timestamp as an argument, unlike the two deleteHuodong overloads, which
     * take only the id or entity.
     */
    void tagHuodongDeleted(int id, long dateDeleted);

    void deleteHuodong(int id);

    void deleteHuodong(HuodongEntity huodongEntity);

    void deleteAll();

    void updateHuodong(HuodongEntity huodongEntity);

    LiveData<List<HuodongListItem>> loadAllHuodongs();

    LiveData<List<HuodongListItem>> searchHuodongs(String subject);

    HuodongEntity loadHuodong(int id);

    HuodongEntity getHuodong(int id);

    /**
     * Returns an int rather than a boolean, so callers must interpret the count or flag
     * themselves.
     */
    int huodongExist(int id);

    void updateHuodongTotalIncome(int id, double totalIncome);

    void updateHuodongTotalExpense(int id, double totalExpense);

    void updateHuodongTotalTodo(int id, int totalTodo);

    void updateHuodongTotalNote(int id, int totalNote);

    /**
     * The only counter setter that returns an int, which callers can use as a result value.
     */
    int updateHuodongTodoCompleted(int id, int todoCompleted);

    void restoreHuodong(int id);

    int getMaxHuodongId();

    List<String> getAllHuodongSubjects();

    String getHuodongSubject(int id);

    int getHuodongSubjectCount(String subject);

    /**
     * This overload also takes an id, unlike the subject-only count above.
     */
    int getHuodongSubjectCount(int id, String subject);

    List<Integer> getAllHuodongIds();
}

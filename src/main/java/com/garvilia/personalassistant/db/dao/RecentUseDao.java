/*
 * Declares insert, update and load-by-id for the single RecentUse record of last-chosen category,
 * account and huodong ids.
 */
package com.garvilia.personalassistant.db.dao;

import com.garvilia.personalassistant.db.entity.RecentUseEntity;

public interface RecentUseDao {
    void insertRecentUse(RecentUseEntity recentUse);

    void updateRecentUse(RecentUseEntity recentUse);

    RecentUseEntity loadRecentUse(int id);
}

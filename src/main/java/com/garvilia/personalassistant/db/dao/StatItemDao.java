/*
 * Declares the data access contract for StatItem rows: inserting one row, clearing the table,
 * reading all rows either as observable LiveData or as a plain list, and finding the largest id.
 */
package com.garvilia.personalassistant.db.dao;

import androidx.lifecycle.LiveData;

import com.garvilia.personalassistant.db.entity.StatItemEntity;

import java.util.List;

public interface StatItemDao {
    void insertStatItem(StatItemEntity statItem);

    void deleteAll();

    LiveData<List<StatItemEntity>> loadAllStatItems();

    List<StatItemEntity> getStatItemList();

    int getMaxStatItemId();
}

/*
 * Declares the operations on the deleted-item table: insert, delete by id or by a type and
 * deleted-id pair, an observable full list, keyword search and single lookups.
 */
package com.garvilia.personalassistant.db.dao;

import androidx.lifecycle.LiveData;

import com.garvilia.personalassistant.db.entity.DeletedItemEntity;

import java.util.List;

public interface DeletedItemDao {
    void insertDeletedItem(DeletedItemEntity deletedItem);

    void deleteDeletedItem(int deletedItemId);

    void deleteDeletedItem(int type, int deletedId);

    LiveData<List<DeletedItemEntity>> loadAllDeletedItems();

    DeletedItemEntity loadDeletedItem(int deletedItemId);

    int getMaxDeletedItemId();

    LiveData<List<DeletedItemEntity>> searchDeletedItems(String keyword);
}

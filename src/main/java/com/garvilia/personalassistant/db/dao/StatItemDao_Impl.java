/*
 * Implements StatItemDao with Room against the StatItem table, which has the columns id, statType,
 * date and total. Both writes run inside a transaction. An insert replaces any row that has the
 * same id, and deleteAll reuses one shared prepared statement. Reads turn each cursor row into a
 * new StatItemEntity, in ascending id order. A read either runs once on the calling thread or
 * comes back as LiveData that reruns the query when the table changes. The insert binds the
 * entity's own id, so callers must set it, and getMaxStatItemId gives the current largest.
 */
package com.garvilia.personalassistant.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvilia.personalassistant.db.entity.StatItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatItemDao_Impl implements StatItemDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertStatItem call.
  private final EntityInsertionAdapter<StatItemEntity> __insertionAdapterOfStatItemEntity;

  // Shared statement for deleteAll; it has to be acquired before use and released afterwards so
  // later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StatItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatItemEntity = new EntityInsertionAdapter<StatItemEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, an entity whose id already exists overwrites that row instead of
        // failing; for example, inserting id 3 twice leaves one row holding the second values.
        return "INSERT OR REPLACE INTO `StatItem` (`id`,`statType`,`date`,`total`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatItemEntity value) {
        // Placeholders are 1-based and follow the column order of the query above; a null date
        // goes through bindNull because bindString does not accept null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStatType());
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        stmt.bindDouble(4, value.getTotal());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StatItem";
        return _query;
      }
    };
  }

  @Override
  public void insertStatItem(final StatItemEntity statItem) {
    // Blocking call; Room throws here if it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatItemEntity.insert(statItem);
      // This only marks success; endTransaction in the finally block commits, or rolls back if
      // insert threw before reaching this line.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in finally after it ends, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<StatItemEntity>> loadAllStatItems() {
    final String _sql = "SELECT * FROM StatItem ORDER BY id ASC";
    // The query has no bind arguments, hence 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the StatItem table and runs call() again after changes to it; false
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"StatItem"}, false, new Callable<List<StatItemEntity>>() {
      @Override
      public List<StatItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatType = CursorUtil.getColumnIndexOrThrow(_cursor, "statType");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<StatItemEntity> _result = new ArrayList<StatItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StatItemEntity _item;
            _item = new StatItemEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setStatType(_cursor.getInt(_cursorIndexOfStatType));
            // A SQL NULL date stays null in the entity instead of being read as a string.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.setDate(null);
            } else {
              _item.setDate(_cursor.getString(_cursorIndexOfDate));
            }
            _item.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object lives as long as the LiveData, so it is released only when this
        // callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public List<StatItemEntity> getStatItemList() {
    final String _sql = "SELECT * FROM StatItem ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike loadAllStatItems, this runs at once on the calling thread and releases the query in
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatType = CursorUtil.getColumnIndexOrThrow(_cursor, "statType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final List<StatItemEntity> _result = new ArrayList<StatItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatItemEntity _item;
        _item = new StatItemEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setStatType(_cursor.getInt(_cursorIndexOfStatType));
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.setDate(null);
        } else {
          _item.setDate(_cursor.getString(_cursorIndexOfDate));
        }
        _item.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMaxStatItemId() {
    final String _sql = "SELECT MAX(id) FROM StatItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // SELECT MAX returns one row even for an empty table, holding NULL; the else branch gives 0
      // only when the cursor has no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

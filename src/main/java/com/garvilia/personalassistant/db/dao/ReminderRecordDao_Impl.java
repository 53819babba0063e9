/*
 * Implements ReminderRecordDao on a RoomDatabase. Inserts go through an adapter and deletes
 * through one reusable shared statement, and both run in a transaction. The list query is wrapped
 * in LiveData that re-runs whenever the reminderRecord table changes. The scalar queries each
 * acquire a pooled statement, read column 0 of the first row, then close and release everything.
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

import com.garvilia.personalassistant.db.entity.ReminderRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReminderRecordDao_Impl implements ReminderRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReminderRecordEntity> __insertionAdapterOfReminderRecordEntity;

  // Compiled once and reused. acquire and release must pair on every call so the next caller can
  // take it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteReminderRecords;

  public ReminderRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminderRecordEntity = new EntityInsertionAdapter<ReminderRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // The key column is spelled `Id` here and `id` in getMaxReminderRecordId. SQLite matches
        // column names case-insensitively, so both refer to the same column.
        return "INSERT OR REPLACE INTO `ReminderRecord` (`Id`,`todoId`,`timeReminder`,`actualTimeReminder`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReminderRecordEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTodoId());
        stmt.bindLong(3, value.getTimeReminder());
        stmt.bindLong(4, value.getActualTimeReminder());
      }
    };
    this.__preparedStmtOfDeleteReminderRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reminderRecord WHERE todoId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertReminderRecord(final ReminderRecordEntity reminderRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReminderRecordEntity.insert(reminderRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteReminderRecords(final int todoId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens. The finally block then
    // both ends the transaction and releases it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReminderRecords.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, todoId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReminderRecords.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ReminderRecordEntity>> loadReminderRecords(final int todoId) {
    // Newest first: records come back in descending reminder time.
    final String _sql = "SELECT * FROM reminderRecord WHERE todoId=? ORDER BY timeReminder DESC";
    // This statement is captured by the LiveData callable and reused on every re-run, so it is
    // released only in finalize and not after one query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, todoId);
    // The table name array decides which writes trigger a re-query. Inserting or deleting reminder
    // records makes observers receive a freshly built list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reminderRecord"}, false, new Callable<List<ReminderRecordEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ReminderRecordEntity> call() throws Exception {
        // Runs on each re-evaluation. The cursor is closed each time, while the shared statement
        // stays alive.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfTodoId = CursorUtil.getColumnIndexOrThrow(_cursor, "todoId");
          final int _cursorIndexOfTimeReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "timeReminder");
          final int _cursorIndexOfActualTimeReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTimeReminder");
          // The list is sized from the cursor count, and one new entity is built per row in the
          // cursor's order.
          final List<ReminderRecordEntity> _result = new ArrayList<ReminderRecordEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReminderRecordEntity _item;
            _item = new ReminderRecordEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setTodoId(_cursor.getInt(_cursorIndexOfTodoId));
            _item.setTimeReminder(_cursor.getLong(_cursorIndexOfTimeReminder));
            _item.setActualTimeReminder(_cursor.getLong(_cursorIndexOfActualTimeReminder));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public int getReminderRecordCount(final int todoId) {
    // An aggregate without GROUP BY returns exactly one row, so the value comes from column 0 of
    // the first row.
    final String _sql = "SELECT COUNT(todoId) FROM reminderRecord WHERE todoId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, todoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  @Override
  public int getReminderRecordCount(final int todoId, final long nextReminderTime) {
    final String _sql = "SELECT COUNT(todoId) FROM reminderRecord WHERE todoId=? AND timeReminder=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, todoId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, nextReminderTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  @Override
  public long getLatestTimeReminder(final int todoId) {
    // Reads the aggregate's single column as a long, matching the long reminder times.
    final String _sql = "SELECT MAX(timeReminder) FROM reminderRecord WHERE todoId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, todoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMaxReminderRecordId() {
    // No arguments are bound, so the pooled statement is acquired with zero slots.
    final String _sql = "SELECT MAX(id) FROM reminderRecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // No type converters are needed, since every column is an int or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

package com.garvilia.personalassistant.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvilia.personalassistant.db.entity.ExpireReminderRecordEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExpireReminderRecordDao_Impl implements ExpireReminderRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExpireReminderRecordEntity> __insertionAdapterOfExpireReminderRecordEntity;

  private final EntityDeletionOrUpdateAdapter<ExpireReminderRecordEntity> __updateAdapterOfExpireReminderRecordEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpireReminderRecord;

  public ExpireReminderRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExpireReminderRecordEntity = new EntityInsertionAdapter<ExpireReminderRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a row whose Id already exists overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `ExpireReminderRecord` (`Id`,`todoId`,`timeReminder`,`expireReminderTimes`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpireReminderRecordEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTodoId());
        stmt.bindLong(3, value.getTimeReminder());
        stmt.bindLong(4, value.getExpireReminderTimes());
      }
    };
    this.__updateAdapterOfExpireReminderRecordEntity = new EntityDeletionOrUpdateAdapter<ExpireReminderRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Id appears in both SET and WHERE and both take the entity's Id, so the row is found by
        // that Id and keeps it. OR ABORT stops the statement when a constraint fails.
        return "UPDATE OR ABORT `ExpireReminderRecord` SET `Id` = ?,`todoId` = ?,`timeReminder` = ?,`expireReminderTimes` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpireReminderRecordEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTodoId());
        stmt.bindLong(3, value.getTimeReminder());
        stmt.bindLong(4, value.getExpireReminderTimes());
        // Position 5 fills the WHERE clause that picks the row to change.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteExpireReminderRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ExpireReminderRecord WHERE todoId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertExpireReminderRecord(final ExpireReminderRecordEntity expireReminderRecord) {
    // Guards against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExpireReminderRecordEntity.insert(expireReminderRecord);
      // Marking success before endTransaction commits the insert; if insert throws, this line is
      // skipped and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateExpireReminderRecord(final ExpireReminderRecordEntity expireReminderRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this entity's Id; if no row has that Id, nothing changes and no
      // error is raised.
      __updateAdapterOfExpireReminderRecordEntity.handle(expireReminderRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExpireReminderRecord(final int todoId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in finally, after
    // endTransaction, so later deletes can reuse it even when this one throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpireReminderRecord.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, todoId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpireReminderRecord.release(_stmt);
    }
  }

  @Override
  public ExpireReminderRecordEntity loadExpireReminderRecord(final int todoId) {
    final String _sql = "SELECT * FROM ExpireReminderRecord WHERE todoId=?";
    // The second argument is the number of bind placeholders in the SQL, here one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, todoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once; getColumnIndexOrThrow throws if the table has
      // no such column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfTodoId = CursorUtil.getColumnIndexOrThrow(_cursor, "todoId");
      final int _cursorIndexOfTimeReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "timeReminder");
      final int _cursorIndexOfExpireReminderTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "expireReminderTimes");
      final ExpireReminderRecordEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ExpireReminderRecordEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setTodoId(_cursor.getInt(_cursorIndexOfTodoId));
        // timeReminder is read as a long, while the other three columns are read as ints.
        _result.setTimeReminder(_cursor.getLong(_cursorIndexOfTimeReminder));
        _result.setExpireReminderTimes(_cursor.getInt(_cursorIndexOfExpireReminderTimes));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMaxExpireReminderRecordId() {
    final String _sql = "SELECT MAX(Id) FROM ExpireReminderRecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // MAX is an aggregate, so the cursor has one row even when the table is empty; the value is
      // then read from a NULL column. The else branch only covers a cursor with no rows at all.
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

  // No type converters are needed because every mapped column is an int or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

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

import com.garvilia.personalassistant.db.entity.TodoDetailEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TodoDetailDao_Impl implements TodoDetailDao {
  /**
   * Single database handle shared by all adapters and statements; every transaction here begins
   * and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Emits INSERT OR REPLACE, so an entity whose id already exists replaces the stored row.
   */
  private final EntityInsertionAdapter<TodoDetailEntity> __insertionAdapterOfTodoDetailEntity;

  /**
   * Matches rows by id alone, whatever the other fields of the passed entity hold.
   */
  private final EntityDeletionOrUpdateAdapter<TodoDetailEntity> __deletionAdapterOfTodoDetailEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTodoDetails;

  /**
   * Reusable statement for deleting a single detail by id, used with the same acquire and release
   * pairing.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTodoDetail;

  public TodoDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTodoDetailEntity = new EntityInsertionAdapter<TodoDetailEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TodoDetail` (`id`,`todoId`,`subject`,`dateCreated`,`dateModified`,`dateSetTop`,`completed`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodoDetailEntity value) {
        // Placeholders 1 to 7 follow the column order in createQuery; changing either side alone
        // writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTodoId());
        // Subject is the only reference-typed field here, so a null subject is stored as SQL NULL
        // through bindNull instead of going to bindString.
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        stmt.bindLong(4, value.getDateCreated());
        stmt.bindLong(5, value.getDateModified());
        stmt.bindLong(6, value.getDateSetTop());
        // The completed flag is stored as an integer column, not a boolean.
        stmt.bindLong(7, value.getCompleted());
      }
    };
    this.__deletionAdapterOfTodoDetailEntity = new EntityDeletionOrUpdateAdapter<TodoDetailEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TodoDetail` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodoDetailEntity value) {
        // Only the id is bound; an entity whose id is absent from the table deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteTodoDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TodoDetail WHERE todoId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTodoDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TodoDetail WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertTodoDetail(final TodoDetailEntity todoDetail) {
    __db.assertNotSuspendingTransaction();
    // The insert only commits if setTransactionSuccessful is reached; if insert throws,
    // endTransaction runs without it and the write is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTodoDetailEntity.insert(todoDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTodoDetails(final List<TodoDetailEntity> todoDetailList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception part way leaves none of its
      // rows stored.
      __insertionAdapterOfTodoDetailEntity.insert(todoDetailList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTodoDetail(final TodoDetailEntity todoDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id into the delete adapter's statement and executes it within
      // the open transaction.
      __deletionAdapterOfTodoDetailEntity.handle(todoDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTodoDetails(final int todoId) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts; release happens after endTransaction in
    // the finally block so the shared statement is free again even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTodoDetails.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, todoId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTodoDetails.release(_stmt);
    }
  }

  @Override
  public void deleteTodoDetail(final int todoDetailId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTodoDetail.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, todoDetailId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTodoDetail.release(_stmt);
    }
  }

  @Override
  public List<TodoDetailEntity> loadTodoDetails(final int todoId) {
    // The ordering must match the interface's query text, since the rows are returned in exactly
    // this order.
    final String _sql = "SELECT * FROM TodoDetail WHERE todoId=? ORDER BY completed ASC, dateSetTop DESC, dateCreated ASC";
    // The query object comes from a pool sized for one argument and goes back to it through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, todoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before the loop, and throw if the result lacks
      // any expected column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTodoId = CursorUtil.getColumnIndexOrThrow(_cursor, "todoId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final List<TodoDetailEntity> _result = new ArrayList<TodoDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TodoDetailEntity _item;
        _item = new TodoDetailEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpTodoId;
        _tmpTodoId = _cursor.getInt(_cursorIndexOfTodoId);
        _item.setTodoId(_tmpTodoId);
        final String _tmpSubject;
        // A NULL subject is kept as null rather than being read through getString.
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        _item.setSubject(_tmpSubject);
        final long _tmpDateCreated;
        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        _item.setDateCreated(_tmpDateCreated);
        final long _tmpDateModified;
        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        _item.setDateModified(_tmpDateModified);
        final long _tmpDateSetTop;
        _tmpDateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
        _item.setDateSetTop(_tmpDateSetTop);
        final int _tmpCompleted;
        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TodoDetailEntity loadTodoDetail(final int todoDetailId) {
    final String _sql = "SELECT * FROM TodoDetail WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, todoDetailId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTodoId = CursorUtil.getColumnIndexOrThrow(_cursor, "todoId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final TodoDetailEntity _result;
      // Only the first row is read; when no row has the id the method returns null, so callers
      // must check.
      if(_cursor.moveToFirst()) {
        _result = new TodoDetailEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpTodoId;
        _tmpTodoId = _cursor.getInt(_cursorIndexOfTodoId);
        _result.setTodoId(_tmpTodoId);
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        _result.setSubject(_tmpSubject);
        final long _tmpDateCreated;
        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        _result.setDateCreated(_tmpDateCreated);
        final long _tmpDateModified;
        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        _result.setDateModified(_tmpDateModified);
        final long _tmpDateSetTop;
        _tmpDateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
        _result.setDateSetTop(_tmpDateSetTop);
        final int _tmpCompleted;
        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
        _result.setCompleted(_tmpCompleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMaxTodoDetailId() {
    final String _sql = "SELECT MAX(id) FROM TodoDetail";
    // The query takes no arguments, hence the pool request for zero bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Because MAX over an empty table still returns one row, that case is handled by getInt on a
      // NULL column rather than by the else branch.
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

  /**
   * Every column maps to int, long or String, so no type converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

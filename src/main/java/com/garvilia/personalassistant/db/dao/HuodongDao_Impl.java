/*
 * Implements storage for Huodong rows in the supplied RoomDatabase. tagHuodongDeleted marks a row
 * deleted by writing a dateDeleted value, and restoreHuodong resets that value to 0.
 * loadAllHuodongs, searchHuodongs, huodongExist, getAllHuodongSubjects, both
 * getHuodongSubjectCount overloads and getAllHuodongIds see only rows whose dateDeleted is 0.
 * loadHuodong, getHuodong, getHuodongSubject, getMaxHuodongId and the hard deletes ignore
 * dateDeleted. Each write runs its statement inside its own transaction and returns shared
 * statements to the pool in finally. Totals and counters are set one column at a time by id, and
 * the two LiveData lists re-query whenever the Huodong table changes.
 */
package com.garvilia.personalassistant.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvilia.personalassistant.db.entity.HuodongEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HuodongDao_Impl implements HuodongDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HuodongEntity> __insertionAdapterOfHuodongEntity;

  // Deletes by the entity's id; the other fields of the passed entity play no part.
  private final EntityDeletionOrUpdateAdapter<HuodongEntity> __deletionAdapterOfHuodongEntity;

  private final EntityDeletionOrUpdateAdapter<HuodongEntity> __updateAdapterOfHuodongEntity;

  // Backs the soft delete; the row stays in the table so it can be restored.
  private final SharedSQLiteStatement __preparedStmtOfTagHuodongDeleted;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHuodong;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The total and counter statements replace a column value with the one passed in; none of them
  // adds to the stored value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateHuodongTotalIncome;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHuodongTotalExpense;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHuodongTotalTodo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHuodongTotalNote;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHuodongTodoCompleted;

  private final SharedSQLiteStatement __preparedStmtOfRestoreHuodong;

  // Builds every adapter and shared statement once, so each method only binds arguments and
  // executes.
  public HuodongDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHuodongEntity = new EntityInsertionAdapter<HuodongEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns, bound in this order by bind below; an existing id is replaced rather
        // than rejected.
        return "INSERT OR REPLACE INTO `Huodong` (`id`,`subject`,`importance`,`description`,`dateCreated`,`dateModified`,`dateSetTop`,`totalTodo`,`todoCompleted`,`totalNote`,`totalIncome`,`totalExpense`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HuodongEntity value) {
        stmt.bindLong(1, value.getId());
        // subject and description are the only nullable bindings, and a null becomes SQL NULL.
        if (value.getSubject() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubject());
        }
        stmt.bindLong(3, value.getImportance());
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getDateCreated());
        stmt.bindLong(6, value.getDateModified());
        stmt.bindLong(7, value.getDateSetTop());
        stmt.bindLong(8, value.getTotalTodo());
        stmt.bindLong(9, value.getTodoCompleted());
        stmt.bindLong(10, value.getTotalNote());
        // totalIncome and totalExpense are doubles and go through bindDouble; every other column
        // is bound as a long.
        stmt.bindDouble(11, value.getTotalIncome());
        stmt.bindDouble(12, value.getTotalExpense());
        stmt.bindLong(13, value.getDateDeleted());
      }
    };
    this.__deletionAdapterOfHuodongEntity = new EntityDeletionOrUpdateAdapter<HuodongEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches only on id, so an entity carrying just the right id is enough to remove the row.
        return "DELETE FROM `Huodong` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HuodongEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfHuodongEntity = new EntityDeletionOrUpdateAdapter<HuodongEntity>(__db) {
      @Override
      public String createQuery() {
        // The WHERE id takes the same value as SET id (position 14), so the row keeps its id. OR
        // ABORT stops the statement when a constraint fails.
        return "UPDATE OR ABORT `Huodong` SET `id` = ?,`subject` = ?,`importance` = ?,`description` = ?,`dateCreated` = ?,`dateModified` = ?,`dateSetTop` = ?,`totalTodo` = ?,`todoCompleted` = ?,`totalNote` = ?,`totalIncome` = ?,`totalExpense` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HuodongEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getSubject() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubject());
        }
        stmt.bindLong(3, value.getImportance());
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getDateCreated());
        stmt.bindLong(6, value.getDateModified());
        stmt.bindLong(7, value.getDateSetTop());
        stmt.bindLong(8, value.getTotalTodo());
        stmt.bindLong(9, value.getTodoCompleted());
        stmt.bindLong(10, value.getTotalNote());
        stmt.bindDouble(11, value.getTotalIncome());
        stmt.bindDouble(12, value.getTotalExpense());
        stmt.bindLong(13, value.getDateDeleted());
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfTagHuodongDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Soft delete: the row stays and only dateDeleted changes, which hides it from every query
        // here that filters on dateDeleted=0.
        final String _query = "UPDATE Huodong SET dateDeleted=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHuodong = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Hard delete by id, unlike tagHuodongDeleted; restoreHuodong cannot bring the row back
        // afterwards.
        final String _query = "DELETE FROM Huodong WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the whole table, soft-deleted rows included.
        final String _query = "DELETE FROM Huodong";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHuodongTotalIncome = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces the stored total; the argument becomes the new value rather than an amount to
        // add.
        final String _query = "UPDATE Huodong SET totalIncome=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHuodongTotalExpense = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Huodong SET totalExpense=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHuodongTotalTodo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Huodong SET totalTodo=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHuodongTotalNote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Huodong SET totalNote=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHuodongTodoCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the completed count directly; nothing here checks it against totalTodo.
        final String _query = "UPDATE Huodong SET todoCompleted=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfRestoreHuodong = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Undoes tagHuodongDeleted by setting dateDeleted back to 0, the value the list queries
        // select on.
        final String _query = "UPDATE Huodong SET dateDeleted=0 WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertHuodong(final HuodongEntity huodongEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHuodongEntity.insert(huodongEntity);
      // Without this call, endTransaction in finally rolls the insert back; an exception from
      // insert skips it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHuodong(final HuodongEntity huodongEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row whose id equals the entity's id; if no such row exists, nothing happens.
      __deletionAdapterOfHuodongEntity.handle(huodongEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHuodong(final HuodongEntity huodongEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All thirteen columns are overwritten from the entity, including the totals and
      // dateDeleted, so the entity should be loaded first to keep those values.
      __updateAdapterOfHuodongEntity.handle(huodongEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void tagHuodongDeleted(final int id, final long dateDeleted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTagHuodongDeleted.acquire();
    int _argIndex = 1;
    // dateDeleted goes to position 1 and id to position 2, following the SQL order rather than the
    // parameter order.
    _stmt.bindLong(_argIndex, dateDeleted);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTagHuodongDeleted.release(_stmt);
    }
  }

  @Override
  public void deleteHuodong(final int id) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding and released in finally after endTransaction, so the statement
    // returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHuodong.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHuodong.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // There are no arguments to bind, but the statement is still acquired and released so it can
    // be reused.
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
  public void updateHuodongTotalIncome(final int id, final double totalIncome) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHuodongTotalIncome.acquire();
    int _argIndex = 1;
    // The new income goes into SET as a double at position 1, and the id into WHERE at position 2.
    _stmt.bindDouble(_argIndex, totalIncome);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHuodongTotalIncome.release(_stmt);
    }
  }

  @Override
  public void updateHuodongTotalExpense(final int id, final double totalExpense) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHuodongTotalExpense.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, totalExpense);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHuodongTotalExpense.release(_stmt);
    }
  }

  @Override
  public void updateHuodongTotalTodo(final int id, final int totalTodo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHuodongTotalTodo.acquire();
    int _argIndex = 1;
    // The count is bound at position 1, before the id, as in the SQL.
    _stmt.bindLong(_argIndex, totalTodo);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHuodongTotalTodo.release(_stmt);
    }
  }

  @Override
  public void updateHuodongTotalNote(final int id, final int totalNote) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHuodongTotalNote.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, totalNote);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHuodongTotalNote.release(_stmt);
    }
  }

  @Override
  public int updateHuodongTodoCompleted(final int id, final int todoCompleted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHuodongTodoCompleted.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, todoCompleted);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Unlike the other single-column updates, this returns the row count from
      // executeUpdateDelete: 0 when no row has this id.
      final int _result = _stmt.executeUpdateDelete();
      // The result is captured before the commit and returned from inside try; endTransaction and
      // release in finally still run before the method returns.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHuodongTodoCompleted.release(_stmt);
    }
  }

  @Override
  public void restoreHuodong(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRestoreHuodong.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRestoreHuodong.release(_stmt);
    }
  }

  @Override
  public LiveData<List<HuodongListItem>> loadAllHuodongs() {
    // Excludes soft-deleted rows. A larger dateSetTop comes first, and ties fall back to the
    // newest dateCreated. Example: A(setTop 0, created 5), B(setTop 9, created 1) and C(setTop 0,
    // created 7) are listed as B, C, A.
    final String _sql = "SELECT * FROM Huodong WHERE dateDeleted=0 ORDER BY dateSetTop DESC, dateCreated DESC";
    // No placeholders, hence 0 bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the Huodong table, so any write made through the methods above re-runs
    // call() for active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Huodong"}, false, new Callable<List<HuodongListItem>>() {
      @Override
      public List<HuodongListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name once per run; the loop then fills each HuodongListItem by
          // direct field assignment instead of setters.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTotalIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "totalIncome");
          final int _cursorIndexOfTotalExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "totalExpense");
          final int _cursorIndexOfTotalTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTodo");
          final int _cursorIndexOfTotalNote = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNote");
          final int _cursorIndexOfTodoCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "todoCompleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          // The list is presized to the row count; an empty table or an all-deleted table gives an
          // empty list.
          final List<HuodongListItem> _result = new ArrayList<HuodongListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HuodongListItem _item;
            _item = new HuodongListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            // Nullable text columns check isNull before getString so that NULL stays null.
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _item.subject = null;
            } else {
              _item.subject = _cursor.getString(_cursorIndexOfSubject);
            }
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            // Money totals are read as doubles, counts as ints and dates as longs, matching how
            // they were bound.
            _item.totalIncome = _cursor.getDouble(_cursorIndexOfTotalIncome);
            _item.totalExpense = _cursor.getDouble(_cursorIndexOfTotalExpense);
            _item.totalTodo = _cursor.getInt(_cursorIndexOfTotalTodo);
            _item.totalNote = _cursor.getInt(_cursorIndexOfTotalNote);
            _item.todoCompleted = _cursor.getInt(_cursorIndexOfTodoCompleted);
            _item.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            _item.importance = _cursor.getInt(_cursorIndexOfImportance);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
            _item.dateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
            _item.dateModified = _cursor.getLong(_cursorIndexOfDateModified);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query stays bound for the whole LiveData lifetime and is released only when this
      // callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<HuodongListItem>> searchHuodongs(final String subject) {
    // One term is matched as a substring against subject or description, so it is bound twice, to
    // positions 1 and 2, and only rows with dateDeleted 0 are kept. A null term makes both LIKE
    // tests NULL, so nothing matches.
    final String _sql = "SELECT * FROM Huodong WHERE (subject LIKE '%' || ? || '%' OR description LIKE '%' || ? || '%') AND dateDeleted=0 ORDER BY dateSetTop DESC, dateCreated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
    _argIndex = 2;
    // The second placeholder gets the same value as the first.
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Huodong"}, false, new Callable<List<HuodongListItem>>() {
      @Override
      public List<HuodongListItem> call() throws Exception {
        // Each run reuses the statement bound above, so the search term stays fixed for the life
        // of this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTotalIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "totalIncome");
          final int _cursorIndexOfTotalExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "totalExpense");
          final int _cursorIndexOfTotalTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTodo");
          final int _cursorIndexOfTotalNote = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNote");
          final int _cursorIndexOfTodoCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "todoCompleted");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final List<HuodongListItem> _result = new ArrayList<HuodongListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HuodongListItem _item;
            _item = new HuodongListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _item.subject = null;
            } else {
              _item.subject = _cursor.getString(_cursorIndexOfSubject);
            }
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.totalIncome = _cursor.getDouble(_cursorIndexOfTotalIncome);
            _item.totalExpense = _cursor.getDouble(_cursorIndexOfTotalExpense);
            _item.totalTodo = _cursor.getInt(_cursorIndexOfTotalTodo);
            _item.totalNote = _cursor.getInt(_cursorIndexOfTotalNote);
            _item.todoCompleted = _cursor.getInt(_cursorIndexOfTodoCompleted);
            _item.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            _item.importance = _cursor.getInt(_cursorIndexOfImportance);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
            _item.dateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
            _item.dateModified = _cursor.getLong(_cursorIndexOfDateModified);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public HuodongEntity loadHuodong(final int id) {
    // No dateDeleted filter, so a soft-deleted row is still returned; the result is null only when
    // no row has this id.
    final String _sql = "SELECT * FROM Huodong WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfTotalTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTodo");
      final int _cursorIndexOfTodoCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "todoCompleted");
      final int _cursorIndexOfTotalNote = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNote");
      final int _cursorIndexOfTotalIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "totalIncome");
      final int _cursorIndexOfTotalExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "totalExpense");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final HuodongEntity _result;
      // Only the first row is mapped into the entity through its setters.
      if(_cursor.moveToFirst()) {
        _result = new HuodongEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _result.setSubject(null);
        } else {
          _result.setSubject(_cursor.getString(_cursorIndexOfSubject));
        }
        _result.setImportance(_cursor.getInt(_cursorIndexOfImportance));
        // A NULL description stays null rather than being read through getString.
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.setDescription(null);
        } else {
          _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        }
        _result.setDateCreated(_cursor.getLong(_cursorIndexOfDateCreated));
        _result.setDateModified(_cursor.getLong(_cursorIndexOfDateModified));
        _result.setDateSetTop(_cursor.getLong(_cursorIndexOfDateSetTop));
        _result.setTotalTodo(_cursor.getInt(_cursorIndexOfTotalTodo));
        _result.setTodoCompleted(_cursor.getInt(_cursorIndexOfTodoCompleted));
        _result.setTotalNote(_cursor.getInt(_cursorIndexOfTotalNote));
        _result.setTotalIncome(_cursor.getDouble(_cursorIndexOfTotalIncome));
        _result.setTotalExpense(_cursor.getDouble(_cursorIndexOfTotalExpense));
        _result.setDateDeleted(_cursor.getLong(_cursorIndexOfDateDeleted));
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
  public HuodongEntity getHuodong(final int id) {
    // Same query and mapping as loadHuodong, so it also returns soft-deleted rows.
    final String _sql = "SELECT * FROM Huodong WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfTotalTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTodo");
      final int _cursorIndexOfTodoCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "todoCompleted");
      final int _cursorIndexOfTotalNote = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNote");
      final int _cursorIndexOfTotalIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "totalIncome");
      final int _cursorIndexOfTotalExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "totalExpense");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final HuodongEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new HuodongEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _result.setSubject(null);
        } else {
          _result.setSubject(_cursor.getString(_cursorIndexOfSubject));
        }
        _result.setImportance(_cursor.getInt(_cursorIndexOfImportance));
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.setDescription(null);
        } else {
          _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        }
        _result.setDateCreated(_cursor.getLong(_cursorIndexOfDateCreated));
        _result.setDateModified(_cursor.getLong(_cursorIndexOfDateModified));
        _result.setDateSetTop(_cursor.getLong(_cursorIndexOfDateSetTop));
        _result.setTotalTodo(_cursor.getInt(_cursorIndexOfTotalTodo));
        _result.setTodoCompleted(_cursor.getInt(_cursorIndexOfTodoCompleted));
        _result.setTotalNote(_cursor.getInt(_cursorIndexOfTotalNote));
        _result.setTotalIncome(_cursor.getDouble(_cursorIndexOfTotalIncome));
        _result.setTotalExpense(_cursor.getDouble(_cursorIndexOfTotalExpense));
        _result.setDateDeleted(_cursor.getLong(_cursorIndexOfDateDeleted));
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
  public int huodongExist(final int id) {
    // Counts only rows that are not soft-deleted, so a tagged row reports 0 even though
    // loadHuodong can still fetch it.
    final String _sql = "SELECT COUNT(id) FROM Huodong WHERE id=? AND dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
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
  public int getMaxHuodongId() {
    // MAX runs over the whole table, so soft-deleted rows count too. It yields one row even when
    // the table is empty, with the value then read from a NULL column.
    final String _sql = "SELECT MAX(id) FROM Huodong";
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

  @Override
  public List<String> getAllHuodongSubjects() {
    // Subjects of the visible rows, in the same ORDER BY as loadAllHuodongs.
    final String _sql = "SELECT subject FROM Huodong WHERE dateDeleted=0 ORDER BY dateSetTop DESC, dateCreated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL subject is added as a null element, so the list can hold nulls.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getHuodongSubject(final int id) {
    // No dateDeleted check; returns null both for a missing id and for a NULL subject.
    final String _sql = "SELECT subject FROM Huodong WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public int getHuodongSubjectCount(final String subject) {
    // Counts visible rows with exactly this subject. A null subject binds NULL, subject=NULL is
    // never true, and the count is then 0.
    final String _sql = "SELECT COUNT(subject) FROM Huodong WHERE subject=? AND dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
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
  public int getHuodongSubjectCount(final int id, final String subject) {
    // Same count, but it skips the row with the given id. Example: with visible rows {1:'Trip',
    // 2:'Trip'}, id 1 and 'Trip' give 1, while id 3 and 'Trip' give 2.
    final String _sql = "SELECT COUNT(subject) FROM Huodong WHERE subject=? AND id!=? AND dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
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
  public List<Integer> getAllHuodongIds() {
    // Ids of the visible rows, in the same order as loadAllHuodongs.
    final String _sql = "SELECT id FROM Huodong WHERE dateDeleted=0 ORDER BY dateSetTop DESC, dateCreated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // The list holds boxed Integers, so a NULL id would appear as a null element rather than
        // 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every mapped field is a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

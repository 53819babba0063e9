/*
 * Implements finance-category storage on the FinanceCategory table of the supplied RoomDatabase.
 * Reusable statements built once in the constructor handle inserts, full-row updates, deletes by
 * id, and single-column updates of childCategoryCount and recordCount. Each write runs in its own
 * transaction and returns its shared statement to the pool afterwards. Blocking reads bind a
 * query, map cursor rows onto FinanceCategoryEntity objects, and release everything in finally.
 * The two LiveData reads keep their bound query alive and re-run it whenever the FinanceCategory
 * table changes. Rows are matched by id except in the per-type lists and the name search.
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

import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FinanceCategoryDao_Impl implements FinanceCategoryDao {
  private final RoomDatabase __db;

  // Writes a whole entity; paired with the update adapter below, which also writes every column.
  private final EntityInsertionAdapter<FinanceCategoryEntity> __insertionAdapterOfFinanceCategoryEntity;

  private final EntityDeletionOrUpdateAdapter<FinanceCategoryEntity> __updateAdapterOfFinanceCategoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFinanceCategory;

  // Changes one column of one row without loading the entity first.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFinanceChildCategoryCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFinanceCategoryRecordCount;

  public FinanceCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFinanceCategoryEntity = new EntityInsertionAdapter<FinanceCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Inserting an id that already exists replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `FinanceCategory` (`id`,`financeType`,`name`,`childCategoryCount`,`recordCount`,`dateDeleted`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinanceCategoryEntity value) {
        // Positions 1 to 6 follow the column order in the INSERT. A null name is stored as SQL
        // NULL; the other fields are primitives and are bound as they are.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFinanceType());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getChildCategoryCount());
        stmt.bindLong(5, value.getRecordCount());
        stmt.bindLong(6, value.getDateDeleted());
      }
    };
    this.__updateAdapterOfFinanceCategoryEntity = new EntityDeletionOrUpdateAdapter<FinanceCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // id appears in both SET and WHERE and both take the entity's id, so the row is located by
        // it and keeps it. OR ABORT cancels the statement when a constraint fails.
        return "UPDATE OR ABORT `FinanceCategory` SET `id` = ?,`financeType` = ?,`name` = ?,`childCategoryCount` = ?,`recordCount` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinanceCategoryEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFinanceType());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getChildCategoryCount());
        stmt.bindLong(5, value.getRecordCount());
        stmt.bindLong(6, value.getDateDeleted());
        // Position 7 fills the WHERE clause that picks the row to change.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteFinanceCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FinanceCategory WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFinanceChildCategoryCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only childCategoryCount, so every other field keeps its stored value.
        final String _query = "UPDATE FinanceCategory SET childCategoryCount=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFinanceCategoryRecordCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets recordCount to the given value rather than adding to it.
        final String _query = "UPDATE FinanceCategory SET recordCount=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertFinanceCategory(final FinanceCategoryEntity financeCategory) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached; an exception skips it and
    // endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFinanceCategoryEntity.insert(financeCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFinanceCategory(final FinanceCategoryEntity financeCategory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this entity's id, the UPDATE changes nothing and raises no error.
      __updateAdapterOfFinanceCategoryEntity.handle(financeCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFinanceCategory(final int financeCategoryId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally after endTransaction, so it
    // returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFinanceCategory.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, financeCategoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFinanceCategory.release(_stmt);
    }
  }

  @Override
  public void updateFinanceChildCategoryCount(final int financeCategoryId, final int childCategoryCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFinanceChildCategoryCount.acquire();
    int _argIndex = 1;
    // The argument order follows the SQL, not the method signature: the new count goes to position
    // 1 and the id to position 2.
    _stmt.bindLong(_argIndex, childCategoryCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, financeCategoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFinanceChildCategoryCount.release(_stmt);
    }
  }

  @Override
  public void updateFinanceCategoryRecordCount(final int financeCategoryId, final long recordCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFinanceCategoryRecordCount.acquire();
    int _argIndex = 1;
    // recordCount is a long, unlike childCategoryCount, and is bound to position 1 in the same
    // way.
    _stmt.bindLong(_argIndex, recordCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, financeCategoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFinanceCategoryRecordCount.release(_stmt);
    }
  }

  @Override
  public FinanceCategoryEntity loadFinanceCategory(final int financeCategoryId) {
    final String _sql = "SELECT * FROM FinanceCategory WHERE id=?";
    // The second argument is the number of placeholders, here one; the query is released in
    // finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, financeCategoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once; getColumnIndexOrThrow throws if the table has
      // no such column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFinanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "financeType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfChildCategoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryCount");
      final int _cursorIndexOfRecordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recordCount");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final FinanceCategoryEntity _result;
      // Only the first row is mapped; when no row has this id the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new FinanceCategoryEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setFinanceType(_cursor.getInt(_cursorIndexOfFinanceType));
        // A NULL name stays null instead of being read through getString.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.setName(null);
        } else {
          _result.setName(_cursor.getString(_cursorIndexOfName));
        }
        _result.setChildCategoryCount(_cursor.getInt(_cursorIndexOfChildCategoryCount));
        _result.setRecordCount(_cursor.getLong(_cursorIndexOfRecordCount));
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
  public int financeCategoryExist(final int financeCategoryId) {
    // COUNT yields exactly one row, so the result is the number of rows with this id: nonzero when
    // the category exists and 0 when it does not.
    final String _sql = "SELECT COUNT(id) FROM FinanceCategory WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, financeCategoryId);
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
  public LiveData<List<FinanceCategoryEntity>> loadFinanceCategorys(final int financeType) {
    // Same SQL as getFinanceCategorys, ordered by ascending id; only the delivery differs.
    final String _sql = "SELECT * FROM FinanceCategory WHERE financeType=? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, financeType);
    // The invalidation tracker watches the FinanceCategory table; each change while the LiveData
    // is observed runs call() again and publishes a fresh list. The false argument means the query
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FinanceCategory"}, false, new Callable<List<FinanceCategoryEntity>>() {
      @Override
      public List<FinanceCategoryEntity> call() throws Exception {
        // Every run reuses the statement bound above, so financeType stays fixed for the life of
        // this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFinanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "financeType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfChildCategoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryCount");
          final int _cursorIndexOfRecordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recordCount");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          // The list is presized to the row count; no matches yield an empty list, not null.
          final List<FinanceCategoryEntity> _result = new ArrayList<FinanceCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FinanceCategoryEntity _item;
            _item = new FinanceCategoryEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setFinanceType(_cursor.getInt(_cursorIndexOfFinanceType));
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.setName(null);
            } else {
              _item.setName(_cursor.getString(_cursorIndexOfName));
            }
            _item.setChildCategoryCount(_cursor.getInt(_cursorIndexOfChildCategoryCount));
            _item.setRecordCount(_cursor.getLong(_cursorIndexOfRecordCount));
            _item.setDateDeleted(_cursor.getLong(_cursorIndexOfDateDeleted));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query must outlive every run of call(), so it is released only when this callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<FinanceCategoryEntity> getFinanceCategorys(final int financeType) {
    // Blocking counterpart of loadFinanceCategorys that reads once on the calling thread.
    final String _sql = "SELECT * FROM FinanceCategory WHERE financeType=? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, financeType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFinanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "financeType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfChildCategoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryCount");
      final int _cursorIndexOfRecordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recordCount");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      // The list is presized to the row count; no rows of this type give an empty list.
      final List<FinanceCategoryEntity> _result = new ArrayList<FinanceCategoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FinanceCategoryEntity _item;
        _item = new FinanceCategoryEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setFinanceType(_cursor.getInt(_cursorIndexOfFinanceType));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        _item.setChildCategoryCount(_cursor.getInt(_cursorIndexOfChildCategoryCount));
        _item.setRecordCount(_cursor.getLong(_cursorIndexOfRecordCount));
        _item.setDateDeleted(_cursor.getLong(_cursorIndexOfDateDeleted));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMaxFinanceCategoryId() {
    // MAX yields one row even for an empty table, and the value is then read from a NULL column;
    // the else branch only covers a cursor with no rows.
    final String _sql = "SELECT MAX(id) FROM FinanceCategory";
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
  public int getFinanceCategoryNameCount(final int financeCategoryId, final String name) {
    // Counts rows other than the given id whose name equals the argument; COUNT(name) skips NULL
    // names. Example: with rows {1:'Food', 2:'Food', 3:'Rent'}, id 1 and 'Food' give 1, while id 4
    // and 'Food' give 2. A null name binds NULL, and name=NULL is never true, so the count is then
    // 0.
    final String _sql = "SELECT COUNT(name) FROM FinanceCategory WHERE name=? AND id!=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, financeCategoryId);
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
  public LiveData<List<FinanceCategoryEntity>> searchFinanceCategorys(final String keyword) {
    // The keyword is wrapped in % on both sides, so any name containing it matches, and % or _
    // inside the keyword act as LIKE wildcards. The search spans all finance types and ignores
    // dateDeleted. A null keyword makes the whole pattern NULL, which matches nothing.
    final String _sql = "SELECT * FROM FinanceCategory WHERE name LIKE '%' || ? || '%' ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Observes the table in the same way as loadFinanceCategorys; the keyword bound above stays
    // fixed for this LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FinanceCategory"}, false, new Callable<List<FinanceCategoryEntity>>() {
      @Override
      public List<FinanceCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFinanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "financeType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfChildCategoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryCount");
          final int _cursorIndexOfRecordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recordCount");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final List<FinanceCategoryEntity> _result = new ArrayList<FinanceCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FinanceCategoryEntity _item;
            _item = new FinanceCategoryEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setFinanceType(_cursor.getInt(_cursorIndexOfFinanceType));
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.setName(null);
            } else {
              _item.setName(_cursor.getString(_cursorIndexOfName));
            }
            _item.setChildCategoryCount(_cursor.getInt(_cursorIndexOfChildCategoryCount));
            _item.setRecordCount(_cursor.getLong(_cursorIndexOfRecordCount));
            _item.setDateDeleted(_cursor.getLong(_cursorIndexOfDateDeleted));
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
  public String getFinanceCategoryName(final int financeCategoryId) {
    // Returns null both when no row has this id and when the stored name is NULL, so the result
    // alone cannot tell these two cases apart.
    final String _sql = "SELECT name FROM FinanceCategory WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, financeCategoryId);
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

  // No type converters are needed because every mapped field is a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

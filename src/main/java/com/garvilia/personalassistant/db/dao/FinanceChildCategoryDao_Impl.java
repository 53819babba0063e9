/*
 * Implements FinanceChildCategoryDao over a RoomDatabase, reading and writing rows of the
 * FinanceChildCategory table, whose columns are id, categoryId, name, recordCount and dateDeleted.
 * Writes go through three entity adapters (insert-or-replace, delete by id, update by id) or three
 * reusable shared statements. Each write runs in its own transaction, which is committed only when
 * the statement finishes without throwing. Reads bind parameters into a pooled RoomSQLiteQuery,
 * map each cursor row into a FinanceChildCategoryEntity or a single column, and close the cursor
 * and release the query in finally blocks. The two LiveData reads rerun their query whenever the
 * table changes, so they keep their query object until the Callable is finalized.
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

import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FinanceChildCategoryDao_Impl implements FinanceChildCategoryDao {
  /**
   * Owning database: it supplies transactions, the invalidation tracker used by the LiveData
   * reads, and the connection that every adapter and shared statement below compiles against.
   */
  private final RoomDatabase __db;

  /**
   * Binds all five columns in the order of the INSERT column list. Because of OR REPLACE,
   * inserting an entity whose id already exists overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<FinanceChildCategoryEntity> __insertionAdapterOfFinanceChildCategoryEntity;

  /**
   * Deletes by primary key only, so only the entity's id is read and its other fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<FinanceChildCategoryEntity> __deletionAdapterOfFinanceChildCategoryEntity;

  /**
   * Rewrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<FinanceChildCategoryEntity> __updateAdapterOfFinanceChildCategoryEntity;

  /**
   * The three shared statements below are compiled once and lent out through acquire/release, so
   * repeated calls reuse the same prepared SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFinanceChildCategoryRecordCount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFinanceChildCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFinanceChildCategorys;

  public FinanceChildCategoryDao_Impl(RoomDatabase database) {
    super();
    this.__db = database;
    this.__insertionAdapterOfFinanceChildCategoryEntity = new EntityInsertionAdapter<FinanceChildCategoryEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FinanceChildCategory` (`id`,`categoryId`,`name`,`recordCount`,`dateDeleted`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FinanceChildCategoryEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCategoryId());
        // name is the only value here that may be null, so a null name is bound explicitly with
        // bindNull instead of going through bindString.
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        statement.bindLong(4, value.getRecordCount());
        statement.bindLong(5, value.getDateDeleted());
      }
    };
    this.__deletionAdapterOfFinanceChildCategoryEntity = new EntityDeletionOrUpdateAdapter<FinanceChildCategoryEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FinanceChildCategory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FinanceChildCategoryEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFinanceChildCategoryEntity = new EntityDeletionOrUpdateAdapter<FinanceChildCategoryEntity>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw. The sixth
        // placeholder repeats the id for the WHERE clause, so the row is found by its current id
        // and its id is set to that same value.
        return "UPDATE OR ABORT `FinanceChildCategory` SET `id` = ?,`categoryId` = ?,`name` = ?,`recordCount` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FinanceChildCategoryEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCategoryId());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        statement.bindLong(4, value.getRecordCount());
        statement.bindLong(5, value.getDateDeleted());
        // Parameter 6 feeds WHERE id=?; it must match the id bound at parameter 1, or the update
        // would target one row while renumbering it.
        statement.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfUpdateFinanceChildCategoryRecordCount = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE FinanceChildCategory SET recordCount=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFinanceChildCategory = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FinanceChildCategory WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFinanceChildCategorys = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // CategoryId differs from the categoryId column only in case, and SQLite column names are
        // case-insensitive, so this removes every child row of one parent category.
        final String _query = "DELETE FROM FinanceChildCategory WHERE CategoryId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertFinanceChildCategory(final FinanceChildCategoryEntity financeChildCategory) {
    // Throws when called from inside a suspending transaction; every blocking method in this class
    // starts with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFinanceChildCategoryEntity.insert(financeChildCategory);
      // endTransaction commits only if this line was reached; if insert throws, the finally block
      // ends the transaction without it, and the insert is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFinanceChildCategorys(final List<FinanceChildCategoryEntity> financeChildCategoryList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any element rolls back all of
      // them. An empty list writes nothing and still commits.
      __insertionAdapterOfFinanceChildCategoryEntity.insert(financeChildCategoryList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFinanceChildCategory(final FinanceChildCategoryEntity financeChildCategory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here; an entity whose id is
      // not in the table deletes nothing and raises no error.
      __deletionAdapterOfFinanceChildCategoryEntity.handle(financeChildCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFinanceChildCategory(final FinanceChildCategoryEntity financeChildCategory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update matches on id; if no row has that id, nothing changes and no error is raised.
      __updateAdapterOfFinanceChildCategoryEntity.handle(financeChildCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFinanceChildCategoryRecordCount(final int financeChildCategoryId,
      final long recordCount) {
    __db.assertNotSuspendingTransaction();
    // acquire lends out the shared compiled statement. It must be handed back in the finally
    // block, or later calls would each have to compile a fresh statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFinanceChildCategoryRecordCount.acquire();
    int _argIndex = 1;
    // Parameter 1 is the SET value and parameter 2 the WHERE id, matching the order of ? in the
    // query. For example, id 5 and count 12 run SET recordCount=12 WHERE id=5.
    _stmt.bindLong(_argIndex, recordCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, financeChildCategoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so it is returned even when
      // executeUpdateDelete throws.
      __preparedStmtOfUpdateFinanceChildCategoryRecordCount.release(_stmt);
    }
  }

  @Override
  public void deleteFinanceChildCategory(final int financeChildCategoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFinanceChildCategory.acquire();
    int _argIndex = 1;
    // Deletes by id alone, so unlike the entity overload the caller does not need a loaded entity.
    _stmt.bindLong(_argIndex, financeChildCategoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFinanceChildCategory.release(_stmt);
    }
  }

  @Override
  public void deleteFinanceChildCategorys(final int financeCategoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFinanceChildCategorys.acquire();
    int _argIndex = 1;
    // A categoryId with no child rows deletes nothing and raises no error.
    _stmt.bindLong(_argIndex, financeCategoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFinanceChildCategorys.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FinanceChildCategoryEntity>> loadFinanceChildCategorys(
      final int categoryId) {
    final String _sql = "SELECT * FROM FinanceChildCategory WHERE categoryId=? ORDER BY id ASC";
    // Takes a query object from Room's pool sized for one bound argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    // createLiveData watches the FinanceChildCategory table: each change reruns call() on Room's
    // query executor and posts the new list. false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FinanceChildCategory"}, false, new Callable<List<FinanceChildCategoryEntity>>() {
      @Override
      public List<FinanceChildCategoryEntity> call() throws Exception {
        // _statement stays bound to categoryId and is reused on every rerun, so only the cursor is
        // closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name on each run; the read throws if a column is
          // missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRecordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recordCount");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          // The list is presized to the row count. A categoryId with no rows yields an empty list,
          // not null.
          final List<FinanceChildCategoryEntity> _result = new ArrayList<FinanceChildCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FinanceChildCategoryEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpName;
            // name is the only column checked for NULL; the numeric columns are read directly with
            // getInt and getLong.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpRecordCount;
            _tmpRecordCount = _cursor.getLong(_cursorIndexOfRecordCount);
            final long _tmpDateDeleted;
            _tmpDateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
            _item = new FinanceChildCategoryEntity(_tmpId,_tmpCategoryId,_tmpName,_tmpRecordCount,_tmpDateDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is returned to the pool only when this Callable is garbage-collected,
        // because the LiveData may rerun it any number of times before then.
        _statement.release();
      }
    });
  }

  @Override
  public List<FinanceChildCategoryEntity> getFinanceChildCategorys(final int categoryId) {
    // Same rows and order as loadFinanceChildCategorys, but read once on the calling thread.
    // CategoryId matches the categoryId column because SQLite column names are case-insensitive.
    final String _sql = "SELECT * FROM FinanceChildCategory WHERE CategoryId=? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRecordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recordCount");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final List<FinanceChildCategoryEntity> _result = new ArrayList<FinanceChildCategoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FinanceChildCategoryEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpRecordCount;
        _tmpRecordCount = _cursor.getLong(_cursorIndexOfRecordCount);
        final long _tmpDateDeleted;
        _tmpDateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
        _item = new FinanceChildCategoryEntity(_tmpId,_tmpCategoryId,_tmpName,_tmpRecordCount,_tmpDateDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released only after the cursor is closed, which returns the query object to the pool for
      // reuse.
      _statement.release();
    }
  }

  @Override
  public FinanceChildCategoryEntity loadFinanceChildCategory(final int financeChildCategoryId) {
    final String _sql = "SELECT * FROM FinanceChildCategory WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, financeChildCategoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRecordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recordCount");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final FinanceChildCategoryEntity _result;
      // Only the first row is read. An id with no row returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpRecordCount;
        _tmpRecordCount = _cursor.getLong(_cursorIndexOfRecordCount);
        final long _tmpDateDeleted;
        _tmpDateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
        _result = new FinanceChildCategoryEntity(_tmpId,_tmpCategoryId,_tmpName,_tmpRecordCount,_tmpDateDeleted);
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
  public int getMaxFinanceChildCategoryId() {
    final String _sql = "SELECT MAX(id) FROM FinanceChildCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // MAX over the whole table produces one row, so the 0 fallback is taken only if the cursor
      // has no row at all.
      if (_cursor.moveToFirst()) {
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
  public int financeChildCategoryExist(final int childCategoryId) {
    // Returns a count instead of a boolean: 0 when no row has the id, and the number of matching
    // rows otherwise.
    final String _sql = "SELECT COUNT(id) FROM FinanceChildCategory WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, childCategoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
  public String getFinanceChildCategoryName(final int financeChildCategoryId) {
    final String _sql = "SELECT Name FROM FinanceChildCategory WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, financeChildCategoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // null comes back both when no row has the id and when that row's name is NULL, so callers
      // cannot tell those cases apart.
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
  public LiveData<List<FinanceChildCategoryEntity>> searchFinanceChildCategorys(
      final String keyword) {
    // This is a substring match: keyword od matches Food and Goods. SQLite's LIKE ignores ASCII
    // case by default, and any % or _ inside the keyword act as wildcards.
    final String _sql = "SELECT * FROM FinanceChildCategory WHERE name LIKE '%' || ? || '%'  ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyword makes the concatenation NULL, so LIKE never matches and the LiveData posts
    // empty lists.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"FinanceChildCategory"}, false, new Callable<List<FinanceChildCategoryEntity>>() {
      @Override
      public List<FinanceChildCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRecordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recordCount");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final List<FinanceChildCategoryEntity> _result = new ArrayList<FinanceChildCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FinanceChildCategoryEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpRecordCount;
            _tmpRecordCount = _cursor.getLong(_cursorIndexOfRecordCount);
            final long _tmpDateDeleted;
            _tmpDateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
            _item = new FinanceChildCategoryEntity(_tmpId,_tmpCategoryId,_tmpName,_tmpRecordCount,_tmpDateDeleted);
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
  public int getFinanceChildCategoryNameCount(final int categoryId, final int childCategoryId,
      final String name) {
    // Counts child categories in the same parent that already use this name, leaving out the row
    // whose id is childCategoryId. For example, renaming child 7 of category 3 to a name that
    // child 9 of category 3 already has gives 1. A null name never satisfies name=?, so it gives
    // 0.
    final String _sql = "SELECT COUNT(name) FROM FinanceChildCategory WHERE name=? AND CategoryId=? AND id!=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, childCategoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
  public int getFinanceChildCategoryCount(final int categoryId) {
    // Counts every child row of the category whatever its dateDeleted value; an unknown categoryId
    // gives 0.
    final String _sql = "SELECT COUNT(id) FROM FinanceChildCategory WHERE CategoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
  public List<Integer> getFinanceChildCategoryIds(final int categoryId) {
    // The lower-case table name still resolves, because SQLite table names are case-insensitive;
    // ids come back in ascending order.
    final String _sql = "SELECT id FROM financeChildCategory WHERE CategoryId=? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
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

  @Override
  public List<String> getFinanceChildCategoryNames(final int categoryId) {
    // Uses the same filter and ORDER BY id ASC as getFinanceChildCategoryIds, so position i here
    // belongs to the i-th id from that call for the same category, as long as the table does not
    // change between the two calls.
    final String _sql = "SELECT name FROM financeChildCategory WHERE CategoryId=? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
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

  /**
   * Returns an empty list because every column maps to an int, long or String, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

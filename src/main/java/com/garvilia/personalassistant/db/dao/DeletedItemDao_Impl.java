/*
 * Implements DeletedItemDao on a Room database, storing and querying rows of the DeletedItem
 * table. Inserts go through an INSERT OR REPLACE adapter and deletes through two reusable
 * statements, one keyed by id and one by a type and deletedId pair, each in its own transaction.
 * loadAllDeletedItems and searchDeletedItems return LiveData that reruns its query whenever
 * DeletedItem changes and lists rows with the largest dateDeleted first. loadDeletedItem and
 * getMaxDeletedItemId run once on the calling thread, then close their cursor and release their
 * query before returning. None of these queries filter on dateDeleted.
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

import com.garvilia.personalassistant.db.entity.DeletedItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeletedItemDao_Impl implements DeletedItemDao {
  // Runs every statement and query and owns the invalidation tracker used by both LiveData
  // methods.
  private final RoomDatabase __db;

  // Binds one DeletedItemEntity into INSERT OR REPLACE, so an entity with an existing id
  // overwrites that row.
  private final EntityInsertionAdapter<DeletedItemEntity> __insertionAdapterOfDeletedItemEntity;

  // Shared statement deleting by id; each acquire in deleteDeletedItem(int) is paired with a
  // release in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeletedItem;

  // Second shared statement, deleting by type and deletedId together; used by the two-argument
  // deleteDeletedItem.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeletedItem_1;

  public DeletedItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeletedItemEntity = new EntityInsertionAdapter<DeletedItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DeletedItem` (`id`,`type`,`deletedId`,`titleLeft`,`titleRight`,`importance`,`dateDeleted`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeletedItemEntity value) {
        // Indexes follow the column list: type, deletedId and importance go in as integers, while
        // the two titles become SQL NULL when null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getDeletedId());
        if (value.getTitleLeft() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitleLeft());
        }
        if (value.getTitleRight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitleRight());
        }
        stmt.bindLong(6, value.getImportance());
        stmt.bindLong(7, value.getDateDeleted());
      }
    };
    this.__preparedStmtOfDeleteDeletedItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeletedItem WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeletedItem_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeletedItem WHERE type=? AND deletedId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertDeletedItem(final DeletedItemEntity deletedItem) {
    // Each write method asserts it is not inside a suspending transaction before it begins its own
    // blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
      // back.
      __insertionAdapterOfDeletedItemEntity.insert(deletedItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDeletedItem(final int deletedItemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeletedItem.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction; releasing in finally returns the statement for reuse
    // even if the delete fails.
    _stmt.bindLong(_argIndex, deletedItemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDeletedItem.release(_stmt);
    }
  }

  @Override
  public void deleteDeletedItem(final int type, final int deletedId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeletedItem_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, deletedId);
    __db.beginTransaction();
    try {
      // An unmatched pair deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDeletedItem_1.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DeletedItemEntity>> loadAllDeletedItems() {
    // Lists every row, largest dateDeleted first.
    final String _sql = "SELECT * FROM DeletedItem ORDER BY dateDeleted DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns call() whenever DeletedItem is written while the LiveData is active, so an insert or
    // delete shows up in any observer without another call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DeletedItem"}, false, new Callable<List<DeletedItemEntity>>() {
      @Override
      public List<DeletedItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDeletedId = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedId");
          final int _cursorIndexOfTitleLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "titleLeft");
          final int _cursorIndexOfTitleRight = CursorUtil.getColumnIndexOrThrow(_cursor, "titleRight");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          // Sized from the cursor's row count; an empty table gives an empty list.
          final List<DeletedItemEntity> _result = new ArrayList<DeletedItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeletedItemEntity _item;
            _item = new DeletedItemEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setDeletedId(_cursor.getInt(_cursorIndexOfDeletedId));
            if (_cursor.isNull(_cursorIndexOfTitleLeft)) {
              _item.setTitleLeft(null);
            } else {
              _item.setTitleLeft(_cursor.getString(_cursorIndexOfTitleLeft));
            }
            if (_cursor.isNull(_cursorIndexOfTitleRight)) {
              _item.setTitleRight(null);
            } else {
              _item.setTitleRight(_cursor.getString(_cursorIndexOfTitleRight));
            }
            _item.setImportance(_cursor.getInt(_cursorIndexOfImportance));
            _item.setDateDeleted(_cursor.getLong(_cursorIndexOfDateDeleted));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same bound query serves every rerun, so it is released only when the callable itself
      // is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DeletedItemEntity loadDeletedItem(final int deletedItemId) {
    final String _sql = "SELECT * FROM DeletedItem WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deletedItemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if an expected column is missing from SELECT *, so renaming a
      // column requires updating these lookups.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDeletedId = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedId");
      final int _cursorIndexOfTitleLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "titleLeft");
      final int _cursorIndexOfTitleRight = CursorUtil.getColumnIndexOrThrow(_cursor, "titleRight");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final DeletedItemEntity _result;
      // No row with this id gives null.
      if(_cursor.moveToFirst()) {
        _result = new DeletedItemEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setDeletedId(_cursor.getInt(_cursorIndexOfDeletedId));
        if (_cursor.isNull(_cursorIndexOfTitleLeft)) {
          _result.setTitleLeft(null);
        } else {
          _result.setTitleLeft(_cursor.getString(_cursorIndexOfTitleLeft));
        }
        if (_cursor.isNull(_cursorIndexOfTitleRight)) {
          _result.setTitleRight(null);
        } else {
          _result.setTitleRight(_cursor.getString(_cursorIndexOfTitleRight));
        }
        _result.setImportance(_cursor.getInt(_cursorIndexOfImportance));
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
  public int getMaxDeletedItemId() {
    // E.g. ids 2, 4 and 9 give 9; the 0 in the else branch applies only when the cursor has no
    // row.
    final String _sql = "SELECT MAX(id) FROM DeletedItem";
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
  public LiveData<List<DeletedItemEntity>> searchDeletedItems(final String keyword) {
    // Matches rows where either title contains the keyword; e.g. keyword tax matches a titleLeft
    // of Income Tax because SQLite LIKE ignores ASCII case by default. Percent and underscore in
    // the keyword act as wildcards, and a null keyword makes both LIKE tests NULL, so no row
    // matches.
    final String _sql = "SELECT * FROM DeletedItem WHERE titleLeft LIKE '%' || ? || '%' OR titleRight LIKE '%' || ? || '%' ORDER BY dateDeleted DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The keyword fills both placeholders, so it is bound twice, at indexes 1 and 2.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The bound keyword stays fixed for this LiveData; searching for another keyword needs a new
    // call and a new LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DeletedItem"}, false, new Callable<List<DeletedItemEntity>>() {
      @Override
      public List<DeletedItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDeletedId = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedId");
          final int _cursorIndexOfTitleLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "titleLeft");
          final int _cursorIndexOfTitleRight = CursorUtil.getColumnIndexOrThrow(_cursor, "titleRight");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final List<DeletedItemEntity> _result = new ArrayList<DeletedItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeletedItemEntity _item;
            _item = new DeletedItemEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setDeletedId(_cursor.getInt(_cursorIndexOfDeletedId));
            // Null titles come back as null; such a row can only have matched through its other
            // title.
            if (_cursor.isNull(_cursorIndexOfTitleLeft)) {
              _item.setTitleLeft(null);
            } else {
              _item.setTitleLeft(_cursor.getString(_cursorIndexOfTitleLeft));
            }
            if (_cursor.isNull(_cursorIndexOfTitleRight)) {
              _item.setTitleRight(null);
            } else {
              _item.setTitleRight(_cursor.getString(_cursorIndexOfTitleRight));
            }
            _item.setImportance(_cursor.getInt(_cursorIndexOfImportance));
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

  // No type converters are needed, since every column uses plain int, long or String binding.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

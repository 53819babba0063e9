/*
 * Implements the search-keyword data access interface on a Room database. Writes go through
 * insert, update and delete adapters or shared prepared statements, each run inside its own
 * transaction. Reads bind arguments into a pooled RoomSQLiteQuery, walk the Cursor and copy each
 * row into a SearchKeywordEntity. Every adapter and statement is built once in the constructor
 * around the same RoomDatabase. getSearchKeywords returns LiveData that reruns its query when the
 * SearchKeyword table is invalidated, while the other reads run on the caller's thread.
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

import com.garvilia.personalassistant.db.entity.SearchKeywordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchKeywordDao_Impl implements SearchKeywordDao {
  // The one database that every adapter, shared statement and query in this class runs against.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting an entity whose id already exists overwrites that row
  // instead of failing with a conflict.
  private final EntityInsertionAdapter<SearchKeywordEntity> __insertionAdapterOfSearchKeywordEntity;

  private final EntityDeletionOrUpdateAdapter<SearchKeywordEntity> __deletionAdapterOfSearchKeywordEntity;

  private final EntityDeletionOrUpdateAdapter<SearchKeywordEntity> __updateAdapterOfSearchKeywordEntity;

  // A SharedSQLiteStatement lets a compiled statement be reused, so each acquire must be paired
  // with a release once the statement has run.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExtraSearchKeywords;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchKeywords;

  public SearchKeywordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchKeywordEntity = new EntityInsertionAdapter<SearchKeywordEntity>(__db) {
      @Override
      public String createQuery() {
        // The four placeholders follow the column order id, category, keyword, dateSearch, which
        // the bind positions 1 to 4 below must match.
        return "INSERT OR REPLACE INTO `SearchKeyword` (`id`,`category`,`keyword`,`dateSearch`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchKeywordEntity value) {
        stmt.bindLong(1, value.getId());
        // A null category or keyword is written as SQL NULL instead of calling bindString with
        // null.
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKeyword());
        }
        stmt.bindLong(4, value.getDateSearch());
      }
    };
    this.__deletionAdapterOfSearchKeywordEntity = new EntityDeletionOrUpdateAdapter<SearchKeywordEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SearchKeyword` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchKeywordEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSearchKeywordEntity = new EntityDeletionOrUpdateAdapter<SearchKeywordEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT matches on the old id through placeholder 5; if no row has that id, the
        // statement changes nothing.
        return "UPDATE OR ABORT `SearchKeyword` SET `id` = ?,`category` = ?,`keyword` = ?,`dateSearch` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchKeywordEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKeyword());
        }
        stmt.bindLong(4, value.getDateSearch());
        // The id is bound twice, once as the new value and once in the WHERE clause, so an update
        // can't move a row to a different id.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteExtraSearchKeywords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only the 10 rows with the newest dateSearch in one category. For example, a
        // category with 13 rows loses its 3 oldest. Under SQL comparison rules, category=NULL
        // matches no row, so a null type deletes nothing.
        final String _query = "DELETE FROM SearchKeyword WHERE category=? AND id NOT IN (SELECT id FROM SearchKeyword WHERE category=? ORDER BY dateSearch DESC LIMIT 10)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSearchKeywords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SearchKeyword WHERE category=?";
        return _query;
      }
    };
  }

  @Override
  public void insertSearchKeyword(final SearchKeywordEntity searchKeyword) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached, so
    // an exception from the adapter rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchKeywordEntity.insert(searchKeyword);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSearchKeywords(final List<SearchKeywordEntity> searchKeywords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure partway through leaves none of
      // its rows inserted.
      __insertionAdapterOfSearchKeywordEntity.insert(searchKeywords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSearchKeyword(final SearchKeywordEntity searchKeyword) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The delete adapter binds only the id, so the entity's other fields play no part in the
      // match, and an unknown id removes nothing.
      __deletionAdapterOfSearchKeywordEntity.handle(searchKeyword);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSearchKeyword(final SearchKeywordEntity searchKeyword) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update runs as the UPDATE OR ABORT built above; a constraint failure aborts it and
      // skips setTransactionSuccessful, so the transaction rolls back.
      __updateAdapterOfSearchKeywordEntity.handle(searchKeyword);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExtraSearchKeywords(final String type) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts, and it is released in the
    // finally block whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExtraSearchKeywords.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    // The same type fills the second placeholder too, so the subquery that picks the 10 rows to
    // keep looks at the same category as the outer delete.
    _argIndex = 2;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExtraSearchKeywords.release(_stmt);
    }
  }

  @Override
  public void deleteSearchKeywords(final String type) {
    __db.assertNotSuspendingTransaction();
    // Removes every row of one category; as with the trimming query, a null type matches nothing
    // under SQL NULL comparison.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchKeywords.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSearchKeywords.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SearchKeywordEntity>> getSearchKeywords(final String type) {
    final String _sql = "SELECT * FROM SearchKeyword WHERE category=? ORDER BY dateSearch DESC";
    // Acquires a pooled query with one argument slot for the category.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The table name tells the invalidation tracker which changes should rerun the Callable. The
    // false flag runs each query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SearchKeyword"}, false, new Callable<List<SearchKeywordEntity>>() {
      @Override
      public List<SearchKeywordEntity> call() throws Exception {
        // Each rerun opens a new cursor on the same bound statement. The statement is released
        // only in finalize, because the LiveData may query again at any time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final int _cursorIndexOfDateSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSearch");
          // Presizing the list with the cursor's row count avoids regrowing it while rows are
          // added.
          final List<SearchKeywordEntity> _result = new ArrayList<SearchKeywordEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchKeywordEntity _item;
            _item = new SearchKeywordEntity();
            // The id is read as an int, while dateSearch below is read as a long.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _item.setCategory(null);
            } else {
              _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
            }
            if (_cursor.isNull(_cursorIndexOfKeyword)) {
              _item.setKeyword(null);
            } else {
              _item.setKeyword(_cursor.getString(_cursorIndexOfKeyword));
            }
            _item.setDateSearch(_cursor.getLong(_cursorIndexOfDateSearch));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when this Callable is garbage-collected, since until then
      // the LiveData may still rerun it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<SearchKeywordEntity> loadSearchKeywords(final String type) {
    // This is the same query as getSearchKeywords, newest first, but it returns a plain list at
    // once and releases the statement as soon as the cursor is read.
    final String _sql = "SELECT * FROM SearchKeyword WHERE category=? ORDER BY dateSearch DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfDateSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSearch");
      final List<SearchKeywordEntity> _result = new ArrayList<SearchKeywordEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchKeywordEntity _item;
        _item = new SearchKeywordEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.setCategory(null);
        } else {
          _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
        }
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _item.setKeyword(null);
        } else {
          _item.setKeyword(_cursor.getString(_cursorIndexOfKeyword));
        }
        _item.setDateSearch(_cursor.getLong(_cursorIndexOfDateSearch));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released only after the cursor closes, so the pooled object isn't handed out
      // again while it is still in use.
      _statement.release();
    }
  }

  @Override
  public SearchKeywordEntity getSearchKeyword(final String keyword, final String type) {
    // Matching a row needs both keyword and category. A null argument in either position matches
    // nothing, because the SQL uses = and not IS.
    final String _sql = "SELECT * FROM SearchKeyword WHERE keyword=? AND category=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfDateSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSearch");
      final SearchKeywordEntity _result;
      // Only the first row is used. Without ORDER BY, which row that is among duplicate
      // keyword/category pairs is not defined.
      if(_cursor.moveToFirst()) {
        _result = new SearchKeywordEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _result.setCategory(null);
        } else {
          _result.setCategory(_cursor.getString(_cursorIndexOfCategory));
        }
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _result.setKeyword(null);
        } else {
          _result.setKeyword(_cursor.getString(_cursorIndexOfKeyword));
        }
        _result.setDateSearch(_cursor.getLong(_cursorIndexOfDateSearch));
      } else {
        // Returns null instead of throwing when no row matches, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getKeywordCount(final String keyword, final String type) {
    // COUNT always returns exactly one row, so the result is the count itself. For example, two
    // rows with keyword and category matching give 2. The 0 fallback covers a cursor with no rows.
    final String _sql = "SELECT COUNT(id) FROM SearchKeyword WHERE keyword=? AND category=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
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
  public int getMaxSearchKeywordId() {
    // On an empty table, MAX(id) still returns one row holding NULL, so the result there comes
    // from getInt on a NULL column, not from the else branch.
    final String _sql = "SELECT MAX(id) FROM SearchKeyword";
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

  // Tells Room that this DAO needs no type converters, since every column maps to an int, long or
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

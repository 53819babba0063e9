/*
 * Implements AccountDao on a Room database by running fixed SQL against the Account table. Writes
 * go through an insert adapter, an update adapter and a shared delete statement, each wrapped in
 * its own transaction that commits only if the statement completes. The synchronous reads acquire
 * a RoomSQLiteQuery, bind arguments by 1-based index, map the cursor into AccountEntity objects or
 * plain values, and close the cursor and release the query in finally. Only loadAllAccounts is
 * observable: it returns LiveData that reruns its query whenever Account changes. The list queries
 * keep rows whose dateDeleted is 0, while single-row lookups, counts and the maximum id look at
 * every row.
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

import com.garvilia.personalassistant.db.entity.AccountEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl implements AccountDao {
  // Shared by every method: it runs the statements and queries and provides the invalidation
  // tracker that drives the LiveData from loadAllAccounts.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement for one AccountEntity; insertAccount is its
  // only user.
  private final EntityInsertionAdapter<AccountEntity> __insertionAdapterOfAccountEntity;

  // Binds an AccountEntity into the UPDATE statement, matching the row by the entity's own id.
  private final EntityDeletionOrUpdateAdapter<AccountEntity> __updateAdapterOfAccountEntity;

  // Delete-by-id statement compiled once and reused; acquire hands out the cached statement and
  // release returns it, so each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAccount;

  public AccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountEntity = new EntityInsertionAdapter<AccountEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting an entity whose id already exists overwrites that row instead
        // of failing, so this call also updates existing accounts.
        return "INSERT OR REPLACE INTO `Account` (`id`,`name`,`description`,`dateCreated`,`dateModified`,`dateSetTop`,`dateDeleted`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountEntity value) {
        // Parameter indexes follow the column list above; name and description may be null and are
        // bound as SQL NULL, the rest are bound as integers.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getDateCreated());
        stmt.bindLong(5, value.getDateModified());
        stmt.bindLong(6, value.getDateSetTop());
        stmt.bindLong(7, value.getDateDeleted());
      }
    };
    this.__updateAdapterOfAccountEntity = new EntityDeletionOrUpdateAdapter<AccountEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort the statement; the WHERE id gets the same
        // value as the SET id, so an entity whose id matches no row changes nothing.
        return "UPDATE OR ABORT `Account` SET `id` = ?,`name` = ?,`description` = ?,`dateCreated` = ?,`dateModified` = ?,`dateSetTop` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getDateCreated());
        stmt.bindLong(5, value.getDateModified());
        stmt.bindLong(6, value.getDateSetTop());
        stmt.bindLong(7, value.getDateDeleted());
        // Index 8 fills the WHERE clause with the same id as index 1, so an account's id cannot be
        // changed through this update.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Account WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAccount(final AccountEntity account) {
    // Throws when called from inside a suspending transaction; these blocking writes must run
    // outside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountEntity.insert(account);
      // Marking success before endTransaction is what commits; if insert throws, this line is
      // skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAccount(final AccountEntity account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAccountEntity.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAccount(final int accountId) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction starts; the statement is released in finally so the
    // next caller can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, accountId);
    __db.beginTransaction();
    try {
      // Removes the row outright; the list queries only hide rows whose dateDeleted is nonzero,
      // whereas a row deleted here also disappears from loadAccount and accountExist.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAccount.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AccountEntity>> loadAllAccounts() {
    // Rows with a larger dateSetTop come first and ties fall back to ascending id, e.g. ids 1, 2,
    // 3 with dateSetTop 0, 500, 0 come out as 2, 1, 3; rows with a nonzero dateDeleted are left
    // out.
    final String _sql = "SELECT * FROM Account WHERE dateDeleted=0 ORDER BY dateSetTop DESC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the Account table with no wrapping transaction; whenever an insert, update or
    // delete touches Account while the LiveData is active, call() runs again and delivers a fresh
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Account"}, false, new Callable<List<AccountEntity>>() {
      @Override
      public List<AccountEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          // Pre-sized to the row count; an empty table yields an empty list, never null.
          final List<AccountEntity> _result = new ArrayList<AccountEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountEntity _item;
            _item = new AccountEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.setName(null);
            } else {
              _item.setName(_cursor.getString(_cursorIndexOfName));
            }
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.setDescription(null);
            } else {
              _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            }
            _item.setDateCreated(_cursor.getLong(_cursorIndexOfDateCreated));
            _item.setDateModified(_cursor.getLong(_cursorIndexOfDateModified));
            _item.setDateSetTop(_cursor.getLong(_cursorIndexOfDateSetTop));
            _item.setDateDeleted(_cursor.getLong(_cursorIndexOfDateDeleted));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is shared by every rerun of call(), so it is released only when this
      // callable is finalized rather than after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public AccountEntity loadAccount(final int accountId) {
    // No dateDeleted filter here, so an account hidden from the list can still be loaded by id.
    final String _sql = "SELECT * FROM Account WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final AccountEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new AccountEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.setName(null);
        } else {
          _result.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.setDescription(null);
        } else {
          _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        }
        _result.setDateCreated(_cursor.getLong(_cursorIndexOfDateCreated));
        _result.setDateModified(_cursor.getLong(_cursorIndexOfDateModified));
        _result.setDateSetTop(_cursor.getLong(_cursorIndexOfDateSetTop));
        _result.setDateDeleted(_cursor.getLong(_cursorIndexOfDateDeleted));
      } else {
        // No matching id gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMaxAccountId() {
    // Looks at every row, hidden ones included; e.g. ids 1, 3 and 7 give 7. The 0 in the else
    // branch covers a cursor with no row at all.
    final String _sql = "SELECT MAX(id) FROM Account";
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
  public String getAccountName(final int accountId) {
    final String _sql = "SELECT name FROM Account WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // A missing row and a row whose name is NULL both give null, so the result alone cannot
        // tell them apart.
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
  public int getAccountNameCount(final int accountId, final String accountName) {
    // Counts rows other than accountId that carry the same name, hidden rows included; e.g. rows
    // (1, Cash), (2, Cash), (3, Bank) with accountId 1 and name Cash give 1. A null name binds
    // NULL, and name=NULL is never true, so the count is 0.
    final String _sql = "SELECT COUNT(name) FROM Account WHERE name=? AND id!=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountId);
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
  public List<Integer> getAllAccountIds() {
    // Same filter and order as getAllAccountNames, so with no write between the two calls position
    // i in both lists refers to the same account.
    final String _sql = "SELECT id FROM Account WHERE dateDeleted=0 ORDER BY dateSetTop DESC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
  public List<String> getAllAccountNames() {
    final String _sql = "SELECT name FROM Account WHERE dateDeleted=0 ORDER BY dateSetTop DESC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

  @Override
  public int accountExist(final int accountId) {
    // Returns a row count rather than a boolean, and counts rows with a nonzero dateDeleted too.
    final String _sql = "SELECT COUNT(id) FROM Account WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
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

  // Empty because every column is bound and read with plain long, int or String calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

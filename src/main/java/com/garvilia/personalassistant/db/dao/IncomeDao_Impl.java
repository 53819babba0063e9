/*
 * Stores and reads income records in SQLite through a RoomDatabase, covering the Income table and,
 * for the list views, the IncomeCategory, IncomeChildCategory, Huodong, Account and HomeItem
 * tables it joins. Every write method runs its statement inside a transaction that commits only if
 * no exception escapes; the id-based writes also acquire a shared statement built in the
 * constructor and release it in finally. Reads either run at once on the calling thread and return
 * an entity, a joined item, a count or a sum, or return LiveData whose Callable reruns the same
 * bound query whenever a listed table is written. Soft deletion links the methods:
 * tagIncomeDeleted stamps dateDeleted, restoreIncome sets it back to 0, and every read except
 * loadIncome and getMaxIncomeId skips rows whose dateDeleted is not 0. The flag-and-value filters
 * shared by changeIncomeCategory, getIncomeRecordAffectedCount, searchIncomes and statIncome let
 * one SQL string serve any mix of optional conditions.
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

import com.garvilia.personalassistant.db.entity.IncomeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds only the database handle and the adapters and shared statements built once in the
 * constructor; each method binds its own arguments per call, so no call's values carry over into
 * the next.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IncomeDao_Impl implements IncomeDao {
  // Database every adapter, shared statement and query runs against; its transaction calls wrap
  // every write below, and its invalidation tracker decides when the LiveData reads rerun.
  private final RoomDatabase __db;

  // Writes whole IncomeEntity objects with INSERT OR REPLACE; shared by insertIncome and
  // insertIncomes.
  private final EntityInsertionAdapter<IncomeEntity> __insertionAdapterOfIncomeEntity;

  // Deletes by the entity's id alone; used by deleteIncome(IncomeEntity).
  private final EntityDeletionOrUpdateAdapter<IncomeEntity> __deletionAdapterOfIncomeEntity;

  // Overwrites every column of the row whose id equals the entity's id; used by updateIncome.
  private final EntityDeletionOrUpdateAdapter<IncomeEntity> __updateAdapterOfIncomeEntity;

  // Each SharedSQLiteStatement compiles its SQL on first acquire() and is handed back by
  // release(); the methods below release in finally so the compiled statement can be reused on the
  // next call. This one removes a row outright by id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteIncome;

  // Soft delete: stamps dateDeleted with the caller's value so the row drops out of every query
  // that filters on dateDeleted=0.
  private final SharedSQLiteStatement __preparedStmtOfTagIncomeDeleted;

  // Undoes tagIncomeDeleted by writing 0 back into dateDeleted, which makes the row visible to the
  // filtered queries again.
  private final SharedSQLiteStatement __preparedStmtOfRestoreIncome;

  // Points live rows that use one accountId at 0 instead.
  private final SharedSQLiteStatement __preparedStmtOfResetAccountId;

  // Points live rows that use one huodongId at 0 instead.
  private final SharedSQLiteStatement __preparedStmtOfResetHuodongId;

  // Zeroes both categoryId and childCategoryId on live rows that use one categoryId.
  private final SharedSQLiteStatement __preparedStmtOfResetCategoryId;

  // Zeroes only childCategoryId on live rows that use one childCategoryId.
  private final SharedSQLiteStatement __preparedStmtOfResetChildCategoryId;

  // Moves live rows from one categoryId/childCategoryId pair to another, with optional date,
  // huodong and account filters.
  private final SharedSQLiteStatement __preparedStmtOfChangeIncomeCategory;

  // Builds every adapter and shared statement up front against the given database; the SQL strings
  // are compiled only when each statement is first acquired, so constructing this object runs no
  // SQL.
  public IncomeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIncomeEntity = new EntityInsertionAdapter<IncomeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary-key column is deleted first,
        // so inserting an entity whose key already exists overwrites that row instead of throwing.
        return "INSERT OR REPLACE INTO `Income` (`id`,`money`,`dateIncome`,`categoryId`,`childCategoryId`,`description`,`accountId`,`huodongId`,`dateCreated`,`dateModified`,`dateSetTop`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncomeEntity value) {
        // Placeholders are 1-based and follow the column list of the INSERT above: 1 id, 2 money,
        // 3 dateIncome, and so on to 12 dateDeleted. Adding or reordering a column means changing
        // the SQL and these binds in step.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getMoney());
        stmt.bindLong(3, value.getDateIncome());
        stmt.bindLong(4, value.getCategoryId());
        stmt.bindLong(5, value.getChildCategoryId());
        // description is the only nullable field here; a null goes in as SQL NULL, while every
        // other field is a primitive bound directly, so dateDeleted is written exactly as the
        // entity holds it and 0 gives a row the filtered reads will show.
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindLong(7, value.getAccountId());
        stmt.bindLong(8, value.getHuodongId());
        stmt.bindLong(9, value.getDateCreated());
        stmt.bindLong(10, value.getDateModified());
        stmt.bindLong(11, value.getDateSetTop());
        stmt.bindLong(12, value.getDateDeleted());
      }
    };
    this.__deletionAdapterOfIncomeEntity = new EntityDeletionOrUpdateAdapter<IncomeEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the rest of the passed entity is ignored: an object with stale
        // money or dates still deletes the row carrying its id.
        return "DELETE FROM `Income` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncomeEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfIncomeEntity = new EntityDeletionOrUpdateAdapter<IncomeEntity>(__db) {
      @Override
      public String createQuery() {
        // id appears in both SET and WHERE and both are bound from getId(), so this never moves a
        // row to a new id; it overwrites all twelve columns of the matching row and changes
        // nothing if no row has that id. OR ABORT makes a constraint failure undo this statement
        // and throw.
        return "UPDATE OR ABORT `Income` SET `id` = ?,`money` = ?,`dateIncome` = ?,`categoryId` = ?,`childCategoryId` = ?,`description` = ?,`accountId` = ?,`huodongId` = ?,`dateCreated` = ?,`dateModified` = ?,`dateSetTop` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncomeEntity value) {
        // Parameters 1 to 12 follow the SET list in order; parameter 13 below is the WHERE id.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getMoney());
        stmt.bindLong(3, value.getDateIncome());
        stmt.bindLong(4, value.getCategoryId());
        stmt.bindLong(5, value.getChildCategoryId());
        // A null description is written as SQL NULL, the same rule as in the insert adapter.
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindLong(7, value.getAccountId());
        stmt.bindLong(8, value.getHuodongId());
        stmt.bindLong(9, value.getDateCreated());
        stmt.bindLong(10, value.getDateModified());
        stmt.bindLong(11, value.getDateSetTop());
        stmt.bindLong(12, value.getDateDeleted());
        // Same id as parameter 1, so the row is found and rewritten under its own key.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteIncome = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Hard delete: the row is gone for good, unlike tagIncomeDeleted, which only marks it.
        final String _query = "DELETE FROM Income WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfTagIncomeDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the deletion stamp and parameter 2 the id. A stamp of 0 would leave the
        // row visible, because the reads treat dateDeleted=0 as a live row.
        final String _query = "UPDATE Income SET dateDeleted=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfRestoreIncome = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The 0 is part of the SQL, so only the id is bound.
        final String _query = "UPDATE Income SET dateDeleted=0 WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfResetAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table is spelled income here; SQLite matches table names without regard to case, so
        // this is the same Income table. Soft-deleted rows are left untouched and keep the old
        // accountId, which comes back with them if they are restored.
        final String _query = "UPDATE income SET accountId=0 WHERE accountId=? AND dateDeleted=0";
        return _query;
      }
    };
    this.__preparedStmtOfResetHuodongId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rule as the account reset: only rows with dateDeleted=0 are changed; soft-deleted
        // rows keep their huodongId.
        final String _query = "UPDATE income SET huodongId=0 WHERE huodongId=? AND dateDeleted=0";
        return _query;
      }
    };
    this.__preparedStmtOfResetCategoryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both ids are zeroed together on each matching live row, so a row never keeps a
        // childCategoryId after its categoryId is cleared by this statement.
        final String _query = "UPDATE income SET categoryId=0, childCategoryId=0 WHERE categoryId=? AND dateDeleted=0";
        return _query;
      }
    };
    this.__preparedStmtOfResetChildCategoryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the child id is cleared; categoryId on the same rows is kept.
        final String _query = "UPDATE income SET childCategoryId=0 WHERE childCategoryId=? AND dateDeleted=0";
        return _query;
      }
    };
    this.__preparedStmtOfChangeIncomeCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // AND binds tighter than OR, so each (?=1 AND cond OR ?=0) group reads as flag 1 with
        // cond, or flag 0: flag 1 applies the filter, flag 0 makes the group true, and any other
        // value makes it false so no row changes. Example: old ids 3/7, duration flag 1 with dates
        // 100..200, huodong and account flags 0 update only live rows with categoryId 3,
        // childCategoryId 7 and dateIncome from 100 to 200 inclusive.
        final String _query = "UPDATE income SET categoryId=?,childCategoryId=? WHERE categoryId=? AND childCategoryId=? AND (?=1 AND dateIncome>=? AND dateIncome<=? OR ?=0) AND (?=1 AND huodongId=? OR ?=0) AND (?=1 AND accountId=? OR ?=0) AND dateDeleted=0";
        return _query;
      }
    };
  }

  // Inserts or overwrites one income. assertNotSuspendingTransaction throws if a suspending
  // transaction is active on this thread, because this blocking call cannot join it.
  @Override
  public void insertIncome(final IncomeEntity income) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // the transaction back.
      __insertionAdapterOfIncomeEntity.insert(income);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts a whole list under one transaction, so either all rows are kept or, if any insert
  // throws, none are.
  @Override
  public void insertIncomes(final List<IncomeEntity> incomeList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list runs no insert and commits an empty transaction.
      __insertionAdapterOfIncomeEntity.insert(incomeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the stored row whose id matches the entity's id.
  @Override
  public void deleteIncome(final IncomeEntity income) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were removed; the count is dropped, so deleting an entity
      // with no stored row passes without error.
      __deletionAdapterOfIncomeEntity.handle(income);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row that has the entity's id with all of the entity's fields.
  @Override
  public void updateIncome(final IncomeEntity income) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is dropped, so updating an id that has no row
      // quietly changes nothing.
      __updateAdapterOfIncomeEntity.handle(income);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes one row by id, whether live or soft-deleted; an id with no row deletes nothing.
  @Override
  public void deleteIncome(final int incomeId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts and released in finally
    // after endTransaction, so it goes back even if executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIncome.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, incomeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIncome.release(_stmt);
    }
  }

  // Hides one income by writing dateDeleted; the row stays in the table and restoreIncome can
  // bring it back.
  @Override
  public void tagIncomeDeleted(final int incomeId, final long dateDeleted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTagIncomeDeleted.acquire();
    int _argIndex = 1;
    // The stamp fills placeholder 1 and the id placeholder 2, the order of the placeholders in the
    // UPDATE rather than the order of this method's arguments.
    _stmt.bindLong(_argIndex, dateDeleted);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, incomeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTagIncomeDeleted.release(_stmt);
    }
  }

  // Sets dateDeleted back to 0 whatever it held; calling it on a live row or on a missing id
  // changes nothing.
  @Override
  public void restoreIncome(final int incomeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRestoreIncome.acquire();
    int _argIndex = 1;
    // The single placeholder is the id, since the restored value 0 is fixed in the SQL.
    _stmt.bindLong(_argIndex, incomeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRestoreIncome.release(_stmt);
    }
  }

  // Sets accountId to 0 on every live income that carries the given accountId. Passing 0 rewrites
  // rows already at 0 to 0, which leaves the table unchanged.
  @Override
  public void resetAccountId(final int accountId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAccountId.acquire();
    int _argIndex = 1;
    // accountId is the only parameter of the shared UPDATE, bound fresh on each call.
    _stmt.bindLong(_argIndex, accountId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetAccountId.release(_stmt);
    }
  }

  // Sets huodongId to 0 on every live income that carries the given huodongId; soft-deleted rows
  // keep theirs.
  @Override
  public void resetHuodongId(final int huodongId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetHuodongId.acquire();
    int _argIndex = 1;
    // Bound into the only placeholder of the shared statement before the transaction begins.
    _stmt.bindLong(_argIndex, huodongId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetHuodongId.release(_stmt);
    }
  }

  // Clears categoryId and childCategoryId on every live income whose categoryId matches; rows are
  // chosen by categoryId alone, whatever their child id.
  @Override
  public void resetCategoryId(final int categoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetCategoryId.acquire();
    int _argIndex = 1;
    // The one placeholder is the categoryId to match.
    _stmt.bindLong(_argIndex, categoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetCategoryId.release(_stmt);
    }
  }

  // Clears only childCategoryId on live incomes that use the given child id; their categoryId
  // stays.
  @Override
  public void resetChildCategoryId(final int childCategoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetChildCategoryId.acquire();
    int _argIndex = 1;
    // Bound into the single WHERE placeholder.
    _stmt.bindLong(_argIndex, childCategoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetChildCategoryId.release(_stmt);
    }
  }

  // Moves live incomes from one category pair to another under the same optional filters that
  // getIncomeRecordAffectedCount uses, so that count, taken first with the same old ids and filter
  // values, tells how many rows this call will change.
  @Override
  public void changeIncomeCategory(final int oldCategoryId, final int oldChildCategoryId,
      final int newCategoryId, final int newChildCategoryId, final int checkDuration,
      final long dateBegin, final long dateEnd, final int checkHuodong, final int huodongId,
      final int checkAccount, final int accountId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeIncomeCategory.acquire();
    int _argIndex = 1;
    // Binds follow the placeholders left to right: new ids at 1-2, old ids at 3-4, then each flag
    // twice around its values: checkDuration at 5 and 8 around dates 6-7, checkHuodong at 9 and 11
    // around huodongId 10, checkAccount at 12 and 14 around accountId 13.
    _stmt.bindLong(_argIndex, newCategoryId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, newChildCategoryId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, oldCategoryId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, oldChildCategoryId);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, checkDuration);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, dateBegin);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, dateEnd);
    _argIndex = 8;
    _stmt.bindLong(_argIndex, checkDuration);
    _argIndex = 9;
    _stmt.bindLong(_argIndex, checkHuodong);
    _argIndex = 10;
    _stmt.bindLong(_argIndex, huodongId);
    _argIndex = 11;
    _stmt.bindLong(_argIndex, checkHuodong);
    _argIndex = 12;
    _stmt.bindLong(_argIndex, checkAccount);
    _argIndex = 13;
    _stmt.bindLong(_argIndex, accountId);
    _argIndex = 14;
    _stmt.bindLong(_argIndex, checkAccount);
    __db.beginTransaction();
    try {
      // All fourteen values are bound before the transaction opens, so a throw from execution
      // rolls back and the finally block still releases the statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeIncomeCategory.release(_stmt);
    }
  }

  // Lists every live income with the names of its category, child category, huodong and account,
  // plus the id of a HomeItem row of the given type that points at it.
  @Override
  public LiveData<List<IncomeListItem>> loadAllIncomes(final int homeItemType) {
    // LEFT JOINs keep an income even when a referenced row is missing; its name columns then come
    // back NULL. The Huodong and Account joins also require dateDeleted=0 in their ON clause, so a
    // soft-deleted huodong or account blanks the name but never hides the income; the category
    // joins have no such check. Ordering is dateSetTop descending, then dateIncome descending.
    final String _sql = "SELECT a.*, b.name AS categoryName, c.name AS childCategoryName, d.subject AS huodongSubject, e.name AS accountName, f.id AS homeItemId FROM Income a LEFT JOIN IncomeCategory b on a.categoryId=b.id LEFT JOIN IncomeChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 LEFT JOIN HomeItem f on a.id=f.itemId AND f.type=? WHERE a.dateDeleted=0 ORDER BY a.dateSetTop DESC, a.dateIncome DESC";
    // The query object comes from a pool keyed by argument count (1 here) and stays bound for the
    // life of the LiveData; it is returned to the pool only by finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, homeItemType);
    // The LiveData reruns call() whenever any of these six tables is written, including a rename
    // in a lookup table; the false flag means each run is not wrapped in a transaction. A table
    // read by the SQL but left out of this list would not trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Income","IncomeCategory","IncomeChildCategory","Huodong","Account","HomeItem"}, false, new Callable<List<IncomeListItem>>() {
      @Override
      public List<IncomeListItem> call() throws Exception {
        // Every rerun reuses the same bound _statement; the cursor is closed in finally each time,
        // but the statement stays held.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order a.* produces does not matter;
          // getColumnIndexOrThrow throws if any name is absent, for instance if a column is
          // renamed in the SQL but not here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfDateIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "dateIncome");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfChildCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryName");
          final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
          final int _cursorIndexOfHomeItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeItemId");
          // getCount sizes the list to the exact row count; an empty result gives an empty list,
          // never null.
          final List<IncomeListItem> _result = new ArrayList<IncomeListItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IncomeListItem _item = new IncomeListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item.dateIncome = _cursor.getLong(_cursorIndexOfDateIncome);
            _item.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            _item.childCategoryId = _cursor.getInt(_cursorIndexOfChildCategoryId);
            // description may be NULL in the table and is copied across as null rather than as an
            // empty string.
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.accountId = _cursor.getInt(_cursorIndexOfAccountId);
            _item.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
            _item.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            _item.dateModified = _cursor.getLong(_cursorIndexOfDateModified);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
            _item.dateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
            // The joined name is NULL whenever the LEFT JOIN matched nothing, for example after
            // resetCategoryId set the id to 0 and no category row has id 0.
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _item.categoryName = null;
            } else {
              _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            if (_cursor.isNull(_cursorIndexOfChildCategoryName)) {
              _item.childCategoryName = null;
            } else {
              _item.childCategoryName = _cursor.getString(_cursorIndexOfChildCategoryName);
            }
            // Also NULL when the linked huodong is soft-deleted, because its join requires
            // d.dateDeleted=0.
            if (_cursor.isNull(_cursorIndexOfHuodongSubject)) {
              _item.huodongSubject = null;
            } else {
              _item.huodongSubject = _cursor.getString(_cursorIndexOfHuodongSubject);
            }
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _item.accountName = null;
            } else {
              _item.accountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            // homeItemId is read with getInt without an isNull check, unlike the name columns, so
            // an income with no HomeItem link of the requested type gets whatever the cursor
            // returns for NULL.
            _item.homeItemId = _cursor.getInt(_cursorIndexOfHomeItemId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when this Callable is garbage-collected, which ties its
      // release to the LiveData no longer being referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same columns, joins and ordering as loadAllIncomes, narrowed to live incomes with one
  // huodongId.
  @Override
  public LiveData<List<IncomeListItem>> loadHuodongIncomes(final int huodongId,
      final int homeItemType) {
    final String _sql = "SELECT a.*, b.name AS categoryName, c.name AS childCategoryName, d.subject AS huodongSubject, e.name AS accountName, f.id AS homeItemId FROM Income a LEFT JOIN IncomeCategory b on a.categoryId=b.id LEFT JOIN IncomeChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 LEFT JOIN HomeItem f on a.id=f.itemId AND f.type=? WHERE a.huodongId=? AND a.dateDeleted=0 ORDER BY a.dateSetTop DESC, a.dateIncome DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // homeItemType fills placeholder 1 and huodongId placeholder 2 because the HomeItem ON clause
    // comes before WHERE in the SQL, the reverse of this method's argument order.
    _statement.bindLong(_argIndex, homeItemType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, huodongId);
    // Observes the same six tables as loadAllIncomes, so moving an income into or out of this
    // huodong refreshes the list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Income","IncomeCategory","IncomeChildCategory","Huodong","Account","HomeItem"}, false, new Callable<List<IncomeListItem>>() {
      @Override
      public List<IncomeListItem> call() throws Exception {
        // The cursor is opened and closed on every rerun while the bound statement lives on until
        // finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfDateIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "dateIncome");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfChildCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryName");
          final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
          final int _cursorIndexOfHomeItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeItemId");
          // An unknown huodongId, or one with no live incomes, yields an empty list.
          final List<IncomeListItem> _result = new ArrayList<IncomeListItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IncomeListItem _item = new IncomeListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item.dateIncome = _cursor.getLong(_cursorIndexOfDateIncome);
            _item.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            _item.childCategoryId = _cursor.getInt(_cursorIndexOfChildCategoryId);
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.accountId = _cursor.getInt(_cursorIndexOfAccountId);
            _item.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
            _item.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            _item.dateModified = _cursor.getLong(_cursorIndexOfDateModified);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
            _item.dateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _item.categoryName = null;
            } else {
              _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            if (_cursor.isNull(_cursorIndexOfChildCategoryName)) {
              _item.childCategoryName = null;
            } else {
              _item.childCategoryName = _cursor.getString(_cursorIndexOfChildCategoryName);
            }
            if (_cursor.isNull(_cursorIndexOfHuodongSubject)) {
              _item.huodongSubject = null;
            } else {
              _item.huodongSubject = _cursor.getString(_cursorIndexOfHuodongSubject);
            }
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _item.accountName = null;
            } else {
              _item.accountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            // Same unguarded getInt on the HomeItem id as in loadAllIncomes.
            _item.homeItemId = _cursor.getInt(_cursorIndexOfHomeItemId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the two-argument pooled query once this Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the joined view of one live income on the calling thread, returning null when the id
  // does not exist or the row is soft-deleted. Room's query path rejects main-thread use unless
  // the database allows it.
  @Override
  public IncomeListItem loadIncomeListItem(final int incomeId, final int homeItemType) {
    // a.Id names the same column as id, since SQLite compares column names without regard to case.
    final String _sql = "SELECT a.*, b.name AS categoryName, c.name AS childCategoryName, d.subject AS huodongSubject, e.name AS accountName, f.id AS homeItemId FROM Income a LEFT JOIN IncomeCategory b on a.categoryId=b.id LEFT JOIN IncomeChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 LEFT JOIN HomeItem f on a.id=f.itemId AND f.type=? WHERE a.Id=? AND a.dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, homeItemType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, incomeId);
    // Unlike the LiveData reads, this query runs once and is released in finally right after the
    // read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfDateIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "dateIncome");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfChildCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryName");
      final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _cursorIndexOfHomeItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeItemId");
      final IncomeListItem _result;
      // Only the first row is read; moveToFirst returning false means no live row had that id, and
      // null is returned.
      if(_cursor.moveToFirst()) {
        _result = new IncomeListItem();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.money = _cursor.getDouble(_cursorIndexOfMoney);
        _result.dateIncome = _cursor.getLong(_cursorIndexOfDateIncome);
        _result.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _result.childCategoryId = _cursor.getInt(_cursorIndexOfChildCategoryId);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.accountId = _cursor.getInt(_cursorIndexOfAccountId);
        _result.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
        _result.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        _result.dateModified = _cursor.getLong(_cursorIndexOfDateModified);
        _result.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
        _result.dateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _result.categoryName = null;
        } else {
          _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        if (_cursor.isNull(_cursorIndexOfChildCategoryName)) {
          _result.childCategoryName = null;
        } else {
          _result.childCategoryName = _cursor.getString(_cursorIndexOfChildCategoryName);
        }
        if (_cursor.isNull(_cursorIndexOfHuodongSubject)) {
          _result.huodongSubject = null;
        } else {
          _result.huodongSubject = _cursor.getString(_cursorIndexOfHuodongSubject);
        }
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _result.accountName = null;
        } else {
          _result.accountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        _result.homeItemId = _cursor.getInt(_cursorIndexOfHomeItemId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the raw entity by id with no dateDeleted filter, so soft-deleted rows are found too;
  // null only when no row has that id.
  @Override
  public IncomeEntity loadIncome(final int incomeId) {
    final String _sql = "SELECT * FROM Income WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, incomeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the twelve Income columns are mapped, since SELECT * here has no joins.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfDateIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "dateIncome");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final IncomeEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final double _tmpMoney;
        _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
        final long _tmpDateIncome;
        _tmpDateIncome = _cursor.getLong(_cursorIndexOfDateIncome);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final int _tmpChildCategoryId;
        _tmpChildCategoryId = _cursor.getInt(_cursorIndexOfChildCategoryId);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpAccountId;
        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        final int _tmpHuodongId;
        _tmpHuodongId = _cursor.getInt(_cursorIndexOfHuodongId);
        final long _tmpDateCreated;
        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final long _tmpDateModified;
        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        final long _tmpDateSetTop;
        _tmpDateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
        // IncomeEntity's constructor takes eleven values and not dateDeleted, so that field is set
        // through its setter right after construction; dropping this step would hand back an
        // entity without the stored stamp.
        _result = new IncomeEntity(_tmpId,_tmpMoney,_tmpDateIncome,_tmpCategoryId,_tmpChildCategoryId,_tmpDescription,_tmpAccountId,_tmpHuodongId,_tmpDateCreated,_tmpDateModified,_tmpDateSetTop);
        final long _tmpDateDeleted;
        _tmpDateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
        _result.setDateDeleted(_tmpDateDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the money of the live income with the latest dateIncome, or null when there are no live
  // incomes. Only Income is observed, because the query reads no other table; ties on dateIncome
  // pick one row in an order SQLite leaves undefined.
  @Override
  public LiveData<Double> getLatestIncomeMoney() {
    final String _sql = "SELECT money FROM Income WHERE dateDeleted=0 ORDER BY dateIncome DESC LIMIT 1";
    // No placeholders, so the pooled query is acquired with 0 arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Income"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          if (_cursor.moveToFirst()) {
            // isNull covers a NULL money in the chosen row; the outer else covers a result with no
            // row at all.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same finalize-based release as the list queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Highest id over all rows, soft-deleted ones included, since the query has no dateDeleted
  // filter.
  @Override
  public int getMaxIncomeId() {
    final String _sql = "SELECT MAX(id) FROM Income";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // MAX over an empty table gives one row holding NULL, which this getInt reads without an
      // isNull check; the else branch applies only when the cursor has no row.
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

  // Sums money over live incomes of one huodong.
  @Override
  public double getHuodongIncome(final int huodongId) {
    // HuodongId matches the huodongId column regardless of case. SUM over no matching rows yields
    // one row holding NULL, which the getDouble below reads without an isNull check.
    final String _sql = "SELECT SUM(money) FROM Income WHERE HuodongId=? AND dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, huodongId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts live incomes in one category; soft-deleted incomes that still carry the id are not
  // counted, so this can be 0 while such rows exist.
  @Override
  public int getIncomeCategoryRecordCount(final int categoryId) {
    final String _sql = "SELECT COUNT(id) FROM Income WHERE categoryId=? AND dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always produces one row, 0 when nothing matches, so the value comes from the query
      // in both cases.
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

  // Counts live incomes with one child category, under the same rules as the category count.
  @Override
  public int getIncomeChildCategoryRecordCount(final int childCategoryId) {
    final String _sql = "SELECT COUNT(id) FROM Income WHERE childCategoryId=? AND dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, childCategoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // COUNT yields 0 rather than NULL on no match, so getInt is exact here.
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

  // General search: live incomes filtered by any mix of date range, category, child category,
  // huodong, account and keyword, each switched on with its flag set to 1 and off with 0, returned
  // in the same joined form and order as loadAllIncomes.
  @Override
  public LiveData<List<IncomeListItem>> searchIncomes(final int checkDuration,
      final long dateBegin, final long dateEnd, final int checkCategory, final int categoryId,
      final int checkChildCategory, final int childCategoryId, final int checkHuodong,
      final int huodongId, final int checkAccount, final int accountId,
      final int checkSearchKeyword, final String keyword, final int homeItemType) {
    // Each flag group follows the same flag-1-applies, flag-0-ignores rule as
    // changeIncomeCategory. The keyword group matches if description, category name, child
    // category name or huodong subject contains the keyword; SQLite LIKE ignores ASCII case,
    // treats % and _ in the keyword as wildcards, and never matches a NULL column, so an income
    // with no category name can still match on its description. Account names are not searched.
    final String _sql = "SELECT a.*, b.name AS categoryName, c.name AS childCategoryName, d.subject AS huodongSubject, e.name AS accountName, f.id AS homeItemId FROM Income a LEFT JOIN IncomeCategory b on a.categoryId=b.id LEFT JOIN IncomeChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 LEFT JOIN HomeItem f on a.id=f.itemId AND f.type=? WHERE (?=1 AND a.dateIncome>=? AND a.dateIncome<=? OR ?=0) AND (?=1 AND a.categoryId=? OR ?=0) AND (?=1 AND a.childCategoryId=? OR ?=0) AND (?=1 AND a.huodongId=? OR ?=0) AND (?=1 AND a.accountId=? OR ?=0) AND (?=1 AND (a.description LIKE '%' || ? || '%' OR b.name LIKE '%' || ? || '%' OR c.name LIKE '%' || ? || '%' OR d.subject LIKE '%' || ? || '%') OR ?=0) AND a.dateDeleted=0 ORDER BY a.dateSetTop DESC, a.dateIncome DESC";
    // 23 is the number of ? placeholders in the SQL; it has to change with every placeholder added
    // or removed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 23);
    int _argIndex = 1;
    // homeItemType goes first because the HomeItem ON clause precedes WHERE; then each group binds
    // its flag, its values and its flag again in the order the groups appear.
    _statement.bindLong(_argIndex, homeItemType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, checkDuration);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dateBegin);
    _argIndex = 4;
    _statement.bindLong(_argIndex, dateEnd);
    _argIndex = 5;
    _statement.bindLong(_argIndex, checkDuration);
    _argIndex = 6;
    _statement.bindLong(_argIndex, checkCategory);
    _argIndex = 7;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, checkCategory);
    _argIndex = 9;
    _statement.bindLong(_argIndex, checkChildCategory);
    _argIndex = 10;
    _statement.bindLong(_argIndex, childCategoryId);
    _argIndex = 11;
    _statement.bindLong(_argIndex, checkChildCategory);
    _argIndex = 12;
    _statement.bindLong(_argIndex, checkHuodong);
    _argIndex = 13;
    _statement.bindLong(_argIndex, huodongId);
    _argIndex = 14;
    _statement.bindLong(_argIndex, checkHuodong);
    _argIndex = 15;
    _statement.bindLong(_argIndex, checkAccount);
    _argIndex = 16;
    _statement.bindLong(_argIndex, accountId);
    _argIndex = 17;
    _statement.bindLong(_argIndex, checkAccount);
    _argIndex = 18;
    // Keyword flag at 18, the keyword itself at 19-22 for the four LIKE tests, and the flag again
    // at 23.
    _statement.bindLong(_argIndex, checkSearchKeyword);
    _argIndex = 19;
    // A null keyword is bound as SQL NULL, so each '%' || ? || '%' pattern becomes NULL and no
    // LIKE test is true: with checkSearchKeyword 1 nothing matches, with 0 the group is ignored.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 20;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 21;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 22;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 23;
    _statement.bindLong(_argIndex, checkSearchKeyword);
    // Writes to any joined table refresh the search, for example renaming a category changes which
    // rows match a keyword.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Income","IncomeCategory","IncomeChildCategory","Huodong","Account","HomeItem"}, false, new Callable<List<IncomeListItem>>() {
      @Override
      public List<IncomeListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfDateIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "dateIncome");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfChildCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryName");
          final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
          final int _cursorIndexOfHomeItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeItemId");
          // An empty list, never null, when no row passes the filters.
          final List<IncomeListItem> _result = new ArrayList<IncomeListItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IncomeListItem _item = new IncomeListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item.dateIncome = _cursor.getLong(_cursorIndexOfDateIncome);
            _item.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            _item.childCategoryId = _cursor.getInt(_cursorIndexOfChildCategoryId);
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.accountId = _cursor.getInt(_cursorIndexOfAccountId);
            _item.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
            _item.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            _item.dateModified = _cursor.getLong(_cursorIndexOfDateModified);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
            _item.dateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _item.categoryName = null;
            } else {
              _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            if (_cursor.isNull(_cursorIndexOfChildCategoryName)) {
              _item.childCategoryName = null;
            } else {
              _item.childCategoryName = _cursor.getString(_cursorIndexOfChildCategoryName);
            }
            if (_cursor.isNull(_cursorIndexOfHuodongSubject)) {
              _item.huodongSubject = null;
            } else {
              _item.huodongSubject = _cursor.getString(_cursorIndexOfHuodongSubject);
            }
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _item.accountName = null;
            } else {
              _item.accountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            _item.homeItemId = _cursor.getInt(_cursorIndexOfHomeItemId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The 23-argument pooled query goes back only when this Callable is collected.
        _statement.release();
      }
    });
  }

  // Every live income whose dateIncome lies in the inclusive range timeBegin..timeEnd, in the
  // usual joined form and order. If timeBegin is greater than timeEnd no row fits and the list is
  // empty.
  @Override
  public LiveData<List<IncomeListItem>> searchIncomes(final long timeBegin, final long timeEnd,
      final int homeItemType) {
    final String _sql = "SELECT a.*, b.name AS categoryName, c.name AS childCategoryName, d.subject AS huodongSubject, e.name AS accountName, f.id AS homeItemId FROM Income a LEFT JOIN IncomeCategory b on a.categoryId=b.id LEFT JOIN IncomeChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 LEFT JOIN HomeItem f on a.id=f.itemId AND f.type=? WHERE a.dateIncome>=? AND a.dateIncome<=? AND a.dateDeleted=0 ORDER BY a.dateSetTop DESC, a.dateIncome DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // homeItemType fills placeholder 1 in the HomeItem ON clause; the two range bounds follow at 2
    // and 3.
    _statement.bindLong(_argIndex, homeItemType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeBegin);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timeEnd);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Income","IncomeCategory","IncomeChildCategory","Huodong","Account","HomeItem"}, false, new Callable<List<IncomeListItem>>() {
      @Override
      public List<IncomeListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfDateIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "dateIncome");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfChildCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryName");
          final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
          final int _cursorIndexOfHomeItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeItemId");
          // Each rerun builds a fresh list, so observers get a new list object on each change.
          final List<IncomeListItem> _result = new ArrayList<IncomeListItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IncomeListItem _item = new IncomeListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item.dateIncome = _cursor.getLong(_cursorIndexOfDateIncome);
            _item.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            _item.childCategoryId = _cursor.getInt(_cursorIndexOfChildCategoryId);
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.accountId = _cursor.getInt(_cursorIndexOfAccountId);
            _item.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
            _item.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            _item.dateModified = _cursor.getLong(_cursorIndexOfDateModified);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
            _item.dateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _item.categoryName = null;
            } else {
              _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            if (_cursor.isNull(_cursorIndexOfChildCategoryName)) {
              _item.childCategoryName = null;
            } else {
              _item.childCategoryName = _cursor.getString(_cursorIndexOfChildCategoryName);
            }
            if (_cursor.isNull(_cursorIndexOfHuodongSubject)) {
              _item.huodongSubject = null;
            } else {
              _item.huodongSubject = _cursor.getString(_cursorIndexOfHuodongSubject);
            }
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _item.accountName = null;
            } else {
              _item.accountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            _item.homeItemId = _cursor.getInt(_cursorIndexOfHomeItemId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at garbage collection, as in the other LiveData searches.
        _statement.release();
      }
    });
  }

  // Keyword search over an inclusive date range with no flags: both conditions always apply.
  // Example: keyword fee with range 100..200 returns live incomes dated 100 to 200 whose
  // description, category name, child category name or huodong subject contains fee.
  @Override
  public LiveData<List<IncomeListItem>> searchIncomes(final String keyword, final long timeBegin,
      final long timeEnd, final int homeItemType) {
    final String _sql = "SELECT a.*, b.name AS categoryName, c.name AS childCategoryName, d.subject AS huodongSubject, e.name AS accountName, f.id AS homeItemId FROM Income a LEFT JOIN IncomeCategory b on a.categoryId=b.id LEFT JOIN IncomeChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 LEFT JOIN HomeItem f on a.id=f.itemId AND f.type=? WHERE (a.description LIKE '%' || ? || '%' OR b.name LIKE '%' || ? || '%' OR c.name LIKE '%' || ? || '%' OR d.subject LIKE '%' || ? || '%') AND a.dateIncome>=? AND a.dateIncome<=? AND a.dateDeleted=0 ORDER BY a.dateSetTop DESC, a.dateIncome DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // Placeholder 1 is homeItemType, 2-5 the keyword for the four LIKE tests, and 6-7 the
    // inclusive date bounds.
    _statement.bindLong(_argIndex, homeItemType);
    _argIndex = 2;
    // A null keyword turns every LIKE pattern into NULL, so with no flag to switch it off the
    // result is an empty list.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 5;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, timeBegin);
    _argIndex = 7;
    _statement.bindLong(_argIndex, timeEnd);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Income","IncomeCategory","IncomeChildCategory","Huodong","Account","HomeItem"}, false, new Callable<List<IncomeListItem>>() {
      @Override
      public List<IncomeListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfDateIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "dateIncome");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfChildCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryName");
          final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
          final int _cursorIndexOfHomeItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeItemId");
          // Rows come back pinned first by dateSetTop, then newest dateIncome first, as in the
          // other list queries.
          final List<IncomeListItem> _result = new ArrayList<IncomeListItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IncomeListItem _item = new IncomeListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item.dateIncome = _cursor.getLong(_cursorIndexOfDateIncome);
            _item.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            _item.childCategoryId = _cursor.getInt(_cursorIndexOfChildCategoryId);
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.accountId = _cursor.getInt(_cursorIndexOfAccountId);
            _item.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
            _item.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            _item.dateModified = _cursor.getLong(_cursorIndexOfDateModified);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
            _item.dateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _item.categoryName = null;
            } else {
              _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            if (_cursor.isNull(_cursorIndexOfChildCategoryName)) {
              _item.childCategoryName = null;
            } else {
              _item.childCategoryName = _cursor.getString(_cursorIndexOfChildCategoryName);
            }
            if (_cursor.isNull(_cursorIndexOfHuodongSubject)) {
              _item.huodongSubject = null;
            } else {
              _item.huodongSubject = _cursor.getString(_cursorIndexOfHuodongSubject);
            }
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _item.accountName = null;
            } else {
              _item.accountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            _item.homeItemId = _cursor.getInt(_cursorIndexOfHomeItemId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the seven-argument pooled query once this Callable is collected.
        _statement.release();
      }
    });
  }

  // Earliest dateIncome among live incomes, a lower bound for date pickers or ranges.
  @Override
  public long getDateIncomeMin() {
    final String _sql = "SELECT MIN(dateIncome) FROM Income WHERE dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // With no live incomes MIN yields one row holding NULL, which is read here with getLong
        // without an isNull check.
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

  // Latest dateIncome among live incomes; paired with getDateIncomeMin it spans every live row.
  @Override
  public long getDateIncomeMax() {
    final String _sql = "SELECT MAX(dateIncome) FROM Income WHERE dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // Same NULL case as the minimum when no live incomes exist.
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

  // Total money of live incomes in an inclusive date range, with category, child category, huodong
  // and account each filtered only when its flag is 1. Unlike searchIncomes, the date range has no
  // flag and always applies.
  @Override
  public double statIncome(final long dateBegin, final long dateEnd, final int checkCategory,
      final int categoryId, final int checkChildCategory, final int childCategoryId,
      final int checkHuodong, final int huodongId, final int checkAccount, final int accountId) {
    // Example: dates 0..999 with checkCategory 1, categoryId 2 and every other flag 0 sums the
    // money of live incomes in category 2 dated 0 to 999. The joins only mirror the list queries;
    // WHERE uses columns of Income alone.
    final String _sql = "SELECT SUM(a.money) FROM Income a LEFT JOIN IncomeCategory b on a.categoryId=b.id LEFT JOIN IncomeChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 WHERE (a.dateIncome>=? AND a.dateIncome<=?) AND (?=1 AND a.categoryId=? OR ?=0) AND (?=1 AND a.childCategoryId=? OR ?=0) AND (?=1 AND a.huodongId=? OR ?=0) AND (?=1 AND a.accountId=? OR ?=0) AND a.dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 14);
    // Dates fill 1-2, then each flag, value, flag triple follows in SQL order: category 3-5, child
    // category 6-8, huodong 9-11, account 12-14.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dateBegin);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dateEnd);
    _argIndex = 3;
    _statement.bindLong(_argIndex, checkCategory);
    _argIndex = 4;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, checkCategory);
    _argIndex = 6;
    _statement.bindLong(_argIndex, checkChildCategory);
    _argIndex = 7;
    _statement.bindLong(_argIndex, childCategoryId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, checkChildCategory);
    _argIndex = 9;
    _statement.bindLong(_argIndex, checkHuodong);
    _argIndex = 10;
    _statement.bindLong(_argIndex, huodongId);
    _argIndex = 11;
    _statement.bindLong(_argIndex, checkHuodong);
    _argIndex = 12;
    _statement.bindLong(_argIndex, checkAccount);
    _argIndex = 13;
    _statement.bindLong(_argIndex, accountId);
    _argIndex = 14;
    _statement.bindLong(_argIndex, checkAccount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
        // SUM over no matching rows yields a NULL in this single row, read by getDouble without an
        // isNull check.
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData total for an inclusive date range with no other filters. It emits null, not 0, when
  // no live income falls in the range, so observers must handle null.
  @Override
  public LiveData<Double> statDurationIncome(final long dateBegin, final long dateEnd) {
    // The range bounds are the only two placeholders, bound 1 and 2 below.
    final String _sql = "SELECT SUM(a.money) FROM Income a LEFT JOIN IncomeCategory b on a.categoryId=b.id LEFT JOIN IncomeChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 WHERE (a.dateIncome>=? AND a.dateIncome<=?) AND a.dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dateBegin);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dateEnd);
    // HomeItem is not observed because this query does not join it; writes to any of the five
    // listed tables rerun the sum.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Income","IncomeCategory","IncomeChildCategory","Huodong","Account"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          if (_cursor.moveToFirst()) {
            // A NULL sum, meaning no matching rows, becomes a null Double instead of 0.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the two-argument pooled query when this Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts the live incomes a changeIncomeCategory call with the same old ids and filter values
  // would change: its WHERE clause is that update's WHERE clause, and the two have to stay in
  // step.
  @Override
  public long getIncomeRecordAffectedCount(final int categoryId, final int childCategoryId,
      final int checkDuration, final long dateBegin, final long dateEnd, final int checkHuodong,
      final int huodongId, final int checkAccount, final int accountId) {
    final String _sql = "SELECT COUNT(id) FROM income WHERE categoryId=? AND childCategoryId=? AND (?=1 AND dateIncome>=? AND dateIncome<=? OR ?=0) AND (?=1 AND huodongId=? OR ?=0) AND (?=1 AND accountId=? OR ?=0) AND dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    // The layout is changeIncomeCategory's minus the two new-id slots: old ids at 1-2, then
    // duration flag 3 and 6 around dates 4-5, huodong flag 7 and 9 around 8, account flag 10 and
    // 12 around 11.
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, childCategoryId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, checkDuration);
    _argIndex = 4;
    _statement.bindLong(_argIndex, dateBegin);
    _argIndex = 5;
    _statement.bindLong(_argIndex, dateEnd);
    _argIndex = 6;
    _statement.bindLong(_argIndex, checkDuration);
    _argIndex = 7;
    _statement.bindLong(_argIndex, checkHuodong);
    _argIndex = 8;
    _statement.bindLong(_argIndex, huodongId);
    _argIndex = 9;
    _statement.bindLong(_argIndex, checkHuodong);
    _argIndex = 10;
    _statement.bindLong(_argIndex, checkAccount);
    _argIndex = 11;
    _statement.bindLong(_argIndex, accountId);
    _argIndex = 12;
    _statement.bindLong(_argIndex, checkAccount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // COUNT always returns one row, so a filter matching nothing gives 0 here.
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

  // Empty because every column mapped here is a primitive, a double or a String, none of which
  // needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Reads and writes rows of the Expense table through Room on top of SQLite, joining each expense
 * to its category, child category, Huodong, Account and HomeItem rows for list views. Every write
 * runs in an explicit transaction that commits only when the statement returns without throwing.
 * Fixed-shape writes reuse cached SharedSQLiteStatement objects, which must be acquired, bound,
 * executed and released in that order. A row counts as live while dateDeleted is 0:
 * tagExpenseDeleted and restoreExpense flip that column, and most reads filter on it. Reads that
 * return LiveData keep their bound statement for the LiveData's lifetime and re-run whenever a
 * watched table changes; the other reads run once on the calling thread and release their
 * statement at once.
 */
package com.garvilia.personalassistant.db.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvilia.personalassistant.db.entity.ExpenseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ExpenseDao over one RoomDatabase. Each write wraps one adapter or shared statement in
 * a transaction. Each read binds a pooled RoomSQLiteQuery and maps its cursor, by column name,
 * into ExpenseListItem, ExpenseEntity or a single value.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExpenseDao_Impl implements ExpenseDao {
  // Database that every statement in this class runs against; it also supplies the transaction
  // calls and the invalidation tracker behind the LiveData queries. All adapters and shared
  // statements built in the constructor are tied to it.
  private final RoomDatabase __db;

  // Writes a whole ExpenseEntity with INSERT OR REPLACE, so an insert that clashes with a unique
  // constraint replaces the existing row instead of failing (for example an id already in the
  // table, if id is the key).
  private final EntityInsertionAdapter<ExpenseEntity> __insertionAdapterOfExpenseEntity;

  // Deletes by the entity's id alone; none of the entity's other fields take part in matching.
  private final EntityDeletionOrUpdateAdapter<ExpenseEntity> __deletionAdapterOfExpenseEntity;

  // Rewrites every column of the row whose id equals the entity's id. UPDATE OR ABORT makes a
  // constraint violation throw and abandon the statement, and the surrounding transaction then
  // rolls back.
  private final EntityDeletionOrUpdateAdapter<ExpenseEntity> __updateAdapterOfExpenseEntity;

  // Each field from here down holds one cached, parameterised statement. A caller must acquire,
  // bind, execute and release it in that order. Releasing hands the compiled statement back, so
  // the next call can reuse it instead of compiling a new one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpense;

  private final SharedSQLiteStatement __preparedStmtOfTagExpenseDeleted;

  private final SharedSQLiteStatement __preparedStmtOfRestoreExpense;

  private final SharedSQLiteStatement __preparedStmtOfResetAccountId;

  private final SharedSQLiteStatement __preparedStmtOfResetHuodongId;

  private final SharedSQLiteStatement __preparedStmtOfResetCategoryId;

  private final SharedSQLiteStatement __preparedStmtOfResetChildCategoryId;

  private final SharedSQLiteStatement __preparedStmtOfChangeExpenseCategory;

  // Builds every adapter and shared statement up front. None of them compiles SQL here: each only
  // supplies its query text through createQuery, and Room prepares it when it is first acquired.
  public ExpenseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExpenseEntity = new EntityInsertionAdapter<ExpenseEntity>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns and twelve placeholders. The positions here must match the bind indices
        // below one for one, so adding a column means changing both the text and the bind method.
        return "INSERT OR REPLACE INTO `Expense` (`id`,`money`,`dateExpense`,`categoryId`,`childCategoryId`,`description`,`accountId`,`huodongId`,`dateCreated`,`dateModified`,`dateSetTop`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpenseEntity value) {
        // bindLong never passes NULL, so the stored id is always the entity's own value, 0
        // included; the database is not left to choose one.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getMoney());
        stmt.bindLong(3, value.getDateExpense());
        stmt.bindLong(4, value.getCategoryId());
        stmt.bindLong(5, value.getChildCategoryId());
        // description is the only nullable value written. A null String has to go through
        // bindNull, because Android's bindString rejects null.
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
    this.__deletionAdapterOfExpenseEntity = new EntityDeletionOrUpdateAdapter<ExpenseEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Expense` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpenseEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfExpenseEntity = new EntityDeletionOrUpdateAdapter<ExpenseEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes id too, bound to the same value as the WHERE clause, so an update
        // can never move a row to another id. An entity whose id matches no row changes nothing
        // and raises no error.
        return "UPDATE OR ABORT `Expense` SET `id` = ?,`money` = ?,`dateExpense` = ?,`categoryId` = ?,`childCategoryId` = ?,`description` = ?,`accountId` = ?,`huodongId` = ?,`dateCreated` = ?,`dateModified` = ?,`dateSetTop` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpenseEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getMoney());
        stmt.bindLong(3, value.getDateExpense());
        stmt.bindLong(4, value.getCategoryId());
        stmt.bindLong(5, value.getChildCategoryId());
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
        // Position 13 feeds the WHERE clause, hence a second binding of the id after the twelve
        // SET values.
        stmt.bindLong(13, value.getId());
      }
    };
    // Hard delete by id, unlike the statement below, which only stamps dateDeleted and keeps the
    // row.
    this.__preparedStmtOfDeleteExpense = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Expense WHERE id=?";
        return _query;
      }
    };
    // Soft delete: the row stays but takes the caller's dateDeleted value. A non-zero value hides
    // it from every query here that filters on dateDeleted=0; passing 0 would leave the row
    // visible.
    this.__preparedStmtOfTagExpenseDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Expense SET dateDeleted=? WHERE id=?";
        return _query;
      }
    };
    // Undoes the soft delete by putting dateDeleted back to 0. On an id that matches nothing it
    // changes no row.
    this.__preparedStmtOfRestoreExpense = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Expense SET dateDeleted=0 WHERE id=?";
        return _query;
      }
    };
    // The four reset statements detach live expenses from a referenced record by writing 0 into
    // the link column. Soft-deleted rows are excluded by dateDeleted=0 and keep the old id, so
    // restoring one later brings that old link back.
    this.__preparedStmtOfResetAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE expense SET accountId=0 WHERE accountId=? AND dateDeleted=0";
        return _query;
      }
    };
    this.__preparedStmtOfResetHuodongId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE expense SET huodongId=0 WHERE huodongId=? AND dateDeleted=0";
        return _query;
      }
    };
    // Clearing a category also clears childCategoryId on the same rows. The child reset below
    // touches only childCategoryId.
    this.__preparedStmtOfResetCategoryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE expense SET categoryId=0, childCategoryId=0 WHERE categoryId=? AND dateDeleted=0";
        return _query;
      }
    };
    this.__preparedStmtOfResetChildCategoryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE expense SET childCategoryId=0 WHERE childCategoryId=? AND dateDeleted=0";
        return _query;
      }
    };
    this.__preparedStmtOfChangeExpenseCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Each optional filter has the form (?=1 AND condition OR ?=0). AND binds tighter than OR,
        // so a flag of 1 applies the condition, a flag of 0 makes the clause true, and any other
        // flag value makes it false and matches no row. The flag appears twice, so it is bound
        // twice.
        final String _query = "UPDATE expense SET categoryId=?,childCategoryId=? WHERE categoryId=? AND childCategoryId=? AND (?=1 AND dateExpense>=? AND dateExpense<=? OR ?=0) AND (?=1 AND huodongId=? OR ?=0) AND (?=1 AND accountId=? OR ?=0) AND dateDeleted=0";
        return _query;
      }
    };
  }

  // setTransactionSuccessful is reached only if the insert returned. If the insert throws,
  // endTransaction in the finally block rolls the transaction back, so a failed insert leaves
  // nothing behind.
  @Override
  public void insertExpense(final ExpenseEntity expense) {
    // Room check that fails fast when the caller is inside a suspending transaction. Every method
    // below runs it before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExpenseEntity.insert(expense);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the whole list in one transaction, so either every entity is stored or, if any insert
  // throws, none is. An empty list commits with no change.
  @Override
  public void insertExpenses(final List<ExpenseEntity> expenseList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExpenseEntity.insert(expenseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with the entity's id. If no row has that id, the transaction still commits and
  // nothing changes.
  @Override
  public void deleteExpense(final ExpenseEntity expense) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfExpenseEntity.handle(expense);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every stored column of the matching row with the entity's values. Fields the caller
  // never set are written as they are in the entity; nothing is kept from the database row.
  @Override
  public void updateExpense(final ExpenseEntity expense) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfExpenseEntity.handle(expense);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Hard delete by id. Compare tagExpenseDeleted, which keeps the row and only marks it.
  @Override
  public void deleteExpense(final int expenseId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts and released only
    // in finally, after endTransaction, so it goes back to the cache even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpense.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, expenseId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpense.release(_stmt);
    }
  }

  // Soft-deletes one expense by storing dateDeleted on it. Binding follows the SQL text, not the
  // method signature: dateDeleted fills placeholder 1 and expenseId fills placeholder 2.
  @Override
  public void tagExpenseDeleted(final int expenseId, final long dateDeleted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTagExpenseDeleted.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, dateDeleted);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, expenseId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTagExpenseDeleted.release(_stmt);
    }
  }

  // Makes a soft-deleted expense live again by zeroing dateDeleted. Its link columns come back as
  // they were stored, since the reset statements skipped the row while it was deleted.
  @Override
  public void restoreExpense(final int expenseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRestoreExpense.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, expenseId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRestoreExpense.release(_stmt);
    }
  }

  // Example: resetAccountId(4) sets accountId to 0 on every live expense whose accountId is 4. An
  // id that no expense uses changes nothing.
  @Override
  public void resetAccountId(final int accountId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAccountId.acquire();
    int _argIndex = 1;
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

  // Same pattern as resetAccountId, applied to huodongId; only live rows are changed.
  @Override
  public void resetHuodongId(final int huodongId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetHuodongId.acquire();
    int _argIndex = 1;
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

  // Example: for categoryId 3, every live row in category 3 gets both categoryId and
  // childCategoryId set to 0, whatever child category it had.
  @Override
  public void resetCategoryId(final int categoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetCategoryId.acquire();
    int _argIndex = 1;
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

  // Clears only childCategoryId on live rows that point at the given child category; their
  // categoryId is left alone.
  @Override
  public void resetChildCategoryId(final int childCategoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetChildCategoryId.acquire();
    int _argIndex = 1;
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

  // Moves live expenses tagged with the old category pair to the new pair. The change can be
  // narrowed by an inclusive date range, a Huodong and an Account, each switched on by passing 1
  // in its check flag. Example: old (2,7), new (2,9), checkDuration 1 with range 100..200 and the
  // other flags 0 changes only rows in 2/7 whose dateExpense lies within 100..200.
  // getExpenseRecordAffectedCount uses the same filter, so it reports how many rows this call
  // would change.
  @Override
  public void changeExpenseCategory(final int oldCategoryId, final int oldChildCategoryId,
      final int newCategoryId, final int newChildCategoryId, final int checkDuration,
      final long dateBegin, final long dateEnd, final int checkHuodong, final int huodongId,
      final int checkAccount, final int accountId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeExpenseCategory.acquire();
    // Bindings follow the order of the placeholders in the SQL: the two new ids for SET come
    // first, then the old ids, then each filter as flag, values, flag.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newCategoryId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, newChildCategoryId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, oldCategoryId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, oldChildCategoryId);
    _argIndex = 5;
    // checkDuration fills slots 5 and 8, around the two dates, because its clause names the flag
    // at both ends.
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeExpenseCategory.release(_stmt);
    }
  }

  // Emits every live expense together with the names from its linked records. homeItemType fills
  // the only placeholder and picks the HomeItem type that supplies homeItemId. Rows sort by
  // dateSetTop descending and then by newest dateExpense. For example, dateSetTop values 50, 0 and
  // 20 come out in the order 50, 20, 0.
  @Override
  public LiveData<List<ExpenseListItem>> loadAllExpenses(final int homeItemType) {
    // Only a.* brings unaliased columns; the joined tables add aliased ones only, so a name like
    // id resolves to the expense. Category tables are joined without a dateDeleted condition,
    // while a Huodong or Account row counts only when its own dateDeleted is 0, so a deleted one
    // yields a null subject or name. Two matching HomeItem rows would list the expense twice.
    final String _sql = "SELECT a.*, \n"
        + "b.name AS categoryName,\n"
        + "c.name AS childCategoryName,\n"
        + "d.subject AS huodongSubject,\n"
        + "e.name AS accountName,\n"
        + "f.id AS homeItemId \n"
        + "FROM Expense a\n"
        + "LEFT JOIN ExpenseCategory b on a.categoryId=b.id\n"
        + "LEFT JOIN ExpenseChildCategory c on a.childCategoryId=c.id\n"
        + "LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0\n"
        + "LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0\n"
        + "LEFT JOIN HomeItem f on a.id=f.itemId AND f.type=?\n"
        + "WHERE a.dateDeleted=0\n"
        + "ORDER BY a.dateSetTop DESC, a.dateExpense DESC";
    // The statement is acquired with one argument slot and handed to the LiveData's callable
    // instead of being released here, because the same bound query re-runs on every change to a
    // watched table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, homeItemType);
    // The tracker re-runs the callable whenever any of the six listed tables changes, and these
    // are exactly the tables the query reads. The false argument means each run is not wrapped in
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Expense","ExpenseCategory","ExpenseChildCategory","Huodong","Account","HomeItem"}, false, new Callable<List<ExpenseListItem>>() {
      @Override
      @Nullable
      public List<ExpenseListItem> call() throws Exception {
        // Runs each time the LiveData is invalidated. The cursor is closed after every run, but
        // the statement is kept for the next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws when a name is missing. Renaming a column or alias in the
          // SQL without changing these lookups therefore fails on the first run instead of reading
          // the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfDateExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "dateExpense");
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
          // getCount presizes the list to the number of rows in the cursor.
          final List<ExpenseListItem> _result = new ArrayList<ExpenseListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExpenseListItem _item;
            _item = new ExpenseListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item.dateExpense = _cursor.getLong(_cursorIndexOfDateExpense);
            _item.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            _item.childCategoryId = _cursor.getInt(_cursorIndexOfChildCategoryId);
            // Text columns are null-checked because a stored NULL or an unmatched LEFT JOIN can
            // leave them empty. The numeric columns of Expense are read directly.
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
            // homeItemId has no null check. An expense without a matching HomeItem reads NULL
            // through getInt, which Android's SQLite cursor returns as 0.
            _item.homeItemId = _cursor.getInt(_cursorIndexOfHomeItemId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement lives as long as this callable. It goes back to Room's pool only when
      // the callable is finalized after the LiveData is no longer referenced, and the JVM may run
      // finalizers late.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same columns, joins and order as loadAllExpenses, restricted to live expenses whose huodongId
  // matches.
  @Override
  public LiveData<List<ExpenseListItem>> loadHuodongExpenses(final int huodongId,
      final int homeItemType) {
    final String _sql = "SELECT a.*, \n"
        + "b.name AS categoryName,\n"
        + "c.name AS childCategoryName,\n"
        + "d.subject AS huodongSubject,\n"
        + "e.name AS accountName,\n"
        + "f.id AS homeItemId \n"
        + "FROM Expense a\n"
        + "LEFT JOIN ExpenseCategory b on a.categoryId=b.id\n"
        + "LEFT JOIN ExpenseChildCategory c on a.childCategoryId=c.id\n"
        + "LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0\n"
        + "LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0\n"
        + "LEFT JOIN HomeItem f on a.id=f.itemId AND f.type=?\n"
        + "WHERE a.huodongId=? AND a.dateDeleted=0\n"
        + "ORDER BY a.dateSetTop DESC, a.dateExpense DESC";
    // homeItemType is bound first and huodongId second because f.type=? comes before a.huodongId=?
    // in the SQL text. This is the opposite of the parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, homeItemType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, huodongId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Expense","ExpenseCategory","ExpenseChildCategory","Huodong","Account","HomeItem"}, false, new Callable<List<ExpenseListItem>>() {
      @Override
      @Nullable
      public List<ExpenseListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfDateExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "dateExpense");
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
          final List<ExpenseListItem> _result = new ArrayList<ExpenseListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExpenseListItem _item;
            _item = new ExpenseListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item.dateExpense = _cursor.getLong(_cursorIndexOfDateExpense);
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
        _statement.release();
      }
    });
  }

  // Blocking single-row form of the list query, looked up by expense id. It returns null when no
  // live expense has that id, which includes a soft-deleted one. a.Id matches the id column
  // because SQLite column names are case-insensitive.
  @Override
  public ExpenseListItem loadExpenseListItem(final int expenseId, final int homeItemType) {
    final String _sql = "SELECT a.*, \n"
        + "b.name AS categoryName,\n"
        + "c.name AS childCategoryName,\n"
        + "d.subject AS huodongSubject,\n"
        + "e.name AS accountName,\n"
        + "f.id AS homeItemId \n"
        + "FROM Expense a\n"
        + "LEFT JOIN ExpenseCategory b on a.categoryId=b.id\n"
        + "LEFT JOIN ExpenseChildCategory c on a.childCategoryId=c.id\n"
        + "LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0\n"
        + "LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0\n"
        + "LEFT JOIN HomeItem f on a.id=f.itemId AND f.type=?\n"
        + "WHERE a.Id=? AND a.dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, homeItemType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, expenseId);
    // Unlike the LiveData methods, this reads on the caller's thread and releases the statement in
    // finally right after its single run.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfDateExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "dateExpense");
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
      final ExpenseListItem _result;
      // moveToFirst takes only the first row; any further rows produced by a duplicate join match
      // are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ExpenseListItem();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.money = _cursor.getDouble(_cursorIndexOfMoney);
        _result.dateExpense = _cursor.getLong(_cursorIndexOfDateExpense);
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

  // Returns the raw row by id, or null if there is none. There is no dateDeleted filter, so a
  // soft-deleted expense is still returned, and callers can tell it apart by its non-zero
  // dateDeleted.
  @Override
  public ExpenseEntity loadExpense(final int expenseId) {
    final String _sql = "SELECT * FROM Expense WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, expenseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfDateExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "dateExpense");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final ExpenseEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final double _tmpMoney;
        _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
        final long _tmpDateExpense;
        _tmpDateExpense = _cursor.getLong(_cursorIndexOfDateExpense);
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
        // dateDeleted is not a constructor argument, so it is set through its setter after
        // construction.
        _result = new ExpenseEntity(_tmpId,_tmpMoney,_tmpDateExpense,_tmpCategoryId,_tmpChildCategoryId,_tmpDescription,_tmpAccountId,_tmpHuodongId,_tmpDateCreated,_tmpDateModified,_tmpDateSetTop);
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

  // Emits the money of the live expense with the greatest dateExpense. Ties on dateExpense resolve
  // in whatever order SQLite returns them.
  @Override
  public LiveData<Double> getLatestExpenseMoney() {
    final String _sql = "SELECT money FROM Expense WHERE dateDeleted=0 ORDER BY dateExpense DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Expense"}, false, new Callable<Double>() {
      @Override
      @Nullable
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          // LIMIT 1 on an empty result gives no row at all. Both the no-row branch and a stored
          // NULL map to null.
          if(_cursor.moveToFirst()) {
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Includes soft-deleted rows, since there is no dateDeleted filter. MAX on an empty table still
  // returns one row holding NULL, and getInt reads that as 0 on Android's SQLite cursor, so the
  // else branch is not what yields 0 here.
  @Override
  public int getMaxExpenseId() {
    final String _sql = "SELECT MAX(id) FROM Expense";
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

  // Sums money over the live expenses of one Huodong. HuodongId matches the huodongId column
  // because SQLite names are case-insensitive. With no matching rows, SUM gives NULL, which
  // getDouble reads as 0.0.
  @Override
  public double getHuodongExpense(final int huodongId) {
    final String _sql = "SELECT SUM(money) FROM Expense WHERE HuodongId=? AND dateDeleted=0";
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

  // Counts live expenses in a category. COUNT returns 0 instead of NULL when nothing matches, so
  // the result is exact even for an unknown id.
  @Override
  public int getExpenseCategoryRecordCount(final int categoryId) {
    final String _sql = "SELECT COUNT(id) FROM Expense WHERE categoryId=? AND dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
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

  // Same as the category count, keyed on childCategoryId; soft-deleted rows are not counted.
  @Override
  public int getExpenseChildCategoryRecordCount(final int childCategoryId) {
    final String _sql = "SELECT COUNT(id) FROM Expense WHERE childCategoryId=? AND dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, childCategoryId);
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

  // Filtered list with five optional filters (date range, category, child category, Huodong,
  // Account) plus a keyword. Each filter is enabled by 1 in its check flag and ignored when its
  // flag is 0, and enabled filters combine with AND. Example: checkCategory 1 with categoryId 5,
  // checkSearchKeyword 1 with keyword "tax" and every other flag 0 returns live expenses in
  // category 5 whose description, category name, child category name or Huodong subject contains
  // tax.
  @Override
  public LiveData<List<ExpenseListItem>> searchExpenses(final int checkDuration,
      final long dateBegin, final long dateEnd, final int checkCategory, final int categoryId,
      final int checkChildCategory, final int childCategoryId, final int checkHuodong,
      final int huodongId, final int checkAccount, final int accountId,
      final int checkSearchKeyword, final String keyword, final int homeItemType) {
    // The keyword is wrapped as '%' || ? || '%', a substring match. SQLite LIKE ignores ASCII case
    // by default, and a % or _ inside the keyword acts as a wildcard. A null keyword makes each
    // LIKE NULL, so with its flag at 1 no row matches. Account names are joined for display but
    // are not searched.
    final String _sql = "SELECT a.*,\n"
        + "b.name AS categoryName,\n"
        + "c.name AS childCategoryName,\n"
        + "d.subject AS huodongSubject,\n"
        + "e.name AS accountName,\n"
        + "f.id AS homeItemId  \n"
        + "FROM Expense a\n"
        + "LEFT JOIN ExpenseCategory b on a.categoryId=b.id\n"
        + "LEFT JOIN ExpenseChildCategory c on a.childCategoryId=c.id\n"
        + "LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0\n"
        + "LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0\n"
        + "LEFT JOIN HomeItem f on a.id=f.itemId AND f.type=?\n"
        + "WHERE (?=1 AND a.dateExpense>=? AND a.dateExpense<=? OR ?=0) \n"
        + "AND (?=1 AND a.categoryId=? OR ?=0)\n"
        + "AND (?=1 AND a.childCategoryId=? OR ?=0)\n"
        + "AND (?=1 AND a.huodongId=? OR ?=0)\n"
        + "AND (?=1 AND a.accountId=? OR ?=0)\n"
        + "AND (\n"
        + "?=1 AND (a.description LIKE '%' || ? || '%'\n"
        + "OR b.name LIKE '%' || ? || '%'\n"
        + "OR c.name LIKE '%' || ? || '%'\n"
        + "OR d.subject LIKE '%' || ? || '%')\n"
        + "OR ?=0\n"
        + ")\n"
        + "AND a.dateDeleted=0\n"
        + "ORDER BY a.dateSetTop DESC, a.dateExpense DESC";
    // The query has 23 slots: 1 for homeItemType, 4 for the date filter, 3 for each of the four id
    // filters, and 6 for the keyword, whose flag surrounds four copies of the keyword.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 23);
    int _argIndex = 1;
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
    // Slot 18 is the first use of the keyword flag; slot 23 is its second use, after the four
    // keyword copies.
    _statement.bindLong(_argIndex, checkSearchKeyword);
    // The same keyword is bound four times, once for each searched column, and each copy gets its
    // own null check.
    _argIndex = 19;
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
    // Watches the same six tables that the query joins, so a rename of a category or Huodong also
    // refreshes the results.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Expense","ExpenseCategory","ExpenseChildCategory","Huodong","Account","HomeItem"}, false, new Callable<List<ExpenseListItem>>() {
      @Override
      @Nullable
      public List<ExpenseListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfDateExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "dateExpense");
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
          final List<ExpenseListItem> _result = new ArrayList<ExpenseListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExpenseListItem _item;
            _item = new ExpenseListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item.dateExpense = _cursor.getLong(_cursorIndexOfDateExpense);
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
        _statement.release();
      }
    });
  }

  // Emits live expenses whose dateExpense lies in timeBegin..timeEnd, both ends inclusive, with no
  // other filter. If timeBegin is greater than timeEnd, the list is empty.
  @Override
  public LiveData<List<ExpenseListItem>> searchExpenses(final long timeBegin, final long timeEnd,
      final int homeItemType) {
    final String _sql = "SELECT a.*, \n"
        + "b.name AS categoryName,\n"
        + "c.name AS childCategoryName,\n"
        + "d.subject AS huodongSubject,\n"
        + "e.name AS accountName,\n"
        + "f.id AS homeItemId \n"
        + "FROM Expense a\n"
        + "LEFT JOIN ExpenseCategory b on a.categoryId=b.id\n"
        + "LEFT JOIN ExpenseChildCategory c on a.childCategoryId=c.id\n"
        + "LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0\n"
        + "LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0\n"
        + "LEFT JOIN HomeItem f on a.id=f.itemId AND f.type=?\n"
        + "WHERE a.dateExpense>=? AND a.dateExpense<=? AND a.dateDeleted=0\n"
        + "ORDER BY a.dateSetTop DESC, a.dateExpense DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, homeItemType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeBegin);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timeEnd);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Expense","ExpenseCategory","ExpenseChildCategory","Huodong","Account","HomeItem"}, false, new Callable<List<ExpenseListItem>>() {
      @Override
      @Nullable
      public List<ExpenseListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfDateExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "dateExpense");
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
          final List<ExpenseListItem> _result = new ArrayList<ExpenseListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExpenseListItem _item;
            _item = new ExpenseListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item.dateExpense = _cursor.getLong(_cursorIndexOfDateExpense);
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
        _statement.release();
      }
    });
  }

  // Keyword search limited to an inclusive date range. There is no flag here, so the keyword
  // always applies and a null keyword yields an empty list. Placeholders run homeItemType, four
  // keyword copies, then the two bounds.
  @Override
  public LiveData<List<ExpenseListItem>> searchExpenses(final String keyword, final long timeBegin,
      final long timeEnd, final int homeItemType) {
    final String _sql = "SELECT a.*, \n"
        + "b.name AS categoryName,\n"
        + "c.name AS childCategoryName,\n"
        + "d.subject AS huodongSubject,\n"
        + "e.name AS accountName,\n"
        + "f.id AS homeItemId \n"
        + "FROM Expense a\n"
        + "LEFT JOIN ExpenseCategory b on a.categoryId=b.id\n"
        + "LEFT JOIN ExpenseChildCategory c on a.childCategoryId=c.id\n"
        + "LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0\n"
        + "LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0\n"
        + "LEFT JOIN HomeItem f on a.id=f.itemId AND f.type=?\n"
        + "WHERE (a.description LIKE '%' || ? || '%'\n"
        + "OR b.name LIKE '%' || ? || '%'\n"
        + "OR c.name LIKE '%' || ? || '%'\n"
        + "OR d.subject LIKE '%' || ? || '%')\n"
        + "AND a.dateExpense>=? AND a.dateExpense<=? AND a.dateDeleted=0\n"
        + "ORDER BY a.dateSetTop DESC, a.dateExpense DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, homeItemType);
    _argIndex = 2;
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
    return __db.getInvalidationTracker().createLiveData(new String[]{"Expense","ExpenseCategory","ExpenseChildCategory","Huodong","Account","HomeItem"}, false, new Callable<List<ExpenseListItem>>() {
      @Override
      @Nullable
      public List<ExpenseListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfDateExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "dateExpense");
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
          final List<ExpenseListItem> _result = new ArrayList<ExpenseListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExpenseListItem _item;
            _item = new ExpenseListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item.dateExpense = _cursor.getLong(_cursorIndexOfDateExpense);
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
        _statement.release();
      }
    });
  }

  // Earliest dateExpense among live rows. With no live rows, MIN gives NULL, which getLong reads
  // as 0, so a result of 0 means either no data or a stored value of 0.
  @Override
  public long getDateExpenseMin() {
    final String _sql = "SELECT MIN(dateExpense) FROM Expense WHERE dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

  // Latest dateExpense among live rows; an empty set reads as 0 in the same way as
  // getDateExpenseMin.
  @Override
  public long getDateExpenseMax() {
    final String _sql = "SELECT MAX(dateExpense) FROM Expense WHERE dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

  // Sums money over live expenses in an inclusive date range, with the category, child category,
  // Huodong and Account filters switched by their flags. The date range has no flag and always
  // applies. The LEFT JOINs are not referenced by the filter, so every matching expense row is
  // kept.
  @Override
  public double statExpense(final long dateBegin, final long dateEnd, final int checkCategory,
      final int categoryId, final int checkChildCategory, final int childCategoryId,
      final int checkHuodong, final int huodongId, final int checkAccount, final int accountId) {
    final String _sql = "SELECT SUM(a.money)\n"
        + "FROM Expense a\n"
        + "LEFT JOIN ExpenseCategory b on a.categoryId=b.id\n"
        + "LEFT JOIN ExpenseChildCategory c on a.childCategoryId=c.id\n"
        + "LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0\n"
        + "LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0\n"
        + "WHERE (a.dateExpense>=? AND a.dateExpense<=?)\n"
        + "AND (?=1 AND a.categoryId=? OR ?=0)\n"
        + "AND (?=1 AND a.childCategoryId=? OR ?=0)\n"
        + "AND (?=1 AND a.huodongId=? OR ?=0)\n"
        + "AND (?=1 AND a.accountId=? OR ?=0)\n"
        + "AND a.dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 14);
    int _argIndex = 1;
    // dateBegin and dateEnd take slots 1 and 2. Each optional filter then takes three slots: flag,
    // value, flag.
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
      // SUM over no rows is NULL, which getDouble reads as 0.0, so an empty range and a real zero
      // total both return 0.0.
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

  // LiveData total for a date range, with no optional filters. Unlike statExpense it keeps the
  // NULL from SUM and emits null when no live expense falls in the range.
  @Override
  public LiveData<Double> statDurationExpense(final long dateBegin, final long dateEnd) {
    final String _sql = "SELECT SUM(a.money)\n"
        + "FROM Expense a\n"
        + "LEFT JOIN ExpenseCategory b on a.categoryId=b.id\n"
        + "LEFT JOIN ExpenseChildCategory c on a.childCategoryId=c.id\n"
        + "LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0\n"
        + "LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0\n"
        + "WHERE (a.dateExpense>=? AND a.dateExpense<=?)\n"
        + "AND a.dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dateBegin);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dateEnd);
    // HomeItem is left out of the watched tables because this query does not read it; changes to
    // any of the other four joined tables re-run the sum.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Expense","ExpenseCategory","ExpenseChildCategory","Huodong","Account"}, false, new Callable<Double>() {
      @Override
      @Nullable
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          if(_cursor.moveToFirst()) {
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Mirrors the WHERE clause of changeExpenseCategory, in the same parameter order minus the two
  // new ids. categoryId and childCategoryId here are the ids that would be moved from. COUNT
  // yields 0 when nothing matches.
  @Override
  public long getExpenseRecordAffectedCount(final int categoryId, final int childCategoryId,
      final int checkDuration, final long dateBegin, final long dateEnd, final int checkHuodong,
      final int huodongId, final int checkAccount, final int accountId) {
    final String _sql = "SELECT COUNT(id)\n"
        + "FROM expense\n"
        + "WHERE categoryId=? AND childCategoryId=?\n"
        + "AND (?=1 AND dateExpense>=? AND dateExpense<=? OR ?=0)\n"
        + "AND (?=1 AND huodongId=? OR ?=0)\n"
        + "AND (?=1 AND accountId=? OR ?=0)\n"
        + "AND dateDeleted=0";
    // The query has 12 slots: the two old ids, then flag, begin, end, flag for the dates, then
    // flag, value, flag for Huodong and again for Account.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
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

  // No column needs a type converter: every value is a primitive or a String bound directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

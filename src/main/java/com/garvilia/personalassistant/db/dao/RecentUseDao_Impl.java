/*
 * Implements RecentUseDao on a RoomDatabase. The constructor builds an insertion adapter and an
 * update adapter that bind the entity's eleven int fields to fixed SQL. Each write runs inside its
 * own transaction, and loadRecentUse maps at most one row back into a new entity. Nothing is
 * cached between calls apart from the two adapters.
 */
package com.garvilia.personalassistant.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvilia.personalassistant.db.entity.RecentUseEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentUseDao_Impl implements RecentUseDao {
  // Database every call runs against. It is also passed to both adapters so they can compile their
  // statements on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentUseEntity> __insertionAdapterOfRecentUseEntity;

  private final EntityDeletionOrUpdateAdapter<RecentUseEntity> __updateAdapterOfRecentUseEntity;

  public RecentUseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter whose bind writes all eleven columns in the same order as the column list
    // of its SQL.
    this.__insertionAdapterOfRecentUseEntity = new EntityInsertionAdapter<RecentUseEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting an id that already exists replaces that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `RecentUse` (`id`,`incomeCategoryId`,`incomeChildCategoryId`,`incomeHuodongId`,`incomeAccountId`,`expenseCategoryId`,`expenseChildCategoryId`,`expenseHuodongId`,`expenseAccountId`,`noteHuodongId`,`todoHuodongId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentUseEntity value) {
        // Parameter indexes are 1-based and must line up with the column list above. Reordering
        // either side stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIncomeCategoryId());
        stmt.bindLong(3, value.getIncomeChildCategoryId());
        stmt.bindLong(4, value.getIncomeHuodongId());
        stmt.bindLong(5, value.getIncomeAccountId());
        stmt.bindLong(6, value.getExpenseCategoryId());
        stmt.bindLong(7, value.getExpenseChildCategoryId());
        stmt.bindLong(8, value.getExpenseHuodongId());
        stmt.bindLong(9, value.getExpenseAccountId());
        stmt.bindLong(10, value.getNoteHuodongId());
        stmt.bindLong(11, value.getTodoHuodongId());
      }
    };
    // Update adapter that rewrites every column of the row matched by id.
    this.__updateAdapterOfRecentUseEntity = new EntityDeletionOrUpdateAdapter<RecentUseEntity>(__db) {
      @Override
      public String createQuery() {
        // The twelfth placeholder is the WHERE id. If no row has that id, nothing changes and no
        // row is added.
        return "UPDATE OR ABORT `RecentUse` SET `id` = ?,`incomeCategoryId` = ?,`incomeChildCategoryId` = ?,`incomeHuodongId` = ?,`incomeAccountId` = ?,`expenseCategoryId` = ?,`expenseChildCategoryId` = ?,`expenseHuodongId` = ?,`expenseAccountId` = ?,`noteHuodongId` = ?,`todoHuodongId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentUseEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIncomeCategoryId());
        stmt.bindLong(3, value.getIncomeChildCategoryId());
        stmt.bindLong(4, value.getIncomeHuodongId());
        stmt.bindLong(5, value.getIncomeAccountId());
        stmt.bindLong(6, value.getExpenseCategoryId());
        stmt.bindLong(7, value.getExpenseChildCategoryId());
        stmt.bindLong(8, value.getExpenseHuodongId());
        stmt.bindLong(9, value.getExpenseAccountId());
        stmt.bindLong(10, value.getNoteHuodongId());
        stmt.bindLong(11, value.getTodoHuodongId());
        // The key is bound again from the same getId, so an update cannot move a row to a new id.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  @Override
  public void insertRecentUse(final RecentUseEntity recentUse) {
    // Rejects the call when made from inside a suspending transaction, before any work starts.
    __db.assertNotSuspendingTransaction();
    // The transaction is committed only when setTransactionSuccessful runs. If insert throws,
    // endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentUseEntity.insert(recentUse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecentUse(final RecentUseEntity recentUse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the bound update for the one entity, under the same commit-or-roll-back
      // pattern as the insert.
      __updateAdapterOfRecentUseEntity.handle(recentUse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RecentUseEntity loadRecentUse(final int id) {
    final String _sql = "SELECT * FROM RecentUse WHERE id=?";
    // Acquires a pooled query with one argument slot, which must be released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent from the result, so a schema change without
      // matching mapping fails here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIncomeCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "incomeCategoryId");
      final int _cursorIndexOfIncomeChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "incomeChildCategoryId");
      final int _cursorIndexOfIncomeHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "incomeHuodongId");
      final int _cursorIndexOfIncomeAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "incomeAccountId");
      final int _cursorIndexOfExpenseCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseCategoryId");
      final int _cursorIndexOfExpenseChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseChildCategoryId");
      final int _cursorIndexOfExpenseHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseHuodongId");
      final int _cursorIndexOfExpenseAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseAccountId");
      final int _cursorIndexOfNoteHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteHuodongId");
      final int _cursorIndexOfTodoHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "todoHuodongId");
      final RecentUseEntity _result;
      // Only the first row is mapped. With no match the method returns null, so callers must
      // handle a missing record.
      if(_cursor.moveToFirst()) {
        _result = new RecentUseEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setIncomeCategoryId(_cursor.getInt(_cursorIndexOfIncomeCategoryId));
        _result.setIncomeChildCategoryId(_cursor.getInt(_cursorIndexOfIncomeChildCategoryId));
        _result.setIncomeHuodongId(_cursor.getInt(_cursorIndexOfIncomeHuodongId));
        _result.setIncomeAccountId(_cursor.getInt(_cursorIndexOfIncomeAccountId));
        _result.setExpenseCategoryId(_cursor.getInt(_cursorIndexOfExpenseCategoryId));
        _result.setExpenseChildCategoryId(_cursor.getInt(_cursorIndexOfExpenseChildCategoryId));
        _result.setExpenseHuodongId(_cursor.getInt(_cursorIndexOfExpenseHuodongId));
        _result.setExpenseAccountId(_cursor.getInt(_cursorIndexOfExpenseAccountId));
        _result.setNoteHuodongId(_cursor.getInt(_cursorIndexOfNoteHuodongId));
        _result.setTodoHuodongId(_cursor.getInt(_cursorIndexOfTodoHuodongId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool whether mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column is a plain int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

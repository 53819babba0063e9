/*
 * Runs each FinanceDao operation as SQL against the Finance table through Room, binding arguments
 * by position and reading rows back by column name. Writes go through adapters or pooled shared
 * statements inside a transaction that commits only if the statement returns without throwing.
 * Reads either run at once on the calling thread or are wrapped in LiveData, which Room re-queries
 * when a listed table changes. Most reads see a row only while its dateDeleted is 0:
 * tagFinanceDeleted sets a value there and restoreFinance puts 0 back. Optional filters take an
 * int flag that turns them on at 1 and off at 0.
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

import com.garvilia.personalassistant.db.entity.FinanceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All adapters and shared statements are built once in the constructor and reused on every call.
 * Apart from those reusable statements the class keeps no state between calls, so each method
 * depends only on its arguments and the database contents.
 */
@SuppressWarnings("unchecked")
public final class FinanceDao_Impl implements FinanceDao {
    /**
     * Database that every adapter, shared statement and query runs against. Its transactions nest
     * with any transaction the caller already holds, so a caller that wraps several of these
     * methods in its own transaction gets a single commit or a single rollback for all of them.
     */
    private final RoomDatabase __db;

    /**
     * Writes every column of a FinanceEntity, including its id. The statement is INSERT OR
     * REPLACE, so inserting an entity whose id already exists replaces that row instead of raising
     * a constraint error.
     */
    private final EntityInsertionAdapter<FinanceEntity> __insertionAdapterOfFinanceEntity;

    /**
     * Removes the row whose id matches the entity's id. No other field of the entity is read.
     */
    private final EntityDeletionOrUpdateAdapter<FinanceEntity> __deletionAdapterOfFinanceEntity;

    /**
     * Rewrites every column of the row whose id matches the entity's id. If no row has that id,
     * nothing changes and no error is raised.
     */
    private final EntityDeletionOrUpdateAdapter<FinanceEntity> __updateAdapterOfFinanceEntity;

    /**
     * Each shared statement below holds fixed SQL and is handed out by acquire and taken back by
     * release. A statement that has been acquired and not yet released cannot be reused, so every
     * method that takes one gives it back in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteFinance;

    private final SharedSQLiteStatement __preparedStmtOfTagFinanceDeleted;

    private final SharedSQLiteStatement __preparedStmtOfRestoreFinance;

    private final SharedSQLiteStatement __preparedStmtOfResetAccountId;

    private final SharedSQLiteStatement __preparedStmtOfResetHuodongId;

    private final SharedSQLiteStatement __preparedStmtOfResetCategoryId;

    private final SharedSQLiteStatement __preparedStmtOfResetChildCategoryId;

    private final SharedSQLiteStatement __preparedStmtOfChangeFinanceCategory;

    /**
     * Only stores each statement's SQL text here. The SQL is compiled the first time a statement
     * is acquired, so building this object does not touch the database file.
     */
    public FinanceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFinanceEntity = new EntityInsertionAdapter<FinanceEntity>(__db) {
            @Override
            public String createQuery() {
                // The twelve column names are listed in the same order as the placeholders, so
                // bind index 1 is id and index 12 is dateDeleted. A column added here needs a
                // matching bind call at the same position in the bind method below.
                return "INSERT OR REPLACE INTO `Finance` (`id`,`financeType`,`money`,`dateFinance`,`categoryId`,`childCategoryId`,`description`,`accountId`,`huodongId`,`dateCreated`,`dateModified`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FinanceEntity value) {
                // Binds by position in the column order of the INSERT. Reordering either the
                // column list or these calls without the other would write values into the wrong
                // columns.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getFinanceType());
                stmt.bindDouble(3, value.getMoney());
                stmt.bindLong(4, value.getDateFinance());
                stmt.bindLong(5, value.getCategoryId());
                stmt.bindLong(6, value.getChildCategoryId());
                // description is the only nullable column in this statement. A null is bound
                // explicitly with bindNull because the framework's bindString does not accept
                // null.
                if (value.getDescription() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDescription());
                }
                stmt.bindLong(8, value.getAccountId());
                stmt.bindLong(9, value.getHuodongId());
                stmt.bindLong(10, value.getDateCreated());
                stmt.bindLong(11, value.getDateModified());
                // dateDeleted is taken from the entity, so an insert can store a row that is
                // already tagged as deleted. Such a row is then hidden from every read that
                // filters on dateDeleted=0.
                stmt.bindLong(12, value.getDateDeleted());
            }
        };
        this.__deletionAdapterOfFinanceEntity = new EntityDeletionOrUpdateAdapter<FinanceEntity>(__db) {
            @Override
            public String createQuery() {
                // The deletion adapter keys only on id, so an entity that carries stale values in
                // its other fields still removes the stored row with that id.
                return "DELETE FROM `Finance` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FinanceEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfFinanceEntity = new EntityDeletionOrUpdateAdapter<FinanceEntity>(__db) {
            @Override
            public String createQuery() {
                // The SQL has thirteen placeholders: twelve for the SET list in column order and a
                // final one for the WHERE id. With OR ABORT, a constraint violation stops this
                // statement, undoes it, and throws.
                return "UPDATE OR ABORT `Finance` SET `id` = ?,`financeType` = ?,`money` = ?,`dateFinance` = ?,`categoryId` = ?,`childCategoryId` = ?,`description` = ?,`accountId` = ?,`huodongId` = ?,`dateCreated` = ?,`dateModified` = ?,`dateDeleted` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FinanceEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getFinanceType());
                stmt.bindDouble(3, value.getMoney());
                stmt.bindLong(4, value.getDateFinance());
                stmt.bindLong(5, value.getCategoryId());
                stmt.bindLong(6, value.getChildCategoryId());
                if (value.getDescription() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDescription());
                }
                stmt.bindLong(8, value.getAccountId());
                stmt.bindLong(9, value.getHuodongId());
                stmt.bindLong(10, value.getDateCreated());
                stmt.bindLong(11, value.getDateModified());
                stmt.bindLong(12, value.getDateDeleted());
                // Binds the id a second time, as the WHERE key. Because SET id receives the same
                // value, an update can never move a row to a different id.
                stmt.bindLong(13, value.getId());
            }
        };
        this.__preparedStmtOfDeleteFinance = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Hard delete by id. The row is removed outright, unlike tagFinanceDeleted, which
                // only hides the row by setting dateDeleted.
                return "DELETE FROM Finance WHERE id=?";
            }
        };
        this.__preparedStmtOfTagFinanceDeleted = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // dateDeleted is the first placeholder and id is the second. tagFinanceDeleted
                // binds them in that order.
                return "UPDATE Finance SET dateDeleted=? WHERE id=?";
            }
        };
        this.__preparedStmtOfRestoreFinance = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writing 0 back makes the row visible again to every read that filters on
                // dateDeleted=0.
                return "UPDATE Finance SET dateDeleted=0 WHERE id=?";
            }
        };
        this.__preparedStmtOfResetAccountId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only live rows have their accountId cleared to 0. Rows already tagged as deleted
                // keep the old accountId, so restoring one of them later brings back its original
                // account link.
                return "UPDATE finance SET accountId=0 WHERE accountId=? AND dateDeleted=0";
            }
        };
        this.__preparedStmtOfResetHuodongId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same pattern as the account reset: only live rows have huodongId set to 0, and
                // tagged rows keep their value.
                return "UPDATE finance SET huodongId=0 WHERE huodongId=? AND dateDeleted=0";
            }
        };
        this.__preparedStmtOfResetCategoryId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears both the category and the child category, and it does so on every
                // matching row whatever its dateDeleted value. Tagged rows are reset as well, so a
                // later restoreFinance brings them back with 0 in both columns.
                return "UPDATE finance SET categoryId=0, childCategoryId=0 WHERE categoryId=?";
            }
        };
        this.__preparedStmtOfResetChildCategoryId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears only childCategoryId and leaves categoryId unchanged. Like the category
                // reset, it has no dateDeleted filter.
                return "UPDATE finance SET childCategoryId=0 WHERE childCategoryId=?";
            }
        };
        this.__preparedStmtOfChangeFinanceCategory = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 and 2 are the new ids, 3 and 4 the old ids, 5 to 8 the optional
                // date window with its flag at 5 and 8, and 9 to 11 the optional Huodong filter
                // with its flag at 9 and 11. Because AND binds tighter than OR, each group reads
                // as (flag=1 AND condition) OR flag=0.
                return "UPDATE finance SET categoryId=?,childCategoryId=? WHERE categoryId=? AND childCategoryId=? AND (?=1 AND dateFinance>=? AND dateFinance<=? OR ?=0) AND (?=1 AND huodongId=? OR ?=0) AND dateDeleted=0";
            }
        };
    }

    /**
     * Single-entity insert. It follows the same begin, run, mark-successful, end sequence as every
     * write in this class.
     */
    @Override
    public void insertFinance(final FinanceEntity finance) {
        // Room rejects blocking DAO calls made from inside a coroutine-based transaction. This
        // check raises that error before any work starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFinanceEntity.insert(finance);
            // Runs only if the insert returned normally. When the insert throws, endTransaction in
            // the finally block rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * All entities in the list are inserted inside one transaction. If any insert throws, the rows
     * written before it in the same call are rolled back as well, so the list is stored entirely
     * or not at all.
     */
    @Override
    public void insertFinances(final List<FinanceEntity> financeList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFinanceEntity.insert(financeList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The count of rows removed, which is 0 when no row has that id, is not passed back to the
     * caller.
     */
    @Override
    public void deleteFinance(final FinanceEntity finance) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFinanceEntity.handle(finance);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites the stored row with all of the entity's fields, dateDeleted included. An entity
     * that was loaded before a tag or a restore will therefore undo that change when it is passed
     * here.
     */
    @Override
    public void updateFinance(final FinanceEntity finance) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfFinanceEntity.handle(finance);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Permanently removes the row with this id, whether or not it was tagged as deleted. Any id
     * with no matching row is simply a no-op.
     */
    @Override
    public void deleteFinance(final int financeId) {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement. The statement is bound before the transaction
        // starts and is released only after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFinance.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, financeId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the statement is not handed to another caller while
            // this transaction could still be using it.
            __preparedStmtOfDeleteFinance.release(_stmt);
        }
    }

    /**
     * Soft delete. For example, financeId 7 with dateDeleted 5000 stores 5000 in row 7, which then
     * drops out of every query that requires dateDeleted=0. Passing 0 instead leaves the row
     * visible, with the same effect as restoreFinance.
     */
    @Override
    public void tagFinanceDeleted(final int financeId, final long dateDeleted) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfTagFinanceDeleted.acquire();
        int _argIndex = 1;
        // Index 1 is dateDeleted and index 2 is the id, matching the placeholder order in the SQL.
        // Swapping these two calls would write the id into dateDeleted.
        _stmt.bindLong(_argIndex, dateDeleted);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, financeId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfTagFinanceDeleted.release(_stmt);
        }
    }

    /**
     * Clears dateDeleted on the row with this id. The call does nothing if the row does not exist
     * or is already live.
     */
    @Override
    public void restoreFinance(final int financeId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfRestoreFinance.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, financeId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRestoreFinance.release(_stmt);
        }
    }

    /**
     * Detaches live rows from an account. For example, with accountId 4, every live row that has
     * accountId 4 gets 0 there, and tagged rows keep 4.
     */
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

    /**
     * Detaches live rows from a Huodong by setting huodongId to 0. Rows tagged as deleted are left
     * unchanged.
     */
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

    /**
     * Moves every row of the given category, including tagged rows, to category 0 and child
     * category 0.
     */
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

    /**
     * Sets childCategoryId to 0 on every row that has the given child category. categoryId is left
     * as it is.
     */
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

    /**
     * Re-files live rows from one category pair to another. For example, with old (3,4), new
     * (5,0), checkDuration 0 and checkHuodong 1 with huodongId 9, the dates are ignored and only
     * live rows with category 3, child category 4 and huodongId 9 become (5,0).
     * getFinanceRecordAffectedCount, given the same old ids and filters, counts those same rows.
     */
    @Override
    public void changeFinanceCategory(final int oldCategoryId, final int oldChildCategoryId,
            final int newCategoryId, final int newChildCategoryId, final int checkDuration,
            final long dateBegin, final long dateEnd, final int checkHuodong,
            final int huodongId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfChangeFinanceCategory.acquire();
        int _argIndex = 1;
        // The new ids are bound first because the SET clause comes before the WHERE clause in the
        // SQL.
        _stmt.bindLong(_argIndex, newCategoryId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, newChildCategoryId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, oldCategoryId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, oldChildCategoryId);
        _argIndex = 5;
        // checkDuration is bound at both 5 and 8 because the flag appears on both sides of the OR.
        // At 0 the clause is true for any row, and at 1 only rows with dateFinance between
        // dateBegin and dateEnd inclusive pass. Any other value makes the clause false, so no row
        // changes.
        _stmt.bindLong(_argIndex, checkDuration);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, dateBegin);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, dateEnd);
        _argIndex = 8;
        _stmt.bindLong(_argIndex, checkDuration);
        _argIndex = 9;
        // checkHuodong fills 9 and 11 in the same two-sided way, and huodongId sits between them
        // at 10.
        _stmt.bindLong(_argIndex, checkHuodong);
        _argIndex = 10;
        _stmt.bindLong(_argIndex, huodongId);
        _argIndex = 11;
        _stmt.bindLong(_argIndex, checkHuodong);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfChangeFinanceCategory.release(_stmt);
        }
    }

    /**
     * Returns every live record in ascending dateFinance order, with the names of its related rows
     * attached. The list is rebuilt each time any of the five joined tables changes while the
     * LiveData is observed.
     */
    @Override
    public LiveData<List<FinanceListItem>> loadAllFinances() {
        // LEFT JOINs keep a finance row even when no related row matches, and the name of that
        // missing match then comes back as null. The Huodong and Account joins also require the
        // related row to be live, so a tagged account yields a null accountName while accountId
        // keeps its value. orderIndex holds the matched FinanceCategory id.
        final String _sql = "SELECT a.*, b.name AS categoryName, b.id as orderIndex, c.name AS childCategoryName, d.subject AS huodongSubject, e.name AS accountName FROM Finance a LEFT JOIN FinanceCategory b on a.categoryId=b.id LEFT JOIN FinanceChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 WHERE a.dateDeleted=0 ORDER BY a.dateFinance";
        // The query object is borrowed from Room's pool of query objects with room for 0
        // arguments. It is kept for the whole life of the returned LiveData, not returned after
        // one run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table names tell Room's invalidation tracker which changes should trigger a rerun.
        // The false argument means the callable is not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                    "Finance","FinanceCategory","FinanceChildCategory","Huodong","Account"}, false, new Callable<List<FinanceListItem>>() {
            @Override
            public List<FinanceListItem> call() throws Exception {
                // Runs each time Room recomputes the LiveData, on Room's background query executor
                // rather than the calling thread. The cursor is opened afresh on every run and
                // closed in the finally block.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run. If a name is missing
                    // from the result set, the call throws instead of reading the wrong column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFinanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "financeType");
                    final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                    final int _cursorIndexOfDateFinance = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFinance");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                    final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    final int _cursorIndexOfChildCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryName");
                    final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
                    // Sized from the cursor's row count so the list does not need to grow while it
                    // is being filled.
                    final List<FinanceListItem> _result = new ArrayList<FinanceListItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final FinanceListItem _item;
                        _item = new FinanceListItem();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.financeType = _cursor.getInt(_cursorIndexOfFinanceType);
                        _item.money = _cursor.getDouble(_cursorIndexOfMoney);
                        _item.dateFinance = _cursor.getLong(_cursorIndexOfDateFinance);
                        _item.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        _item.childCategoryId = _cursor.getInt(_cursorIndexOfChildCategoryId);
                        // Each nullable text column is checked with isNull before it is read, so
                        // SQL NULL maps to Java null. Numeric columns are read directly.
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _item.description = null;
                        } else {
                            _item.description = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item.accountId = _cursor.getInt(_cursorIndexOfAccountId);
                        _item.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
                        _item.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                        _item.dateModified = _cursor.getLong(_cursorIndexOfDateModified);
                        _item.dateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _item.categoryName = null;
                        } else {
                            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        _item.orderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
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
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the borrowed query to Room's pool when the callable is garbage collected.
            // This cannot happen while the LiveData still holds the callable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same joined listing as loadAllFinances, restricted to live rows with the given huodongId. It
     * is also kept up to date through LiveData.
     */
    @Override
    public LiveData<List<FinanceListItem>> loadHuodongFinances(final int huodongId) {
        final String _sql = "SELECT a.*, b.name AS categoryName, b.id as orderIndex, c.name AS childCategoryName, d.subject AS huodongSubject, e.name AS accountName FROM Finance a LEFT JOIN FinanceCategory b on a.categoryId=b.id LEFT JOIN FinanceChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 WHERE a.huodongId=? AND a.dateDeleted=0 ORDER BY a.dateFinance";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound once, when the LiveData is created. Every later rerun uses the same huodongId, so
        // a different id needs a new call.
        _statement.bindLong(_argIndex, huodongId);
        return __db.getInvalidationTracker().createLiveData(new String[]{
                    "Finance","FinanceCategory","FinanceChildCategory","Huodong","Account"}, false, new Callable<List<FinanceListItem>>() {
            @Override
            public List<FinanceListItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFinanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "financeType");
                    final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                    final int _cursorIndexOfDateFinance = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFinance");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                    final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    final int _cursorIndexOfChildCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryName");
                    final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
                    final List<FinanceListItem> _result = new ArrayList<FinanceListItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final FinanceListItem _item;
                        _item = new FinanceListItem();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.financeType = _cursor.getInt(_cursorIndexOfFinanceType);
                        _item.money = _cursor.getDouble(_cursorIndexOfMoney);
                        _item.dateFinance = _cursor.getLong(_cursorIndexOfDateFinance);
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
                        _item.dateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _item.categoryName = null;
                        } else {
                            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        _item.orderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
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

    /**
     * One-shot lookup on the calling thread that returns the joined view of a single live row.
     * Room refuses it on the main thread unless main-thread queries were allowed when the database
     * was built.
     */
    @Override
    public FinanceListItem loadFinanceListItem(final int financeId) {
        // SQLite matches identifiers regardless of letter case, so a.Id refers to the same column
        // as a.id. A row tagged as deleted is not found here and the method returns null.
        final String _sql = "SELECT a.*, b.name AS categoryName, b.id as orderIndex, c.name AS childCategoryName, d.subject AS huodongSubject, e.name AS accountName FROM Finance a LEFT JOIN FinanceCategory b on a.categoryId=b.id LEFT JOIN FinanceChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 WHERE a.Id=? AND a.dateDeleted=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, financeId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFinanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "financeType");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfDateFinance = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFinance");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
            final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
            final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
            final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            final int _cursorIndexOfChildCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryName");
            final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
            final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
            final FinanceListItem _result;
            // Only the first row is read, and null is returned when the query finds no row.
            if(_cursor.moveToFirst()) {
                _result = new FinanceListItem();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.financeType = _cursor.getInt(_cursorIndexOfFinanceType);
                _result.money = _cursor.getDouble(_cursorIndexOfMoney);
                _result.dateFinance = _cursor.getLong(_cursorIndexOfDateFinance);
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
                _result.dateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _result.categoryName = null;
                } else {
                    _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                _result.orderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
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
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query object is returned to the pool right away because, unlike the LiveData
            // queries, nothing keeps it after this call.
            _statement.release();
        }
    }

    /**
     * Fetches the stored entity by id without any dateDeleted filter, so rows tagged as deleted
     * are returned as well. Returns null only when no row has that id.
     */
    @Override
    public FinanceEntity loadFinance(final int financeId) {
        final String _sql = "SELECT * FROM Finance WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, financeId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFinanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "financeType");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfDateFinance = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFinance");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
            final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
            final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
            final FinanceEntity _result;
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpFinanceType;
                _tmpFinanceType = _cursor.getInt(_cursorIndexOfFinanceType);
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
                final long _tmpDateFinance;
                _tmpDateFinance = _cursor.getLong(_cursorIndexOfDateFinance);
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
                // FinanceEntity is built from eleven of the twelve columns. dateDeleted is not a
                // constructor argument and is applied through its setter just below, so the
                // returned object matches the stored row.
                _result = new FinanceEntity(_tmpId,_tmpFinanceType,_tmpMoney,_tmpDateFinance,_tmpCategoryId,_tmpChildCategoryId,_tmpDescription,_tmpAccountId,_tmpHuodongId,_tmpDateCreated,_tmpDateModified);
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

    /**
     * Returns the money of the live row with the latest dateFinance. The value is null when there
     * are no live rows, and it is recomputed only when the Finance table changes.
     */
    @Override
    public LiveData<Double> getLatestFinanceMoney() {
        final String _sql = "SELECT money FROM Finance WHERE dateDeleted=0 ORDER BY dateFinance DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{
                    "Finance"}, false, new Callable<Double>() {
            @Override
            public Double call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Double _result;
                    if(_cursor.moveToFirst()) {
                        // Column 0 is the only selected column. A NULL stored in money comes back
                        // as null rather than being read through getDouble.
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

    /**
     * Highest id over all rows, tagged or not. The aggregate always yields one row, so moveToFirst
     * succeeds even on an empty table.
     */
    @Override
    public int getMaxFinanceId() {
        final String _sql = "SELECT MAX(id) FROM Finance";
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

    /**
     * Sums money over live rows of financeType 0 that belong to this huodongId. HuodongId in the
     * SQL is the same column as huodongId because SQLite ignores letter case in identifiers.
     */
    @Override
    public double getHuodongIncome(final int huodongId) {
        final String _sql = "SELECT SUM(money) FROM Finance WHERE financeType=0 AND HuodongId=? AND dateDeleted=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, huodongId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final double _result;
            if(_cursor.moveToFirst()) {
                // Read without an isNull check. SUM yields NULL when no rows match, so the value
                // returned in that case is whatever getDouble gives for NULL.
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

    /**
     * Mirror of getHuodongIncome, except that it selects financeType 1.
     */
    @Override
    public double getHuodongExpense(final int huodongId) {
        final String _sql = "SELECT SUM(money) FROM Finance WHERE financeType=1 AND HuodongId=? AND dateDeleted=0";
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

    /**
     * Counts live rows that use this category. Tagged rows are left out, even though
     * resetCategoryId would also change them.
     */
    @Override
    public int getFinanceCategoryRecordCount(final int categoryId) {
        final String _sql = "SELECT COUNT(id) FROM Finance WHERE categoryId=? AND dateDeleted=0";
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

    /**
     * Counts live rows that use this child category, leaving tagged rows out.
     */
    @Override
    public int getFinanceChildCategoryRecordCount(final int childCategoryId) {
        final String _sql = "SELECT COUNT(id) FROM Finance WHERE childCategoryId=? AND dateDeleted=0";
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

    /**
     * Combined filter listing. Each of the date, Huodong, account and keyword filters applies only
     * when its flag is 1. For example, checkDuration 1 with range 100 to 200, checkAccount 1 with
     * accountId 4, and the other two flags at 0 returns live rows dated 100 to 200 inclusive on
     * account 4, in dateFinance order.
     */
    @Override
    public LiveData<List<FinanceListItem>> searchFinances(final int checkDuration,
            final long dateBegin, final long dateEnd, final int checkHuodong, final int huodongId,
            final int checkAccount, final int accountId, final int checkSearchKeyword,
            final String keyword) {
        final String _sql = "SELECT a.*, b.name AS categoryName, b.id as orderIndex, c.name AS childCategoryName, d.subject AS huodongSubject, e.name AS accountName FROM Finance a LEFT JOIN FinanceCategory b on a.categoryId=b.id LEFT JOIN FinanceChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 WHERE (?=1 AND a.dateFinance>=? AND a.dateFinance<=? OR ?=0) AND (?=1 AND a.huodongId=? OR ?=0) AND (?=1 AND a.accountId=? OR ?=0) AND (?=1 AND (a.description LIKE '%' || ? || '%' OR b.name LIKE '%' || ? || '%' OR c.name LIKE '%' || ? || '%' OR d.subject LIKE '%' || ? || '%') OR ?=0) AND a.dateDeleted=0 ORDER BY a.dateFinance";
        // Sixteen placeholders. 1 to 4 cover dates, 5 to 7 Huodong, 8 to 10 account, 11 and 16 the
        // keyword flag, and 12 to 15 the keyword once for each of the four LIKE tests.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 16);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, checkDuration);
        _argIndex = 2;
        _statement.bindLong(_argIndex, dateBegin);
        _argIndex = 3;
        _statement.bindLong(_argIndex, dateEnd);
        _argIndex = 4;
        _statement.bindLong(_argIndex, checkDuration);
        _argIndex = 5;
        _statement.bindLong(_argIndex, checkHuodong);
        _argIndex = 6;
        _statement.bindLong(_argIndex, huodongId);
        _argIndex = 7;
        _statement.bindLong(_argIndex, checkHuodong);
        _argIndex = 8;
        _statement.bindLong(_argIndex, checkAccount);
        _argIndex = 9;
        _statement.bindLong(_argIndex, accountId);
        _argIndex = 10;
        _statement.bindLong(_argIndex, checkAccount);
        _argIndex = 11;
        _statement.bindLong(_argIndex, checkSearchKeyword);
        _argIndex = 12;
        // A null keyword is bound as NULL. Concatenating NULL gives a NULL pattern, which never
        // makes LIKE true, so with checkSearchKeyword 1 a null keyword matches no row. With the
        // flag at 0 the keyword is not consulted.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 13;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 14;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 15;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 16;
        _statement.bindLong(_argIndex, checkSearchKeyword);
        // The keyword is matched as a LIKE pattern, so any % or _ it contains acts as a wildcard.
        // SQLite's default LIKE ignores case for ASCII letters only.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                    "Finance","FinanceCategory","FinanceChildCategory","Huodong","Account"}, false, new Callable<List<FinanceListItem>>() {
            @Override
            public List<FinanceListItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFinanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "financeType");
                    final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                    final int _cursorIndexOfDateFinance = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFinance");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                    final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    final int _cursorIndexOfChildCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryName");
                    final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
                    final List<FinanceListItem> _result = new ArrayList<FinanceListItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final FinanceListItem _item;
                        _item = new FinanceListItem();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.financeType = _cursor.getInt(_cursorIndexOfFinanceType);
                        _item.money = _cursor.getDouble(_cursorIndexOfMoney);
                        _item.dateFinance = _cursor.getLong(_cursorIndexOfDateFinance);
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
                        _item.dateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _item.categoryName = null;
                        } else {
                            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        _item.orderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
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

    /**
     * Live rows whose dateFinance falls in the inclusive range, in date order. For example, a
     * range of 100 to 200 includes rows dated exactly 100 and exactly 200. A begin greater than
     * the end returns an empty list.
     */
    @Override
    public LiveData<List<FinanceListItem>> searchFinances(final long timeBegin, final long timeEnd) {
        final String _sql = "SELECT a.*, b.name AS categoryName, b.id as orderIndex, c.name AS childCategoryName, d.subject AS huodongSubject, e.name AS accountName FROM Finance a LEFT JOIN FinanceCategory b on a.categoryId=b.id LEFT JOIN FinanceChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 WHERE a.dateFinance>=? AND a.dateFinance<=? AND a.dateDeleted=0 ORDER BY a.dateFinance";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timeBegin);
        _argIndex = 2;
        _statement.bindLong(_argIndex, timeEnd);
        return __db.getInvalidationTracker().createLiveData(new String[]{
                    "Finance","FinanceCategory","FinanceChildCategory","Huodong","Account"}, false, new Callable<List<FinanceListItem>>() {
            @Override
            public List<FinanceListItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFinanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "financeType");
                    final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                    final int _cursorIndexOfDateFinance = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFinance");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                    final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    final int _cursorIndexOfChildCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryName");
                    final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
                    final List<FinanceListItem> _result = new ArrayList<FinanceListItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final FinanceListItem _item;
                        _item = new FinanceListItem();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.financeType = _cursor.getInt(_cursorIndexOfFinanceType);
                        _item.money = _cursor.getDouble(_cursorIndexOfMoney);
                        _item.dateFinance = _cursor.getLong(_cursorIndexOfDateFinance);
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
                        _item.dateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _item.categoryName = null;
                        } else {
                            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        _item.orderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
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

    /**
     * Keyword search on its own. A row matches when the text occurs in its description, its
     * category name, its child category name or the subject of a live Huodong. The account name is
     * not searched.
     */
    @Override
    public LiveData<List<FinanceListItem>> searchFinances(final String keyword) {
        final String _sql = "SELECT a.*, b.name AS categoryName, b.id as orderIndex, c.name AS childCategoryName, d.subject AS huodongSubject, e.name AS accountName FROM Finance a LEFT JOIN FinanceCategory b on a.categoryId=b.id LEFT JOIN FinanceChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 WHERE (a.description LIKE '%' || ? || '%' OR b.name LIKE '%' || ? || '%' OR c.name LIKE '%' || ? || '%' OR d.subject LIKE '%' || ? || '%') AND a.dateDeleted=0 ORDER BY a.dateFinance";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // The same keyword is bound to all four placeholders, one for each LIKE test. A null
        // keyword makes every test fail, so the list comes back empty.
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
        return __db.getInvalidationTracker().createLiveData(new String[]{
                    "Finance","FinanceCategory","FinanceChildCategory","Huodong","Account"}, false, new Callable<List<FinanceListItem>>() {
            @Override
            public List<FinanceListItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFinanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "financeType");
                    final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                    final int _cursorIndexOfDateFinance = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFinance");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                    final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    final int _cursorIndexOfChildCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryName");
                    final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
                    final List<FinanceListItem> _result = new ArrayList<FinanceListItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final FinanceListItem _item;
                        _item = new FinanceListItem();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.financeType = _cursor.getInt(_cursorIndexOfFinanceType);
                        _item.money = _cursor.getDouble(_cursorIndexOfMoney);
                        _item.dateFinance = _cursor.getLong(_cursorIndexOfDateFinance);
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
                        _item.dateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _item.categoryName = null;
                        } else {
                            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        _item.orderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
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

    /**
     * Keyword search limited to one huodongId. huodongId is bound at placeholder 5, after the four
     * keyword copies.
     */
    @Override
    public LiveData<List<FinanceListItem>> searchFinances(final String keyword,
            final int huodongId) {
        final String _sql = "SELECT a.*, b.name AS categoryName, b.id as orderIndex, c.name AS childCategoryName, d.subject AS huodongSubject, e.name AS accountName FROM Finance a LEFT JOIN FinanceCategory b on a.categoryId=b.id LEFT JOIN FinanceChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 WHERE (a.description LIKE '%' || ? || '%' OR b.name LIKE '%' || ? || '%' OR c.name LIKE '%' || ? || '%' OR d.subject LIKE '%' || ? || '%') AND a.huodongId=? AND a.dateDeleted=0 ORDER BY a.dateFinance";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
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
        // Placeholder 5 is the a.huodongId test that follows the keyword group in the WHERE
        // clause.
        _statement.bindLong(_argIndex, huodongId);
        return __db.getInvalidationTracker().createLiveData(new String[]{
                    "Finance","FinanceCategory","FinanceChildCategory","Huodong","Account"}, false, new Callable<List<FinanceListItem>>() {
            @Override
            public List<FinanceListItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFinanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "financeType");
                    final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                    final int _cursorIndexOfDateFinance = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFinance");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                    final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    final int _cursorIndexOfChildCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryName");
                    final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
                    final List<FinanceListItem> _result = new ArrayList<FinanceListItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final FinanceListItem _item;
                        _item = new FinanceListItem();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.financeType = _cursor.getInt(_cursorIndexOfFinanceType);
                        _item.money = _cursor.getDouble(_cursorIndexOfMoney);
                        _item.dateFinance = _cursor.getLong(_cursorIndexOfDateFinance);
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
                        _item.dateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _item.categoryName = null;
                        } else {
                            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        _item.orderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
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

    /**
     * Keyword search limited to an inclusive dateFinance range. The range bounds are bound at
     * placeholders 5 and 6, after the four keyword copies.
     */
    @Override
    public LiveData<List<FinanceListItem>> searchFinances(final String keyword,
            final long timeBegin, final long timeEnd) {
        final String _sql = "SELECT a.*, b.name AS categoryName, b.id as orderIndex, c.name AS childCategoryName, d.subject AS huodongSubject, e.name AS accountName FROM Finance a LEFT JOIN FinanceCategory b on a.categoryId=b.id LEFT JOIN FinanceChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 WHERE (a.description LIKE '%' || ? || '%' OR b.name LIKE '%' || ? || '%' OR c.name LIKE '%' || ? || '%' OR d.subject LIKE '%' || ? || '%') AND a.dateFinance>=? AND a.dateFinance<=? AND a.dateDeleted=0 ORDER BY a.dateFinance";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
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
        _statement.bindLong(_argIndex, timeBegin);
        _argIndex = 6;
        _statement.bindLong(_argIndex, timeEnd);
        return __db.getInvalidationTracker().createLiveData(new String[]{
                    "Finance","FinanceCategory","FinanceChildCategory","Huodong","Account"}, false, new Callable<List<FinanceListItem>>() {
            @Override
            public List<FinanceListItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFinanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "financeType");
                    final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                    final int _cursorIndexOfDateFinance = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFinance");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                    final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                    final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    final int _cursorIndexOfChildCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryName");
                    final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
                    final List<FinanceListItem> _result = new ArrayList<FinanceListItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final FinanceListItem _item;
                        _item = new FinanceListItem();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.financeType = _cursor.getInt(_cursorIndexOfFinanceType);
                        _item.money = _cursor.getDouble(_cursorIndexOfMoney);
                        _item.dateFinance = _cursor.getLong(_cursorIndexOfDateFinance);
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
                        _item.dateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _item.categoryName = null;
                        } else {
                            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        _item.orderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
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

    /**
     * Earliest dateFinance among live rows of the given financeType. As with the other aggregates,
     * no matching rows gives a NULL that is read through getLong.
     */
    @Override
    public long getDateFinanceMin(final int financeType) {
        final String _sql = "SELECT MIN(dateFinance) FROM Finance WHERE financeType=? AND dateDeleted=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, financeType);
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

    /**
     * Latest dateFinance among live rows of the given financeType. Together with getDateFinanceMin
     * it gives the span covered by that type.
     */
    @Override
    public long getDateFinanceMax(final int financeType) {
        final String _sql = "SELECT MAX(dateFinance) FROM Finance WHERE financeType=? AND dateDeleted=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, financeType);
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

    /**
     * Totals money for one financeType over an inclusive date range. The type and the range always
     * apply, while category, child category, Huodong and account each apply only when their flag
     * is 1. For example, financeType 1, range 0 to 500 and checkAccount 1 with accountId 2 sums
     * type-1 live rows on account 2 dated 0 to 500.
     */
    @Override
    public double statFinance(final int financeType, final long dateBegin, final long dateEnd,
            final int checkCategory, final int categoryId, final int checkChildCategory,
            final int childCategoryId, final int checkHuodong, final int huodongId,
            final int checkAccount, final int accountId) {
        // Fifteen placeholders. 1 is the type, 2 and 3 the range, then one triple each (flag, id,
        // flag) for category at 4 to 6, child category at 7 to 9, Huodong at 10 to 12 and account
        // at 13 to 15.
        final String _sql = "SELECT SUM(a.money) FROM Finance a LEFT JOIN FinanceCategory b on a.categoryId=b.id LEFT JOIN FinanceChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 WHERE a.financeType=? AND (a.dateFinance>=? AND a.dateFinance<=?) AND (?=1 AND a.categoryId=? OR ?=0) AND (?=1 AND a.childCategoryId=? OR ?=0) AND (?=1 AND a.huodongId=? OR ?=0) AND (?=1 AND a.accountId=? OR ?=0) AND a.dateDeleted=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 15);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, financeType);
        _argIndex = 2;
        _statement.bindLong(_argIndex, dateBegin);
        _argIndex = 3;
        _statement.bindLong(_argIndex, dateEnd);
        _argIndex = 4;
        _statement.bindLong(_argIndex, checkCategory);
        _argIndex = 5;
        _statement.bindLong(_argIndex, categoryId);
        _argIndex = 6;
        _statement.bindLong(_argIndex, checkCategory);
        _argIndex = 7;
        _statement.bindLong(_argIndex, checkChildCategory);
        _argIndex = 8;
        _statement.bindLong(_argIndex, childCategoryId);
        _argIndex = 9;
        _statement.bindLong(_argIndex, checkChildCategory);
        _argIndex = 10;
        _statement.bindLong(_argIndex, checkHuodong);
        _argIndex = 11;
        _statement.bindLong(_argIndex, huodongId);
        _argIndex = 12;
        _statement.bindLong(_argIndex, checkHuodong);
        _argIndex = 13;
        _statement.bindLong(_argIndex, checkAccount);
        _argIndex = 14;
        _statement.bindLong(_argIndex, accountId);
        _argIndex = 15;
        _statement.bindLong(_argIndex, checkAccount);
        // Runs synchronously on the calling thread, unlike statDurationFinance, and returns a
        // primitive double rather than a nullable value.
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

    /**
     * Sums money over live rows in the inclusive range without filtering on financeType, so every
     * type is added into one total. It delivers null when no row falls in the range.
     */
    @Override
    public LiveData<Double> statDurationFinance(final long dateBegin, final long dateEnd) {
        final String _sql = "SELECT SUM(a.money) FROM Finance a LEFT JOIN FinanceCategory b on a.categoryId=b.id LEFT JOIN FinanceChildCategory c on a.childCategoryId=c.id LEFT JOIN Huodong d on a.huodongId=d.id AND d.dateDeleted=0 LEFT JOIN Account e on a.accountId=e.id AND e.dateDeleted=0 WHERE (a.dateFinance>=? AND a.dateFinance<=?) AND a.dateDeleted=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, dateBegin);
        _argIndex = 2;
        _statement.bindLong(_argIndex, dateEnd);
        return __db.getInvalidationTracker().createLiveData(new String[]{
                    "Finance","FinanceCategory","FinanceChildCategory","Huodong","Account"}, false, new Callable<Double>() {
            @Override
            public Double call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Double _result;
                    if(_cursor.moveToFirst()) {
                        // SUM returns NULL over an empty set. That NULL reaches observers as null
                        // rather than 0.0, so observers must handle it.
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

    /**
     * Counts the live rows that changeFinanceCategory would update when given the same old ids,
     * flags and bounds. The two WHERE clauses are identical apart from how their placeholders are
     * numbered.
     */
    @Override
    public long getFinanceRecordAffectedCount(final int categoryId,
            final int childCategoryId, final int checkDuration, final long dateBegin,
            final long dateEnd, final int checkHuodong, final int huodongId) {
        // Same flag layout as in changeFinanceCategory, shifted down by two because there are no
        // new ids to bind first. The two ids come at 1 and 2, the date flag at 3 and 6, and the
        // Huodong flag at 7 and 9.
        final String _sql = "SELECT COUNT(id) FROM finance WHERE categoryId=? AND childCategoryId=? AND (?=1 AND dateFinance>=? AND dateFinance<=? OR ?=0) AND (?=1 AND huodongId=? OR ?=0) AND dateDeleted=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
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

    /**
     * Empty because every column maps directly to a primitive, a double or a String, so no type
     * converter classes are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

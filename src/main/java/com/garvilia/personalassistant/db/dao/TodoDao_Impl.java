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

import com.garvilia.personalassistant.db.entity.TodoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The SQL strings and statement wrappers are built once per instance in the constructor and reused
 * by every call. Apart from these final fields the class keeps no state between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TodoDao_Impl implements TodoDao {
  // Every method goes through this handle. Writes use its
  // beginTransaction/setTransactionSuccessful/endTransaction calls, synchronous reads query it
  // directly, and the LiveData reads register with its invalidation tracker.
  private final RoomDatabase __db;

  // Used only by insertTodo. The SQL is INSERT OR REPLACE, so inserting an entity whose id matches
  // an existing row replaces that whole row instead of failing on the conflict. All 43 columns are
  // written from the entity.
  private final EntityInsertionAdapter<TodoEntity> __insertionAdapterOfTodoEntity;

  private final EntityDeletionOrUpdateAdapter<TodoEntity> __deletionAdapterOfTodoEntity;

  // Used only by updateTodo. It rewrites all 43 columns of the row whose id matches the entity's
  // id. A field the caller left at a default in the passed entity overwrites the stored value, so
  // callers should update a fully loaded entity.
  private final EntityDeletionOrUpdateAdapter<TodoEntity> __updateAdapterOfTodoEntity;

  // Changes the completed column alone for one id. Its placeholder order, value first and id
  // second, is what updateCompleted follows when binding.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCompleted;

  // Hard delete by id, used by deleteTodo(int). restoreTodo cannot undo it, unlike the soft delete
  // below.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTodo;

  // Soft delete. It stores a caller-supplied dateDeleted value, so the row stays in the table but
  // drops out of the reads that filter on dateDeleted=0.
  private final SharedSQLiteStatement __preparedStmtOfTagTodoDeleted;

  // Undoes the soft delete by writing dateDeleted back to the 0 that the read filters look for.
  private final SharedSQLiteStatement __preparedStmtOfRestoreTodo;

  private final SharedSQLiteStatement __preparedStmtOfResetHuodongId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapter and statement objects; no SQL runs here. Each wrapper gets the same
  // database handle the query methods use, so every write and read in this class targets one
  // database.
  public TodoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Pairs the INSERT text with a bind routine. insertTodo calls it inside a transaction, one
    // entity at a time.
    this.__insertionAdapterOfTodoEntity = new EntityInsertionAdapter<TodoEntity>(__db) {
      @Override
      public String createQuery() {
        // The 43 column names are listed in the same order as bind positions 1 to 43 below. Adding
        // or moving a column means changing this list, the bind sequence, the update adapter, and
        // the full-row readers together, or values land in the wrong column without any error.
        return "INSERT OR REPLACE INTO `Todo` (`id`,`huodongId`,`subject`,`importance`,`content`,`deadline`,`dateCreated`,`dateModified`,`dateSetTop`,`completed`,`useReminder`,`timeReminder`,`repeat`,`repeatType`,`repeatByDayType`,`repeatByDayInterval`,`repeatByWeekInterval`,`repeatByWeekSunday`,`repeatByWeekMonday`,`repeatByWeekTuesday`,`repeatByWeekWednesday`,`repeatByWeekThursday`,`repeatByWeekFriday`,`repeatByWeekSaturday`,`repeatByMonthType`,`repeatByMonthDayInterval`,`repeatByMonthDay`,`repeatByMonthDayOfWeekInterval`,`repeatByMonthDayOfWeekSerial`,`repeatByMonthDayOfWeek`,`repeatByYearInterval`,`repeatByYearType`,`repeatByYearDayMonth`,`repeatByYearDay`,`repeatByYearDayOfWeekMonth`,`repeatByYearDayOfWeekSerial`,`repeatByYearDayOfWeek`,`lunarCalendar`,`repeatDeadlineType`,`repeatTimes`,`repeatDeadline`,`nextReminderTime`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions are 1-based and follow the ? marks from left to right in createQuery. There are
      // 43 marks, so the last position bound must be 43.
      @Override
      public void bind(SupportSQLiteStatement stmt, TodoEntity value) {
        // Position 1 takes the entity's id as it stands, so the caller decides which row is
        // written. With OR REPLACE, a matching existing id is overwritten rather than rejected.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHuodongId());
        // subject and content are the two text columns here. A null Java string is stored as SQL
        // NULL through bindNull, and the readers below turn NULL back into null through their
        // isNull checks.
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        stmt.bindLong(4, value.getImportance());
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        // Positions 6 to 43 are all numeric and are bound with bindLong, without any null branch.
        // Their order matches the column list one for one.
        stmt.bindLong(6, value.getDeadline());
        stmt.bindLong(7, value.getDateCreated());
        stmt.bindLong(8, value.getDateModified());
        stmt.bindLong(9, value.getDateSetTop());
        stmt.bindLong(10, value.getCompleted());
        stmt.bindLong(11, value.getUseReminder());
        stmt.bindLong(12, value.getTimeReminder());
        stmt.bindLong(13, value.getRepeat());
        stmt.bindLong(14, value.getRepeatType());
        stmt.bindLong(15, value.getRepeatByDayType());
        stmt.bindLong(16, value.getRepeatByDayInterval());
        stmt.bindLong(17, value.getRepeatByWeekInterval());
        stmt.bindLong(18, value.getRepeatByWeekSunday());
        stmt.bindLong(19, value.getRepeatByWeekMonday());
        stmt.bindLong(20, value.getRepeatByWeekTuesday());
        stmt.bindLong(21, value.getRepeatByWeekWednesday());
        stmt.bindLong(22, value.getRepeatByWeekThursday());
        stmt.bindLong(23, value.getRepeatByWeekFriday());
        stmt.bindLong(24, value.getRepeatByWeekSaturday());
        stmt.bindLong(25, value.getRepeatByMonthType());
        stmt.bindLong(26, value.getRepeatByMonthDayInterval());
        stmt.bindLong(27, value.getRepeatByMonthDay());
        stmt.bindLong(28, value.getRepeatByMonthDayOfWeekInterval());
        stmt.bindLong(29, value.getRepeatByMonthDayOfWeekSerial());
        stmt.bindLong(30, value.getRepeatByMonthDayOfWeek());
        stmt.bindLong(31, value.getRepeatByYearInterval());
        stmt.bindLong(32, value.getRepeatByYearType());
        stmt.bindLong(33, value.getRepeatByYearDayMonth());
        stmt.bindLong(34, value.getRepeatByYearDay());
        stmt.bindLong(35, value.getRepeatByYearDayOfWeekMonth());
        stmt.bindLong(36, value.getRepeatByYearDayOfWeekSerial());
        stmt.bindLong(37, value.getRepeatByYearDayOfWeek());
        stmt.bindLong(38, value.getLunarCalendar());
        stmt.bindLong(39, value.getRepeatDeadlineType());
        stmt.bindLong(40, value.getRepeatTimes());
        stmt.bindLong(41, value.getRepeatDeadline());
        stmt.bindLong(42, value.getNextReminderTime());
        // dateDeleted is bound last, at 43, matching the final name in the column list and the
        // 43rd placeholder in VALUES.
        stmt.bindLong(43, value.getDateDeleted());
      }
    };
    // Deletes by the id column alone; no other field of the entity affects which row goes.
    this.__deletionAdapterOfTodoEntity = new EntityDeletionOrUpdateAdapter<TodoEntity>(__db) {
      @Override
      public String createQuery() {
        // When no row has the given id, the statement affects zero rows and nothing fails.
        return "DELETE FROM `Todo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodoEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Uses the same column set as the insert adapter, but edits the existing row in place instead
    // of replacing it, and changes nothing when no row has the id.
    this.__updateAdapterOfTodoEntity = new EntityDeletionOrUpdateAdapter<TodoEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement and undo its own changes. id is
        // set to the same value the WHERE clause matches, so an update never moves a row to
        // another id.
        return "UPDATE OR ABORT `Todo` SET `id` = ?,`huodongId` = ?,`subject` = ?,`importance` = ?,`content` = ?,`deadline` = ?,`dateCreated` = ?,`dateModified` = ?,`dateSetTop` = ?,`completed` = ?,`useReminder` = ?,`timeReminder` = ?,`repeat` = ?,`repeatType` = ?,`repeatByDayType` = ?,`repeatByDayInterval` = ?,`repeatByWeekInterval` = ?,`repeatByWeekSunday` = ?,`repeatByWeekMonday` = ?,`repeatByWeekTuesday` = ?,`repeatByWeekWednesday` = ?,`repeatByWeekThursday` = ?,`repeatByWeekFriday` = ?,`repeatByWeekSaturday` = ?,`repeatByMonthType` = ?,`repeatByMonthDayInterval` = ?,`repeatByMonthDay` = ?,`repeatByMonthDayOfWeekInterval` = ?,`repeatByMonthDayOfWeekSerial` = ?,`repeatByMonthDayOfWeek` = ?,`repeatByYearInterval` = ?,`repeatByYearType` = ?,`repeatByYearDayMonth` = ?,`repeatByYearDay` = ?,`repeatByYearDayOfWeekMonth` = ?,`repeatByYearDayOfWeekSerial` = ?,`repeatByYearDayOfWeek` = ?,`lunarCalendar` = ?,`repeatDeadlineType` = ?,`repeatTimes` = ?,`repeatDeadline` = ?,`nextReminderTime` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodoEntity value) {
        // Positions 1 to 43 repeat the insert binding exactly. Keep the two sequences identical
        // when editing either one.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHuodongId());
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        stmt.bindLong(4, value.getImportance());
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        stmt.bindLong(6, value.getDeadline());
        stmt.bindLong(7, value.getDateCreated());
        stmt.bindLong(8, value.getDateModified());
        stmt.bindLong(9, value.getDateSetTop());
        stmt.bindLong(10, value.getCompleted());
        stmt.bindLong(11, value.getUseReminder());
        stmt.bindLong(12, value.getTimeReminder());
        stmt.bindLong(13, value.getRepeat());
        stmt.bindLong(14, value.getRepeatType());
        stmt.bindLong(15, value.getRepeatByDayType());
        stmt.bindLong(16, value.getRepeatByDayInterval());
        stmt.bindLong(17, value.getRepeatByWeekInterval());
        stmt.bindLong(18, value.getRepeatByWeekSunday());
        stmt.bindLong(19, value.getRepeatByWeekMonday());
        stmt.bindLong(20, value.getRepeatByWeekTuesday());
        stmt.bindLong(21, value.getRepeatByWeekWednesday());
        stmt.bindLong(22, value.getRepeatByWeekThursday());
        stmt.bindLong(23, value.getRepeatByWeekFriday());
        stmt.bindLong(24, value.getRepeatByWeekSaturday());
        stmt.bindLong(25, value.getRepeatByMonthType());
        stmt.bindLong(26, value.getRepeatByMonthDayInterval());
        stmt.bindLong(27, value.getRepeatByMonthDay());
        stmt.bindLong(28, value.getRepeatByMonthDayOfWeekInterval());
        stmt.bindLong(29, value.getRepeatByMonthDayOfWeekSerial());
        stmt.bindLong(30, value.getRepeatByMonthDayOfWeek());
        stmt.bindLong(31, value.getRepeatByYearInterval());
        stmt.bindLong(32, value.getRepeatByYearType());
        stmt.bindLong(33, value.getRepeatByYearDayMonth());
        stmt.bindLong(34, value.getRepeatByYearDay());
        stmt.bindLong(35, value.getRepeatByYearDayOfWeekMonth());
        stmt.bindLong(36, value.getRepeatByYearDayOfWeekSerial());
        stmt.bindLong(37, value.getRepeatByYearDayOfWeek());
        stmt.bindLong(38, value.getLunarCalendar());
        stmt.bindLong(39, value.getRepeatDeadlineType());
        stmt.bindLong(40, value.getRepeatTimes());
        stmt.bindLong(41, value.getRepeatDeadline());
        stmt.bindLong(42, value.getNextReminderTime());
        stmt.bindLong(43, value.getDateDeleted());
        // Position 44 fills the trailing WHERE id = ? placeholder. It reads the same getId() as
        // position 1, which keeps the SET id and the matched id equal.
        stmt.bindLong(44, value.getId());
      }
    };
    // Only the completed column changes. nextReminderTime, dateModified and every other column
    // keep their stored values, so a caller that needs those changed as well has to update them
    // separately.
    this.__preparedStmtOfUpdateCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE todo SET completed=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTodo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM todo WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfTagTodoDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: tagTodoDeleted(7, 42) sets row 7's dateDeleted to 42, and the dateDeleted=0
        // filters then skip it. Passing 0 as dateDeleted would leave the row visible.
        final String _query = "UPDATE Todo SET dateDeleted=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfRestoreTodo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The value is fixed at 0 in the SQL text, the same value the read filters test for, so
        // only the id needs binding.
        final String _query = "UPDATE Todo SET dateDeleted=0 WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfResetHuodongId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE todo SET huodongId=0 WHERE huodongId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Once this runs, restoreTodo has nothing left to restore, because the soft-deleted rows
        // are removed along with the live ones.
        final String _query = "DELETE FROM todo";
        return _query;
      }
    };
  }

  // Runs the insert in its own transaction. setTransactionSuccessful is reached only if the insert
  // returns normally, so the endTransaction in finally commits on success and rolls back if the
  // insert throws.
  @Override
  public void insertTodo(final TodoEntity todo) {
    // Room's guard against calling this blocking method from inside a suspending transaction. The
    // same check opens each write and each synchronous read in this class.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTodoEntity.insert(todo);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert threw. Without it, the database would be left inside an
      // open transaction.
      __db.endTransaction();
    }
  }

  // Deletes the row whose id matches the entity's, inside its own transaction. Since only the id
  // is bound, an entity with just the right id filled in is enough.
  @Override
  public void deleteTodo(final TodoEntity todo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this one entity and returns the affected-row count. The count
      // is dropped here, so the caller cannot tell whether any row matched.
      __deletionAdapterOfTodoEntity.handle(todo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every column of the entity over the stored row with the same id, committed only if the
  // update returns normally.
  @Override
  public void updateTodo(final TodoEntity todo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A missing id updates nothing and raises nothing. To cover both creating and overwriting,
      // insertTodo with its OR REPLACE is the matching call.
      __updateAdapterOfTodoEntity.handle(todo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCompleted(final int todoId, final int completed) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The release in finally returns it even when
    // execution throws; otherwise later acquire calls could not reuse it and would have to build
    // another statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompleted.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, completed);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, todoId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCompleted.release(_stmt);
    }
  }

  // Hard delete by id. The row is removed from the table, unlike tagTodoDeleted, and restoreTodo
  // cannot bring it back.
  @Override
  public void deleteTodo(final int todoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTodo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, todoId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTodo.release(_stmt);
    }
  }

  @Override
  public void tagTodoDeleted(final int todoId, final long dateDeleted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTagTodoDeleted.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, dateDeleted);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, todoId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTagTodoDeleted.release(_stmt);
    }
  }

  @Override
  public void restoreTodo(final int todoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRestoreTodo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, todoId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRestoreTodo.release(_stmt);
    }
  }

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

  // Clears the table in one transaction. The statement has no placeholders, so nothing is bound
  // before it runs.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  // Returns LiveData instead of a list. The query does not run in this method but in the Callable
  // below: when the LiveData becomes active, and again after changes to either watched table.
  @Override
  public LiveData<List<TodoListItem>> loadAllTodos() {
    final String _sql = "SELECT a.id, a.huodongId, a.subject, a.importance, a.deadline, a.completed, a.dateSetTop, a.nextReminderTime, b.subject AS huodongSubject FROM todo a LEFT JOIN huodong b ON a.huodongId=b.id AND b.dateDeleted=0 WHERE a.dateDeleted=0 ORDER BY a.completed ASC, a.dateSetTop DESC, a.nextReminderTime ASC, a.deadline ASC, a.dateCreated DESC";
    // Zero bound arguments. The statement object is kept as long as the Callable lives, because
    // each rerun of call() queries with it; finalize below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"todo",
        "huodong"}, false, new Callable<List<TodoListItem>>() {
      @Override
      public List<TodoListItem> call() throws Exception {
        // The false flag asks for the plain cursor instead of a copied one, and null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are found by column name, so the column order in the SELECT does not matter,
          // but every name must be present. Dropping or renaming the huodongSubject alias in the
          // SQL makes getColumnIndexOrThrow throw on the first run.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfNextReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReminderTime");
          final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
          // The list is sized from the row count, so it does not grow while being filled. A query
          // with no matching rows gives an empty list, never null.
          final List<TodoListItem> _result = new ArrayList<TodoListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TodoListItem _item;
            _item = new TodoListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
            // subject can be SQL NULL, stored from a null Java string, so it is checked before
            // reading rather than read as text.
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _item.subject = null;
            } else {
              _item.subject = _cursor.getString(_cursorIndexOfSubject);
            }
            _item.importance = _cursor.getInt(_cursorIndexOfImportance);
            _item.deadline = _cursor.getLong(_cursorIndexOfDeadline);
            _item.completed = _cursor.getInt(_cursorIndexOfCompleted);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
            _item.nextReminderTime = _cursor.getLong(_cursorIndexOfNextReminderTime);
            // This is NULL through the LEFT JOIN when huodongId has no huodong row, or when that
            // row's dateDeleted is not 0.
            if (_cursor.isNull(_cursorIndexOfHuodongSubject)) {
              _item.huodongSubject = null;
            } else {
              _item.huodongSubject = _cursor.getString(_cursorIndexOfHuodongSubject);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, even when mapping throws. The statement is not
          // released here, because later reruns reuse it.
          _cursor.close();
        }
      }

      // Releases the query only when the Callable is garbage-collected, that is, after nothing
      // refers to the LiveData any more. When that happens depends on the garbage collector, not
      // on observers going away.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<TodoListItem>> searchTodos(final String keyword) {
    // Apart from the two LIKE terms, the WHERE, join and ORDER BY are the same as in loadAllTodos,
    // so search results keep the list's order.
    final String _sql = "SELECT a.id, a.huodongId, a.subject, a.importance, a.deadline, a.completed, a.dateSetTop, a.nextReminderTime, b.subject AS huodongSubject FROM todo a LEFT JOIN huodong b ON a.huodongId=b.id AND b.dateDeleted=0 WHERE (a.subject LIKE '%' || ? || '%' OR a.content LIKE '%' || ? || '%') AND a.dateDeleted=0 ORDER BY a.completed ASC, a.dateSetTop DESC, a.nextReminderTime ASC, a.deadline ASC, a.dateCreated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null keyword is bound as NULL. '%' || NULL || '%' evaluates to NULL, and LIKE NULL is
    // never true, so a null keyword returns an empty list rather than an unfiltered one.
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
    // The bound keyword stays fixed for the life of this LiveData. Reruns after table changes
    // repeat the same search, so a new keyword needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"todo",
        "huodong"}, false, new Callable<List<TodoListItem>>() {
      @Override
      public List<TodoListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfNextReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReminderTime");
          final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
          final List<TodoListItem> _result = new ArrayList<TodoListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TodoListItem _item;
            _item = new TodoListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _item.subject = null;
            } else {
              _item.subject = _cursor.getString(_cursorIndexOfSubject);
            }
            _item.importance = _cursor.getInt(_cursorIndexOfImportance);
            _item.deadline = _cursor.getLong(_cursorIndexOfDeadline);
            _item.completed = _cursor.getInt(_cursorIndexOfCompleted);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
            _item.nextReminderTime = _cursor.getLong(_cursorIndexOfNextReminderTime);
            if (_cursor.isNull(_cursorIndexOfHuodongSubject)) {
              _item.huodongSubject = null;
            } else {
              _item.huodongSubject = _cursor.getString(_cursorIndexOfHuodongSubject);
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

  @Override
  public LiveData<List<TodoListItem>> searchTodos(final String keyword, final int huodongId) {
    // The placeholders are positional, and the one in a.huodongId=? comes first. Reordering the
    // WHERE terms would require rebinding in the new order.
    final String _sql = "SELECT a.id, a.huodongId, a.subject, a.importance, a.deadline, a.completed, a.dateSetTop, a.nextReminderTime, b.subject AS huodongSubject FROM todo a LEFT JOIN huodong b ON a.huodongId=b.id AND b.dateDeleted=0 WHERE a.huodongId=? AND (a.subject LIKE '%' || ? || '%' OR a.content LIKE '%' || ? || '%') AND a.dateDeleted=0 ORDER BY a.completed ASC, a.dateSetTop DESC, a.nextReminderTime ASC, a.deadline ASC, a.dateCreated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, huodongId);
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
    return __db.getInvalidationTracker().createLiveData(new String[]{"todo",
        "huodong"}, false, new Callable<List<TodoListItem>>() {
      @Override
      public List<TodoListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfNextReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReminderTime");
          final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
          final List<TodoListItem> _result = new ArrayList<TodoListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TodoListItem _item;
            _item = new TodoListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _item.subject = null;
            } else {
              _item.subject = _cursor.getString(_cursorIndexOfSubject);
            }
            _item.importance = _cursor.getInt(_cursorIndexOfImportance);
            _item.deadline = _cursor.getLong(_cursorIndexOfDeadline);
            _item.completed = _cursor.getInt(_cursorIndexOfCompleted);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
            _item.nextReminderTime = _cursor.getLong(_cursorIndexOfNextReminderTime);
            if (_cursor.isNull(_cursorIndexOfHuodongSubject)) {
              _item.huodongSubject = null;
            } else {
              _item.huodongSubject = _cursor.getString(_cursorIndexOfHuodongSubject);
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

  @Override
  public LiveData<List<TodoListItem>> loadHuodongTodos(final int huodongId) {
    // Same join and ORDER BY as loadAllTodos with a.huodongId=? added, so switching between the
    // full list and one huodong keeps the same order.
    final String _sql = "SELECT a.id, a.huodongId, a.subject, a.importance, a.deadline, a.completed, a.dateSetTop, a.nextReminderTime, b.subject AS huodongSubject FROM todo a LEFT JOIN huodong b ON a.huodongId=b.id AND b.dateDeleted=0 WHERE a.huodongId=? AND a.dateDeleted=0 ORDER BY a.completed ASC, a.dateSetTop DESC, a.nextReminderTime ASC, a.deadline ASC, a.dateCreated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, huodongId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"todo",
        "huodong"}, false, new Callable<List<TodoListItem>>() {
      @Override
      public List<TodoListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfNextReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReminderTime");
          final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
          final List<TodoListItem> _result = new ArrayList<TodoListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TodoListItem _item;
            _item = new TodoListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _item.subject = null;
            } else {
              _item.subject = _cursor.getString(_cursorIndexOfSubject);
            }
            _item.importance = _cursor.getInt(_cursorIndexOfImportance);
            _item.deadline = _cursor.getLong(_cursorIndexOfDeadline);
            _item.completed = _cursor.getInt(_cursorIndexOfCompleted);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
            _item.nextReminderTime = _cursor.getLong(_cursorIndexOfNextReminderTime);
            if (_cursor.isNull(_cursorIndexOfHuodongSubject)) {
              _item.huodongSubject = null;
            } else {
              _item.huodongSubject = _cursor.getString(_cursorIndexOfHuodongSubject);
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

  // Same filter as searchTodos(keyword, huodongId) with the parameters in the other order. The
  // binds still follow the SQL: huodongId at 1, keyword at 2 and 3.
  @Override
  public LiveData<List<TodoListItem>> searchHuodongTodos(final int huodongId,
      final String keyword) {
    // This ORDER BY ends at deadline, without the dateCreated key the other list queries use. Rows
    // that are equal on completed, dateSetTop, nextReminderTime and deadline come back in an order
    // SQLite leaves unspecified.
    final String _sql = "SELECT a.id, a.huodongId, a.subject, a.importance, a.deadline, a.completed, a.dateSetTop, a.nextReminderTime, b.subject AS huodongSubject FROM todo a LEFT JOIN huodong b ON a.huodongId=b.id AND b.dateDeleted=0 WHERE a.huodongId=? AND (a.subject LIKE '%' || ? || '%' OR a.content LIKE '%' || ? || '%') AND a.dateDeleted=0 ORDER BY a.completed ASC, a.dateSetTop DESC, a.nextReminderTime ASC, a.deadline ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, huodongId);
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
    return __db.getInvalidationTracker().createLiveData(new String[]{"todo",
        "huodong"}, false, new Callable<List<TodoListItem>>() {
      @Override
      public List<TodoListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfNextReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReminderTime");
          final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
          final List<TodoListItem> _result = new ArrayList<TodoListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TodoListItem _item;
            _item = new TodoListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _item.subject = null;
            } else {
              _item.subject = _cursor.getString(_cursorIndexOfSubject);
            }
            _item.importance = _cursor.getInt(_cursorIndexOfImportance);
            _item.deadline = _cursor.getLong(_cursorIndexOfDeadline);
            _item.completed = _cursor.getInt(_cursorIndexOfCompleted);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
            _item.nextReminderTime = _cursor.getLong(_cursorIndexOfNextReminderTime);
            if (_cursor.isNull(_cursorIndexOfHuodongSubject)) {
              _item.huodongSubject = null;
            } else {
              _item.huodongSubject = _cursor.getString(_cursorIndexOfHuodongSubject);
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

  @Override
  public TodoListItem loadTodoListItem(final int todoId) {
    final String _sql = "SELECT a.id, a.huodongId, a.subject, a.importance, a.deadline, a.completed, a.dateSetTop, a.nextReminderTime, b.subject AS huodongSubject FROM todo a LEFT JOIN huodong b ON a.huodongId=b.id AND b.dateDeleted=0 WHERE a.id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, todoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfNextReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReminderTime");
      final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
      final TodoListItem _result;
      // Only the first row is mapped. With no row the result is null, so callers must check before
      // using it.
      if(_cursor.moveToFirst()) {
        _result = new TodoListItem();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _result.subject = null;
        } else {
          _result.subject = _cursor.getString(_cursorIndexOfSubject);
        }
        _result.importance = _cursor.getInt(_cursorIndexOfImportance);
        _result.deadline = _cursor.getLong(_cursorIndexOfDeadline);
        _result.completed = _cursor.getInt(_cursorIndexOfCompleted);
        _result.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
        _result.nextReminderTime = _cursor.getLong(_cursorIndexOfNextReminderTime);
        if (_cursor.isNull(_cursorIndexOfHuodongSubject)) {
          _result.huodongSubject = null;
        } else {
          _result.huodongSubject = _cursor.getString(_cursorIndexOfHuodongSubject);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, this one-shot statement is released as soon as the cursor is
      // closed.
      _statement.release();
    }
  }

  @Override
  public List<Integer> loadHomeHuodongTodoIds(final int huodongId) {
    final String _sql = "SELECT a.id FROM todo a LEFT JOIN huodong b ON a.huodongId=b.id AND b.dateDeleted=0 WHERE a.huodongId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, huodongId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Reads by position 0, the only selected column. A NULL id would become a null list entry
        // rather than being skipped.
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
  public List<TodoEntity> loadUncompletedTodos() {
    // Ascending nextReminderTime puts the earliest reminder first. Rows with nextReminderTime 0
    // sort ahead of any positive time.
    final String _sql = "SELECT * FROM todo WHERE completed=0 AND dateDeleted=0 ORDER BY nextReminderTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike the LiveData reads, this blocks the calling thread until every row has been mapped.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 43 column indexes are resolved by name from SELECT *. If a column is missing from the
      // table, the lookup throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfUseReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "useReminder");
      final int _cursorIndexOfTimeReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "timeReminder");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeatByDayType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByDayType");
      final int _cursorIndexOfRepeatByDayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByDayInterval");
      final int _cursorIndexOfRepeatByWeekInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekInterval");
      final int _cursorIndexOfRepeatByWeekSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekSunday");
      final int _cursorIndexOfRepeatByWeekMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekMonday");
      final int _cursorIndexOfRepeatByWeekTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekTuesday");
      final int _cursorIndexOfRepeatByWeekWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekWednesday");
      final int _cursorIndexOfRepeatByWeekThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekThursday");
      final int _cursorIndexOfRepeatByWeekFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekFriday");
      final int _cursorIndexOfRepeatByWeekSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekSaturday");
      final int _cursorIndexOfRepeatByMonthType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthType");
      final int _cursorIndexOfRepeatByMonthDayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayInterval");
      final int _cursorIndexOfRepeatByMonthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDay");
      final int _cursorIndexOfRepeatByMonthDayOfWeekInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeekInterval");
      final int _cursorIndexOfRepeatByMonthDayOfWeekSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeekSerial");
      final int _cursorIndexOfRepeatByMonthDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeek");
      final int _cursorIndexOfRepeatByYearInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearInterval");
      final int _cursorIndexOfRepeatByYearType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearType");
      final int _cursorIndexOfRepeatByYearDayMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayMonth");
      final int _cursorIndexOfRepeatByYearDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDay");
      final int _cursorIndexOfRepeatByYearDayOfWeekMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeekMonth");
      final int _cursorIndexOfRepeatByYearDayOfWeekSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeekSerial");
      final int _cursorIndexOfRepeatByYearDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeek");
      final int _cursorIndexOfLunarCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "lunarCalendar");
      final int _cursorIndexOfRepeatDeadlineType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDeadlineType");
      final int _cursorIndexOfRepeatTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTimes");
      final int _cursorIndexOfRepeatDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDeadline");
      final int _cursorIndexOfNextReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReminderTime");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      // Starts with capacity for every row; no matching rows gives an empty list, not null.
      final List<TodoEntity> _result = new ArrayList<TodoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TodoEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpHuodongId;
        _tmpHuodongId = _cursor.getInt(_cursorIndexOfHuodongId);
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final int _tmpImportance;
        _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpDeadline;
        _tmpDeadline = _cursor.getLong(_cursorIndexOfDeadline);
        final long _tmpDateCreated;
        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final long _tmpDateModified;
        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        final long _tmpDateSetTop;
        _tmpDateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
        final int _tmpCompleted;
        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
        final int _tmpUseReminder;
        _tmpUseReminder = _cursor.getInt(_cursorIndexOfUseReminder);
        final long _tmpTimeReminder;
        _tmpTimeReminder = _cursor.getLong(_cursorIndexOfTimeReminder);
        final int _tmpRepeat;
        _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final int _tmpRepeatByDayType;
        _tmpRepeatByDayType = _cursor.getInt(_cursorIndexOfRepeatByDayType);
        final int _tmpRepeatByDayInterval;
        _tmpRepeatByDayInterval = _cursor.getInt(_cursorIndexOfRepeatByDayInterval);
        final int _tmpRepeatByWeekInterval;
        _tmpRepeatByWeekInterval = _cursor.getInt(_cursorIndexOfRepeatByWeekInterval);
        final int _tmpRepeatByWeekSunday;
        _tmpRepeatByWeekSunday = _cursor.getInt(_cursorIndexOfRepeatByWeekSunday);
        final int _tmpRepeatByWeekMonday;
        _tmpRepeatByWeekMonday = _cursor.getInt(_cursorIndexOfRepeatByWeekMonday);
        final int _tmpRepeatByWeekTuesday;
        _tmpRepeatByWeekTuesday = _cursor.getInt(_cursorIndexOfRepeatByWeekTuesday);
        final int _tmpRepeatByWeekWednesday;
        _tmpRepeatByWeekWednesday = _cursor.getInt(_cursorIndexOfRepeatByWeekWednesday);
        final int _tmpRepeatByWeekThursday;
        _tmpRepeatByWeekThursday = _cursor.getInt(_cursorIndexOfRepeatByWeekThursday);
        final int _tmpRepeatByWeekFriday;
        _tmpRepeatByWeekFriday = _cursor.getInt(_cursorIndexOfRepeatByWeekFriday);
        final int _tmpRepeatByWeekSaturday;
        _tmpRepeatByWeekSaturday = _cursor.getInt(_cursorIndexOfRepeatByWeekSaturday);
        final int _tmpRepeatByMonthType;
        _tmpRepeatByMonthType = _cursor.getInt(_cursorIndexOfRepeatByMonthType);
        final int _tmpRepeatByMonthDayInterval;
        _tmpRepeatByMonthDayInterval = _cursor.getInt(_cursorIndexOfRepeatByMonthDayInterval);
        final int _tmpRepeatByMonthDay;
        _tmpRepeatByMonthDay = _cursor.getInt(_cursorIndexOfRepeatByMonthDay);
        final int _tmpRepeatByMonthDayOfWeekInterval;
        _tmpRepeatByMonthDayOfWeekInterval = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeekInterval);
        final int _tmpRepeatByMonthDayOfWeekSerial;
        _tmpRepeatByMonthDayOfWeekSerial = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeekSerial);
        final int _tmpRepeatByMonthDayOfWeek;
        _tmpRepeatByMonthDayOfWeek = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeek);
        final int _tmpRepeatByYearInterval;
        _tmpRepeatByYearInterval = _cursor.getInt(_cursorIndexOfRepeatByYearInterval);
        final int _tmpRepeatByYearType;
        _tmpRepeatByYearType = _cursor.getInt(_cursorIndexOfRepeatByYearType);
        final int _tmpRepeatByYearDayMonth;
        _tmpRepeatByYearDayMonth = _cursor.getInt(_cursorIndexOfRepeatByYearDayMonth);
        final int _tmpRepeatByYearDay;
        _tmpRepeatByYearDay = _cursor.getInt(_cursorIndexOfRepeatByYearDay);
        final int _tmpRepeatByYearDayOfWeekMonth;
        _tmpRepeatByYearDayOfWeekMonth = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeekMonth);
        final int _tmpRepeatByYearDayOfWeekSerial;
        _tmpRepeatByYearDayOfWeekSerial = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeekSerial);
        final int _tmpRepeatByYearDayOfWeek;
        _tmpRepeatByYearDayOfWeek = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeek);
        final int _tmpLunarCalendar;
        _tmpLunarCalendar = _cursor.getInt(_cursorIndexOfLunarCalendar);
        final int _tmpRepeatDeadlineType;
        _tmpRepeatDeadlineType = _cursor.getInt(_cursorIndexOfRepeatDeadlineType);
        final int _tmpRepeatTimes;
        _tmpRepeatTimes = _cursor.getInt(_cursorIndexOfRepeatTimes);
        final long _tmpRepeatDeadline;
        _tmpRepeatDeadline = _cursor.getLong(_cursorIndexOfRepeatDeadline);
        // The constructor takes 41 values, from id through repeatDeadline, in column order. Many
        // neighbouring parameters are ints, so a misplaced argument still compiles and silently
        // swaps two fields. nextReminderTime and dateDeleted are not constructor parameters and
        // are set just after.
        _item = new TodoEntity(_tmpId,_tmpHuodongId,_tmpSubject,_tmpImportance,_tmpContent,_tmpDeadline,_tmpDateCreated,_tmpDateModified,_tmpDateSetTop,_tmpCompleted,_tmpUseReminder,_tmpTimeReminder,_tmpRepeat,_tmpRepeatType,_tmpRepeatByDayType,_tmpRepeatByDayInterval,_tmpRepeatByWeekInterval,_tmpRepeatByWeekSunday,_tmpRepeatByWeekMonday,_tmpRepeatByWeekTuesday,_tmpRepeatByWeekWednesday,_tmpRepeatByWeekThursday,_tmpRepeatByWeekFriday,_tmpRepeatByWeekSaturday,_tmpRepeatByMonthType,_tmpRepeatByMonthDayInterval,_tmpRepeatByMonthDay,_tmpRepeatByMonthDayOfWeekInterval,_tmpRepeatByMonthDayOfWeekSerial,_tmpRepeatByMonthDayOfWeek,_tmpRepeatByYearInterval,_tmpRepeatByYearType,_tmpRepeatByYearDayMonth,_tmpRepeatByYearDay,_tmpRepeatByYearDayOfWeekMonth,_tmpRepeatByYearDayOfWeekSerial,_tmpRepeatByYearDayOfWeek,_tmpLunarCalendar,_tmpRepeatDeadlineType,_tmpRepeatTimes,_tmpRepeatDeadline);
        final long _tmpNextReminderTime;
        _tmpNextReminderTime = _cursor.getLong(_cursorIndexOfNextReminderTime);
        // The two fields outside the constructor are set from the row right after construction, so
        // the entity holds all 43 stored values.
        _item.setNextReminderTime(_tmpNextReminderTime);
        final long _tmpDateDeleted;
        _tmpDateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
        _item.setDateDeleted(_tmpDateDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the full entity for one id, or null, whatever its dateDeleted. Its SQL and mapping are
  // the same as loadTodo's.
  @Override
  public TodoEntity getTodo(final int todoId) {
    final String _sql = "SELECT * FROM todo WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, todoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfUseReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "useReminder");
      final int _cursorIndexOfTimeReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "timeReminder");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeatByDayType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByDayType");
      final int _cursorIndexOfRepeatByDayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByDayInterval");
      final int _cursorIndexOfRepeatByWeekInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekInterval");
      final int _cursorIndexOfRepeatByWeekSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekSunday");
      final int _cursorIndexOfRepeatByWeekMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekMonday");
      final int _cursorIndexOfRepeatByWeekTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekTuesday");
      final int _cursorIndexOfRepeatByWeekWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekWednesday");
      final int _cursorIndexOfRepeatByWeekThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekThursday");
      final int _cursorIndexOfRepeatByWeekFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekFriday");
      final int _cursorIndexOfRepeatByWeekSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekSaturday");
      final int _cursorIndexOfRepeatByMonthType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthType");
      final int _cursorIndexOfRepeatByMonthDayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayInterval");
      final int _cursorIndexOfRepeatByMonthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDay");
      final int _cursorIndexOfRepeatByMonthDayOfWeekInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeekInterval");
      final int _cursorIndexOfRepeatByMonthDayOfWeekSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeekSerial");
      final int _cursorIndexOfRepeatByMonthDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeek");
      final int _cursorIndexOfRepeatByYearInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearInterval");
      final int _cursorIndexOfRepeatByYearType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearType");
      final int _cursorIndexOfRepeatByYearDayMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayMonth");
      final int _cursorIndexOfRepeatByYearDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDay");
      final int _cursorIndexOfRepeatByYearDayOfWeekMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeekMonth");
      final int _cursorIndexOfRepeatByYearDayOfWeekSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeekSerial");
      final int _cursorIndexOfRepeatByYearDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeek");
      final int _cursorIndexOfLunarCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "lunarCalendar");
      final int _cursorIndexOfRepeatDeadlineType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDeadlineType");
      final int _cursorIndexOfRepeatTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTimes");
      final int _cursorIndexOfRepeatDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDeadline");
      final int _cursorIndexOfNextReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReminderTime");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final TodoEntity _result;
      // Only the first row is mapped; an id with no row yields null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpHuodongId;
        _tmpHuodongId = _cursor.getInt(_cursorIndexOfHuodongId);
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final int _tmpImportance;
        _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpDeadline;
        _tmpDeadline = _cursor.getLong(_cursorIndexOfDeadline);
        final long _tmpDateCreated;
        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final long _tmpDateModified;
        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        final long _tmpDateSetTop;
        _tmpDateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
        final int _tmpCompleted;
        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
        final int _tmpUseReminder;
        _tmpUseReminder = _cursor.getInt(_cursorIndexOfUseReminder);
        final long _tmpTimeReminder;
        _tmpTimeReminder = _cursor.getLong(_cursorIndexOfTimeReminder);
        final int _tmpRepeat;
        _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final int _tmpRepeatByDayType;
        _tmpRepeatByDayType = _cursor.getInt(_cursorIndexOfRepeatByDayType);
        final int _tmpRepeatByDayInterval;
        _tmpRepeatByDayInterval = _cursor.getInt(_cursorIndexOfRepeatByDayInterval);
        final int _tmpRepeatByWeekInterval;
        _tmpRepeatByWeekInterval = _cursor.getInt(_cursorIndexOfRepeatByWeekInterval);
        final int _tmpRepeatByWeekSunday;
        _tmpRepeatByWeekSunday = _cursor.getInt(_cursorIndexOfRepeatByWeekSunday);
        final int _tmpRepeatByWeekMonday;
        _tmpRepeatByWeekMonday = _cursor.getInt(_cursorIndexOfRepeatByWeekMonday);
        final int _tmpRepeatByWeekTuesday;
        _tmpRepeatByWeekTuesday = _cursor.getInt(_cursorIndexOfRepeatByWeekTuesday);
        final int _tmpRepeatByWeekWednesday;
        _tmpRepeatByWeekWednesday = _cursor.getInt(_cursorIndexOfRepeatByWeekWednesday);
        final int _tmpRepeatByWeekThursday;
        _tmpRepeatByWeekThursday = _cursor.getInt(_cursorIndexOfRepeatByWeekThursday);
        final int _tmpRepeatByWeekFriday;
        _tmpRepeatByWeekFriday = _cursor.getInt(_cursorIndexOfRepeatByWeekFriday);
        final int _tmpRepeatByWeekSaturday;
        _tmpRepeatByWeekSaturday = _cursor.getInt(_cursorIndexOfRepeatByWeekSaturday);
        final int _tmpRepeatByMonthType;
        _tmpRepeatByMonthType = _cursor.getInt(_cursorIndexOfRepeatByMonthType);
        final int _tmpRepeatByMonthDayInterval;
        _tmpRepeatByMonthDayInterval = _cursor.getInt(_cursorIndexOfRepeatByMonthDayInterval);
        final int _tmpRepeatByMonthDay;
        _tmpRepeatByMonthDay = _cursor.getInt(_cursorIndexOfRepeatByMonthDay);
        final int _tmpRepeatByMonthDayOfWeekInterval;
        _tmpRepeatByMonthDayOfWeekInterval = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeekInterval);
        final int _tmpRepeatByMonthDayOfWeekSerial;
        _tmpRepeatByMonthDayOfWeekSerial = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeekSerial);
        final int _tmpRepeatByMonthDayOfWeek;
        _tmpRepeatByMonthDayOfWeek = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeek);
        final int _tmpRepeatByYearInterval;
        _tmpRepeatByYearInterval = _cursor.getInt(_cursorIndexOfRepeatByYearInterval);
        final int _tmpRepeatByYearType;
        _tmpRepeatByYearType = _cursor.getInt(_cursorIndexOfRepeatByYearType);
        final int _tmpRepeatByYearDayMonth;
        _tmpRepeatByYearDayMonth = _cursor.getInt(_cursorIndexOfRepeatByYearDayMonth);
        final int _tmpRepeatByYearDay;
        _tmpRepeatByYearDay = _cursor.getInt(_cursorIndexOfRepeatByYearDay);
        final int _tmpRepeatByYearDayOfWeekMonth;
        _tmpRepeatByYearDayOfWeekMonth = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeekMonth);
        final int _tmpRepeatByYearDayOfWeekSerial;
        _tmpRepeatByYearDayOfWeekSerial = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeekSerial);
        final int _tmpRepeatByYearDayOfWeek;
        _tmpRepeatByYearDayOfWeek = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeek);
        final int _tmpLunarCalendar;
        _tmpLunarCalendar = _cursor.getInt(_cursorIndexOfLunarCalendar);
        final int _tmpRepeatDeadlineType;
        _tmpRepeatDeadlineType = _cursor.getInt(_cursorIndexOfRepeatDeadlineType);
        final int _tmpRepeatTimes;
        _tmpRepeatTimes = _cursor.getInt(_cursorIndexOfRepeatTimes);
        final long _tmpRepeatDeadline;
        _tmpRepeatDeadline = _cursor.getLong(_cursorIndexOfRepeatDeadline);
        _result = new TodoEntity(_tmpId,_tmpHuodongId,_tmpSubject,_tmpImportance,_tmpContent,_tmpDeadline,_tmpDateCreated,_tmpDateModified,_tmpDateSetTop,_tmpCompleted,_tmpUseReminder,_tmpTimeReminder,_tmpRepeat,_tmpRepeatType,_tmpRepeatByDayType,_tmpRepeatByDayInterval,_tmpRepeatByWeekInterval,_tmpRepeatByWeekSunday,_tmpRepeatByWeekMonday,_tmpRepeatByWeekTuesday,_tmpRepeatByWeekWednesday,_tmpRepeatByWeekThursday,_tmpRepeatByWeekFriday,_tmpRepeatByWeekSaturday,_tmpRepeatByMonthType,_tmpRepeatByMonthDayInterval,_tmpRepeatByMonthDay,_tmpRepeatByMonthDayOfWeekInterval,_tmpRepeatByMonthDayOfWeekSerial,_tmpRepeatByMonthDayOfWeek,_tmpRepeatByYearInterval,_tmpRepeatByYearType,_tmpRepeatByYearDayMonth,_tmpRepeatByYearDay,_tmpRepeatByYearDayOfWeekMonth,_tmpRepeatByYearDayOfWeekSerial,_tmpRepeatByYearDayOfWeek,_tmpLunarCalendar,_tmpRepeatDeadlineType,_tmpRepeatTimes,_tmpRepeatDeadline);
        final long _tmpNextReminderTime;
        _tmpNextReminderTime = _cursor.getLong(_cursorIndexOfNextReminderTime);
        _result.setNextReminderTime(_tmpNextReminderTime);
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

  // COUNT without GROUP BY returns one row, so when nothing matches, the count read from that row
  // is 0. Only rows with completed exactly 0 and dateDeleted exactly 0 are counted.
  @Override
  public int getUncompletedTodoCount() {
    final String _sql = "SELECT COUNT(id) FROM todo WHERE completed=0 AND dateDeleted=0";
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

  // Like loadUncompletedTodos, but also requires a deadline above 0, so rows with deadline 0 or
  // below are left out. The order is still by nextReminderTime, not by deadline.
  @Override
  public List<TodoEntity> loadUncompletedWithDeadlineTodos() {
    final String _sql = "SELECT * FROM todo WHERE completed=0 AND deadline>0 AND dateDeleted=0 ORDER BY nextReminderTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfUseReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "useReminder");
      final int _cursorIndexOfTimeReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "timeReminder");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeatByDayType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByDayType");
      final int _cursorIndexOfRepeatByDayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByDayInterval");
      final int _cursorIndexOfRepeatByWeekInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekInterval");
      final int _cursorIndexOfRepeatByWeekSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekSunday");
      final int _cursorIndexOfRepeatByWeekMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekMonday");
      final int _cursorIndexOfRepeatByWeekTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekTuesday");
      final int _cursorIndexOfRepeatByWeekWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekWednesday");
      final int _cursorIndexOfRepeatByWeekThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekThursday");
      final int _cursorIndexOfRepeatByWeekFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekFriday");
      final int _cursorIndexOfRepeatByWeekSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekSaturday");
      final int _cursorIndexOfRepeatByMonthType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthType");
      final int _cursorIndexOfRepeatByMonthDayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayInterval");
      final int _cursorIndexOfRepeatByMonthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDay");
      final int _cursorIndexOfRepeatByMonthDayOfWeekInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeekInterval");
      final int _cursorIndexOfRepeatByMonthDayOfWeekSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeekSerial");
      final int _cursorIndexOfRepeatByMonthDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeek");
      final int _cursorIndexOfRepeatByYearInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearInterval");
      final int _cursorIndexOfRepeatByYearType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearType");
      final int _cursorIndexOfRepeatByYearDayMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayMonth");
      final int _cursorIndexOfRepeatByYearDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDay");
      final int _cursorIndexOfRepeatByYearDayOfWeekMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeekMonth");
      final int _cursorIndexOfRepeatByYearDayOfWeekSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeekSerial");
      final int _cursorIndexOfRepeatByYearDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeek");
      final int _cursorIndexOfLunarCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "lunarCalendar");
      final int _cursorIndexOfRepeatDeadlineType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDeadlineType");
      final int _cursorIndexOfRepeatTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTimes");
      final int _cursorIndexOfRepeatDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDeadline");
      final int _cursorIndexOfNextReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReminderTime");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final List<TodoEntity> _result = new ArrayList<TodoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TodoEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpHuodongId;
        _tmpHuodongId = _cursor.getInt(_cursorIndexOfHuodongId);
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final int _tmpImportance;
        _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpDeadline;
        _tmpDeadline = _cursor.getLong(_cursorIndexOfDeadline);
        final long _tmpDateCreated;
        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final long _tmpDateModified;
        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        final long _tmpDateSetTop;
        _tmpDateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
        final int _tmpCompleted;
        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
        final int _tmpUseReminder;
        _tmpUseReminder = _cursor.getInt(_cursorIndexOfUseReminder);
        final long _tmpTimeReminder;
        _tmpTimeReminder = _cursor.getLong(_cursorIndexOfTimeReminder);
        final int _tmpRepeat;
        _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final int _tmpRepeatByDayType;
        _tmpRepeatByDayType = _cursor.getInt(_cursorIndexOfRepeatByDayType);
        final int _tmpRepeatByDayInterval;
        _tmpRepeatByDayInterval = _cursor.getInt(_cursorIndexOfRepeatByDayInterval);
        final int _tmpRepeatByWeekInterval;
        _tmpRepeatByWeekInterval = _cursor.getInt(_cursorIndexOfRepeatByWeekInterval);
        final int _tmpRepeatByWeekSunday;
        _tmpRepeatByWeekSunday = _cursor.getInt(_cursorIndexOfRepeatByWeekSunday);
        final int _tmpRepeatByWeekMonday;
        _tmpRepeatByWeekMonday = _cursor.getInt(_cursorIndexOfRepeatByWeekMonday);
        final int _tmpRepeatByWeekTuesday;
        _tmpRepeatByWeekTuesday = _cursor.getInt(_cursorIndexOfRepeatByWeekTuesday);
        final int _tmpRepeatByWeekWednesday;
        _tmpRepeatByWeekWednesday = _cursor.getInt(_cursorIndexOfRepeatByWeekWednesday);
        final int _tmpRepeatByWeekThursday;
        _tmpRepeatByWeekThursday = _cursor.getInt(_cursorIndexOfRepeatByWeekThursday);
        final int _tmpRepeatByWeekFriday;
        _tmpRepeatByWeekFriday = _cursor.getInt(_cursorIndexOfRepeatByWeekFriday);
        final int _tmpRepeatByWeekSaturday;
        _tmpRepeatByWeekSaturday = _cursor.getInt(_cursorIndexOfRepeatByWeekSaturday);
        final int _tmpRepeatByMonthType;
        _tmpRepeatByMonthType = _cursor.getInt(_cursorIndexOfRepeatByMonthType);
        final int _tmpRepeatByMonthDayInterval;
        _tmpRepeatByMonthDayInterval = _cursor.getInt(_cursorIndexOfRepeatByMonthDayInterval);
        final int _tmpRepeatByMonthDay;
        _tmpRepeatByMonthDay = _cursor.getInt(_cursorIndexOfRepeatByMonthDay);
        final int _tmpRepeatByMonthDayOfWeekInterval;
        _tmpRepeatByMonthDayOfWeekInterval = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeekInterval);
        final int _tmpRepeatByMonthDayOfWeekSerial;
        _tmpRepeatByMonthDayOfWeekSerial = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeekSerial);
        final int _tmpRepeatByMonthDayOfWeek;
        _tmpRepeatByMonthDayOfWeek = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeek);
        final int _tmpRepeatByYearInterval;
        _tmpRepeatByYearInterval = _cursor.getInt(_cursorIndexOfRepeatByYearInterval);
        final int _tmpRepeatByYearType;
        _tmpRepeatByYearType = _cursor.getInt(_cursorIndexOfRepeatByYearType);
        final int _tmpRepeatByYearDayMonth;
        _tmpRepeatByYearDayMonth = _cursor.getInt(_cursorIndexOfRepeatByYearDayMonth);
        final int _tmpRepeatByYearDay;
        _tmpRepeatByYearDay = _cursor.getInt(_cursorIndexOfRepeatByYearDay);
        final int _tmpRepeatByYearDayOfWeekMonth;
        _tmpRepeatByYearDayOfWeekMonth = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeekMonth);
        final int _tmpRepeatByYearDayOfWeekSerial;
        _tmpRepeatByYearDayOfWeekSerial = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeekSerial);
        final int _tmpRepeatByYearDayOfWeek;
        _tmpRepeatByYearDayOfWeek = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeek);
        final int _tmpLunarCalendar;
        _tmpLunarCalendar = _cursor.getInt(_cursorIndexOfLunarCalendar);
        final int _tmpRepeatDeadlineType;
        _tmpRepeatDeadlineType = _cursor.getInt(_cursorIndexOfRepeatDeadlineType);
        final int _tmpRepeatTimes;
        _tmpRepeatTimes = _cursor.getInt(_cursorIndexOfRepeatTimes);
        final long _tmpRepeatDeadline;
        _tmpRepeatDeadline = _cursor.getLong(_cursorIndexOfRepeatDeadline);
        _item = new TodoEntity(_tmpId,_tmpHuodongId,_tmpSubject,_tmpImportance,_tmpContent,_tmpDeadline,_tmpDateCreated,_tmpDateModified,_tmpDateSetTop,_tmpCompleted,_tmpUseReminder,_tmpTimeReminder,_tmpRepeat,_tmpRepeatType,_tmpRepeatByDayType,_tmpRepeatByDayInterval,_tmpRepeatByWeekInterval,_tmpRepeatByWeekSunday,_tmpRepeatByWeekMonday,_tmpRepeatByWeekTuesday,_tmpRepeatByWeekWednesday,_tmpRepeatByWeekThursday,_tmpRepeatByWeekFriday,_tmpRepeatByWeekSaturday,_tmpRepeatByMonthType,_tmpRepeatByMonthDayInterval,_tmpRepeatByMonthDay,_tmpRepeatByMonthDayOfWeekInterval,_tmpRepeatByMonthDayOfWeekSerial,_tmpRepeatByMonthDayOfWeek,_tmpRepeatByYearInterval,_tmpRepeatByYearType,_tmpRepeatByYearDayMonth,_tmpRepeatByYearDay,_tmpRepeatByYearDayOfWeekMonth,_tmpRepeatByYearDayOfWeekSerial,_tmpRepeatByYearDayOfWeek,_tmpLunarCalendar,_tmpRepeatDeadlineType,_tmpRepeatTimes,_tmpRepeatDeadline);
        final long _tmpNextReminderTime;
        _tmpNextReminderTime = _cursor.getLong(_cursorIndexOfNextReminderTime);
        _item.setNextReminderTime(_tmpNextReminderTime);
        final long _tmpDateDeleted;
        _tmpDateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
        _item.setDateDeleted(_tmpDateDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The time bound is inclusive. With time 100, deadlines 1 to 100 qualify and 101 does not; 0 is
  // excluded by deadline>0 even though 0 <= 100. Rows come back by nextReminderTime ascending, not
  // by deadline.
  @Override
  public List<TodoEntity> loadUncompletedDeadlineBeforeTimeTodos(final long time) {
    final String _sql = "SELECT * FROM todo WHERE completed=0 AND deadline>0 AND deadline<=? AND dateDeleted=0 ORDER BY nextReminderTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfUseReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "useReminder");
      final int _cursorIndexOfTimeReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "timeReminder");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeatByDayType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByDayType");
      final int _cursorIndexOfRepeatByDayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByDayInterval");
      final int _cursorIndexOfRepeatByWeekInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekInterval");
      final int _cursorIndexOfRepeatByWeekSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekSunday");
      final int _cursorIndexOfRepeatByWeekMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekMonday");
      final int _cursorIndexOfRepeatByWeekTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekTuesday");
      final int _cursorIndexOfRepeatByWeekWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekWednesday");
      final int _cursorIndexOfRepeatByWeekThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekThursday");
      final int _cursorIndexOfRepeatByWeekFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekFriday");
      final int _cursorIndexOfRepeatByWeekSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekSaturday");
      final int _cursorIndexOfRepeatByMonthType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthType");
      final int _cursorIndexOfRepeatByMonthDayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayInterval");
      final int _cursorIndexOfRepeatByMonthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDay");
      final int _cursorIndexOfRepeatByMonthDayOfWeekInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeekInterval");
      final int _cursorIndexOfRepeatByMonthDayOfWeekSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeekSerial");
      final int _cursorIndexOfRepeatByMonthDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeek");
      final int _cursorIndexOfRepeatByYearInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearInterval");
      final int _cursorIndexOfRepeatByYearType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearType");
      final int _cursorIndexOfRepeatByYearDayMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayMonth");
      final int _cursorIndexOfRepeatByYearDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDay");
      final int _cursorIndexOfRepeatByYearDayOfWeekMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeekMonth");
      final int _cursorIndexOfRepeatByYearDayOfWeekSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeekSerial");
      final int _cursorIndexOfRepeatByYearDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeek");
      final int _cursorIndexOfLunarCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "lunarCalendar");
      final int _cursorIndexOfRepeatDeadlineType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDeadlineType");
      final int _cursorIndexOfRepeatTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTimes");
      final int _cursorIndexOfRepeatDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDeadline");
      final int _cursorIndexOfNextReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReminderTime");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final List<TodoEntity> _result = new ArrayList<TodoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TodoEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpHuodongId;
        _tmpHuodongId = _cursor.getInt(_cursorIndexOfHuodongId);
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final int _tmpImportance;
        _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpDeadline;
        _tmpDeadline = _cursor.getLong(_cursorIndexOfDeadline);
        final long _tmpDateCreated;
        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final long _tmpDateModified;
        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        final long _tmpDateSetTop;
        _tmpDateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
        final int _tmpCompleted;
        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
        final int _tmpUseReminder;
        _tmpUseReminder = _cursor.getInt(_cursorIndexOfUseReminder);
        final long _tmpTimeReminder;
        _tmpTimeReminder = _cursor.getLong(_cursorIndexOfTimeReminder);
        final int _tmpRepeat;
        _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final int _tmpRepeatByDayType;
        _tmpRepeatByDayType = _cursor.getInt(_cursorIndexOfRepeatByDayType);
        final int _tmpRepeatByDayInterval;
        _tmpRepeatByDayInterval = _cursor.getInt(_cursorIndexOfRepeatByDayInterval);
        final int _tmpRepeatByWeekInterval;
        _tmpRepeatByWeekInterval = _cursor.getInt(_cursorIndexOfRepeatByWeekInterval);
        final int _tmpRepeatByWeekSunday;
        _tmpRepeatByWeekSunday = _cursor.getInt(_cursorIndexOfRepeatByWeekSunday);
        final int _tmpRepeatByWeekMonday;
        _tmpRepeatByWeekMonday = _cursor.getInt(_cursorIndexOfRepeatByWeekMonday);
        final int _tmpRepeatByWeekTuesday;
        _tmpRepeatByWeekTuesday = _cursor.getInt(_cursorIndexOfRepeatByWeekTuesday);
        final int _tmpRepeatByWeekWednesday;
        _tmpRepeatByWeekWednesday = _cursor.getInt(_cursorIndexOfRepeatByWeekWednesday);
        final int _tmpRepeatByWeekThursday;
        _tmpRepeatByWeekThursday = _cursor.getInt(_cursorIndexOfRepeatByWeekThursday);
        final int _tmpRepeatByWeekFriday;
        _tmpRepeatByWeekFriday = _cursor.getInt(_cursorIndexOfRepeatByWeekFriday);
        final int _tmpRepeatByWeekSaturday;
        _tmpRepeatByWeekSaturday = _cursor.getInt(_cursorIndexOfRepeatByWeekSaturday);
        final int _tmpRepeatByMonthType;
        _tmpRepeatByMonthType = _cursor.getInt(_cursorIndexOfRepeatByMonthType);
        final int _tmpRepeatByMonthDayInterval;
        _tmpRepeatByMonthDayInterval = _cursor.getInt(_cursorIndexOfRepeatByMonthDayInterval);
        final int _tmpRepeatByMonthDay;
        _tmpRepeatByMonthDay = _cursor.getInt(_cursorIndexOfRepeatByMonthDay);
        final int _tmpRepeatByMonthDayOfWeekInterval;
        _tmpRepeatByMonthDayOfWeekInterval = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeekInterval);
        final int _tmpRepeatByMonthDayOfWeekSerial;
        _tmpRepeatByMonthDayOfWeekSerial = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeekSerial);
        final int _tmpRepeatByMonthDayOfWeek;
        _tmpRepeatByMonthDayOfWeek = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeek);
        final int _tmpRepeatByYearInterval;
        _tmpRepeatByYearInterval = _cursor.getInt(_cursorIndexOfRepeatByYearInterval);
        final int _tmpRepeatByYearType;
        _tmpRepeatByYearType = _cursor.getInt(_cursorIndexOfRepeatByYearType);
        final int _tmpRepeatByYearDayMonth;
        _tmpRepeatByYearDayMonth = _cursor.getInt(_cursorIndexOfRepeatByYearDayMonth);
        final int _tmpRepeatByYearDay;
        _tmpRepeatByYearDay = _cursor.getInt(_cursorIndexOfRepeatByYearDay);
        final int _tmpRepeatByYearDayOfWeekMonth;
        _tmpRepeatByYearDayOfWeekMonth = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeekMonth);
        final int _tmpRepeatByYearDayOfWeekSerial;
        _tmpRepeatByYearDayOfWeekSerial = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeekSerial);
        final int _tmpRepeatByYearDayOfWeek;
        _tmpRepeatByYearDayOfWeek = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeek);
        final int _tmpLunarCalendar;
        _tmpLunarCalendar = _cursor.getInt(_cursorIndexOfLunarCalendar);
        final int _tmpRepeatDeadlineType;
        _tmpRepeatDeadlineType = _cursor.getInt(_cursorIndexOfRepeatDeadlineType);
        final int _tmpRepeatTimes;
        _tmpRepeatTimes = _cursor.getInt(_cursorIndexOfRepeatTimes);
        final long _tmpRepeatDeadline;
        _tmpRepeatDeadline = _cursor.getLong(_cursorIndexOfRepeatDeadline);
        _item = new TodoEntity(_tmpId,_tmpHuodongId,_tmpSubject,_tmpImportance,_tmpContent,_tmpDeadline,_tmpDateCreated,_tmpDateModified,_tmpDateSetTop,_tmpCompleted,_tmpUseReminder,_tmpTimeReminder,_tmpRepeat,_tmpRepeatType,_tmpRepeatByDayType,_tmpRepeatByDayInterval,_tmpRepeatByWeekInterval,_tmpRepeatByWeekSunday,_tmpRepeatByWeekMonday,_tmpRepeatByWeekTuesday,_tmpRepeatByWeekWednesday,_tmpRepeatByWeekThursday,_tmpRepeatByWeekFriday,_tmpRepeatByWeekSaturday,_tmpRepeatByMonthType,_tmpRepeatByMonthDayInterval,_tmpRepeatByMonthDay,_tmpRepeatByMonthDayOfWeekInterval,_tmpRepeatByMonthDayOfWeekSerial,_tmpRepeatByMonthDayOfWeek,_tmpRepeatByYearInterval,_tmpRepeatByYearType,_tmpRepeatByYearDayMonth,_tmpRepeatByYearDay,_tmpRepeatByYearDayOfWeekMonth,_tmpRepeatByYearDayOfWeekSerial,_tmpRepeatByYearDayOfWeek,_tmpLunarCalendar,_tmpRepeatDeadlineType,_tmpRepeatTimes,_tmpRepeatDeadline);
        final long _tmpNextReminderTime;
        _tmpNextReminderTime = _cursor.getLong(_cursorIndexOfNextReminderTime);
        _item.setNextReminderTime(_tmpNextReminderTime);
        final long _tmpDateDeleted;
        _tmpDateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
        _item.setDateDeleted(_tmpDateDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TodoEntity> loadUncompletedNextReminderTimeBeforeTimeTodos(final long time) {
    // Ascending order puts the earliest reminder that is already due first.
    final String _sql = "SELECT * FROM todo WHERE completed=0 AND nextReminderTime>0 AND nextReminderTime<=? AND dateDeleted=0 ORDER BY nextReminderTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfUseReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "useReminder");
      final int _cursorIndexOfTimeReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "timeReminder");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeatByDayType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByDayType");
      final int _cursorIndexOfRepeatByDayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByDayInterval");
      final int _cursorIndexOfRepeatByWeekInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekInterval");
      final int _cursorIndexOfRepeatByWeekSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekSunday");
      final int _cursorIndexOfRepeatByWeekMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekMonday");
      final int _cursorIndexOfRepeatByWeekTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekTuesday");
      final int _cursorIndexOfRepeatByWeekWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekWednesday");
      final int _cursorIndexOfRepeatByWeekThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekThursday");
      final int _cursorIndexOfRepeatByWeekFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekFriday");
      final int _cursorIndexOfRepeatByWeekSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekSaturday");
      final int _cursorIndexOfRepeatByMonthType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthType");
      final int _cursorIndexOfRepeatByMonthDayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayInterval");
      final int _cursorIndexOfRepeatByMonthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDay");
      final int _cursorIndexOfRepeatByMonthDayOfWeekInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeekInterval");
      final int _cursorIndexOfRepeatByMonthDayOfWeekSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeekSerial");
      final int _cursorIndexOfRepeatByMonthDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeek");
      final int _cursorIndexOfRepeatByYearInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearInterval");
      final int _cursorIndexOfRepeatByYearType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearType");
      final int _cursorIndexOfRepeatByYearDayMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayMonth");
      final int _cursorIndexOfRepeatByYearDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDay");
      final int _cursorIndexOfRepeatByYearDayOfWeekMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeekMonth");
      final int _cursorIndexOfRepeatByYearDayOfWeekSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeekSerial");
      final int _cursorIndexOfRepeatByYearDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeek");
      final int _cursorIndexOfLunarCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "lunarCalendar");
      final int _cursorIndexOfRepeatDeadlineType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDeadlineType");
      final int _cursorIndexOfRepeatTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTimes");
      final int _cursorIndexOfRepeatDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDeadline");
      final int _cursorIndexOfNextReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReminderTime");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final List<TodoEntity> _result = new ArrayList<TodoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TodoEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpHuodongId;
        _tmpHuodongId = _cursor.getInt(_cursorIndexOfHuodongId);
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final int _tmpImportance;
        _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpDeadline;
        _tmpDeadline = _cursor.getLong(_cursorIndexOfDeadline);
        final long _tmpDateCreated;
        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final long _tmpDateModified;
        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        final long _tmpDateSetTop;
        _tmpDateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
        final int _tmpCompleted;
        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
        final int _tmpUseReminder;
        _tmpUseReminder = _cursor.getInt(_cursorIndexOfUseReminder);
        final long _tmpTimeReminder;
        _tmpTimeReminder = _cursor.getLong(_cursorIndexOfTimeReminder);
        final int _tmpRepeat;
        _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final int _tmpRepeatByDayType;
        _tmpRepeatByDayType = _cursor.getInt(_cursorIndexOfRepeatByDayType);
        final int _tmpRepeatByDayInterval;
        _tmpRepeatByDayInterval = _cursor.getInt(_cursorIndexOfRepeatByDayInterval);
        final int _tmpRepeatByWeekInterval;
        _tmpRepeatByWeekInterval = _cursor.getInt(_cursorIndexOfRepeatByWeekInterval);
        final int _tmpRepeatByWeekSunday;
        _tmpRepeatByWeekSunday = _cursor.getInt(_cursorIndexOfRepeatByWeekSunday);
        final int _tmpRepeatByWeekMonday;
        _tmpRepeatByWeekMonday = _cursor.getInt(_cursorIndexOfRepeatByWeekMonday);
        final int _tmpRepeatByWeekTuesday;
        _tmpRepeatByWeekTuesday = _cursor.getInt(_cursorIndexOfRepeatByWeekTuesday);
        final int _tmpRepeatByWeekWednesday;
        _tmpRepeatByWeekWednesday = _cursor.getInt(_cursorIndexOfRepeatByWeekWednesday);
        final int _tmpRepeatByWeekThursday;
        _tmpRepeatByWeekThursday = _cursor.getInt(_cursorIndexOfRepeatByWeekThursday);
        final int _tmpRepeatByWeekFriday;
        _tmpRepeatByWeekFriday = _cursor.getInt(_cursorIndexOfRepeatByWeekFriday);
        final int _tmpRepeatByWeekSaturday;
        _tmpRepeatByWeekSaturday = _cursor.getInt(_cursorIndexOfRepeatByWeekSaturday);
        final int _tmpRepeatByMonthType;
        _tmpRepeatByMonthType = _cursor.getInt(_cursorIndexOfRepeatByMonthType);
        final int _tmpRepeatByMonthDayInterval;
        _tmpRepeatByMonthDayInterval = _cursor.getInt(_cursorIndexOfRepeatByMonthDayInterval);
        final int _tmpRepeatByMonthDay;
        _tmpRepeatByMonthDay = _cursor.getInt(_cursorIndexOfRepeatByMonthDay);
        final int _tmpRepeatByMonthDayOfWeekInterval;
        _tmpRepeatByMonthDayOfWeekInterval = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeekInterval);
        final int _tmpRepeatByMonthDayOfWeekSerial;
        _tmpRepeatByMonthDayOfWeekSerial = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeekSerial);
        final int _tmpRepeatByMonthDayOfWeek;
        _tmpRepeatByMonthDayOfWeek = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeek);
        final int _tmpRepeatByYearInterval;
        _tmpRepeatByYearInterval = _cursor.getInt(_cursorIndexOfRepeatByYearInterval);
        final int _tmpRepeatByYearType;
        _tmpRepeatByYearType = _cursor.getInt(_cursorIndexOfRepeatByYearType);
        final int _tmpRepeatByYearDayMonth;
        _tmpRepeatByYearDayMonth = _cursor.getInt(_cursorIndexOfRepeatByYearDayMonth);
        final int _tmpRepeatByYearDay;
        _tmpRepeatByYearDay = _cursor.getInt(_cursorIndexOfRepeatByYearDay);
        final int _tmpRepeatByYearDayOfWeekMonth;
        _tmpRepeatByYearDayOfWeekMonth = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeekMonth);
        final int _tmpRepeatByYearDayOfWeekSerial;
        _tmpRepeatByYearDayOfWeekSerial = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeekSerial);
        final int _tmpRepeatByYearDayOfWeek;
        _tmpRepeatByYearDayOfWeek = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeek);
        final int _tmpLunarCalendar;
        _tmpLunarCalendar = _cursor.getInt(_cursorIndexOfLunarCalendar);
        final int _tmpRepeatDeadlineType;
        _tmpRepeatDeadlineType = _cursor.getInt(_cursorIndexOfRepeatDeadlineType);
        final int _tmpRepeatTimes;
        _tmpRepeatTimes = _cursor.getInt(_cursorIndexOfRepeatTimes);
        final long _tmpRepeatDeadline;
        _tmpRepeatDeadline = _cursor.getLong(_cursorIndexOfRepeatDeadline);
        _item = new TodoEntity(_tmpId,_tmpHuodongId,_tmpSubject,_tmpImportance,_tmpContent,_tmpDeadline,_tmpDateCreated,_tmpDateModified,_tmpDateSetTop,_tmpCompleted,_tmpUseReminder,_tmpTimeReminder,_tmpRepeat,_tmpRepeatType,_tmpRepeatByDayType,_tmpRepeatByDayInterval,_tmpRepeatByWeekInterval,_tmpRepeatByWeekSunday,_tmpRepeatByWeekMonday,_tmpRepeatByWeekTuesday,_tmpRepeatByWeekWednesday,_tmpRepeatByWeekThursday,_tmpRepeatByWeekFriday,_tmpRepeatByWeekSaturday,_tmpRepeatByMonthType,_tmpRepeatByMonthDayInterval,_tmpRepeatByMonthDay,_tmpRepeatByMonthDayOfWeekInterval,_tmpRepeatByMonthDayOfWeekSerial,_tmpRepeatByMonthDayOfWeek,_tmpRepeatByYearInterval,_tmpRepeatByYearType,_tmpRepeatByYearDayMonth,_tmpRepeatByYearDay,_tmpRepeatByYearDayOfWeekMonth,_tmpRepeatByYearDayOfWeekSerial,_tmpRepeatByYearDayOfWeek,_tmpLunarCalendar,_tmpRepeatDeadlineType,_tmpRepeatTimes,_tmpRepeatDeadline);
        final long _tmpNextReminderTime;
        _tmpNextReminderTime = _cursor.getLong(_cursorIndexOfNextReminderTime);
        _item.setNextReminderTime(_tmpNextReminderTime);
        final long _tmpDateDeleted;
        _tmpDateDeleted = _cursor.getLong(_cursorIndexOfDateDeleted);
        _item.setDateDeleted(_tmpDateDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TodoEntity getNearestReminderTodo(final long time) {
    final String _sql = "SELECT * FROM todo WHERE completed=0 AND nextReminderTime>? AND (deadline>0 AND deadline>nextReminderTime OR deadline=0) AND dateDeleted=0 ORDER BY nextReminderTime ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfUseReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "useReminder");
      final int _cursorIndexOfTimeReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "timeReminder");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeatByDayType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByDayType");
      final int _cursorIndexOfRepeatByDayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByDayInterval");
      final int _cursorIndexOfRepeatByWeekInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekInterval");
      final int _cursorIndexOfRepeatByWeekSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekSunday");
      final int _cursorIndexOfRepeatByWeekMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekMonday");
      final int _cursorIndexOfRepeatByWeekTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekTuesday");
      final int _cursorIndexOfRepeatByWeekWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekWednesday");
      final int _cursorIndexOfRepeatByWeekThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekThursday");
      final int _cursorIndexOfRepeatByWeekFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekFriday");
      final int _cursorIndexOfRepeatByWeekSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekSaturday");
      final int _cursorIndexOfRepeatByMonthType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthType");
      final int _cursorIndexOfRepeatByMonthDayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayInterval");
      final int _cursorIndexOfRepeatByMonthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDay");
      final int _cursorIndexOfRepeatByMonthDayOfWeekInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeekInterval");
      final int _cursorIndexOfRepeatByMonthDayOfWeekSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeekSerial");
      final int _cursorIndexOfRepeatByMonthDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeek");
      final int _cursorIndexOfRepeatByYearInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearInterval");
      final int _cursorIndexOfRepeatByYearType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearType");
      final int _cursorIndexOfRepeatByYearDayMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayMonth");
      final int _cursorIndexOfRepeatByYearDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDay");
      final int _cursorIndexOfRepeatByYearDayOfWeekMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeekMonth");
      final int _cursorIndexOfRepeatByYearDayOfWeekSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeekSerial");
      final int _cursorIndexOfRepeatByYearDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeek");
      final int _cursorIndexOfLunarCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "lunarCalendar");
      final int _cursorIndexOfRepeatDeadlineType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDeadlineType");
      final int _cursorIndexOfRepeatTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTimes");
      final int _cursorIndexOfRepeatDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDeadline");
      final int _cursorIndexOfNextReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReminderTime");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final TodoEntity _result;
      // LIMIT 1 leaves at most one row; when the filter finds none, the result is null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpHuodongId;
        _tmpHuodongId = _cursor.getInt(_cursorIndexOfHuodongId);
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final int _tmpImportance;
        _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpDeadline;
        _tmpDeadline = _cursor.getLong(_cursorIndexOfDeadline);
        final long _tmpDateCreated;
        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final long _tmpDateModified;
        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        final long _tmpDateSetTop;
        _tmpDateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
        final int _tmpCompleted;
        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
        final int _tmpUseReminder;
        _tmpUseReminder = _cursor.getInt(_cursorIndexOfUseReminder);
        final long _tmpTimeReminder;
        _tmpTimeReminder = _cursor.getLong(_cursorIndexOfTimeReminder);
        final int _tmpRepeat;
        _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final int _tmpRepeatByDayType;
        _tmpRepeatByDayType = _cursor.getInt(_cursorIndexOfRepeatByDayType);
        final int _tmpRepeatByDayInterval;
        _tmpRepeatByDayInterval = _cursor.getInt(_cursorIndexOfRepeatByDayInterval);
        final int _tmpRepeatByWeekInterval;
        _tmpRepeatByWeekInterval = _cursor.getInt(_cursorIndexOfRepeatByWeekInterval);
        final int _tmpRepeatByWeekSunday;
        _tmpRepeatByWeekSunday = _cursor.getInt(_cursorIndexOfRepeatByWeekSunday);
        final int _tmpRepeatByWeekMonday;
        _tmpRepeatByWeekMonday = _cursor.getInt(_cursorIndexOfRepeatByWeekMonday);
        final int _tmpRepeatByWeekTuesday;
        _tmpRepeatByWeekTuesday = _cursor.getInt(_cursorIndexOfRepeatByWeekTuesday);
        final int _tmpRepeatByWeekWednesday;
        _tmpRepeatByWeekWednesday = _cursor.getInt(_cursorIndexOfRepeatByWeekWednesday);
        final int _tmpRepeatByWeekThursday;
        _tmpRepeatByWeekThursday = _cursor.getInt(_cursorIndexOfRepeatByWeekThursday);
        final int _tmpRepeatByWeekFriday;
        _tmpRepeatByWeekFriday = _cursor.getInt(_cursorIndexOfRepeatByWeekFriday);
        final int _tmpRepeatByWeekSaturday;
        _tmpRepeatByWeekSaturday = _cursor.getInt(_cursorIndexOfRepeatByWeekSaturday);
        final int _tmpRepeatByMonthType;
        _tmpRepeatByMonthType = _cursor.getInt(_cursorIndexOfRepeatByMonthType);
        final int _tmpRepeatByMonthDayInterval;
        _tmpRepeatByMonthDayInterval = _cursor.getInt(_cursorIndexOfRepeatByMonthDayInterval);
        final int _tmpRepeatByMonthDay;
        _tmpRepeatByMonthDay = _cursor.getInt(_cursorIndexOfRepeatByMonthDay);
        final int _tmpRepeatByMonthDayOfWeekInterval;
        _tmpRepeatByMonthDayOfWeekInterval = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeekInterval);
        final int _tmpRepeatByMonthDayOfWeekSerial;
        _tmpRepeatByMonthDayOfWeekSerial = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeekSerial);
        final int _tmpRepeatByMonthDayOfWeek;
        _tmpRepeatByMonthDayOfWeek = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeek);
        final int _tmpRepeatByYearInterval;
        _tmpRepeatByYearInterval = _cursor.getInt(_cursorIndexOfRepeatByYearInterval);
        final int _tmpRepeatByYearType;
        _tmpRepeatByYearType = _cursor.getInt(_cursorIndexOfRepeatByYearType);
        final int _tmpRepeatByYearDayMonth;
        _tmpRepeatByYearDayMonth = _cursor.getInt(_cursorIndexOfRepeatByYearDayMonth);
        final int _tmpRepeatByYearDay;
        _tmpRepeatByYearDay = _cursor.getInt(_cursorIndexOfRepeatByYearDay);
        final int _tmpRepeatByYearDayOfWeekMonth;
        _tmpRepeatByYearDayOfWeekMonth = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeekMonth);
        final int _tmpRepeatByYearDayOfWeekSerial;
        _tmpRepeatByYearDayOfWeekSerial = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeekSerial);
        final int _tmpRepeatByYearDayOfWeek;
        _tmpRepeatByYearDayOfWeek = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeek);
        final int _tmpLunarCalendar;
        _tmpLunarCalendar = _cursor.getInt(_cursorIndexOfLunarCalendar);
        final int _tmpRepeatDeadlineType;
        _tmpRepeatDeadlineType = _cursor.getInt(_cursorIndexOfRepeatDeadlineType);
        final int _tmpRepeatTimes;
        _tmpRepeatTimes = _cursor.getInt(_cursorIndexOfRepeatTimes);
        final long _tmpRepeatDeadline;
        _tmpRepeatDeadline = _cursor.getLong(_cursorIndexOfRepeatDeadline);
        _result = new TodoEntity(_tmpId,_tmpHuodongId,_tmpSubject,_tmpImportance,_tmpContent,_tmpDeadline,_tmpDateCreated,_tmpDateModified,_tmpDateSetTop,_tmpCompleted,_tmpUseReminder,_tmpTimeReminder,_tmpRepeat,_tmpRepeatType,_tmpRepeatByDayType,_tmpRepeatByDayInterval,_tmpRepeatByWeekInterval,_tmpRepeatByWeekSunday,_tmpRepeatByWeekMonday,_tmpRepeatByWeekTuesday,_tmpRepeatByWeekWednesday,_tmpRepeatByWeekThursday,_tmpRepeatByWeekFriday,_tmpRepeatByWeekSaturday,_tmpRepeatByMonthType,_tmpRepeatByMonthDayInterval,_tmpRepeatByMonthDay,_tmpRepeatByMonthDayOfWeekInterval,_tmpRepeatByMonthDayOfWeekSerial,_tmpRepeatByMonthDayOfWeek,_tmpRepeatByYearInterval,_tmpRepeatByYearType,_tmpRepeatByYearDayMonth,_tmpRepeatByYearDay,_tmpRepeatByYearDayOfWeekMonth,_tmpRepeatByYearDayOfWeekSerial,_tmpRepeatByYearDayOfWeek,_tmpLunarCalendar,_tmpRepeatDeadlineType,_tmpRepeatTimes,_tmpRepeatDeadline);
        final long _tmpNextReminderTime;
        _tmpNextReminderTime = _cursor.getLong(_cursorIndexOfNextReminderTime);
        _result.setNextReminderTime(_tmpNextReminderTime);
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

  @Override
  public TodoEntity getNearestDeadlineTodo(final long time) {
    final String _sql = "SELECT * FROM todo WHERE completed=0 AND deadline>? AND dateDeleted=0 ORDER BY deadline ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfUseReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "useReminder");
      final int _cursorIndexOfTimeReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "timeReminder");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeatByDayType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByDayType");
      final int _cursorIndexOfRepeatByDayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByDayInterval");
      final int _cursorIndexOfRepeatByWeekInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekInterval");
      final int _cursorIndexOfRepeatByWeekSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekSunday");
      final int _cursorIndexOfRepeatByWeekMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekMonday");
      final int _cursorIndexOfRepeatByWeekTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekTuesday");
      final int _cursorIndexOfRepeatByWeekWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekWednesday");
      final int _cursorIndexOfRepeatByWeekThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekThursday");
      final int _cursorIndexOfRepeatByWeekFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekFriday");
      final int _cursorIndexOfRepeatByWeekSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekSaturday");
      final int _cursorIndexOfRepeatByMonthType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthType");
      final int _cursorIndexOfRepeatByMonthDayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayInterval");
      final int _cursorIndexOfRepeatByMonthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDay");
      final int _cursorIndexOfRepeatByMonthDayOfWeekInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeekInterval");
      final int _cursorIndexOfRepeatByMonthDayOfWeekSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeekSerial");
      final int _cursorIndexOfRepeatByMonthDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeek");
      final int _cursorIndexOfRepeatByYearInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearInterval");
      final int _cursorIndexOfRepeatByYearType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearType");
      final int _cursorIndexOfRepeatByYearDayMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayMonth");
      final int _cursorIndexOfRepeatByYearDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDay");
      final int _cursorIndexOfRepeatByYearDayOfWeekMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeekMonth");
      final int _cursorIndexOfRepeatByYearDayOfWeekSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeekSerial");
      final int _cursorIndexOfRepeatByYearDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeek");
      final int _cursorIndexOfLunarCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "lunarCalendar");
      final int _cursorIndexOfRepeatDeadlineType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDeadlineType");
      final int _cursorIndexOfRepeatTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTimes");
      final int _cursorIndexOfRepeatDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDeadline");
      final int _cursorIndexOfNextReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReminderTime");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final TodoEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpHuodongId;
        _tmpHuodongId = _cursor.getInt(_cursorIndexOfHuodongId);
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final int _tmpImportance;
        _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpDeadline;
        _tmpDeadline = _cursor.getLong(_cursorIndexOfDeadline);
        final long _tmpDateCreated;
        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final long _tmpDateModified;
        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        final long _tmpDateSetTop;
        _tmpDateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
        final int _tmpCompleted;
        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
        final int _tmpUseReminder;
        _tmpUseReminder = _cursor.getInt(_cursorIndexOfUseReminder);
        final long _tmpTimeReminder;
        _tmpTimeReminder = _cursor.getLong(_cursorIndexOfTimeReminder);
        final int _tmpRepeat;
        _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final int _tmpRepeatByDayType;
        _tmpRepeatByDayType = _cursor.getInt(_cursorIndexOfRepeatByDayType);
        final int _tmpRepeatByDayInterval;
        _tmpRepeatByDayInterval = _cursor.getInt(_cursorIndexOfRepeatByDayInterval);
        final int _tmpRepeatByWeekInterval;
        _tmpRepeatByWeekInterval = _cursor.getInt(_cursorIndexOfRepeatByWeekInterval);
        final int _tmpRepeatByWeekSunday;
        _tmpRepeatByWeekSunday = _cursor.getInt(_cursorIndexOfRepeatByWeekSunday);
        final int _tmpRepeatByWeekMonday;
        _tmpRepeatByWeekMonday = _cursor.getInt(_cursorIndexOfRepeatByWeekMonday);
        final int _tmpRepeatByWeekTuesday;
        _tmpRepeatByWeekTuesday = _cursor.getInt(_cursorIndexOfRepeatByWeekTuesday);
        final int _tmpRepeatByWeekWednesday;
        _tmpRepeatByWeekWednesday = _cursor.getInt(_cursorIndexOfRepeatByWeekWednesday);
        final int _tmpRepeatByWeekThursday;
        _tmpRepeatByWeekThursday = _cursor.getInt(_cursorIndexOfRepeatByWeekThursday);
        final int _tmpRepeatByWeekFriday;
        _tmpRepeatByWeekFriday = _cursor.getInt(_cursorIndexOfRepeatByWeekFriday);
        final int _tmpRepeatByWeekSaturday;
        _tmpRepeatByWeekSaturday = _cursor.getInt(_cursorIndexOfRepeatByWeekSaturday);
        final int _tmpRepeatByMonthType;
        _tmpRepeatByMonthType = _cursor.getInt(_cursorIndexOfRepeatByMonthType);
        final int _tmpRepeatByMonthDayInterval;
        _tmpRepeatByMonthDayInterval = _cursor.getInt(_cursorIndexOfRepeatByMonthDayInterval);
        final int _tmpRepeatByMonthDay;
        _tmpRepeatByMonthDay = _cursor.getInt(_cursorIndexOfRepeatByMonthDay);
        final int _tmpRepeatByMonthDayOfWeekInterval;
        _tmpRepeatByMonthDayOfWeekInterval = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeekInterval);
        final int _tmpRepeatByMonthDayOfWeekSerial;
        _tmpRepeatByMonthDayOfWeekSerial = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeekSerial);
        final int _tmpRepeatByMonthDayOfWeek;
        _tmpRepeatByMonthDayOfWeek = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeek);
        final int _tmpRepeatByYearInterval;
        _tmpRepeatByYearInterval = _cursor.getInt(_cursorIndexOfRepeatByYearInterval);
        final int _tmpRepeatByYearType;
        _tmpRepeatByYearType = _cursor.getInt(_cursorIndexOfRepeatByYearType);
        final int _tmpRepeatByYearDayMonth;
        _tmpRepeatByYearDayMonth = _cursor.getInt(_cursorIndexOfRepeatByYearDayMonth);
        final int _tmpRepeatByYearDay;
        _tmpRepeatByYearDay = _cursor.getInt(_cursorIndexOfRepeatByYearDay);
        final int _tmpRepeatByYearDayOfWeekMonth;
        _tmpRepeatByYearDayOfWeekMonth = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeekMonth);
        final int _tmpRepeatByYearDayOfWeekSerial;
        _tmpRepeatByYearDayOfWeekSerial = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeekSerial);
        final int _tmpRepeatByYearDayOfWeek;
        _tmpRepeatByYearDayOfWeek = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeek);
        final int _tmpLunarCalendar;
        _tmpLunarCalendar = _cursor.getInt(_cursorIndexOfLunarCalendar);
        final int _tmpRepeatDeadlineType;
        _tmpRepeatDeadlineType = _cursor.getInt(_cursorIndexOfRepeatDeadlineType);
        final int _tmpRepeatTimes;
        _tmpRepeatTimes = _cursor.getInt(_cursorIndexOfRepeatTimes);
        final long _tmpRepeatDeadline;
        _tmpRepeatDeadline = _cursor.getLong(_cursorIndexOfRepeatDeadline);
        _result = new TodoEntity(_tmpId,_tmpHuodongId,_tmpSubject,_tmpImportance,_tmpContent,_tmpDeadline,_tmpDateCreated,_tmpDateModified,_tmpDateSetTop,_tmpCompleted,_tmpUseReminder,_tmpTimeReminder,_tmpRepeat,_tmpRepeatType,_tmpRepeatByDayType,_tmpRepeatByDayInterval,_tmpRepeatByWeekInterval,_tmpRepeatByWeekSunday,_tmpRepeatByWeekMonday,_tmpRepeatByWeekTuesday,_tmpRepeatByWeekWednesday,_tmpRepeatByWeekThursday,_tmpRepeatByWeekFriday,_tmpRepeatByWeekSaturday,_tmpRepeatByMonthType,_tmpRepeatByMonthDayInterval,_tmpRepeatByMonthDay,_tmpRepeatByMonthDayOfWeekInterval,_tmpRepeatByMonthDayOfWeekSerial,_tmpRepeatByMonthDayOfWeek,_tmpRepeatByYearInterval,_tmpRepeatByYearType,_tmpRepeatByYearDayMonth,_tmpRepeatByYearDay,_tmpRepeatByYearDayOfWeekMonth,_tmpRepeatByYearDayOfWeekSerial,_tmpRepeatByYearDayOfWeek,_tmpLunarCalendar,_tmpRepeatDeadlineType,_tmpRepeatTimes,_tmpRepeatDeadline);
        final long _tmpNextReminderTime;
        _tmpNextReminderTime = _cursor.getLong(_cursorIndexOfNextReminderTime);
        _result.setNextReminderTime(_tmpNextReminderTime);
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

  @Override
  public int getTodoSubjectCount(final String subject) {
    final String _sql = "SELECT COUNT(subject) FROM Todo WHERE subject=? AND dateDeleted=0";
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

  // Same query and mapping as getTodo: one full entity or null, with soft-deleted rows included.
  @Override
  public TodoEntity loadTodo(final int todoId) {
    final String _sql = "SELECT * FROM todo WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, todoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfUseReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "useReminder");
      final int _cursorIndexOfTimeReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "timeReminder");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeatByDayType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByDayType");
      final int _cursorIndexOfRepeatByDayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByDayInterval");
      final int _cursorIndexOfRepeatByWeekInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekInterval");
      final int _cursorIndexOfRepeatByWeekSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekSunday");
      final int _cursorIndexOfRepeatByWeekMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekMonday");
      final int _cursorIndexOfRepeatByWeekTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekTuesday");
      final int _cursorIndexOfRepeatByWeekWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekWednesday");
      final int _cursorIndexOfRepeatByWeekThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekThursday");
      final int _cursorIndexOfRepeatByWeekFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekFriday");
      final int _cursorIndexOfRepeatByWeekSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByWeekSaturday");
      final int _cursorIndexOfRepeatByMonthType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthType");
      final int _cursorIndexOfRepeatByMonthDayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayInterval");
      final int _cursorIndexOfRepeatByMonthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDay");
      final int _cursorIndexOfRepeatByMonthDayOfWeekInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeekInterval");
      final int _cursorIndexOfRepeatByMonthDayOfWeekSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeekSerial");
      final int _cursorIndexOfRepeatByMonthDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByMonthDayOfWeek");
      final int _cursorIndexOfRepeatByYearInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearInterval");
      final int _cursorIndexOfRepeatByYearType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearType");
      final int _cursorIndexOfRepeatByYearDayMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayMonth");
      final int _cursorIndexOfRepeatByYearDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDay");
      final int _cursorIndexOfRepeatByYearDayOfWeekMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeekMonth");
      final int _cursorIndexOfRepeatByYearDayOfWeekSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeekSerial");
      final int _cursorIndexOfRepeatByYearDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatByYearDayOfWeek");
      final int _cursorIndexOfLunarCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "lunarCalendar");
      final int _cursorIndexOfRepeatDeadlineType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDeadlineType");
      final int _cursorIndexOfRepeatTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTimes");
      final int _cursorIndexOfRepeatDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDeadline");
      final int _cursorIndexOfNextReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReminderTime");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final TodoEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpHuodongId;
        _tmpHuodongId = _cursor.getInt(_cursorIndexOfHuodongId);
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final int _tmpImportance;
        _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpDeadline;
        _tmpDeadline = _cursor.getLong(_cursorIndexOfDeadline);
        final long _tmpDateCreated;
        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final long _tmpDateModified;
        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        final long _tmpDateSetTop;
        _tmpDateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
        final int _tmpCompleted;
        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
        final int _tmpUseReminder;
        _tmpUseReminder = _cursor.getInt(_cursorIndexOfUseReminder);
        final long _tmpTimeReminder;
        _tmpTimeReminder = _cursor.getLong(_cursorIndexOfTimeReminder);
        final int _tmpRepeat;
        _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final int _tmpRepeatByDayType;
        _tmpRepeatByDayType = _cursor.getInt(_cursorIndexOfRepeatByDayType);
        final int _tmpRepeatByDayInterval;
        _tmpRepeatByDayInterval = _cursor.getInt(_cursorIndexOfRepeatByDayInterval);
        final int _tmpRepeatByWeekInterval;
        _tmpRepeatByWeekInterval = _cursor.getInt(_cursorIndexOfRepeatByWeekInterval);
        final int _tmpRepeatByWeekSunday;
        _tmpRepeatByWeekSunday = _cursor.getInt(_cursorIndexOfRepeatByWeekSunday);
        final int _tmpRepeatByWeekMonday;
        _tmpRepeatByWeekMonday = _cursor.getInt(_cursorIndexOfRepeatByWeekMonday);
        final int _tmpRepeatByWeekTuesday;
        _tmpRepeatByWeekTuesday = _cursor.getInt(_cursorIndexOfRepeatByWeekTuesday);
        final int _tmpRepeatByWeekWednesday;
        _tmpRepeatByWeekWednesday = _cursor.getInt(_cursorIndexOfRepeatByWeekWednesday);
        final int _tmpRepeatByWeekThursday;
        _tmpRepeatByWeekThursday = _cursor.getInt(_cursorIndexOfRepeatByWeekThursday);
        final int _tmpRepeatByWeekFriday;
        _tmpRepeatByWeekFriday = _cursor.getInt(_cursorIndexOfRepeatByWeekFriday);
        final int _tmpRepeatByWeekSaturday;
        _tmpRepeatByWeekSaturday = _cursor.getInt(_cursorIndexOfRepeatByWeekSaturday);
        final int _tmpRepeatByMonthType;
        _tmpRepeatByMonthType = _cursor.getInt(_cursorIndexOfRepeatByMonthType);
        final int _tmpRepeatByMonthDayInterval;
        _tmpRepeatByMonthDayInterval = _cursor.getInt(_cursorIndexOfRepeatByMonthDayInterval);
        final int _tmpRepeatByMonthDay;
        _tmpRepeatByMonthDay = _cursor.getInt(_cursorIndexOfRepeatByMonthDay);
        final int _tmpRepeatByMonthDayOfWeekInterval;
        _tmpRepeatByMonthDayOfWeekInterval = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeekInterval);
        final int _tmpRepeatByMonthDayOfWeekSerial;
        _tmpRepeatByMonthDayOfWeekSerial = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeekSerial);
        final int _tmpRepeatByMonthDayOfWeek;
        _tmpRepeatByMonthDayOfWeek = _cursor.getInt(_cursorIndexOfRepeatByMonthDayOfWeek);
        final int _tmpRepeatByYearInterval;
        _tmpRepeatByYearInterval = _cursor.getInt(_cursorIndexOfRepeatByYearInterval);
        final int _tmpRepeatByYearType;
        _tmpRepeatByYearType = _cursor.getInt(_cursorIndexOfRepeatByYearType);
        final int _tmpRepeatByYearDayMonth;
        _tmpRepeatByYearDayMonth = _cursor.getInt(_cursorIndexOfRepeatByYearDayMonth);
        final int _tmpRepeatByYearDay;
        _tmpRepeatByYearDay = _cursor.getInt(_cursorIndexOfRepeatByYearDay);
        final int _tmpRepeatByYearDayOfWeekMonth;
        _tmpRepeatByYearDayOfWeekMonth = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeekMonth);
        final int _tmpRepeatByYearDayOfWeekSerial;
        _tmpRepeatByYearDayOfWeekSerial = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeekSerial);
        final int _tmpRepeatByYearDayOfWeek;
        _tmpRepeatByYearDayOfWeek = _cursor.getInt(_cursorIndexOfRepeatByYearDayOfWeek);
        final int _tmpLunarCalendar;
        _tmpLunarCalendar = _cursor.getInt(_cursorIndexOfLunarCalendar);
        final int _tmpRepeatDeadlineType;
        _tmpRepeatDeadlineType = _cursor.getInt(_cursorIndexOfRepeatDeadlineType);
        final int _tmpRepeatTimes;
        _tmpRepeatTimes = _cursor.getInt(_cursorIndexOfRepeatTimes);
        final long _tmpRepeatDeadline;
        _tmpRepeatDeadline = _cursor.getLong(_cursorIndexOfRepeatDeadline);
        _result = new TodoEntity(_tmpId,_tmpHuodongId,_tmpSubject,_tmpImportance,_tmpContent,_tmpDeadline,_tmpDateCreated,_tmpDateModified,_tmpDateSetTop,_tmpCompleted,_tmpUseReminder,_tmpTimeReminder,_tmpRepeat,_tmpRepeatType,_tmpRepeatByDayType,_tmpRepeatByDayInterval,_tmpRepeatByWeekInterval,_tmpRepeatByWeekSunday,_tmpRepeatByWeekMonday,_tmpRepeatByWeekTuesday,_tmpRepeatByWeekWednesday,_tmpRepeatByWeekThursday,_tmpRepeatByWeekFriday,_tmpRepeatByWeekSaturday,_tmpRepeatByMonthType,_tmpRepeatByMonthDayInterval,_tmpRepeatByMonthDay,_tmpRepeatByMonthDayOfWeekInterval,_tmpRepeatByMonthDayOfWeekSerial,_tmpRepeatByMonthDayOfWeek,_tmpRepeatByYearInterval,_tmpRepeatByYearType,_tmpRepeatByYearDayMonth,_tmpRepeatByYearDay,_tmpRepeatByYearDayOfWeekMonth,_tmpRepeatByYearDayOfWeekSerial,_tmpRepeatByYearDayOfWeek,_tmpLunarCalendar,_tmpRepeatDeadlineType,_tmpRepeatTimes,_tmpRepeatDeadline);
        final long _tmpNextReminderTime;
        _tmpNextReminderTime = _cursor.getLong(_cursorIndexOfNextReminderTime);
        _result.setNextReminderTime(_tmpNextReminderTime);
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

  // MAX looks at every row, soft-deleted ones included. On an empty table MAX still returns one
  // row holding NULL, so the moveToFirst branch runs and reads that NULL through getInt.
  @Override
  public int getMaxTodoId() {
    final String _sql = "SELECT MAX(id) FROM todo";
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
  public int getHuodongTotalTodo(final int huodongId) {
    final String _sql = "SELECT COUNT(id) FROM todo WHERE huodongId=? AND dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, huodongId);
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
  public int getHuodongTodoCompleted(final int huodongId) {
    final String _sql = "SELECT COUNT(id) FROM todo WHERE completed=1 AND huodongId=? AND dateDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, huodongId);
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

  // Returns an empty list because every column in this class is bound and read directly as a long,
  // int or String, with no type converter involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

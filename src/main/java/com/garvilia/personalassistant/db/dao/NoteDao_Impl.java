/*
 * Stores, changes and reads notes in the `Note` table through Room, and shares one `RoomDatabase`
 * between all its statements. Every write runs in its own transaction. Entity writes go through
 * insertion, update and deletion adapters. Targeted writes reuse prepared statements, which are
 * acquired, bound, executed and then released. Reads come in two kinds. One-shot reads run on the
 * caller's thread and release their query at once. `LiveData` reads re-run their query whenever
 * the `note` or `huodong` tables are invalidated. A `dateDeleted` of 0 is what every list and
 * count query treats as a note that has not been deleted, so soft deletion and restoring come down
 * to changing that one column.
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

import com.garvilia.personalassistant.db.entity.NoteEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDao_Impl implements NoteDao {
  // The single database that every adapter, shared statement and query in this class runs against.
  // Each public method first calls `assertNotSuspendingTransaction` on it, so a call from inside a
  // suspending transaction fails fast instead of running.
  private final RoomDatabase __db;

  // Writes all nine columns, including `id` exactly as the entity holds it. Because of `INSERT OR
  // REPLACE`, an existing row with the same id is replaced, not rejected.
  private final EntityInsertionAdapter<NoteEntity> __insertionAdapterOfNoteEntity;

  // Matches the row by `id` alone, so every other field of the passed entity is ignored when
  // deleting.
  private final EntityDeletionOrUpdateAdapter<NoteEntity> __deletionAdapterOfNoteEntity;

  // Rewrites every column of the row whose id equals the entity's id. If no row has that id,
  // nothing changes.
  private final EntityDeletionOrUpdateAdapter<NoteEntity> __updateAdapterOfNoteEntity;

  // Soft delete: stamps `dateDeleted` on a single note and leaves the row in the table.
  private final SharedSQLiteStatement __preparedStmtOfTagNoteDeleted;

  // Hard delete of one row by id, whether or not it is soft-deleted.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNote;

  // Empties the whole table, soft-deleted rows included.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Undoes a soft delete by putting `dateDeleted` back to 0.
  private final SharedSQLiteStatement __preparedStmtOfRestoreNote;

  // Detaches every note from one huodong by setting their `huodongId` to 0.
  private final SharedSQLiteStatement __preparedStmtOfResetHuodongId;

  // Builds only the statement holders here. Each `createQuery` supplies the SQL that its adapter
  // or shared statement prepares when it is used.
  public NoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoteEntity = new EntityInsertionAdapter<NoteEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Note` (`id`,`huodongId`,`subject`,`importance`,`content`,`dateCreated`,`dateModified`,`dateSetTop`,`dateDeleted`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoteEntity value) {
        // The bind positions 1 to 9 must follow the column order in the INSERT text above.
        // Reordering either side would put values into the wrong columns without any error.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHuodongId());
        // `subject` and `content` are the only columns that can hold null. `bindString` does not
        // accept null, so a null value is bound explicitly as SQL NULL instead.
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
        // All four date fields are stored as plain long values.
        stmt.bindLong(6, value.getDateCreated());
        stmt.bindLong(7, value.getDateModified());
        stmt.bindLong(8, value.getDateSetTop());
        stmt.bindLong(9, value.getDateDeleted());
      }
    };
    this.__deletionAdapterOfNoteEntity = new EntityDeletionOrUpdateAdapter<NoteEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Note` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoteEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNoteEntity = new EntityDeletionOrUpdateAdapter<NoteEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Note` SET `id` = ?,`huodongId` = ?,`subject` = ?,`importance` = ?,`content` = ?,`dateCreated` = ?,`dateModified` = ?,`dateSetTop` = ?,`dateDeleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoteEntity value) {
        // Positions 1 to 9 follow the SET list in the same order as the insertion adapter uses.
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
        stmt.bindLong(6, value.getDateCreated());
        stmt.bindLong(7, value.getDateModified());
        stmt.bindLong(8, value.getDateSetTop());
        stmt.bindLong(9, value.getDateDeleted());
        // The tenth placeholder is the WHERE id, taken from the same entity id as position 1. The
        // row is therefore found by the entity's own id, and an update cannot move a note to a
        // different id.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfTagNoteDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Note SET dateDeleted=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM note WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM note";
        return _query;
      }
    };
    this.__preparedStmtOfRestoreNote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every list and count query filters on `dateDeleted=0`, so this makes a restored note
        // show up in them again.
        final String _query = "UPDATE Note SET dateDeleted=0 WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfResetHuodongId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: if notes 3 and 7 have `huodongId` 5, then after this runs with 5 both have 0,
        // and `loadHuodongNotes(5)` emits an empty list.
        final String _query = "UPDATE note SET huodongId=0 WHERE huodongId=?";
        return _query;
      }
    };
  }

  // `insertNote` commits only if the insert returns normally. If it throws,
  // `setTransactionSuccessful` is skipped and `endTransaction` in the finally block rolls the
  // insert back.
  @Override
  public void insertNote(final NoteEntity noteEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoteEntity.insert(noteEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose id matches the entity. An id with no row leaves the table unchanged.
  @Override
  public void deleteNote(final NoteEntity noteEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNoteEntity.handle(noteEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Replaces every column of the matching row from the entity, inside a transaction that commits
  // only on success.
  @Override
  public void updateNote(final NoteEntity noteEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNoteEntity.handle(noteEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Soft-deletes one note by stamping `dateDeleted`. Afterwards the note drops out of every query
  // that filters on `dateDeleted=0`, but `loadNote` and `loadNoteListItem` still return it.
  @Override
  public void tagNoteDeleted(final int id, final long dateDeleted) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the finally block. Releasing it
    // hands it back to the shared holder so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTagNoteDeleted.acquire();
    int _argIndex = 1;
    // The bind order follows the placeholders in the SQL, `dateDeleted` first and `id` second,
    // which is the reverse of the method's parameter order.
    _stmt.bindLong(_argIndex, dateDeleted);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTagNoteDeleted.release(_stmt);
    }
  }

  // Permanently removes the note with this id, whether or not it was soft-deleted first.
  @Override
  public void deleteNote(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNote.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNote.release(_stmt);
    }
  }

  // Deletes every row with no WHERE clause, so soft-deleted notes go as well. No values are bound.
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

  // Resets `dateDeleted` to 0 for one id. An id with no row changes nothing.
  @Override
  public void restoreNote(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRestoreNote.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRestoreNote.release(_stmt);
    }
  }

  // Moves all notes of one huodong to `huodongId` 0. Passing 0 matches rows that already hold 0,
  // so nothing visibly changes.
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

  // `loadRecentNotes` emits the single newest live note created strictly after `time`, or null if
  // there is none. Example: with notes created at 900, 1200 and 1500 and `time` = 1000, it emits
  // the note created at 1500. A null `time` binds NULL, and `dateCreated > NULL` is never true, so
  // the result is null.
  @Override
  public LiveData<NoteEntity> loadRecentNotes(final Long time) {
    final String _sql = "SELECT * FROM note WHERE dateCreated>? AND dateDeleted=0 ORDER BY dateCreated DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, time);
    }
    // Any write to `note` invalidates the tracker and re-runs the callable, pushing a fresh value
    // to observers. The `false` means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"note"}, false, new Callable<NoteEntity>() {
      @Override
      public NoteEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name, and a missing column throws. Because the query
          // is `SELECT *`, all nine entity columns must be present.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
          final NoteEntity _result;
          // Only the first row is read, which the ORDER BY and LIMIT 1 make the newest match. An
          // empty cursor yields null.
          if(_cursor.moveToFirst()) {
            _result = new NoteEntity();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setHuodongId(_cursor.getInt(_cursorIndexOfHuodongId));
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _result.setSubject(null);
            } else {
              _result.setSubject(_cursor.getString(_cursorIndexOfSubject));
            }
            _result.setImportance(_cursor.getInt(_cursorIndexOfImportance));
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _result.setContent(null);
            } else {
              _result.setContent(_cursor.getString(_cursorIndexOfContent));
            }
            _result.setDateCreated(_cursor.getLong(_cursorIndexOfDateCreated));
            _result.setDateModified(_cursor.getLong(_cursorIndexOfDateModified));
            _result.setDateSetTop(_cursor.getLong(_cursorIndexOfDateSetTop));
            _result.setDateDeleted(_cursor.getLong(_cursorIndexOfDateDeleted));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query has to live as long as the `LiveData` may re-run it, so it is returned to
      // the pool only when this callable is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // `loadAllNotes` lists every live note. A note keeps its row even when its huodong is missing or
  // soft-deleted. The `b.dateDeleted=0` test sits in the ON clause rather than the WHERE clause,
  // so a deleted huodong only blanks `huodongSubject` and does not drop the note. The ordering
  // puts a larger `dateSetTop` first, then a newer `dateCreated`. Example: a note with setTop 50
  // and created 100 comes before one with setTop 0 and created 200.
  @Override
  public LiveData<List<NoteListItem>> loadAllNotes() {
    final String _sql = "SELECT a.id, a.huodongId, a.subject, a.importance, a.dateCreated, a.dateSetTop, b.subject AS huodongSubject FROM note a LEFT JOIN huodong b ON a.huodongId=b.id AND b.dateDeleted=0 WHERE a.dateDeleted=0 ORDER BY a.dateSetTop DESC, a.dateCreated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are observed, so renaming or deleting a huodong refreshes the list even when no
    // note row changed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"note","huodong"}, false, new Callable<List<NoteListItem>>() {
      @Override
      public List<NoteListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
          // The list is presized to the row count, then filled in cursor order, which keeps the
          // SQL ordering.
          final List<NoteListItem> _result = new ArrayList<NoteListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteListItem _item;
            _item = new NoteListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _item.subject = null;
            } else {
              _item.subject = _cursor.getString(_cursorIndexOfSubject);
            }
            _item.importance = _cursor.getInt(_cursorIndexOfImportance);
            _item.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
            // `huodongSubject` is null whenever the LEFT JOIN found no live huodong for this
            // note's `huodongId`.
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

  // Matches notes whose subject or content contains `query` as a substring. The same string is
  // bound twice because the SQL has two placeholders. Any `%` or `_` inside `query` act as LIKE
  // wildcards. An empty query gives `'%%'`, which matches any note with a non-null subject or
  // content. A null query makes both patterns NULL, so the list is empty.
  @Override
  public LiveData<List<NoteListItem>> searchNotes(final String query) {
    final String _sql = "SELECT a.id, a.huodongId, a.subject, a.importance, a.dateCreated, a.dateSetTop, b.subject AS huodongSubject FROM note a LEFT JOIN huodong b ON a.huodongId=b.id AND b.dateDeleted=0 WHERE (a.subject LIKE '%' || ? || '%' OR a.content LIKE '%' || ? || '%') AND a.dateDeleted=0 ORDER BY a.dateSetTop DESC, a.dateCreated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The result is re-queried on any change to `note` or `huodong`, with the bound query string
    // kept for the lifetime of the `LiveData`.
    return __db.getInvalidationTracker().createLiveData(new String[]{"note","huodong"}, false, new Callable<List<NoteListItem>>() {
      @Override
      public List<NoteListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
          final List<NoteListItem> _result = new ArrayList<NoteListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteListItem _item;
            _item = new NoteListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _item.subject = null;
            } else {
              _item.subject = _cursor.getString(_cursorIndexOfSubject);
            }
            _item.importance = _cursor.getInt(_cursorIndexOfImportance);
            _item.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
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

  // The same substring search as above, narrowed to one huodong. Placeholder 1 is `huodongId`, and
  // `query` fills placeholders 2 and 3. The bind order follows the SQL, not the parameter order.
  @Override
  public LiveData<List<NoteListItem>> searchNotes(final String query, final int huodongId) {
    final String _sql = "SELECT a.id, a.huodongId, a.subject, a.importance, a.dateCreated, a.dateSetTop, b.subject AS huodongSubject FROM note a LEFT JOIN huodong b ON a.huodongId=b.id AND b.dateDeleted=0 WHERE a.huodongId=? AND (a.subject LIKE '%' || ? || '%' OR a.content LIKE '%' || ? || '%') AND a.dateDeleted=0 ORDER BY a.dateSetTop DESC, a.dateCreated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // `huodongId` is bound first because `a.huodongId=?` is the first placeholder in the WHERE
    // clause.
    _statement.bindLong(_argIndex, huodongId);
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"note","huodong"}, false, new Callable<List<NoteListItem>>() {
      @Override
      public List<NoteListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
          final List<NoteListItem> _result = new ArrayList<NoteListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteListItem _item;
            _item = new NoteListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _item.subject = null;
            } else {
              _item.subject = _cursor.getString(_cursorIndexOfSubject);
            }
            _item.importance = _cursor.getInt(_cursorIndexOfImportance);
            _item.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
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

  // Lists the live notes of one huodong, pinned notes first and then newest first. Passing 0 lists
  // the notes that `resetHuodongId` has detached.
  @Override
  public LiveData<List<NoteListItem>> loadHuodongNotes(final int huodongId) {
    final String _sql = "SELECT a.id, a.huodongId, a.subject, a.importance, a.dateCreated, a.dateSetTop, b.subject AS huodongSubject FROM note a LEFT JOIN huodong b ON a.huodongId=b.id AND b.dateDeleted=0 WHERE a.huodongId=? AND a.dateDeleted=0 ORDER BY a.dateSetTop DESC, a.dateCreated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, huodongId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"note","huodong"}, false, new Callable<List<NoteListItem>>() {
      @Override
      public List<NoteListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
          final List<NoteListItem> _result = new ArrayList<NoteListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteListItem _item;
            _item = new NoteListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _item.subject = null;
            } else {
              _item.subject = _cursor.getString(_cursorIndexOfSubject);
            }
            _item.importance = _cursor.getInt(_cursorIndexOfImportance);
            _item.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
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

  // Runs the same SQL and the same bind order as `searchNotes(query, huodongId)`; only the Java
  // parameter order differs.
  @Override
  public LiveData<List<NoteListItem>> searchHuodongNotes(final int huodongId, final String query) {
    final String _sql = "SELECT a.id, a.huodongId, a.subject, a.importance, a.dateCreated, a.dateSetTop, b.subject AS huodongSubject FROM note a LEFT JOIN huodong b ON a.huodongId=b.id AND b.dateDeleted=0 WHERE a.huodongId=? AND (a.subject LIKE '%' || ? || '%' OR a.content LIKE '%' || ? || '%') AND a.dateDeleted=0 ORDER BY a.dateSetTop DESC, a.dateCreated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Bound at position 1 even though it is the first parameter here, which keeps the same SQL
    // layout as the other filtered search.
    _statement.bindLong(_argIndex, huodongId);
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"note","huodong"}, false, new Callable<List<NoteListItem>>() {
      @Override
      public List<NoteListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
          final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
          final List<NoteListItem> _result = new ArrayList<NoteListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteListItem _item;
            _item = new NoteListItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _item.subject = null;
            } else {
              _item.subject = _cursor.getString(_cursorIndexOfSubject);
            }
            _item.importance = _cursor.getInt(_cursorIndexOfImportance);
            _item.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            _item.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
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

  // A one-shot read on the caller's thread. There is no `dateDeleted` filter on the note, so a
  // soft-deleted note is still returned. Only the huodong join checks deletion. An unknown id
  // returns null.
  @Override
  public NoteListItem loadNoteListItem(final int id) {
    final String _sql = "SELECT a.id, a.huodongId, a.subject, a.importance, a.dateCreated, a.dateSetTop, b.subject AS huodongSubject FROM note a LEFT JOIN huodong b ON a.huodongId=b.id AND b.dateDeleted=0 WHERE a.id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfHuodongSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongSubject");
      final NoteListItem _result;
      if(_cursor.moveToFirst()) {
        _result = new NoteListItem();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.huodongId = _cursor.getInt(_cursorIndexOfHuodongId);
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _result.subject = null;
        } else {
          _result.subject = _cursor.getString(_cursorIndexOfSubject);
        }
        _result.importance = _cursor.getInt(_cursorIndexOfImportance);
        _result.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        _result.dateSetTop = _cursor.getLong(_cursorIndexOfDateSetTop);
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
      // The query is released right after the single read, since nothing keeps a reference to it
      // here.
      _statement.release();
    }
  }

  // Returns the id of every note whose `huodongId` equals `hid`, soft-deleted ones included,
  // because no `dateDeleted` filter applies to the note. The joined huodong columns are never
  // read.
  @Override
  public List<Integer> loadHomeHuodongNoteIds(final int hid) {
    final String _sql = "SELECT a.id FROM note a LEFT JOIN huodong b ON a.huodongId=b.id AND b.dateDeleted=0 WHERE a.huodongId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // The single selected column is read by position 0. A NULL id would become a null element
        // in the list.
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

  // Loads the full entity, content and all four dates included, for any id, whether deleted or
  // not. This is the read side that matches `insertNote` and `updateNote`.
  @Override
  public NoteEntity loadNote(final int id) {
    final String _sql = "SELECT * FROM note WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHuodongId = CursorUtil.getColumnIndexOrThrow(_cursor, "huodongId");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfDateSetTop = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSetTop");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDeleted");
      final NoteEntity _result;
      // Only the first row is mapped. If no note has this id, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new NoteEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setHuodongId(_cursor.getInt(_cursorIndexOfHuodongId));
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _result.setSubject(null);
        } else {
          _result.setSubject(_cursor.getString(_cursorIndexOfSubject));
        }
        _result.setImportance(_cursor.getInt(_cursorIndexOfImportance));
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.setContent(null);
        } else {
          _result.setContent(_cursor.getString(_cursorIndexOfContent));
        }
        _result.setDateCreated(_cursor.getLong(_cursorIndexOfDateCreated));
        _result.setDateModified(_cursor.getLong(_cursorIndexOfDateModified));
        _result.setDateSetTop(_cursor.getLong(_cursorIndexOfDateSetTop));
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

  // Counts the live notes whose subject equals `subject` exactly, so the comparison is
  // case-sensitive. A null subject binds NULL, `subject=NULL` is never true, and the count is 0.
  @Override
  public int getNoteSubjectCount(final String subject) {
    final String _sql = "SELECT COUNT(subject) FROM Note WHERE subject=? AND dateDeleted=0";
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
      // COUNT always yields one row, so the 0 in the else branch is only a fallback that this
      // query does not reach.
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

  // Counts the live notes attached to one huodong. Soft-deleted notes are excluded, although
  // `loadHomeHuodongNoteIds` still includes them.
  @Override
  public int getHuodongTotalNote(final int huodongId) {
    final String _sql = "SELECT COUNT(id) FROM note WHERE huodongId=? AND dateDeleted=0";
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

  // Reads the largest id in the whole table, soft-deleted rows included.
  @Override
  public int getMaxNoteId() {
    final String _sql = "SELECT MAX(id) FROM note";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // MAX returns one row even on an empty table, whose value is NULL. So `moveToFirst`
      // succeeds, and the result comes from `getInt` on that NULL value rather than from the else
      // branch.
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

  // Every column here maps to a primitive or a String, so no type converters are declared and the
  // list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

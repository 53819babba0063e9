/*
 * Runs whatever SupportSQLiteQuery the caller passes against the Room database and reduces its
 * result to one int, read from the first column of the first row.
 */
package com.garvilia.personalassistant.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BackupDao_Impl implements BackupDao {
  private final RoomDatabase __db;

  public BackupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int checkpoint(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      final int _result;
      // An empty result gives 0 and any further rows or columns are ignored; the cursor is closed
      // in finally even if reading throws.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

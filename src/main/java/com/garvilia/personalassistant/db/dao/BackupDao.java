/*
 * Declares one method that runs a caller-supplied query for an int.
 */
package com.garvilia.personalassistant.db.dao;

import androidx.sqlite.db.SupportSQLiteQuery;

public interface BackupDao {
    int checkpoint(SupportSQLiteQuery query);
}

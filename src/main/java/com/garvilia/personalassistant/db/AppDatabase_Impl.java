/*
 * Room implementation of AppDatabase at schema version 2, covering fourteen tables.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates those tables.
 * On each open, the delegate stores the connection and starts the invalidation tracker, which
 * watches the same fourteen table names. The DAO getters build each DAO on first use with
 * double-checked locking, using volatile fields and the monitor of this database, and then return
 * that one instance on every call. clearAllTables empties all fourteen tables in one transaction,
 * then checkpoints the write-ahead log and vacuums the file.
 */
package com.garvilia.personalassistant.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garvilia.personalassistant.db.dao.AccountDao;
import com.garvilia.personalassistant.db.dao.AccountDao_Impl;
import com.garvilia.personalassistant.db.dao.BackupDao;
import com.garvilia.personalassistant.db.dao.BackupDao_Impl;
import com.garvilia.personalassistant.db.dao.DeletedItemDao;
import com.garvilia.personalassistant.db.dao.DeletedItemDao_Impl;
import com.garvilia.personalassistant.db.dao.ExpireReminderRecordDao;
import com.garvilia.personalassistant.db.dao.ExpireReminderRecordDao_Impl;
import com.garvilia.personalassistant.db.dao.FinanceDao;
import com.garvilia.personalassistant.db.dao.FinanceDao_Impl;
import com.garvilia.personalassistant.db.dao.FinanceCategoryDao;
import com.garvilia.personalassistant.db.dao.FinanceCategoryDao_Impl;
import com.garvilia.personalassistant.db.dao.FinanceChildCategoryDao;
import com.garvilia.personalassistant.db.dao.FinanceChildCategoryDao_Impl;
import com.garvilia.personalassistant.db.dao.HuodongDao;
import com.garvilia.personalassistant.db.dao.HuodongDao_Impl;
import com.garvilia.personalassistant.db.dao.NoteDao;
import com.garvilia.personalassistant.db.dao.NoteDao_Impl;
import com.garvilia.personalassistant.db.dao.RecentUseDao;
import com.garvilia.personalassistant.db.dao.RecentUseDao_Impl;
import com.garvilia.personalassistant.db.dao.ReminderRecordDao;
import com.garvilia.personalassistant.db.dao.ReminderRecordDao_Impl;
import com.garvilia.personalassistant.db.dao.SearchKeywordDao;
import com.garvilia.personalassistant.db.dao.SearchKeywordDao_Impl;
import com.garvilia.personalassistant.db.dao.StatItemDao;
import com.garvilia.personalassistant.db.dao.StatItemDao_Impl;
import com.garvilia.personalassistant.db.dao.TodoDao;
import com.garvilia.personalassistant.db.dao.TodoDao_Impl;
import com.garvilia.personalassistant.db.dao.TodoDetailDao;
import com.garvilia.personalassistant.db.dao.TodoDetailDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class is final, and mCallbacks and mDatabase, which the open callback below uses, are
 * inherited from RoomDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is written only inside its getter's synchronized block.
  // volatile makes that write visible to the unlocked first read in other threads, so no thread
  // can see a partly built DAO.
  private volatile AccountDao _accountDao;

  private volatile BackupDao _backupDao;

  private volatile DeletedItemDao _deletedItemDao;

  private volatile ExpireReminderRecordDao _expireReminderRecordDao;

  private volatile FinanceDao _financeDao;

  private volatile FinanceCategoryDao _financeCategoryDao;

  private volatile FinanceChildCategoryDao _financeChildCategoryDao;

  private volatile HuodongDao _huodongDao;

  private volatile NoteDao _noteDao;

  private volatile RecentUseDao _recentUseDao;

  private volatile ReminderRecordDao _reminderRecordDao;

  private volatile SearchKeywordDao _searchKeywordDao;

  private volatile StatItemDao _statItemDao;

  private volatile TodoDao _todoDao;

  private volatile TodoDetailDao _todoDetailDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) sets the schema version that RoomOpenHelper compares with the file's stored
    // version to choose between create, migrate or a plain open. The first string passed after the
    // delegate is the identity hash, and it must equal the value written into room_master_table in
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs when the file has no schema yet, and again after dropAllTables during a destructive
      // migration; IF NOT EXISTS keeps a repeated run from failing on tables that already exist.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only the TEXT columns subject and description accept NULL here; every other column is
        // NOT NULL, so an insert must supply a value for each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Huodong` (`id` INTEGER NOT NULL, `subject` TEXT, `importance` INTEGER NOT NULL, `description` TEXT, `dateCreated` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `dateSetTop` INTEGER NOT NULL, `totalTodo` INTEGER NOT NULL, `todoCompleted` INTEGER NOT NULL, `totalNote` INTEGER NOT NULL, `totalIncome` REAL NOT NULL, `totalExpense` REAL NOT NULL, `dateDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // huodongId is a plain INTEGER with no FOREIGN KEY clause, so SQLite does not check it
        // against rows in Huodong.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Note` (`id` INTEGER NOT NULL, `huodongId` INTEGER NOT NULL, `subject` TEXT, `importance` INTEGER NOT NULL, `content` TEXT, `dateCreated` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `dateSetTop` INTEGER NOT NULL, `dateDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This is the widest table, with 43 columns, all NOT NULL except subject and content.
        // Validation compares columns by name, so reordering them here alone does not fail the
        // check, but renaming a column or changing its type does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Todo` (`id` INTEGER NOT NULL, `huodongId` INTEGER NOT NULL, `subject` TEXT, `importance` INTEGER NOT NULL, `content` TEXT, `deadline` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `dateSetTop` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `useReminder` INTEGER NOT NULL, `timeReminder` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `repeatType` INTEGER NOT NULL, `repeatByDayType` INTEGER NOT NULL, `repeatByDayInterval` INTEGER NOT NULL, `repeatByWeekInterval` INTEGER NOT NULL, `repeatByWeekSunday` INTEGER NOT NULL, `repeatByWeekMonday` INTEGER NOT NULL, `repeatByWeekTuesday` INTEGER NOT NULL, `repeatByWeekWednesday` INTEGER NOT NULL, `repeatByWeekThursday` INTEGER NOT NULL, `repeatByWeekFriday` INTEGER NOT NULL, `repeatByWeekSaturday` INTEGER NOT NULL, `repeatByMonthType` INTEGER NOT NULL, `repeatByMonthDayInterval` INTEGER NOT NULL, `repeatByMonthDay` INTEGER NOT NULL, `repeatByMonthDayOfWeekInterval` INTEGER NOT NULL, `repeatByMonthDayOfWeekSerial` INTEGER NOT NULL, `repeatByMonthDayOfWeek` INTEGER NOT NULL, `repeatByYearInterval` INTEGER NOT NULL, `repeatByYearType` INTEGER NOT NULL, `repeatByYearDayMonth` INTEGER NOT NULL, `repeatByYearDay` INTEGER NOT NULL, `repeatByYearDayOfWeekMonth` INTEGER NOT NULL, `repeatByYearDayOfWeekSerial` INTEGER NOT NULL, `repeatByYearDayOfWeek` INTEGER NOT NULL, `lunarCalendar` INTEGER NOT NULL, `repeatDeadlineType` INTEGER NOT NULL, `repeatTimes` INTEGER NOT NULL, `repeatDeadline` INTEGER NOT NULL, `nextReminderTime` INTEGER NOT NULL, `dateDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TodoDetail` (`id` INTEGER NOT NULL, `todoId` INTEGER NOT NULL, `subject` TEXT, `dateCreated` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `dateSetTop` INTEGER NOT NULL, `completed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key column is spelled `Id` with a capital I, unlike the `id` of the other tables,
        // and the expected column map below uses the same spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReminderRecord` (`Id` INTEGER NOT NULL, `todoId` INTEGER NOT NULL, `timeReminder` INTEGER NOT NULL, `actualTimeReminder` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExpireReminderRecord` (`Id` INTEGER NOT NULL, `todoId` INTEGER NOT NULL, `timeReminder` INTEGER NOT NULL, `expireReminderTimes` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // All eleven columns are NOT NULL INTEGERs, and the table has no TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentUse` (`id` INTEGER NOT NULL, `incomeCategoryId` INTEGER NOT NULL, `incomeChildCategoryId` INTEGER NOT NULL, `incomeHuodongId` INTEGER NOT NULL, `incomeAccountId` INTEGER NOT NULL, `expenseCategoryId` INTEGER NOT NULL, `expenseChildCategoryId` INTEGER NOT NULL, `expenseHuodongId` INTEGER NOT NULL, `expenseAccountId` INTEGER NOT NULL, `noteHuodongId` INTEGER NOT NULL, `todoHuodongId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // name is nullable here, unlike the name column in FinanceCategory and
        // FinanceChildCategory.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `dateCreated` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `dateSetTop` INTEGER NOT NULL, `dateDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // category and keyword are both nullable TEXT, and dateSearch is the only NOT NULL column
        // apart from the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchKeyword` (`id` INTEGER NOT NULL, `category` TEXT, `keyword` TEXT, `dateSearch` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Both title columns are nullable, and type, deletedId, importance and dateDeleted must be
        // set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeletedItem` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `deletedId` INTEGER NOT NULL, `titleLeft` TEXT, `titleRight` TEXT, `importance` INTEGER NOT NULL, `dateDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // date is stored as nullable TEXT, whereas the date columns of the other tables are NOT
        // NULL INTEGERs, and total is a NOT NULL REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatItem` (`id` INTEGER NOT NULL, `statType` INTEGER NOT NULL, `date` TEXT, `total` REAL NOT NULL, PRIMARY KEY(`id`))");
        // money is a REAL column, and the category, child category, account and huodong references
        // are plain INTEGERs with no constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Finance` (`id` INTEGER NOT NULL, `financeType` INTEGER NOT NULL, `money` REAL NOT NULL, `dateFinance` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `childCategoryId` INTEGER NOT NULL, `description` TEXT, `accountId` INTEGER NOT NULL, `huodongId` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `dateDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // name is TEXT NOT NULL, so inserting a row with a null name fails with a constraint
        // error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FinanceCategory` (`id` INTEGER NOT NULL, `financeType` INTEGER NOT NULL, `name` TEXT NOT NULL, `childCategoryCount` INTEGER NOT NULL, `recordCount` INTEGER NOT NULL, `dateDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Like FinanceCategory, this table requires a non-null name, and categoryId carries no
        // constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FinanceChildCategory` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `recordCount` INTEGER NOT NULL, `dateDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table is not named in dropAllTables or clearAllTables, so it survives both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42, and the hash written here must equal the
        // identity hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '63d7847a797df1e2777c1ef271354c2a')");
      }

      // Drops only the fourteen entity tables and leaves room_master_table; in a destructive
      // migration, RoomOpenHelper runs createAllTables after this.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Huodong`");
        _db.execSQL("DROP TABLE IF EXISTS `Note`");
        _db.execSQL("DROP TABLE IF EXISTS `Todo`");
        _db.execSQL("DROP TABLE IF EXISTS `TodoDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `ReminderRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `ExpireReminderRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentUse`");
        _db.execSQL("DROP TABLE IF EXISTS `Account`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchKeyword`");
        _db.execSQL("DROP TABLE IF EXISTS `DeletedItem`");
        _db.execSQL("DROP TABLE IF EXISTS `StatItem`");
        _db.execSQL("DROP TABLE IF EXISTS `Finance`");
        _db.execSQL("DROP TABLE IF EXISTS `FinanceCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `FinanceChildCategory`");
        // mCallbacks is null when no callbacks were registered, hence the check before each loop
        // over it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks hear of the destructive step after the tables are gone, before
            // createAllTables recreates them.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so user callbacks see every table already
      // present.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first, and the invalidation tracker is initialised on it before
        // any user onOpen callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes Room's FTS sync triggers before migrations run on the tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty, so nothing is restored after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the fourteen tables one at a time and returns at the first mismatch, so a failure
      // names only one table even when several differ. A result of true with a null message means
      // every table matched.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 13 equals the number of puts that follow. Each Column takes a name, an
        // SQL type, a not-null flag, a primary-key position (1 for the key, 0 otherwise), a
        // default value (null means none is expected) and its origin.
        final HashMap<String, TableInfo.Column> _columnsHuodong = new HashMap<String, TableInfo.Column>(13);
        _columnsHuodong.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuodong.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuodong.put("importance", new TableInfo.Column("importance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuodong.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuodong.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuodong.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuodong.put("dateSetTop", new TableInfo.Column("dateSetTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuodong.put("totalTodo", new TableInfo.Column("totalTodo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuodong.put("todoCompleted", new TableInfo.Column("todoCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuodong.put("totalNote", new TableInfo.Column("totalNote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuodong.put("totalIncome", new TableInfo.Column("totalIncome", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuodong.put("totalExpense", new TableInfo.Column("totalExpense", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuodong.put("dateDeleted", new TableInfo.Column("dateDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHuodong = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHuodong = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHuodong = new TableInfo("Huodong", _columnsHuodong, _foreignKeysHuodong, _indicesHuodong);
        // Reads the live definition of the table from SQLite, so the comparison is against the
        // file as it is, not against the CREATE statement above.
        final TableInfo _existingHuodong = TableInfo.read(_db, "Huodong");
        // Compares the expected columns, foreign keys and indices with what SQLite reports; any
        // difference ends validation here.
        if (! _infoHuodong.equals(_existingHuodong)) {
          // The message names the table and its entity class and prints both definitions, which
          // shows exactly what diverged when an open fails after a schema change.
          return new RoomOpenHelper.ValidationResult(false, "Huodong(com.garvilia.personalassistant.db.entity.HuodongEntity).\n"
                  + " Expected:\n" + _infoHuodong + "\n"
                  + " Found:\n" + _existingHuodong);
        }
        // Nine columns are expected, with subject and content nullable, matching the Note CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsNote = new HashMap<String, TableInfo.Column>(9);
        _columnsNote.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("huodongId", new TableInfo.Column("huodongId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("importance", new TableInfo.Column("importance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("dateSetTop", new TableInfo.Column("dateSetTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("dateDeleted", new TableInfo.Column("dateDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNote = new TableInfo("Note", _columnsNote, _foreignKeysNote, _indicesNote);
        final TableInfo _existingNote = TableInfo.read(_db, "Note");
        if (! _infoNote.equals(_existingNote)) {
          return new RoomOpenHelper.ValidationResult(false, "Note(com.garvilia.personalassistant.db.entity.NoteEntity).\n"
                  + " Expected:\n" + _infoNote + "\n"
                  + " Found:\n" + _existingNote);
        }
        final HashMap<String, TableInfo.Column> _columnsTodo = new HashMap<String, TableInfo.Column>(43);
        _columnsTodo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("huodongId", new TableInfo.Column("huodongId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("importance", new TableInfo.Column("importance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("deadline", new TableInfo.Column("deadline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("dateSetTop", new TableInfo.Column("dateSetTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("useReminder", new TableInfo.Column("useReminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("timeReminder", new TableInfo.Column("timeReminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatType", new TableInfo.Column("repeatType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByDayType", new TableInfo.Column("repeatByDayType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByDayInterval", new TableInfo.Column("repeatByDayInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByWeekInterval", new TableInfo.Column("repeatByWeekInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByWeekSunday", new TableInfo.Column("repeatByWeekSunday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByWeekMonday", new TableInfo.Column("repeatByWeekMonday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByWeekTuesday", new TableInfo.Column("repeatByWeekTuesday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByWeekWednesday", new TableInfo.Column("repeatByWeekWednesday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByWeekThursday", new TableInfo.Column("repeatByWeekThursday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByWeekFriday", new TableInfo.Column("repeatByWeekFriday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByWeekSaturday", new TableInfo.Column("repeatByWeekSaturday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByMonthType", new TableInfo.Column("repeatByMonthType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByMonthDayInterval", new TableInfo.Column("repeatByMonthDayInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByMonthDay", new TableInfo.Column("repeatByMonthDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByMonthDayOfWeekInterval", new TableInfo.Column("repeatByMonthDayOfWeekInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByMonthDayOfWeekSerial", new TableInfo.Column("repeatByMonthDayOfWeekSerial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByMonthDayOfWeek", new TableInfo.Column("repeatByMonthDayOfWeek", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByYearInterval", new TableInfo.Column("repeatByYearInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByYearType", new TableInfo.Column("repeatByYearType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByYearDayMonth", new TableInfo.Column("repeatByYearDayMonth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByYearDay", new TableInfo.Column("repeatByYearDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByYearDayOfWeekMonth", new TableInfo.Column("repeatByYearDayOfWeekMonth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByYearDayOfWeekSerial", new TableInfo.Column("repeatByYearDayOfWeekSerial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatByYearDayOfWeek", new TableInfo.Column("repeatByYearDayOfWeek", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("lunarCalendar", new TableInfo.Column("lunarCalendar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatDeadlineType", new TableInfo.Column("repeatDeadlineType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatTimes", new TableInfo.Column("repeatTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("repeatDeadline", new TableInfo.Column("repeatDeadline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("nextReminderTime", new TableInfo.Column("nextReminderTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodo.put("dateDeleted", new TableInfo.Column("dateDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTodo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTodo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTodo = new TableInfo("Todo", _columnsTodo, _foreignKeysTodo, _indicesTodo);
        final TableInfo _existingTodo = TableInfo.read(_db, "Todo");
        if (! _infoTodo.equals(_existingTodo)) {
          return new RoomOpenHelper.ValidationResult(false, "Todo(com.garvilia.personalassistant.db.entity.TodoEntity).\n"
                  + " Expected:\n" + _infoTodo + "\n"
                  + " Found:\n" + _existingTodo);
        }
        // Seven columns are expected; only subject may be null.
        final HashMap<String, TableInfo.Column> _columnsTodoDetail = new HashMap<String, TableInfo.Column>(7);
        _columnsTodoDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoDetail.put("todoId", new TableInfo.Column("todoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoDetail.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoDetail.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoDetail.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoDetail.put("dateSetTop", new TableInfo.Column("dateSetTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoDetail.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTodoDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTodoDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTodoDetail = new TableInfo("TodoDetail", _columnsTodoDetail, _foreignKeysTodoDetail, _indicesTodoDetail);
        final TableInfo _existingTodoDetail = TableInfo.read(_db, "TodoDetail");
        if (! _infoTodoDetail.equals(_existingTodoDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "TodoDetail(com.garvilia.personalassistant.db.entity.TodoDetailEntity).\n"
                  + " Expected:\n" + _infoTodoDetail + "\n"
                  + " Found:\n" + _existingTodoDetail);
        }
        final HashMap<String, TableInfo.Column> _columnsReminderRecord = new HashMap<String, TableInfo.Column>(4);
        // The key is registered as `Id`, the same spelling as in the CREATE statement; writing
        // `id` here alone would make the comparison fail.
        _columnsReminderRecord.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderRecord.put("todoId", new TableInfo.Column("todoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderRecord.put("timeReminder", new TableInfo.Column("timeReminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderRecord.put("actualTimeReminder", new TableInfo.Column("actualTimeReminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReminderRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReminderRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReminderRecord = new TableInfo("ReminderRecord", _columnsReminderRecord, _foreignKeysReminderRecord, _indicesReminderRecord);
        final TableInfo _existingReminderRecord = TableInfo.read(_db, "ReminderRecord");
        if (! _infoReminderRecord.equals(_existingReminderRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "ReminderRecord(com.garvilia.personalassistant.db.entity.ReminderRecordEntity).\n"
                  + " Expected:\n" + _infoReminderRecord + "\n"
                  + " Found:\n" + _existingReminderRecord);
        }
        // Same layout as ReminderRecord, with expireReminderTimes in place of actualTimeReminder.
        final HashMap<String, TableInfo.Column> _columnsExpireReminderRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsExpireReminderRecord.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpireReminderRecord.put("todoId", new TableInfo.Column("todoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpireReminderRecord.put("timeReminder", new TableInfo.Column("timeReminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpireReminderRecord.put("expireReminderTimes", new TableInfo.Column("expireReminderTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpireReminderRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpireReminderRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpireReminderRecord = new TableInfo("ExpireReminderRecord", _columnsExpireReminderRecord, _foreignKeysExpireReminderRecord, _indicesExpireReminderRecord);
        final TableInfo _existingExpireReminderRecord = TableInfo.read(_db, "ExpireReminderRecord");
        if (! _infoExpireReminderRecord.equals(_existingExpireReminderRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "ExpireReminderRecord(com.garvilia.personalassistant.db.entity.ExpireReminderRecordEntity).\n"
                  + " Expected:\n" + _infoExpireReminderRecord + "\n"
                  + " Found:\n" + _existingExpireReminderRecord);
        }
        // Eleven columns are expected, all NOT NULL, with the key at position 1.
        final HashMap<String, TableInfo.Column> _columnsRecentUse = new HashMap<String, TableInfo.Column>(11);
        _columnsRecentUse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentUse.put("incomeCategoryId", new TableInfo.Column("incomeCategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentUse.put("incomeChildCategoryId", new TableInfo.Column("incomeChildCategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentUse.put("incomeHuodongId", new TableInfo.Column("incomeHuodongId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentUse.put("incomeAccountId", new TableInfo.Column("incomeAccountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentUse.put("expenseCategoryId", new TableInfo.Column("expenseCategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentUse.put("expenseChildCategoryId", new TableInfo.Column("expenseChildCategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentUse.put("expenseHuodongId", new TableInfo.Column("expenseHuodongId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentUse.put("expenseAccountId", new TableInfo.Column("expenseAccountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentUse.put("noteHuodongId", new TableInfo.Column("noteHuodongId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentUse.put("todoHuodongId", new TableInfo.Column("todoHuodongId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentUse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentUse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentUse = new TableInfo("RecentUse", _columnsRecentUse, _foreignKeysRecentUse, _indicesRecentUse);
        final TableInfo _existingRecentUse = TableInfo.read(_db, "RecentUse");
        if (! _infoRecentUse.equals(_existingRecentUse)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentUse(com.garvilia.personalassistant.db.entity.RecentUseEntity).\n"
                  + " Expected:\n" + _infoRecentUse + "\n"
                  + " Found:\n" + _existingRecentUse);
        }
        // name is expected nullable here, matching the Account CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(7);
        _columnsAccount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("dateSetTop", new TableInfo.Column("dateSetTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("dateDeleted", new TableInfo.Column("dateDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(_db, "Account");
        if (! _infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "Account(com.garvilia.personalassistant.db.entity.AccountEntity).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        // Four columns are expected; category and keyword may be null.
        final HashMap<String, TableInfo.Column> _columnsSearchKeyword = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchKeyword.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchKeyword.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchKeyword.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchKeyword.put("dateSearch", new TableInfo.Column("dateSearch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchKeyword = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchKeyword = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchKeyword = new TableInfo("SearchKeyword", _columnsSearchKeyword, _foreignKeysSearchKeyword, _indicesSearchKeyword);
        final TableInfo _existingSearchKeyword = TableInfo.read(_db, "SearchKeyword");
        if (! _infoSearchKeyword.equals(_existingSearchKeyword)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchKeyword(com.garvilia.personalassistant.db.entity.SearchKeywordEntity).\n"
                  + " Expected:\n" + _infoSearchKeyword + "\n"
                  + " Found:\n" + _existingSearchKeyword);
        }
        // Seven columns are expected; titleLeft and titleRight may be null.
        final HashMap<String, TableInfo.Column> _columnsDeletedItem = new HashMap<String, TableInfo.Column>(7);
        _columnsDeletedItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedItem.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedItem.put("deletedId", new TableInfo.Column("deletedId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedItem.put("titleLeft", new TableInfo.Column("titleLeft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedItem.put("titleRight", new TableInfo.Column("titleRight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedItem.put("importance", new TableInfo.Column("importance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeletedItem.put("dateDeleted", new TableInfo.Column("dateDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeletedItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeletedItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeletedItem = new TableInfo("DeletedItem", _columnsDeletedItem, _foreignKeysDeletedItem, _indicesDeletedItem);
        final TableInfo _existingDeletedItem = TableInfo.read(_db, "DeletedItem");
        if (! _infoDeletedItem.equals(_existingDeletedItem)) {
          return new RoomOpenHelper.ValidationResult(false, "DeletedItem(com.garvilia.personalassistant.db.entity.DeletedItemEntity).\n"
                  + " Expected:\n" + _infoDeletedItem + "\n"
                  + " Found:\n" + _existingDeletedItem);
        }
        // date is expected as nullable TEXT and total as NOT NULL REAL.
        final HashMap<String, TableInfo.Column> _columnsStatItem = new HashMap<String, TableInfo.Column>(4);
        _columnsStatItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatItem.put("statType", new TableInfo.Column("statType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatItem.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatItem.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatItem = new TableInfo("StatItem", _columnsStatItem, _foreignKeysStatItem, _indicesStatItem);
        final TableInfo _existingStatItem = TableInfo.read(_db, "StatItem");
        if (! _infoStatItem.equals(_existingStatItem)) {
          return new RoomOpenHelper.ValidationResult(false, "StatItem(com.garvilia.personalassistant.db.entity.StatItemEntity).\n"
                  + " Expected:\n" + _infoStatItem + "\n"
                  + " Found:\n" + _existingStatItem);
        }
        // Twelve columns are expected; money is REAL and only description may be null.
        final HashMap<String, TableInfo.Column> _columnsFinance = new HashMap<String, TableInfo.Column>(12);
        _columnsFinance.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinance.put("financeType", new TableInfo.Column("financeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinance.put("money", new TableInfo.Column("money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinance.put("dateFinance", new TableInfo.Column("dateFinance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinance.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinance.put("childCategoryId", new TableInfo.Column("childCategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinance.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinance.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinance.put("huodongId", new TableInfo.Column("huodongId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinance.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinance.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinance.put("dateDeleted", new TableInfo.Column("dateDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFinance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFinance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFinance = new TableInfo("Finance", _columnsFinance, _foreignKeysFinance, _indicesFinance);
        final TableInfo _existingFinance = TableInfo.read(_db, "Finance");
        if (! _infoFinance.equals(_existingFinance)) {
          return new RoomOpenHelper.ValidationResult(false, "Finance(com.garvilia.personalassistant.db.entity.FinanceEntity).\n"
                  + " Expected:\n" + _infoFinance + "\n"
                  + " Found:\n" + _existingFinance);
        }
        final HashMap<String, TableInfo.Column> _columnsFinanceCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsFinanceCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinanceCategory.put("financeType", new TableInfo.Column("financeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This is one of the two TEXT columns expected NOT NULL; the other is name in
        // FinanceChildCategory.
        _columnsFinanceCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinanceCategory.put("childCategoryCount", new TableInfo.Column("childCategoryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinanceCategory.put("recordCount", new TableInfo.Column("recordCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinanceCategory.put("dateDeleted", new TableInfo.Column("dateDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFinanceCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFinanceCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFinanceCategory = new TableInfo("FinanceCategory", _columnsFinanceCategory, _foreignKeysFinanceCategory, _indicesFinanceCategory);
        final TableInfo _existingFinanceCategory = TableInfo.read(_db, "FinanceCategory");
        if (! _infoFinanceCategory.equals(_existingFinanceCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "FinanceCategory(com.garvilia.personalassistant.db.entity.FinanceCategoryEntity).\n"
                  + " Expected:\n" + _infoFinanceCategory + "\n"
                  + " Found:\n" + _existingFinanceCategory);
        }
        // Five columns are expected; name is NOT NULL, as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFinanceChildCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsFinanceChildCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinanceChildCategory.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinanceChildCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinanceChildCategory.put("recordCount", new TableInfo.Column("recordCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinanceChildCategory.put("dateDeleted", new TableInfo.Column("dateDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFinanceChildCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFinanceChildCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFinanceChildCategory = new TableInfo("FinanceChildCategory", _columnsFinanceChildCategory, _foreignKeysFinanceChildCategory, _indicesFinanceChildCategory);
        final TableInfo _existingFinanceChildCategory = TableInfo.read(_db, "FinanceChildCategory");
        if (! _infoFinanceChildCategory.equals(_existingFinanceChildCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "FinanceChildCategory(com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity).\n"
                  + " Expected:\n" + _infoFinanceChildCategory + "\n"
                  + " Found:\n" + _existingFinanceChildCategory);
        }
        // Reached only when all fourteen tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "63d7847a797df1e2777c1ef271354c2a", "76b9e1b9a81b3d70a6f8261250d725d8");
    // The helper configuration takes the context and database name from the builder's
    // configuration and adds the RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from configuration decides which SQLite implementation backs the helper; this
    // class supplies only the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty because the schema here has no FTS tables and no
    // views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to the tables named here notify observers, so a table left out of this list
    // never triggers them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Huodong","Note","Todo","TodoDetail","ReminderRecord","ExpireReminderRecord","RecentUse","Account","SearchKeyword","DeletedItem","StatItem","Finance","FinanceCategory","FinanceChildCategory");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, so callers
    // run this on a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All fourteen DELETEs share one transaction, so if any of them fails, the others are rolled
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Huodong`");
      _db.execSQL("DELETE FROM `Note`");
      _db.execSQL("DELETE FROM `Todo`");
      _db.execSQL("DELETE FROM `TodoDetail`");
      _db.execSQL("DELETE FROM `ReminderRecord`");
      _db.execSQL("DELETE FROM `ExpireReminderRecord`");
      _db.execSQL("DELETE FROM `RecentUse`");
      _db.execSQL("DELETE FROM `Account`");
      _db.execSQL("DELETE FROM `SearchKeyword`");
      _db.execSQL("DELETE FROM `DeletedItem`");
      _db.execSQL("DELETE FROM `StatItem`");
      _db.execSQL("DELETE FROM `Finance`");
      _db.execSQL("DELETE FROM `FinanceCategory`");
      _db.execSQL("DELETE FROM `FinanceChildCategory`");
      // The transaction is marked successful only after the last DELETE; an exception thrown
      // earlier skips this line, and endTransaction then rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // The finally block also runs after a failure, so the checkpoint and the VACUUM are
      // attempted even after a rollback.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already had a
      // transaction open around this call.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that the pages freed by the deletes are released.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation requires, which lets Room
  // check those converters when the database is initialised.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Fifteen entries, one for each DAO getter below.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BackupDao.class, BackupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeletedItemDao.class, DeletedItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExpireReminderRecordDao.class, ExpireReminderRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FinanceDao.class, FinanceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FinanceCategoryDao.class, FinanceCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FinanceChildCategoryDao.class, FinanceChildCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HuodongDao.class, HuodongDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NoteDao.class, NoteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentUseDao.class, RecentUseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReminderRecordDao.class, ReminderRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchKeywordDao.class, SearchKeywordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StatItemDao.class, StatItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TodoDao.class, TodoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TodoDetailDao.class, TodoDetailDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration spec is required, so the set stays empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are contributed here, so upgrades from older versions depend on
    // migrations or a destructive fallback configured on the builder.
    return Arrays.asList();
  }

  // Double-checked locking: the unlocked read serves every call after the first, and only a null
  // field leads into the lock.
  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      // The lock is this database object, which every DAO getter here shares, so the first
      // creation of different DAOs is serialised, while later calls take no lock.
      synchronized(this) {
        // The second check inside the lock stops two threads that both saw null from building two
        // instances.
        if(_accountDao == null) {
          // Each DAO is constructed with this database instance.
          _accountDao = new AccountDao_Impl(this);
        }
        // Returning inside the lock, after the write, gives the caller the stored instance.
        return _accountDao;
      }
    }
  }

  @Override
  public BackupDao backupDao() {
    // The fast path returns without locking once the field has been set.
    if (_backupDao != null) {
      return _backupDao;
    } else {
      synchronized(this) {
        // A thread that waited on the lock finds the field already set here and skips
        // construction.
        if(_backupDao == null) {
          _backupDao = new BackupDao_Impl(this);
        }
        return _backupDao;
      }
    }
  }

  @Override
  public DeletedItemDao deletedItemDao() {
    if (_deletedItemDao != null) {
      return _deletedItemDao;
    } else {
      synchronized(this) {
        if(_deletedItemDao == null) {
          _deletedItemDao = new DeletedItemDao_Impl(this);
        }
        return _deletedItemDao;
      }
    }
  }

  @Override
  public ExpireReminderRecordDao expireReminderRecordDao() {
    if (_expireReminderRecordDao != null) {
      return _expireReminderRecordDao;
    } else {
      synchronized(this) {
        if(_expireReminderRecordDao == null) {
          _expireReminderRecordDao = new ExpireReminderRecordDao_Impl(this);
        }
        return _expireReminderRecordDao;
      }
    }
  }

  @Override
  public FinanceDao financeDao() {
    // The same instance goes to every caller and thread for the life of this database object.
    if (_financeDao != null) {
      return _financeDao;
    } else {
      synchronized(this) {
        if(_financeDao == null) {
          _financeDao = new FinanceDao_Impl(this);
        }
        return _financeDao;
      }
    }
  }

  @Override
  public FinanceCategoryDao financeCategoryDao() {
    if (_financeCategoryDao != null) {
      return _financeCategoryDao;
    } else {
      synchronized(this) {
        if(_financeCategoryDao == null) {
          _financeCategoryDao = new FinanceCategoryDao_Impl(this);
        }
        return _financeCategoryDao;
      }
    }
  }

  @Override
  public FinanceChildCategoryDao financeChildCategoryDao() {
    if (_financeChildCategoryDao != null) {
      return _financeChildCategoryDao;
    } else {
      synchronized(this) {
        if(_financeChildCategoryDao == null) {
          _financeChildCategoryDao = new FinanceChildCategoryDao_Impl(this);
        }
        return _financeChildCategoryDao;
      }
    }
  }

  @Override
  public HuodongDao huodongDao() {
    if (_huodongDao != null) {
      return _huodongDao;
    } else {
      // Nothing in this class resets the field, so after the first call the same DAO object is
      // always returned.
      synchronized(this) {
        if(_huodongDao == null) {
          _huodongDao = new HuodongDao_Impl(this);
        }
        return _huodongDao;
      }
    }
  }

  @Override
  public NoteDao noteDao() {
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDao_Impl(this);
        }
        return _noteDao;
      }
    }
  }

  @Override
  public RecentUseDao recentUseDao() {
    if (_recentUseDao != null) {
      return _recentUseDao;
    } else {
      synchronized(this) {
        if(_recentUseDao == null) {
          _recentUseDao = new RecentUseDao_Impl(this);
        }
        return _recentUseDao;
      }
    }
  }

  @Override
  public ReminderRecordDao reminderRecordDao() {
    if (_reminderRecordDao != null) {
      return _reminderRecordDao;
    } else {
      synchronized(this) {
        if(_reminderRecordDao == null) {
          _reminderRecordDao = new ReminderRecordDao_Impl(this);
        }
        return _reminderRecordDao;
      }
    }
  }

  @Override
  public SearchKeywordDao searchKeywordDao() {
    if (_searchKeywordDao != null) {
      return _searchKeywordDao;
    } else {
      synchronized(this) {
        if(_searchKeywordDao == null) {
          _searchKeywordDao = new SearchKeywordDao_Impl(this);
        }
        return _searchKeywordDao;
      }
    }
  }

  @Override
  public StatItemDao statItemDao() {
    if (_statItemDao != null) {
      return _statItemDao;
    } else {
      synchronized(this) {
        if(_statItemDao == null) {
          _statItemDao = new StatItemDao_Impl(this);
        }
        return _statItemDao;
      }
    }
  }

  @Override
  public TodoDao todoDao() {
    if (_todoDao != null) {
      return _todoDao;
    } else {
      synchronized(this) {
        if(_todoDao == null) {
          _todoDao = new TodoDao_Impl(this);
        }
        return _todoDao;
      }
    }
  }

  @Override
  public TodoDetailDao todoDetailDao() {
    if (_todoDetailDao != null) {
      return _todoDetailDao;
    } else {
      synchronized(this) {
        if(_todoDetailDao == null) {
          _todoDetailDao = new TodoDetailDao_Impl(this);
        }
        return _todoDetailDao;
      }
    }
  }
}

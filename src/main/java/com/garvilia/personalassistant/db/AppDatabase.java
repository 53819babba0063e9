/*
 * Provides the app's single Room database. getInstance builds it once from the application context
 * and hands out DAOs through abstract accessors, which Room implements. A LiveData flag reports
 * whether the database exists. The flag is set on first access when the file is already on disk,
 * or from the creation callback on the disk executor. MIGRATION_1_2 upgrades version 1 files by
 * merging the separate income and expense tables, and their category tables, into shared finance
 * tables. Along the way it remaps ids in Finance and DeletedItem.
 */
package com.garvilia.personalassistant.db;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garvilia.personalassistant.AppExecutors;
import com.garvilia.personalassistant.db.dao.AccountDao;
import com.garvilia.personalassistant.db.dao.BackupDao;
import com.garvilia.personalassistant.db.dao.DeletedItemDao;
import com.garvilia.personalassistant.db.dao.ExpireReminderRecordDao;
import com.garvilia.personalassistant.db.dao.FinanceCategoryDao;
import com.garvilia.personalassistant.db.dao.FinanceChildCategoryDao;
import com.garvilia.personalassistant.db.dao.FinanceDao;
import com.garvilia.personalassistant.db.dao.HuodongDao;
import com.garvilia.personalassistant.db.dao.NoteDao;
import com.garvilia.personalassistant.db.dao.RecentUseDao;
import com.garvilia.personalassistant.db.dao.ReminderRecordDao;
import com.garvilia.personalassistant.db.dao.SearchKeywordDao;
import com.garvilia.personalassistant.db.dao.StatItemDao;
import com.garvilia.personalassistant.db.dao.TodoDao;
import com.garvilia.personalassistant.db.dao.TodoDetailDao;

public abstract class AppDatabase extends RoomDatabase {
    private final String TAG = "garvilia_log";

    /**
     * Volatile so that the unlocked null check in getInstance sees a fully constructed instance
     * published by another thread.
     */
    private static volatile AppDatabase sInstance;
    public static final String DATABASE_NAME = "personal-assistant.db";
    /**
     * Names the same file as DATABASE_NAME, written as an absolute path under the app's package
     * directory.
     */
    public static final String DATABASE_FILEPATH = "/data/data/com.garvilia.personalassistant/databases/" + DATABASE_NAME;
    
    public abstract AccountDao accountDao();
    public abstract BackupDao backupDao();
    public abstract DeletedItemDao deletedItemDao();
    public abstract ExpireReminderRecordDao expireReminderRecordDao();
    public abstract FinanceDao financeDao();
    public abstract FinanceCategoryDao financeCategoryDao();
    public abstract FinanceChildCategoryDao financeChildCategoryDao();
    public abstract HuodongDao huodongDao();
    public abstract NoteDao noteDao();
    public abstract RecentUseDao recentUseDao();
    public abstract ReminderRecordDao reminderRecordDao();
    public abstract SearchKeywordDao searchKeywordDao();
    public abstract StatItemDao statItemDao();
    public abstract TodoDao todoDao();
    public abstract TodoDetailDao todoDetailDao();

    public AppDatabase() {}

    /**
     * Returns the shared instance and builds it on the first call. The outer null check skips
     * locking once it exists; the inner one stops two threads that both saw null from building
     * twice. The application context is passed so the singleton does not keep an Activity alive.
     */
    public static AppDatabase getInstance(final Context context, final AppExecutors executors) {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    sInstance = buildDatabase(context.getApplicationContext(), executors);
                    // Posts true at once when the file already exists; for a fresh install the
                    // flag is posted later by the onCreate callback instead.
                    sInstance.updateDatabaseCreated(context.getApplicationContext());
                }
            }
        }

        return sInstance;
    }

    /**
     * Closes the shared instance but keeps the reference in sInstance; nothing happens if the
     * database was never built.
     */
    public static void closeDatabase() {
        if (sInstance != null) {
            sInstance.close();
        }
    }

    /**
     * Returns false when no instance has been built yet; otherwise it reports Room's own open
     * state.
     */
    public static boolean isDatabaseOpen() {
        if (sInstance != null) {
            return sInstance.isOpen();
        }

        return false;
    }

    private static AppDatabase buildDatabase(final Context appContext,
            final AppExecutors executors) {
        // Uses a TRUNCATE rollback journal rather than write-ahead logging, so committed data
        // stays in the main database file. MIGRATION_1_2 is registered so version 1 files are
        // upgraded instead of failing to open.
        return Room.databaseBuilder(appContext, AppDatabase.class, DATABASE_NAME)
                .setJournalMode(JournalMode.TRUNCATE)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // Room calls onCreate only when it creates the file for the first time,
                        // not on later opens or after a migration.
                        super.onCreate(db);

                        // The flag is posted from the disk executor. This runs after getInstance
                        // has finished assigning sInstance, so the nested getInstance call returns
                        // the same object.
                        executors.diskIO().execute(() -> {
                            AppDatabase database = AppDatabase.getInstance(appContext, executors);
                            // notify that the database was created and it's ready to be used
                            database.setDatabaseCreated();
                        });
                    }
                })
                .addMigrations(MIGRATION_1_2)
                .build();
    }

    /**
     * Check whether the database already exists and expose it via {@link #getDatabaseCreated()}
     */
    private void updateDatabaseCreated(final Context context) {
        // Only checks that the file exists, so an upgraded or existing database also counts as
        // created.
        if (context.getDatabasePath(DATABASE_NAME).exists()) {
            setDatabaseCreated();
        }
    }

    private void setDatabaseCreated(){
        // postValue may be called from any thread and delivers on the main thread; several posts
        // before delivery collapse into the last value.
        mIsDatabaseCreated.postValue(true);
    }

    private final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<>();

    public LiveData<Boolean> getDatabaseCreated() {
        return mIsDatabaseCreated;
    }

    /**
     * Each step reads tables or columns produced by an earlier step, so the statements must run in
     * this order.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 1. Finance, FinanceTemp
            // 创建Finance, FinanceTemp表
            database.execSQL("CREATE TABLE Finance (" +
                    "id INTEGER PRIMARY KEY NOT NULL," +
                    "financeType INTEGER NOT NULL," +
                    "money REAL NOT NULL," +
                    "dateFinance INTEGER NOT NULL," +
                    "categoryId INTEGER NOT NULL DEFAULT 0," +
                    "childCategoryId INTEGER NOT NULL DEFAULT 0," +
                    "description TEXT DEFAULT ''," +
                    "accountId INTEGER NOT NULL DEFAULT 0," +
                    "huodongId INTEGER NOT NULL DEFAULT 0," +
                    "dateCreated INTEGER NOT NULL," +
                    "dateModified INTEGER NOT NULL," +
                    "dateDeleted INTEGER NOT NULL DEFAULT 0" +
                    ")");

            // AUTOINCREMENT on a fresh table numbers Income rows first and then Expense rows in
            // one id space, while oldId keeps each row's id from its source table.
            database.execSQL("CREATE TABLE FinanceTemp (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "oldId INTEGER NOT NULL," +
                    "financeType INTEGER NOT NULL," +
                    "money REAL NOT NULL," +
                    "dateFinance INTEGER NOT NULL," +
                    "categoryId INTEGER NOT NULL," +
                    "childCategoryId INTEGER NOT NULL," +
                    "description TEXT," +
                    "accountId INTEGER NOT NULL," +
                    "huodongId INTEGER NOT NULL," +
                    "dateCreated INTEGER NOT NULL," +
                    "dateModified INTEGER NOT NULL," +
                    "dateDeleted INTEGER NOT NULL" +
                    ")");

            // 修改Income.dateSetTop=0，Expense.dateSetTop=1，分别代表收入和支出。
            // 临时表FinanceTemp.oldId分别设置原Income，Expense表的id，方便更新DeletedItem表。
            database.execSQL("UPDATE Income SET dateSetTop=0");
            // The old dateSetTop column is overwritten with the type marker (0 income, 1 expense)
            // before copying, because the INSERT ... SELECT statements read it as financeType.
            database.execSQL("UPDATE Expense SET dateSetTop=1");
            // Example: Income ids 5 and 9 become FinanceTemp ids 1 and 2; Expense id 5 then
            // becomes id 3. A clash on old id 5 becomes two distinct rows.
            database.execSQL("INSERT INTO FinanceTemp (oldId, financeType, money, dateFinance, " +
                    "categoryId, " +
                    "childCategoryId, description, accountId, huodongId, dateCreated, dateModified, " +
                    "dateDeleted) SELECT id, dateSetTop, money, dateIncome, categoryId, " +
                    "childCategoryId, description, accountId, huodongId, dateCreated, dateModified, " +
                    "dateDeleted FROM Income");
            database.execSQL("INSERT INTO FinanceTemp (oldId, financeType, money, dateFinance, " +
                    "categoryId, " +
                    "childCategoryId, description, accountId, huodongId, dateCreated, dateModified, " +
                    "dateDeleted) SELECT id, dateSetTop, money, dateExpense, categoryId, " +
                    "childCategoryId, description, accountId, huodongId, dateCreated, dateModified, " +
                    "dateDeleted FROM Expense");

            // Finance keeps the new ids from FinanceTemp, so every later reference to a finance
            // row must be rewritten to those ids.
            database.execSQL("INSERT INTO Finance (id, financeType, money, dateFinance, categoryId, " +
                    "childCategoryId, description, accountId, huodongId, dateCreated, dateModified, " +
                    "dateDeleted) " +
                    "SELECT id, financeType, money, dateFinance, " +
                    "categoryId, childCategoryId, description, accountId, huodongId, dateCreated, " +
                    "dateModified, dateDeleted FROM FinanceTemp");

            // Continuing the example, a DeletedItem of type 3 with deletedId 9 matches FinanceTemp
            // financeType 0, oldId 9, and becomes 2. The financeType filter is what keeps income
            // id 5 and expense id 5 apart.
            database.execSQL("UPDATE DeletedItem " +
                    "SET deletedId = (SELECT FinanceTemp.id FROM FinanceTemp WHERE FinanceTemp.financeType=0 " +
                    "AND FinanceTemp.oldId=DeletedItem.deletedId) " +
                    "WHERE DeletedItem.type=3");

            // The same remapping for type 4 rows against expense entries: deletedId 5 becomes 3 in
            // the example.
            database.execSQL("UPDATE DeletedItem " +
                    "SET deletedId = (SELECT FinanceTemp.id FROM FinanceTemp WHERE FinanceTemp.financeType=1 " +
                    "AND FinanceTemp.oldId=DeletedItem.deletedId) " +
                    "WHERE DeletedItem.type=4");

            // Dropped only after both DeletedItem updates, which need the oldId mapping.
            database.execSQL("DROP TABLE FinanceTemp");
            database.execSQL("DROP TABLE Income");
            database.execSQL("DROP TABLE Expense");

            // 2. FinanceCategory FinanceChildCategory, FinanceCategoryTemp，FinanceChildCategoryTemp
            database.execSQL("CREATE TABLE FinanceCategory (" +
                    "id INTEGER PRIMARY KEY NOT NULL," +
                    "financeType INTEGER NOT NULL," +
                    "name TEXT NOT NULL," +
                    "childCategoryCount INTEGER NOT NULL DEFAULT 0," +
                    "recordCount INTEGER NOT NULL DEFAULT 0," +
                    "dateDeleted INTEGER NOT NULL DEFAULT 0" +
                    ")");

            database.execSQL("CREATE TABLE FinanceChildCategory (" +
                    "id INTEGER PRIMARY KEY NOT NULL," +
                    "categoryId INTEGER NOT NULL," +
                    "name TEXT NOT NULL," +
                    "recordCount INTEGER NOT NULL DEFAULT 0," +
                    "dateDeleted INTEGER NOT NULL DEFAULT 0" +
                    ")");

            // categoryId here holds the old IncomeCategory or ExpenseCategory id, and id becomes
            // the new FinanceCategory id. The same old id can appear twice, once per financeType.
            database.execSQL("CREATE TABLE FinanceCategoryTemp (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "categoryId INTEGER NOT NULL," +
                    "financeType INTEGER NOT NULL," +
                    "name TEXT NOT NULL," +
                    "childCategoryCount INTEGER NOT NULL DEFAULT 0," +
                    "recordCount INTEGER NOT NULL DEFAULT 0," +
                    "dateDeleted INTEGER NOT NULL DEFAULT 0" +
                    ")");

            // 修改IncomeCategory.dateSetTop=0，ExpenseCategory.dateSetTop=1，分别代表收入和支出。
            // 临时表FinanceCategoryTemp.categoryId分别设置原IncomeCategory，ExpenseCategory表的id，方便
            // 更新和替换Finance表的categoryId、childCategoryId，以及IncomeChildCategory、
            // ExpenseChildCategory表。用例，原Income.categoryId=15，下面会更新为15对应的FinanceCategory.id。
            database.execSQL("UPDATE IncomeCategory SET dateSetTop=0");
            database.execSQL("UPDATE ExpenseCategory SET dateSetTop=1");
            // Incomes are inserted first, so with 4 income and 3 expense categories, the income
            // ones get new ids 1 to 4 and the expense ones get 5 to 7.
            database.execSQL("INSERT INTO FinanceCategoryTemp (categoryId, financeType, name, childCategoryCount, recordCount) " +
                    "SELECT id, dateSetTop, name, childCategoryCount, recordCount FROM IncomeCategory");
            database.execSQL("INSERT INTO FinanceCategoryTemp (categoryId, financeType, name, childCategoryCount, recordCount) " +
                    "SELECT id, dateSetTop, name, childCategoryCount, recordCount FROM ExpenseCategory");

            // dateDeleted is not copied from the old tables, so every migrated category gets the
            // column default 0.
            database.execSQL("INSERT INTO FinanceCategory (id, financeType, name, childCategoryCount, " +
                    "recordCount, dateDeleted) " +
                    "SELECT id, financeType, name, childCategoryCount," +
                    " recordCount, dateDeleted FROM FinanceCategoryTemp");

            // Matches on both financeType and old id, so old income category 2 and old expense
            // category 2 map to different new ids. A Finance row whose old category has no match
            // gets 0 instead of NULL, which keeps the NOT NULL column valid.
            database.execSQL("UPDATE Finance " +
                    "SET categoryId = IFNULL((SELECT FinanceCategoryTemp.id FROM FinanceCategoryTemp WHERE " +
                    "Finance.financeType = FinanceCategoryTemp.financeType AND " +
                    "Finance.categoryId = FinanceCategoryTemp.categoryId), 0)");

            // The child tables' parent ids are rewritten to new FinanceCategory ids before they
            // are copied, so the child temp table stores new parent ids.
            database.execSQL("UPDATE IncomeChildCategory SET categoryId = (SELECT FinanceCategoryTemp.id FROM FinanceCategoryTemp " +
                    "WHERE FinanceCategoryTemp.categoryId=IncomeChildCategory.categoryId AND FinanceCategoryTemp.financeType = 0)");

            database.execSQL("UPDATE ExpenseChildCategory SET categoryId = (SELECT FinanceCategoryTemp.id FROM FinanceCategoryTemp " +
                    "WHERE FinanceCategoryTemp.categoryId=ExpenseChildCategory.categoryId AND FinanceCategoryTemp.financeType = 1)");

            // childCategoryId keeps the old child id, and id becomes the new FinanceChildCategory
            // id.
            database.execSQL("CREATE TABLE FinanceChildCategoryTemp (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "categoryId INTEGER NOT NULL," +
                    "childCategoryId INTEGER NOT NULL," +
                    "name TEXT NOT NULL," +
                    "recordCount INTEGER NOT NULL DEFAULT 0," +
                    "dateDeleted INTEGER NOT NULL DEFAULT 0" +
                    ")");
            database.execSQL("INSERT INTO FinanceChildCategoryTemp (categoryId, childCategoryId, name, " +
                    "recordCount) " +
                    "SELECT categoryId, id, name, recordCount FROM IncomeChildCategory");
            database.execSQL("INSERT INTO FinanceChildCategoryTemp (categoryId, childCategoryId, name, " +
                    "recordCount) " +
                    "SELECT categoryId, id, name, recordCount FROM ExpenseChildCategory");

            // The later Finance update matches on the new categoryId together with the old
            // childCategoryId. It depends on Finance.categoryId having already been remapped
            // above, and the pair is unique because new category ids are unique across both types.
            database.execSQL("INSERT INTO FinanceChildCategory (id, categoryId, name, recordCount, dateDeleted) " +
                    "SELECT id, categoryId, name, recordCount, dateDeleted FROM FinanceChildCategoryTemp");

            // 通过Finance的两个categoryId与FinanceChildCategoryTemp表中的categoryId及
            // childCategoryId进行匹配，找出正确的id值进行更新。
            database.execSQL("UPDATE Finance " +
                    "SET childCategoryId = IFNULL((SELECT FinanceChildCategoryTemp.id FROM FinanceChildCategoryTemp " +
                    "WHERE Finance.categoryId=FinanceChildCategoryTemp.categoryId AND " +
                    "Finance.childCategoryId=FinanceChildCategoryTemp.childCategoryId), 0)");

            // The temp and old category tables are dropped only after every remapping query that
            // reads them has run.
            database.execSQL("DROP TABLE FinanceCategoryTemp");
            database.execSQL("DROP TABLE FinanceChildCategoryTemp");
            database.execSQL("DROP TABLE IncomeCategory");
            database.execSQL("DROP TABLE ExpenseCategory");
            database.execSQL("DROP TABLE IncomeChildCategory");
            database.execSQL("DROP TABLE ExpenseChildCategory");

            // The importance column records the former type (0 income, 1 expense), matching
            // financeType. It must be set before the next statement merges type 4 into type 3, or
            // the two could no longer be told apart.
            database.execSQL("UPDATE DeletedItem SET importance=0 WHERE type=3");
            database.execSQL("UPDATE DeletedItem SET importance=1 WHERE type=4");
            // After this, type 4 no longer occurs, and all finance deletions share type 3.
            database.execSQL("UPDATE DeletedItem SET type=3 WHERE type=4");
            // HomeItem is dropped without copying its rows anywhere.
            database.execSQL("DROP TABLE HomeItem");
        }
    };
}

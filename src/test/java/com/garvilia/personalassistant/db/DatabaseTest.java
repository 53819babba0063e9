/*
 * Checks the app's Room database through DataRepository under Robolectric. setUp clears the
 * AppDatabase and DataRepository singletons so that each test's first getRepository call opens the
 * database file again. Writes and reads run as jobs on the app's disk executor via disk(), and
 * LiveData results are awaited by pumping the main looper. The first test writes a row through
 * many repository methods and reads back the stored counters and joined list items. The second
 * checks that LiveData list queries emit again after inserts. The last hand-builds a version-1
 * file and checks how its income and expense rows look once the repository opens it.
 */
package com.garvilia.personalassistant.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.dao.FinanceListItem;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.*;
import com.garvilia.personalassistant.util.GlobalEnums;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * The App.class config makes RuntimeEnvironment.getApplication return the app's own App, with its
 * executors and repository.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DatabaseTest {
    private App app;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        // Both singletons outlive a test; start each test from a fresh App's files.
        for (Class<?> c : new Class<?>[]{AppDatabase.class, DataRepository.class}) {
            // getDeclaredField throws NoSuchFieldException if either class has no field of this
            // exact name, so every test would then fail in setUp.
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            // With sInstance null, the next getRepository call builds a new repository and
            // database for this test instead of reusing one opened by an earlier test.
            f.set(null, null);
        }
    }

    /**
     * Runs the job on the app's diskIO executor and blocks for its result. An assertion that fails
     * inside the job comes back from get wrapped in an ExecutionException, so it still fails the
     * test. A job still running after 20 seconds raises TimeoutException.
     */
    private <T> T disk(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<>(job);
        app.getAppExecutors().diskIO().execute(task);
        return task.get(20, TimeUnit.SECONDS);
    }

    private static <T> T await(LiveData<T> data, Predicate<T> done) throws Exception {
        // observeForever makes the LiveData active so its query runs. The empty observer is never
        // removed.
        data.observeForever(v -> { });
        // Polls up to 1000 times, idling the main looper so posted values are delivered and
        // sleeping 10 ms between rounds. That gives roughly ten seconds before the AssertionError.
        // A null value never matches, and the first non-null value that passes the predicate is
        // returned.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (data.getValue() != null && done.test(data.getValue())) return data.getValue();
            Thread.sleep(10);
        }
        throw new AssertionError("no matching emission");
    }

    @Test
    public void repositoryCreatesTheFileAndReadsBackEveryTable() throws Exception {
        DataRepository repo = app.getRepository();
        long t = System.currentTimeMillis();
        // Every write goes in one disk job. The update…Count and updateHuodongTotalFinance calls
        // after the inserts recompute stored totals, and the second job reads those totals back.
        disk(() -> {
            repo.insertHuodong(new HuodongEntity(1, "旅行", 1, "", t, t, 0, 0, 0, 0, 0, 0));
            repo.insertNote(new NoteEntity(1, 1, "笔记", 0, "内容", t, t, 0));
            repo.updateHuodongNoteCount(1);
            TodoEntity todo = new TodoEntity();
            todo.setId(1);
            todo.setHuodongId(1);
            todo.setSubject("待办");
            repo.insertTodo(todo);
            repo.updateHuodongTodoCount(1);
            TodoDetailEntity detail = new TodoDetailEntity();
            detail.setId(1);
            detail.setTodoId(1);
            detail.setSubject("细项");
            repo.insertTodoDetails(Collections.singletonList(detail));
            ReminderRecordEntity reminder = new ReminderRecordEntity();
            reminder.setId(1);
            reminder.setTodoId(1);
            reminder.setTimeReminder(5);
            repo.insertReminderRecord(reminder);
            ExpireReminderRecordEntity expire = new ExpireReminderRecordEntity();
            expire.setId(1);
            expire.setTodoId(1);
            expire.setExpireReminderTimes(2);
            repo.insertExpireReminderRecord(expire);
            RecentUseEntity recent = new RecentUseEntity();
            recent.setNoteHuodongId(1);
            repo.insertRecentUse(recent);
            repo.insertAccount(new AccountEntity(1, "现金", "现金收支账户", t, t, 0));
            SearchKeywordEntity keyword = new SearchKeywordEntity();
            keyword.setId(1);
            keyword.setCategory("note");
            keyword.setKeyword("旅行");
            repo.insertSearchKeyword(keyword);
            DeletedItemEntity deleted = new DeletedItemEntity();
            deleted.setId(1);
            deleted.setType(GlobalEnums.DeletedItemType.FINANCE.getValue());
            repo.insertDeletedItem(deleted);
            // StatItemEntity's total of 8.5 is read back from the first row of getStatItemList
            // with zero tolerance.
            repo.insertStatItem(new StatItemEntity(1, 0, "2024-01", 8.5));
            repo.insertFinanceCategory(new FinanceCategoryEntity(1, 0, "工资收入", 0, 0, 0));
            repo.insertFinanceChildCategory(new FinanceChildCategoryEntity(1, 1, "基本工资", 0, 0));
            // After this finance row and the three updates below, huodong 1 should hold 100 as
            // total income, and category 1 and child category 1 one record each. The assertions in
            // the second job check exactly these values.
            repo.insertFinance(new FinanceEntity(1, 0, 100, t, 1, 1, "一月", 1, 1, t, t));
            repo.updateHuodongTotalFinance(1);
            repo.updateFinanceCategoryRecordCount(1);
            repo.updateFinanceChildCategoryRecordCount(1);
            repo.checkPoint();
            return null;
        });
        // The repository writes to a file named personal-assistant.db under the app's database
        // path, and isFile confirms it exists once the writes and checkPoint are done.
        assertTrue(app.getDatabasePath("personal-assistant.db").isFile());

        disk(() -> {
            HuodongEntity huodong = repo.loadHuodong(1);
            assertEquals(1, huodong.getTotalNote());
            assertEquals(1, huodong.getTotalTodo());
            assertEquals(100, huodong.getTotalIncome(), 0);
            assertEquals("内容", repo.loadNote(1).getContent());
            assertEquals("待办", repo.loadTodo(1).getSubject());
            assertEquals("细项", repo.loadTodoDetails(1).get(0).getSubject());
            assertEquals(1, repo.getTodoReminderRecordCount(1, 5));
            assertEquals(2, repo.getExpireReminderRecord(1).getExpireReminderTimes());
            assertEquals(1, repo.loadRecentUse().getNoteHuodongId());
            assertEquals("现金", repo.getAccountName(1));
            assertEquals(1, repo.getSearchKeyword("note", "旅行").getId());
            assertEquals(1, repo.getSearchKeywordCount("note", "旅行"));
            // Storing FINANCE's value as the type makes getTypeString return "财务".
            assertEquals("财务", repo.loadDeletedItem(1).getTypeString());
            assertEquals(8.5, repo.getStatItemList().get(0).getTotal(), 0);
            assertEquals(1, repo.loadFinanceCategory(1).getRecordCount());
            assertEquals(1, repo.loadFinanceChildCategory(1).getRecordCount());
            // The list item joins finance row 1 to its category, child category, account and
            // huodong by id. The category pair is formatted as "parent -> child".
            FinanceListItem item = repo.loadFinanceListItem(1);
            assertEquals("工资收入 -> 基本工资", item.getCategoryAndChildCategoryString());
            assertEquals("现金", item.accountName);
            assertEquals("旅行", item.huodongSubject);
            return null;
        });
    }

    @Test
    public void liveDataQueriesEmitNewRows() throws Exception {
        DataRepository repo = app.getRepository();
        // createLiveData throws for a table the invalidation tracker does not know.
        repo.loadAllNotes();
        repo.loadAllTodos();
        repo.loadAllAccounts();
        repo.getSearchKeywords("note");
        repo.loadAllDeletedItems();
        repo.loadAllStatItems();
        repo.loadFinanceCategorys(0);
        repo.loadFinanceChildCategorys(1);
        // Only the huodong and finance lists are awaited. Each must first emit an empty list, so a
        // later emission of size 1 shows the query ran again after the insert.
        LiveData<List<HuodongListItem>> huodongs = repo.loadAllHuodongs();
        LiveData<List<FinanceListItem>> finances = repo.loadAllFinances();
        await(huodongs, List::isEmpty);
        await(finances, List::isEmpty);

        long t = System.currentTimeMillis();
        // Both rows go in one disk job. The finance row names huodong 1, so its list item can pick
        // up that huodong's subject.
        disk(() -> {
            repo.insertHuodong(new HuodongEntity(1, "旅行", 0, "", t, t, 0, 0, 0, 0, 0, 0));
            repo.insertFinance(new FinanceEntity(1, 1, 20, t, 0, 0, "车票", 0, 1, t, t));
            return null;
        });
        assertEquals("旅行", await(huodongs, l -> l.size() == 1).get(0).subject);
        // The finance list's huodongSubject comes from the huodong row, not from the finance row.
        assertEquals("旅行", await(finances, l -> l.size() == 1).get(0).huodongSubject);
    }

    /**
     * Builds a CREATE TABLE statement from space-separated "name" or "name:TYPE" tokens. The type
     * defaults to INTEGER, and every column except TEXT ones gets NOT NULL. `id` is always the
     * primary key, so every column list must include id. For example "id money:REAL" gives "CREATE
     * TABLE `X` (`id` INTEGER NOT NULL, `money` REAL NOT NULL, PRIMARY KEY(`id`))". A double space
     * in the list would add a column with an empty name.
     */
    private static void table(SupportSQLiteDatabase db, String name, String columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE `" + name + "` (");
        for (String c : columns.split(" ")) {
            String[] p = c.split(":");
            sql.append('`').append(p[0]).append("` ").append(p.length > 1 ? p[1] : "INTEGER")
                    .append(c.endsWith("TEXT") ? "" : " NOT NULL").append(", ");
        }
        db.execSQL(sql.append("PRIMARY KEY(`id`))").toString());
    }

    @Test
    public void versionOneFileOpensThroughMigration() throws Exception {
        // Room writes the tables that version 1 and 2 share; the finance tables are then swapped
        // for the version-1 ones that IncomeDao_Impl, ExpenseDao_Impl and the v1 entities write.
        AppDatabase v2 = Room.databaseBuilder(app, AppDatabase.class, AppDatabase.DATABASE_NAME).build();
        // Opening the writable database makes Room create the file with its current schema before
        // the finance tables are swapped.
        SupportSQLiteDatabase db = v2.getOpenHelper().getWritableDatabase();
        for (String name : new String[]{"Finance", "FinanceCategory", "FinanceChildCategory"}) {
            db.execSQL("DROP TABLE " + name);
        }
        String money = " money:REAL ";
        String rest = " categoryId childCategoryId description:TEXT accountId huodongId dateCreated dateModified dateSetTop dateDeleted";
        // Income and Expense each get 12 columns in this order: id, money, date, categoryId,
        // childCategoryId, description, accountId, huodongId, dateCreated, dateModified,
        // dateSetTop, dateDeleted. The INSERTs below give their values in the same order.
        table(db, "Income", "id" + money + "dateIncome" + rest);
        table(db, "Expense", "id" + money + "dateExpense" + rest);
        for (String kind : new String[]{"Income", "Expense"}) {
            table(db, kind + "Category", "id name:TEXT dateCreated dateModified dateSetTop childCategoryCount recordCount");
            table(db, kind + "ChildCategory", "id categoryId name:TEXT dateCreated dateModified dateSetTop recordCount");
        }
        table(db, "HomeItem", "id type itemId titleLeft:TEXT titleRight:TEXT descriptionLeft:TEXT descriptionRight:TEXT importance dateSetHome dateSetTop");
        db.execSQL("INSERT INTO IncomeCategory VALUES (1, '工资收入', 0, 0, 0, 1, 1)");
        db.execSQL("INSERT INTO ExpenseCategory VALUES (1, '餐饮', 0, 0, 0, 1, 1), (2, '交通', 0, 0, 0, 1, 1)");
        db.execSQL("INSERT INTO IncomeChildCategory VALUES (1, 1, '基本工资', 0, 0, 0, 1)");
        db.execSQL("INSERT INTO ExpenseChildCategory VALUES (1, 1, '午餐', 0, 0, 0, 1), (2, 2, '地铁', 0, 0, 0, 1)");
        db.execSQL("INSERT INTO Income VALUES (1, 100, 10, 1, 1, '一月', 0, 0, 0, 0, 0, 0)");
        // Expense 2 has a dateDeleted of 9, so it is the deleted record. Expense 1 points at
        // category 2 and child 2.
        db.execSQL("INSERT INTO Expense VALUES (1, 20, 20, 2, 2, '车票', 0, 0, 0, 0, 0, 0), (2, 30, 30, 1, 1, '面', 0, 0, 0, 0, 0, 9)");
        // A record without a child category, and one without a category.
        db.execSQL("INSERT INTO Expense VALUES (3, 40, 40, 2, 0, '打车', 0, 0, 0, 0, 0, 0), (4, 5, 50, 0, 0, '零钱', 0, 0, 0, 0, 0, 0)");
        // The deleted item refers to expense 2 by its version-1 id.
        db.execSQL("INSERT INTO DeletedItem VALUES (1, 4, 2, '面', '-30.00', 0, 9)");
        // HomeItem exists only in this hand-built file, and it gets one row before the file is
        // reopened.
        db.execSQL("INSERT INTO HomeItem VALUES (1, 1, 1, '', '', '', '', 0, 0, 0)");
        // Marking the file as version 1, then closing it, makes the next open of the same file
        // treat it as version 1.
        db.setVersion(1);
        v2.close();

        // Because setUp cleared the singletons, this builds a new AppDatabase over the hand-built
        // file, and the first disk job opens it.
        DataRepository repo = app.getRepository();
        disk(() -> {
            // Incomes keep their ids, and expenses follow in order. So income 1 becomes finance 1,
            // and expenses 1 to 4 become finances 2 to 5, with financeType 1 marking an expense.
            FinanceListItem expense = repo.loadFinanceListItem(2);
            assertEquals(1, expense.financeType);
            assertEquals("交通 -> 地铁", expense.getCategoryAndChildCategoryString());
            assertEquals("工资收入 -> 基本工资", repo.loadFinanceListItem(1).getCategoryAndChildCategoryString());
            // Finance 3 is former expense 2, the deleted one. Its remapped category and child ids
            // must still resolve to 餐饮 and 午餐.
            FinanceEntity deletedExpense = repo.loadFinance(3);
            assertEquals("餐饮", repo.getFinanceCategoryName(deletedExpense.getCategoryId()));
            assertEquals("午餐", repo.getFinanceChildCategoryName(deletedExpense.getChildCategoryId()));
            DeletedItemEntity deleted = repo.loadDeletedItem(1);
            assertEquals(GlobalEnums.DeletedItemType.FINANCE.getValue(), deleted.getType());
            // The deleted item now refers to finance 3 instead of expense 2, carries the FINANCE
            // type, and has importance 1.
            assertEquals(3, deleted.getDeletedId());
            assertEquals(1, deleted.getImportance());
            // There are only three finance categories: one from income and two from expense.
            assertFalse(repo.financeCategoryExist(4));
            // Finance 4 is former expense 3: the category maps to 交通, and the missing child stays
            // 0.
            FinanceEntity noChild = repo.loadFinance(4);
            assertEquals("交通", repo.getFinanceCategoryName(noChild.getCategoryId()));
            assertEquals(0, noChild.getChildCategoryId());
            // Finance 5, former expense 4, keeps category 0.
            assertEquals(0, repo.loadFinance(5).getCategoryId());
            return null;
        });
    }
}

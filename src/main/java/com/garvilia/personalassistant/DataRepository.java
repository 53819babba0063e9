/*
 * Gives callers one object through which to read and change the app's database: each method
 * fetches a DAO from the shared AppDatabase and forwards to it, and a smaller group combines
 * several DAO calls. Those combined methods keep stored data in step with the rows it summarises.
 * Some deletes also remove or reset related rows, restores clear the deleted flag and then
 * recompute the owning huodong's totals, and the update...Count methods recount child rows and
 * write the result onto the parent. Search helpers pick a narrower or wider query from an empty
 * keyword or a non-positive huodong id.
 */
package com.garvilia.personalassistant;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.garvilia.personalassistant.db.AppDatabase;
import com.garvilia.personalassistant.db.dao.FinanceListItem;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.dao.NoteListItem;
import com.garvilia.personalassistant.db.dao.TodoListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.db.entity.ExpireReminderRecordEntity;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;
import com.garvilia.personalassistant.db.entity.FinanceEntity;
import com.garvilia.personalassistant.db.entity.HuodongEntity;
import com.garvilia.personalassistant.db.entity.NoteEntity;
import com.garvilia.personalassistant.db.entity.RecentUseEntity;
import com.garvilia.personalassistant.db.entity.ReminderRecordEntity;
import com.garvilia.personalassistant.db.entity.SearchKeywordEntity;
import com.garvilia.personalassistant.db.entity.StatItemEntity;
import com.garvilia.personalassistant.db.entity.TodoDetailEntity;
import com.garvilia.personalassistant.db.entity.TodoEntity;

import java.util.List;

public class DataRepository {

    /**
     * Shared instance, built on the first getInstance call and handed back on every call after it.
     */
    private static DataRepository sInstance;
    private final String TAG = "garvilia_log";
    /**
     * The only state the repository keeps; every method reaches its data through a DAO taken from
     * it, so the repository holds no cached rows of its own.
     */
    private final AppDatabase mDatabase;

    private DataRepository(final AppDatabase database) {
        mDatabase = database;
    }

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops two
     * threads that both passed the outer check from each building one. Later calls return the
     * first instance and ignore their database argument.
     */
    public static DataRepository getInstance(final AppDatabase database) {
        if (sInstance == null) {
            synchronized (DataRepository.class) {
                if (sInstance == null) {
                    sInstance = new DataRepository(database);
                }
            }
        }
        return sInstance;
    }

    public void checkPoint() {
        mDatabase.backupDao().checkpoint(new SimpleSQLiteQuery("pragma wal_checkpoint(full)"));
    }

    public List<Integer> getHuodongIds() {
        return mDatabase.huodongDao().getAllHuodongIds();
    }

    public List<String> getHuodongSubjects() {
        return mDatabase.huodongDao().getAllHuodongSubjects();
    }

    public HuodongEntity getHuodong(int huodongId) {
        return mDatabase.huodongDao().getHuodong(huodongId);
    }

    public String getHuodongSubject(int huodongId) {
        return mDatabase.huodongDao().getHuodongSubject(huodongId);
    }

    /**
     * The overload taking a huodong id as well as a subject passes both to the DAO; the
     * one-argument form below passes only the subject.
     */
    public int getHuodongSubjectCount(int huodongId, String huodongSubject) {
        return mDatabase.huodongDao().getHuodongSubjectCount(huodongId, huodongSubject);
    }

    public int getHuodongSubjectCount(String huodongSubject){
        return mDatabase.huodongDao().getHuodongSubjectCount(huodongSubject);
    }

    public int getMaxHuodongId() {
        return mDatabase.huodongDao().getMaxHuodongId();
    }

    public void insertHuodong(HuodongEntity huodong) {
        mDatabase.huodongDao().insertHuodong(huodong);
    }

    public void updateHuodong(HuodongEntity huodong) {
        mDatabase.huodongDao().updateHuodong(huodong);
    }

    /**
     * The DAO returns a count; any value above zero counts as present, so zero or a negative
     * result gives false.
     */
    public boolean huodongExist(int huodongId) {
        int ret = mDatabase.huodongDao().huodongExist(huodongId);
        return ret > 0;
    }

    /**
     * Ids of zero or below are skipped without touching the database. Otherwise the note total is
     * recounted from the note table and written onto the huodong row, so the stored total follows
     * the current note rows.
     */
    public void updateHuodongNoteCount(int huodongId) {
        if (huodongId > 0) {
            int total = mDatabase.noteDao().getHuodongTotalNote(huodongId);
            mDatabase.huodongDao().updateHuodongTotalNote(huodongId, total);
        }
    }

    public void updateHuodongTodoCount(int huodongId) {
        if (huodongId > 0) {
            int totalTodo = mDatabase.todoDao().getHuodongTotalTodo(huodongId);
            mDatabase.huodongDao().updateHuodongTotalTodo(huodongId, totalTodo);
            int totalCompleted = mDatabase.todoDao().getHuodongTodoCompleted(huodongId);
            mDatabase.huodongDao().updateHuodongTodoCompleted(huodongId, totalCompleted);
        }
    }

    public void deleteHuodong(int huodongId) {
        mDatabase.huodongDao().deleteHuodong(huodongId);
        mDatabase.noteDao().resetHuodongId(huodongId);
        mDatabase.todoDao().resetHuodongId(huodongId);
        mDatabase.financeDao().resetHuodongId(huodongId);
    }

    public void tagHuodongDeleted(int huodongId, long dateDeleted) {
        mDatabase.huodongDao().tagHuodongDeleted(huodongId, dateDeleted);
    }

    public void restoreDeletedHuodong(int huodongId) {
        // 重置删除标志
        mDatabase.huodongDao().restoreHuodong(huodongId);
        // 更新笔记数
        updateHuodongNoteCount(huodongId);
        // 更新待办数
        updateHuodongTodoCount(huodongId);
        // 更新收入和支出
        updateHuodongTotalFinance(huodongId);
    }

    public HuodongEntity loadHuodong(final int huodongId) {
        return mDatabase.huodongDao().loadHuodong(huodongId);
    }

    public LiveData<List<HuodongListItem>> loadAllHuodongs() {
        return mDatabase.huodongDao().loadAllHuodongs();
    }

    public LiveData<List<HuodongListItem>> searchHuodongs(String keyword) {
        return mDatabase.huodongDao().searchHuodongs(keyword);
    }

    public LiveData<List<NoteListItem>> loadAllNotes() {
        return mDatabase.noteDao().loadAllNotes();
    }

    public LiveData<List<NoteListItem>> loadHuodongNotes(int huodongId) {
        return mDatabase.noteDao().loadHuodongNotes(huodongId);
    }

    /**
     * An empty keyword falls back to the plain per-huodong list, so an empty search shows
     * everything for that huodong. The keyword must not be null, since length() is called on it.
     */
    public LiveData<List<NoteListItem>> searchHuodongNotes(int huodongId, String keyword) {
        if (keyword.length() == 0) {
            return mDatabase.noteDao().loadHuodongNotes(huodongId);
        } else {
            return mDatabase.noteDao().searchHuodongNotes(huodongId, keyword);
        }
    }

    public int getNoteSubjectCount(String noteSubject) {
        return mDatabase.noteDao().getNoteSubjectCount(noteSubject);
    }

    public int getMaxNoteId() {
        return mDatabase.noteDao().getMaxNoteId();
    }

    public int getHuodongTotalNote(int huodongId) {
        return mDatabase.noteDao().getHuodongTotalNote(huodongId);
    }

    public void insertNote(NoteEntity note) {
        mDatabase.noteDao().insertNote(note);
    }

    public void updateNote(NoteEntity note) {
        mDatabase.noteDao().updateNote(note);
    }

    public NoteListItem loadNoteListItem(int noteId) {
        return mDatabase.noteDao().loadNoteListItem(noteId);
    }

    public void deleteNote(int NoteId) {
        mDatabase.noteDao().deleteNote(NoteId);
    }

    public void tagNoteDeleted(int noteId, long dateDeleted) {
        mDatabase.noteDao().tagNoteDeleted(noteId, dateDeleted);
    }

    /**
     * After the flag is cleared the note is read back to find which huodong owns it. That
     * huodong's note total is then recounted; a note whose huodong id is zero or below leaves all
     * totals as they were.
     */
    public void restoreDeletedNote(int noteId) {
        // 重置删除标志
        mDatabase.noteDao().restoreNote(noteId);
        // 更新活动笔记数
        int huodongId = mDatabase.noteDao().loadNote(noteId).getHuodongId();
        updateHuodongNoteCount(huodongId);
    }

    public NoteEntity loadNote(final int noteId) {
        return mDatabase.noteDao().loadNote(noteId);
    }

    /**
     * A positive huodong id limits the search to that huodong; zero or a negative id runs the
     * overload that searches every note.
     */
    public LiveData<List<NoteListItem>> searchNotes(String keyword, int huodongId) {
        if (huodongId > 0) {
            return mDatabase.noteDao().searchNotes(keyword, huodongId);
        } else {
            return mDatabase.noteDao().searchNotes(keyword);
        }
    }

    public LiveData<List<TodoListItem>> loadAllTodos() {
        return mDatabase.todoDao().loadAllTodos();
    }

    public LiveData<List<TodoListItem>> loadHuodongTodos(int huodongId) {
        return mDatabase.todoDao().loadHuodongTodos(huodongId);
    }

    public TodoEntity getTodo(int todoId) {
        return mDatabase.todoDao().getTodo(todoId);
    }

    public List<TodoEntity> loadUncompletedTodos() {
        return mDatabase.todoDao().loadUncompletedTodos();
    }

    public List<TodoEntity> loadUncompletedWithDeadlineTodos() { return mDatabase.todoDao().loadUncompletedWithDeadlineTodos(); }

    /**
     * The long is passed through unchanged as the comparison time for the deadline query.
     */
    public List<TodoEntity> loadUncompletedDeadlineBeforeTimeTodos(long currentDayZero) {
        return mDatabase.todoDao().loadUncompletedDeadlineBeforeTimeTodos(currentDayZero);
    }

    public List<TodoEntity> loadUncompletedNextReminderTimeBeforeTimeTodos(long currentDayZero) {
        return mDatabase.todoDao().loadUncompletedNextReminderTimeBeforeTimeTodos(currentDayZero);
    }

    public TodoEntity getNearestReminderTodo(long currentTime) {
        return mDatabase.todoDao().getNearestReminderTodo(currentTime);
    }

    public TodoEntity getNearestDeadlineTodo(long currentDate) {
        return mDatabase.todoDao().getNearestDeadlineTodo(currentDate);
    }

    public int getUncompletedTodoCount() { return mDatabase.todoDao().getUncompletedTodoCount(); }

    public LiveData<List<TodoListItem>> searchHuodongTodos(int huodongId, String keyword) {
        if (keyword.length() == 0) {
            return mDatabase.todoDao().loadHuodongTodos(huodongId);
        } else {
            return mDatabase.todoDao().searchHuodongTodos(huodongId, keyword);
        }
    }

    public int getTodoSubjectCount(String todoSubject) {
        return mDatabase.todoDao().getTodoSubjectCount(todoSubject);
    }

    public int getMaxTodoId() {
        return mDatabase.todoDao().getMaxTodoId();
    }

    public int getHuodongTotalTodo(int huodongId) {
        return mDatabase.todoDao().getHuodongTotalTodo(huodongId);
    }

    public void insertTodo(TodoEntity todo) {
        mDatabase.todoDao().insertTodo(todo);
    }

    public void updateTodo(TodoEntity todo) {
        mDatabase.todoDao().updateTodo(todo);
    }

    public TodoListItem loadTodoListItem(int todoId) {
        return mDatabase.todoDao().loadTodoListItem(todoId);
    }

    public void deleteTodo(int todoId) {
        mDatabase.todoDao().deleteTodo(todoId);
        // 删除待办项必须删除详细项
        mDatabase.todoDetailDao().deleteTodoDetails(todoId);
        // 删除提醒记录
        mDatabase.reminderRecordDao().deleteReminderRecords(todoId);
        // 删除到期提醒
        mDatabase.expireReminderRecordDao().deleteExpireReminderRecord(todoId);
    }

    public void tagTodoDeleted(int todoId, long dateDeleted) {
        mDatabase.todoDao().tagTodoDeleted(todoId, dateDeleted);
    }

    public void restoreDeletedTodo(int todoId) {
        // 重置删除标志
        mDatabase.todoDao().restoreTodo(todoId);
        // 更新待办记录数
        int huodongId = mDatabase.todoDao().loadTodo(todoId).getHuodongId();
        updateHuodongTodoCount(huodongId);
    }

    public TodoEntity loadTodo(final int todoId) {
        return mDatabase.todoDao().loadTodo(todoId);
    }

    /**
     * The completed flag is stored as an integer, true as 1 and false as 0.
     */
    public void updateTodoCompleted(int todoId, boolean completed) {
        mDatabase.todoDao().updateCompleted(todoId, completed ? 1 : 0);
    }

    public LiveData<List<TodoListItem>> searchTodos(String keyword, int huodongId) {
        if (huodongId > 0) {
            return mDatabase.todoDao().searchTodos(keyword, huodongId);
        } else {
            return mDatabase.todoDao().searchTodos(keyword);
        }
    }

    public void insertReminderRecord(ReminderRecordEntity reminderRecord) {
        mDatabase.reminderRecordDao().insertReminderRecord(reminderRecord);
    }

    public int getTodoReminderRecordCount(int todoId) {
        return mDatabase.reminderRecordDao().getReminderRecordCount(todoId);
    }

    public int getTodoReminderRecordCount(int todoId, long nextReminderTime) {
        return mDatabase.reminderRecordDao().getReminderRecordCount(todoId,nextReminderTime);
    }

    public int getMaxReminderRecordId() { return mDatabase.reminderRecordDao().getMaxReminderRecordId(); }

    public void insertExpireReminderRecord(ExpireReminderRecordEntity expireReminderRecord) {
        mDatabase.expireReminderRecordDao().insertExpireReminderRecord(expireReminderRecord);
    }

    public void updateExpireReminderRecord(ExpireReminderRecordEntity expireReminderRecord) {
        mDatabase.expireReminderRecordDao().updateExpireReminderRecord(expireReminderRecord);
    }

    public void deleteExpireReminderRecord(int todoId) {
        mDatabase.expireReminderRecordDao().deleteExpireReminderRecord(todoId);
    }

    public ExpireReminderRecordEntity getExpireReminderRecord(int todoId) {
        return mDatabase.expireReminderRecordDao().loadExpireReminderRecord(todoId);
    }

    public int getMaxExpireReminderRecordId() { return mDatabase.expireReminderRecordDao().getMaxExpireReminderRecordId(); }

    public List<TodoDetailEntity> loadTodoDetails(int todoId) {
        return mDatabase.todoDetailDao().loadTodoDetails(todoId);
    }

    public void deleteTodoDetail(int todoDetailId) {
        mDatabase.todoDetailDao().deleteTodoDetail(todoDetailId);
    }

    public void deleteTodoDetails(int todoId) {
        mDatabase.todoDetailDao().deleteTodoDetails(todoId);
    }

    public int getMaxTodoDetailId() {
        return mDatabase.todoDetailDao().getMaxTodoDetailId();
    }

    public void insertTodoDetails(List<TodoDetailEntity> todoDetailList) {
        mDatabase.todoDetailDao().insertTodoDetails(todoDetailList);
    }

    public List<SearchKeywordEntity> loadSearchKeywords(String keywordType) {
        return mDatabase.searchKeywordDao().loadSearchKeywords(keywordType);
    }

    public LiveData<List<SearchKeywordEntity>> getSearchKeywords(String keywordType) {
        return mDatabase.searchKeywordDao().getSearchKeywords(keywordType);
    }

    public void deleteSearchKeywords(String keywordType) {
        mDatabase.searchKeywordDao().deleteSearchKeywords(keywordType);
    }

    /**
     * Passes only the keyword type; which rows count as extra is left to the DAO query.
     */
    public void deleteExtraSearchKeywords(String keywordType) {
        mDatabase.searchKeywordDao().deleteExtraSearchKeywords(keywordType);
    }

    public void insertSearchKeyword(SearchKeywordEntity searchKeyword) {
        mDatabase.searchKeywordDao().insertSearchKeyword(searchKeyword);
    }

    public int getMaxSearchKeywordId() {
        return mDatabase.searchKeywordDao().getMaxSearchKeywordId();
    }

    /**
     * The DAO takes the keyword before the type, the reverse of this method's parameter order, so
     * the arguments are swapped on the way through.
     */
    public int getSearchKeywordCount(String keywordType, String searchKeyword) {
        return mDatabase.searchKeywordDao().getKeywordCount(searchKeyword, keywordType);
    }

    /**
     * Same swap as getSearchKeywordCount: the keyword goes to the DAO first, then the type.
     */
    public SearchKeywordEntity getSearchKeyword(String keywordType, String searchKeyword) {
        return mDatabase.searchKeywordDao().getSearchKeyword(searchKeyword, keywordType);
    }

    public void updateSearchKeyword(SearchKeywordEntity searchKeyword) {
        mDatabase.searchKeywordDao().updateSearchKeyword(searchKeyword);
    }

    public LiveData<List<AccountEntity>> loadAllAccounts() {
        return mDatabase.accountDao().loadAllAccounts();
    }

    public int getMaxAccountId() {
        return mDatabase.accountDao().getMaxAccountId();
    }

    public String getAccountName(int accountId) {
        return mDatabase.accountDao().getAccountName(accountId);
    }

    public void insertAccount(AccountEntity account) {
        mDatabase.accountDao().insertAccount(account);
    }

    /**
     * After the account row is deleted, the finance DAO's resetAccountId runs with the same id on
     * the finance records.
     */
    public void deleteAccount(int accountId) {
        mDatabase.accountDao().deleteAccount(accountId);
        mDatabase.financeDao().resetAccountId(accountId);
    }

    public AccountEntity loadAccount(int accountId) {
        return mDatabase.accountDao().loadAccount(accountId);
    }

    public void updateAccount(AccountEntity account) {
        mDatabase.accountDao().updateAccount(account);
    }

    /**
     * The account id goes to the DAO along with the name, so the count can depend on both.
     */
    public int getAccountNameCount(int accountId, String accountName) {
        return mDatabase.accountDao().getAccountNameCount(accountId, accountName);
    }

    public List<Integer> getAccountIds() {
        return mDatabase.accountDao().getAllAccountIds();
    }

    public List<String> getAccountNames() {
        return mDatabase.accountDao().getAllAccountNames();
    }

    /**
     * Same count-above-zero test as huodongExist.
     */
    public boolean accountExist(int accountId) {
        int ret = mDatabase.accountDao().accountExist(accountId);
        return ret > 0;
    }

    public LiveData<List<FinanceListItem>> loadAllFinances() {
        return mDatabase.financeDao().loadAllFinances();
    }

    public LiveData<List<FinanceListItem>> loadHuodongFinances(int huodongId) {
        return mDatabase.financeDao().loadHuodongFinances(huodongId);
    }

    /**
     * A positive huodong id searches only that huodong's finance records; zero or a negative id
     * searches them all.
     */
    public LiveData<List<FinanceListItem>> searchFinances(String keyword, int huodongId) {
        if (huodongId > 0) {
            return mDatabase.financeDao().searchFinances(keyword, huodongId);
        } else {
            return mDatabase.financeDao().searchFinances(keyword);
        }
    }

    /**
     * Every filter reaches the query as a 0/1 flag plus a value, so a single query can skip any
     * filter whose flag is 0. Unlike the others, the child-category flag is derived from the id
     * and the category flag rather than passed in. For example, isCheckCategory true with
     * childCategoryId 0 filters by category only, and childCategoryId 5 also filters by child
     * category 5; with isCheckCategory false neither applies.
     */
    public double statFinance(int financeType, long dateBegin, long dateEnd, boolean isCheckCategory, int categoryId,
                              int childCategoryId, boolean isCheckHuodong, int huodongId, boolean isCheckAccount, int accountId) {
        boolean isCheckChildCategory = isCheckCategory && (childCategoryId > 0);
        return mDatabase.financeDao().statFinance(financeType, dateBegin, dateEnd,
                (isCheckCategory ? 1 : 0), categoryId,
                (isCheckChildCategory ? 1 : 0), childCategoryId,
                (isCheckHuodong ? 1 : 0), huodongId,
                (isCheckAccount ? 1 : 0), accountId);
    }

    public int getMaxFinanceId() {
        return mDatabase.financeDao().getMaxFinanceId();
    }

    public void deleteFinance(int financeId) {
        mDatabase.financeDao().deleteFinance(financeId);
    }

    public void tagFinanceDeleted(int financeId, long dateDeleted) {
        mDatabase.financeDao().tagFinanceDeleted(financeId, dateDeleted);
    }

    /**
     * Follows the same pattern as the other restores: the record is reloaded after its flag is
     * cleared, and the income and expense totals of the huodong it belongs to are recomputed.
     */
    public void restoreDeletedFinance(int financeId) {
        // 重置删除标志
        mDatabase.financeDao().restoreFinance(financeId);
        // 更新活动收入和支出
        int huodongId = mDatabase.financeDao().loadFinance(financeId).getHuodongId();
        updateHuodongTotalFinance(huodongId);
    }

    /**
     * For a positive huodong id, income and expense are each summed by the finance DAO and written
     * to the huodong row in two separate updates; ids of zero or below leave the row alone.
     */
    public void updateHuodongTotalFinance(int huodongId) {
        if (huodongId > 0) {
            // 更新收入
            double income = mDatabase.financeDao().getHuodongIncome(huodongId);
            mDatabase.huodongDao().updateHuodongTotalIncome(huodongId, income);
            // 更新支出
            double expense = mDatabase.financeDao().getHuodongExpense(huodongId);
            mDatabase.huodongDao().updateHuodongTotalExpense(huodongId, expense);
        }
    }

    public FinanceEntity loadFinance(int financeId) {
        return mDatabase.financeDao().loadFinance(financeId);
    }

    public void insertFinance(FinanceEntity finance) {
        mDatabase.financeDao().insertFinance(finance);
    }

    public void updateFinance(FinanceEntity finance) {
        mDatabase.financeDao().updateFinance(finance);
    }

    public FinanceListItem loadFinanceListItem(int financeId) {
        return mDatabase.financeDao().loadFinanceListItem(financeId);
    }

    /**
     * The duration and huodong filters arrive as ints and are passed on unchanged, so callers
     * supply the 0/1 flags themselves, unlike statFinance, which converts booleans. Old and new
     * category pairs come first, then each flag and its value.
     */
    public void changeFinanceCategory(int oldIncomeCategory, int oldIncomeChildCategory, int newIncomeCategory, int newIncomeChildCategory,
                                      int checkDuration, long dateBegin, long dateEnd,
                                      int checkHuodong, int huodongId){
        mDatabase.financeDao().changeFinanceCategory(oldIncomeCategory, oldIncomeChildCategory, newIncomeCategory, newIncomeChildCategory,
                checkDuration, dateBegin, dateEnd, checkHuodong, huodongId);
    }

    /**
     * Takes the old category pair and the same duration and huodong filter arguments as
     * changeFinanceCategory, in the same order, and returns the count as a long.
     */
    public long getFinanceRecordAffectedCount(int oldCategory, int oldChildCategory, int checkDuration, long dateBegin,
                                              long dateEnd, int checkHuodong, int huodongId) {
        return mDatabase.financeDao().getFinanceRecordAffectedCount(oldCategory, oldChildCategory, checkDuration, dateBegin, dateEnd, checkHuodong, huodongId);
    }

    /**
     * Passes the finance type through and returns the earliest date the DAO reports for it;
     * getDateFinanceMax gives the latest.
     */
    public long getDateFinanceMin(int financeType){
        return mDatabase.financeDao().getDateFinanceMin(financeType);
    }

    public long getDateFinanceMax(int financeType){
        return mDatabase.financeDao().getDateFinanceMax(financeType);
    }

    public FinanceCategoryEntity loadFinanceCategory(int financeCategoryId) {
        return mDatabase.financeCategoryDao().loadFinanceCategory(financeCategoryId);
    }

    /**
     * Same count-above-zero test as the other exist methods.
     */
    public boolean financeCategoryExist(int financeCategoryId) {
        int ret = mDatabase.financeCategoryDao().financeCategoryExist(financeCategoryId);
        return ret > 0;
    }

    /**
     * The LiveData form of the category list; getFinanceCategorys below returns the same kind of
     * list as a plain one-time result.
     */
    public LiveData<List<FinanceCategoryEntity>> loadFinanceCategorys(int financeType) {
        return mDatabase.financeCategoryDao().loadFinanceCategorys(financeType);
    }

    public List<FinanceCategoryEntity> getFinanceCategorys(int financeType){
        return mDatabase.financeCategoryDao().getFinanceCategorys(financeType);
    }

    public int getMaxFinanceCategoryId(){ return mDatabase.financeCategoryDao().getMaxFinanceCategoryId(); }

    public void insertFinanceCategory(FinanceCategoryEntity financeCategory){
        mDatabase.financeCategoryDao().insertFinanceCategory(financeCategory);
    }

    /**
     * Deleting a category also deletes every child category filed under it, then resets the
     * category id on the finance records, in that order.
     */
    public void deleteFinanceCategory(int categoryId){
        mDatabase.financeCategoryDao().deleteFinanceCategory(categoryId);
        mDatabase.financeChildCategoryDao().deleteFinanceChildCategorys(categoryId);
        mDatabase.financeDao().resetCategoryId(categoryId);
    }

    public void updateFinanceCategory(FinanceCategoryEntity financeCategory){
        mDatabase.financeCategoryDao().updateFinanceCategory(financeCategory);
    }

    public int getFinanceCategoryNameCount(int financeCategoryId, String financeCategoryName) {
        return mDatabase.financeCategoryDao().getFinanceCategoryNameCount(financeCategoryId, financeCategoryName);
    }

    public LiveData<List<FinanceCategoryEntity>> searchFinanceCategorys(String keyword){
        return mDatabase.financeCategoryDao().searchFinanceCategorys(keyword);
    }

    public String getFinanceCategoryName(int financeCategoryId){
        return mDatabase.financeCategoryDao().getFinanceCategoryName(financeCategoryId);
    }

    /**
     * Recounts the child categories under a positive category id and stores the number on the
     * category row; ids of zero or below are ignored.
     */
    public void updateFinanceChildCategoryCount(int categoryId) {
        if (categoryId > 0) {
            int total = mDatabase.financeChildCategoryDao().getFinanceChildCategoryCount(categoryId);
            mDatabase.financeCategoryDao().updateFinanceChildCategoryCount(categoryId, total);
        }
    }

    /**
     * Counts finance records in the category and writes the result onto the category row. As with
     * the other counters, only positive ids are processed.
     */
    public void updateFinanceCategoryRecordCount(int categoryId) {
        if (categoryId > 0) {
            int recordCount = mDatabase.financeDao().getFinanceCategoryRecordCount(categoryId);
            mDatabase.financeCategoryDao().updateFinanceCategoryRecordCount(categoryId, recordCount);
        }
    }

    public FinanceChildCategoryEntity loadFinanceChildCategory(int financeChildCategoryId) {
        return mDatabase.financeChildCategoryDao().loadFinanceChildCategory(financeChildCategoryId);
    }

    public boolean financeChildCategoryExist(int financeChildCategoryId) {
        int ret = mDatabase.financeChildCategoryDao().financeChildCategoryExist(financeChildCategoryId);
        return ret > 0;
    }

    public int getMaxFinanceChildCategoryId(){
        return mDatabase.financeChildCategoryDao().getMaxFinanceChildCategoryId();
    }

    public void deleteFinanceChildCategorys(int categoryId){
        mDatabase.financeChildCategoryDao().deleteFinanceChildCategorys(categoryId);
    }

    public void insertFinanceChildCategorys(List<FinanceChildCategoryEntity> financeChildCategoryEntityList){
        mDatabase.financeChildCategoryDao().insertFinanceChildCategorys(financeChildCategoryEntityList);
    }

    public LiveData<List<FinanceChildCategoryEntity>> loadFinanceChildCategorys(int categoryId){
        return mDatabase.financeChildCategoryDao().loadFinanceChildCategorys(categoryId);
    }

    public List<FinanceChildCategoryEntity> getFinanceChildCategorys(int categoryId){
        return mDatabase.financeChildCategoryDao().getFinanceChildCategorys(categoryId);
    }

    /**
     * The child category row is removed and then the finance DAO's resetChildCategoryId runs with
     * the same id.
     */
    public void deleteFinanceChildCategory(int childCategoryId) {
        mDatabase.financeChildCategoryDao().deleteFinanceChildCategory(childCategoryId);
        mDatabase.financeDao().resetChildCategoryId(childCategoryId);
    }

    /**
     * Passes the parent category id, the child's own id and the name, so the count can depend on
     * all three.
     */
    public int getFinanceChildCategoryNameCount(int categoryId, int childCategoryId, String childCategoryName){
        return mDatabase.financeChildCategoryDao().getFinanceChildCategoryNameCount(categoryId, childCategoryId, childCategoryName);
    }

    /**
     * A child category id of zero or below returns an empty string without querying.
     */
    public String getFinanceChildCategoryName(int financeChildCategoryId){
        if (financeChildCategoryId > 0) {
            return mDatabase.financeChildCategoryDao().getFinanceChildCategoryName(financeChildCategoryId);
        }
        else{
            return "";
        }
    }

    public List<Integer> getFinanceChildCategoryIds(int categoryId) {
        return mDatabase.financeChildCategoryDao().getFinanceChildCategoryIds(categoryId);
    }

    public List<String> getFinanceChildCategoryNames(int categoryId) {
        return mDatabase.financeChildCategoryDao().getFinanceChildCategoryNames(categoryId);
    }

    /**
     * Recounts finance records that use the child category and writes the number onto the child
     * category row; ids of zero or below are ignored.
     */
    public void updateFinanceChildCategoryRecordCount(int childCategoryId) {
        if (childCategoryId > 0) {
            int recordCount = mDatabase.financeDao().getFinanceChildCategoryRecordCount(childCategoryId);
            mDatabase.financeChildCategoryDao().updateFinanceChildCategoryRecordCount(childCategoryId, recordCount);
        }
    }

    public void insertFinanceChildCategory(FinanceChildCategoryEntity childFinanceCategory) {
        mDatabase.financeChildCategoryDao().insertFinanceChildCategory(childFinanceCategory);
    }

    public void updateFinanceChildCategory(FinanceChildCategoryEntity childFinanceCategory) {
        mDatabase.financeChildCategoryDao().updateFinanceChildCategory(childFinanceCategory);
    }

    public LiveData<List<StatItemEntity>> loadAllStatItems(){
        return mDatabase.statItemDao().loadAllStatItems();
    }

    public List<StatItemEntity> getStatItemList(){
        return mDatabase.statItemDao().getStatItemList();
    }

    public void insertStatItem(StatItemEntity statItem){
        mDatabase.statItemDao().insertStatItem(statItem);
    }

    /**
     * Removes every stat item row; no filter argument is taken.
     */
    public void deleteAllStatItems(){
        mDatabase.statItemDao().deleteAll();
    }

    public int getMaxStatItemId() {
        return mDatabase.statItemDao().getMaxStatItemId();
    }

    /**
     * Always asks the DAO for id 0, so this method reads only the record stored under that id.
     */
    public RecentUseEntity loadRecentUse() {
        return mDatabase.recentUseDao().loadRecentUse(0);
    }

    public void insertRecentUse(RecentUseEntity recentUse) {
        mDatabase.recentUseDao().insertRecentUse(recentUse);
    }

    public void updateRecentUse(RecentUseEntity recentUse) {
        mDatabase.recentUseDao().updateRecentUse(recentUse);
    }

    public LiveData<List<DeletedItemEntity>> loadAllDeletedItems() {
        return mDatabase.deletedItemDao().loadAllDeletedItems();
    }

    public DeletedItemEntity loadDeletedItem(int deletedItemId) {
        return mDatabase.deletedItemDao().loadDeletedItem(deletedItemId);
    }

    public void insertDeletedItem(DeletedItemEntity deletedItem) {
        mDatabase.deletedItemDao().insertDeletedItem(deletedItem);
    }

    public int getMaxDeletedItemId() {
        return mDatabase.deletedItemDao().getMaxDeletedItemId();
    }

    /**
     * Two overloads: this one deletes by the deleted item's own id, and the next one by its
     * deleted type together with the original item id.
     */
    public void deleteDeletedItem(int deletedItemId) { mDatabase.deletedItemDao().deleteDeletedItem(deletedItemId); }

    public void deleteDeletedItem(int deletedType, int itemId) { mDatabase.deletedItemDao().deleteDeletedItem(deletedType, itemId); }

    public LiveData<List<DeletedItemEntity>> searchDeletedItems(String keyword) {
        return mDatabase.deletedItemDao().searchDeletedItems(keyword);
    }
}

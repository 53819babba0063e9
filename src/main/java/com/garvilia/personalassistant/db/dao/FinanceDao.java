/*
 * Declares the Room queries against the Finance table, where each row is one money entry linked by
 * id to a category, a child category, an account and a Huodong row. Most reads hide soft-deleted
 * rows through dateDeleted=0. tagFinanceDeleted and restoreFinance move a row into and out of that
 * state, while both deleteFinance methods remove it outright. Most filters are switched off by
 * passing a negative value, or null for keyword, so one query can serve several combinations of
 * criteria. The list queries LEFT JOIN the category, child category and Huodong tables to fill the
 * name fields of FinanceListItem, so an entry whose linked row is missing is still returned, with
 * a null name.
 */
package com.garvilia.personalassistant.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.garvilia.personalassistant.db.entity.FinanceEntity;

import java.util.List;

@Dao
public interface FinanceDao {
    /**
     * Newest date first, with id breaking ties between entries on the same date; only rows that
     * are not soft-deleted are included.
     */
    @Query("SELECT * from Finance WHERE dateDeleted=0 ORDER BY date DESC, id DESC")
    LiveData<List<FinanceListItem>> loadAllFinances();

    /**
     * Returns the row whatever its dateDeleted value, so a soft-deleted entry can still be loaded
     * for restoring.
     */
    @Query("SELECT * from Finance WHERE id=:financeId")
    FinanceEntity loadFinance(int financeId);

    /**
     * The aliases categoryName, childCategoryName and huodongName are the column names Room maps
     * into FinanceListItem. Because of LEFT JOIN, a childCategoryId of 0 with no matching row
     * still returns the entry, with childCategoryName null.
     */
    @Query("SELECT " +
            "Finance.id, Finance.categoryId, " +
            "FinanceCategory.Name categoryName, " +
            "Finance.childCategoryId, " +
            "FinanceChildCategory.Name childCategoryName, " +
            "Finance.date, Finance.money, Finance.type, " +
            "Finance.paymentType, Finance.sourceType, Finance.remark, " +
            "Finance.accountId, Finance.dateRecord, Finance.huodongId, " +
            "Huodong.Name huodongName " +
            "FROM Finance " +
            "LEFT JOIN FinanceCategory ON Finance.categoryId=FinanceCategory.id " +
            "LEFT JOIN FinanceChildCategory ON Finance.childCategoryId=FinanceChildCategory.id " +
            "LEFT JOIN Huodong ON Finance.huodongId=Huodong.id " +
            "WHERE Finance.id=:financeId")
    FinanceListItem loadFinanceListItem(int financeId);

    /**
     * Rows are matched on HuodongId alone, whatever their dateDeleted value.
     */
    @Query("SELECT * from Finance WHERE HuodongId=:huodongId ORDER BY date DESC, id DESC")
    LiveData<List<FinanceListItem>> loadHuodongFinances(int huodongId);

    @Query("SELECT MAX(id) from Finance")
    int getMaxFinanceId();

    /**
     * REPLACE means an entity whose id already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFinance(FinanceEntity finance);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFinances(List<FinanceEntity> financeList);

    /**
     * Hard delete by the entity's primary key, as opposed to the dateDeleted tagging done by
     * tagFinanceDeleted.
     */
    @Delete
    void deleteFinance(FinanceEntity finance);

    /**
     * Removes the row permanently, so restoreFinance can no longer bring it back.
     */
    @Query("DELETE FROM Finance WHERE id=:financeId")
    void deleteFinance(int financeId);

    @Update
    void updateFinance(FinanceEntity finance);

    /**
     * The date range is inclusive at both ends, and any id or type below 0 disables that filter.
     * For example, categoryId -1, type 1 and every other filter at -1 returns all entries of type
     * 1 in the range. sortType appears in no clause, and a null keyword skips the remark match.
     */
    @Query("SELECT " +
            "Finance.id, Finance.categoryId, " +
            "FinanceCategory.Name categoryName, " +
            "Finance.childCategoryId," +
            "FinanceChildCategory.Name childCategoryName," +
            "Finance.date, Finance.money, Finance.type, " +
            "Finance.paymentType, Finance.sourceType, Finance.remark, " +
            "Finance.accountId, Finance.dateRecord, Finance.huodongId, " +
            "Huodong.Name huodongName " +
            "FROM Finance " +
            "LEFT JOIN FinanceCategory ON Finance.categoryId=FinanceCategory.id " +
            "LEFT JOIN FinanceChildCategory ON Finance.childCategoryId=FinanceChildCategory.id " +
            "LEFT JOIN Huodong ON Finance.huodongId=Huodong.id " +
            "WHERE Finance.date>=:startDate AND Finance.date<=:endDate " +
            "AND (:categoryId<0 OR Finance.categoryId=:categoryId) " +
            "AND (:childCategoryId<0 OR Finance.childCategoryId=:childCategoryId) " +
            "AND (:accountId<0 OR Finance.accountId=:accountId) " +
            "AND (:type<0 OR Finance.type=:type) " +
            "AND (:huodongId<0 OR Finance.huodongId=:huodongId) " +
            "AND (:keyword IS NULL OR Finance.remark LIKE '%' || :keyword || '%')  " +
            "AND dateDeleted=0 " +
            "ORDER BY Finance.date DESC, Finance.id DESC")
    LiveData<List<FinanceListItem>> searchFinances(int categoryId,
                                                   long startDate, long endDate,
                                                   int childCategoryId, int accountId,
                                                   int type,
                                                   int huodongId,
                                                   int sortType,
                                                   String keyword);

    /**
     * Caps the result at the 50 newest non-deleted entries in the inclusive date range.
     */
    @Query("SELECT " +
            "Finance.id, Finance.categoryId, " +
            "FinanceCategory.Name categoryName, " +
            "Finance.childCategoryId," +
            "FinanceChildCategory.Name childCategoryName," +
            "Finance.date, Finance.money, Finance.type, " +
            "Finance.paymentType, Finance.sourceType, Finance.remark, " +
            "Finance.accountId, Finance.dateRecord, Finance.huodongId, " +
            "Huodong.Name huodongName " +
            "FROM Finance " +
            "LEFT JOIN FinanceCategory ON Finance.categoryId=FinanceCategory.id " +
            "LEFT JOIN FinanceChildCategory ON Finance.childCategoryId=FinanceChildCategory.id " +
            "LEFT JOIN Huodong ON Finance.huodongId=Huodong.id " +
            "WHERE Finance.date>=:startDate AND Finance.date<=:endDate " +
            "AND dateDeleted=0 " +
            "ORDER BY Finance.date DESC, Finance.id DESC LIMIT 50")
    LiveData<List<FinanceListItem>> searchFinances(long startDate, long endDate);

    /**
     * A null keyword disables the text filter. Otherwise the keyword is matched as a substring
     * against the remark, the category and child-category names, and the date and money values
     * turned into text by || ''; keyword 12 matches a money of 312.
     */
    @Query("SELECT " +
            "Finance.id, Finance.categoryId, " +
            "FinanceCategory.Name categoryName, " +
            "Finance.childCategoryId," +
            "FinanceChildCategory.Name childCategoryName," +
            "Finance.date, Finance.money, Finance.type, " +
            "Finance.paymentType, Finance.sourceType, Finance.remark, " +
            "Finance.accountId, Finance.dateRecord, Finance.huodongId, " +
            "Huodong.Name huodongName " +
            "FROM Finance " +
            "LEFT JOIN FinanceCategory ON Finance.categoryId=FinanceCategory.id " +
            "LEFT JOIN FinanceChildCategory ON Finance.childCategoryId=FinanceChildCategory.id " +
            "LEFT JOIN Huodong ON Finance.huodongId=Huodong.id " +
            "WHERE Finance.dateDeleted=0 " +
            "AND Finance.date>=:startDate AND Finance.date<=:endDate " +
            "AND (:keyword IS NULL OR " +
            "Finance.remark LIKE '%' || :keyword || '%' OR " +
            "(Finance.date || '') LIKE '%' || :keyword || '%' " +
            "OR FinanceCategory.Name LIKE '%' || :keyword || '%' OR " +
            "(Finance.money || '') LIKE '%' || :keyword || '%' " +
            "OR FinanceChildCategory.Name LIKE '%' || :keyword || '%')  " +
            "ORDER BY Finance.date DESC, Finance.id DESC")
    LiveData<List<FinanceListItem>> searchFinances(String keyword,
                                                   long startDate, long endDate);

    /**
     * Same text search as the overload above, across all dates.
     */
    @Query("SELECT " +
            "Finance.id, Finance.categoryId, " +
            "FinanceCategory.Name categoryName, " +
            "Finance.childCategoryId," +
            "FinanceChildCategory.Name childCategoryName," +
            "Finance.date, Finance.money, Finance.type, " +
            "Finance.paymentType, Finance.sourceType, Finance.remark, " +
            "Finance.accountId, Finance.dateRecord, Finance.huodongId, " +
            "Huodong.Name huodongName " +
            "FROM Finance " +
            "LEFT JOIN FinanceCategory ON Finance.categoryId=FinanceCategory.id " +
            "LEFT JOIN FinanceChildCategory ON Finance.childCategoryId=FinanceChildCategory.id " +
            "LEFT JOIN Huodong ON Finance.huodongId=Huodong.id " +
            "WHERE Finance.dateDeleted=0 " +
            "AND (:keyword IS NULL OR " +
            "Finance.remark LIKE '%' || :keyword || '%' OR " +
            "(Finance.date || '') LIKE '%' || :keyword || '%' " +
            "OR FinanceCategory.Name LIKE '%' || :keyword || '%' OR " +
            "(Finance.money || '') LIKE '%' || :keyword || '%' " +
            "OR FinanceChildCategory.Name LIKE '%' || :keyword || '%')  " +
            "ORDER BY Finance.date DESC, Finance.id DESC")
    LiveData<List<FinanceListItem>> searchFinances(String keyword);

    /**
     * Combines the all-dates text search with a category filter, where a negative categoryId
     * disables that filter.
     */
    @Query("SELECT " +
            "Finance.id, Finance.categoryId, " +
            "FinanceCategory.Name categoryName, " +
            "Finance.childCategoryId," +
            "FinanceChildCategory.Name childCategoryName," +
            "Finance.date, Finance.money, Finance.type, " +
            "Finance.paymentType, Finance.sourceType, Finance.remark, " +
            "Finance.accountId, Finance.dateRecord, Finance.huodongId, " +
            "Huodong.Name huodongName " +
            "FROM Finance " +
            "LEFT JOIN FinanceCategory ON Finance.categoryId=FinanceCategory.id " +
            "LEFT JOIN FinanceChildCategory ON Finance.childCategoryId=FinanceChildCategory.id " +
            "LEFT JOIN Huodong ON Finance.huodongId=Huodong.id " +
            "WHERE Finance.dateDeleted=0 "+
            "AND (:keyword IS NULL OR " +
            "Finance.remark LIKE '%' || :keyword || '%' OR " +
            "(Finance.date || '') LIKE '%' || :keyword || '%' " +
            "OR FinanceCategory.Name LIKE '%' || :keyword || '%' OR " +
            "(Finance.money || '') LIKE '%' || :keyword || '%' " +
            "OR FinanceChildCategory.Name LIKE '%' || :keyword || '%')  " +
            "AND (:categoryId<0 OR Finance.categoryId=:categoryId) " +
            "ORDER BY Finance.date DESC, Finance.id DESC")
    LiveData<List<FinanceListItem>> searchFinances(String keyword, int categoryId);

    /**
     * Adds up money times (type*2-1), so type 1 counts +money and type 0 counts -money; entries of
     * 50 at type 1 and 20 at type 0 give 30. financeType 0 keeps rows with HuodongId=0,
     * financeType 1 keeps rows with HuodongId>0, and a negative value keeps both. Every other
     * negative id or type disables its own filter, and sortType appears in no clause.
     */
    @Query("SELECT " +
            "SUM(Finance.money*(Finance.type*2-1)) total " +
            "FROM Finance " +
            "WHERE Finance.dateDeleted=0 " +
            "AND (:categoryId<0 OR Finance.categoryId=:categoryId) " +
            "AND (:childCategoryId<0 OR Finance.childCategoryId=:childCategoryId) " +
            "AND (:accountId<0 OR Finance.accountId=:accountId) " +
            "AND (:type<0 OR Finance.type=:type) " +
            "AND (:huodongId<0 OR Finance.HuodongId=:huodongId) " +
            "AND (:financeType<0 OR " +
                "(:financeType=0 "+
                    "AND Finance.HuodongId=0) " +
                "OR (:financeType=1 "+
                    "AND Finance.HuodongId>0) " +
            ")" +
            "AND (:paymentType<0 OR Finance.paymentType=:paymentType) " +
            "AND (:sourceType<0 OR Finance.sourceType=:sourceType) " +
            "AND Finance.date>=:startDate AND Finance.date<=:endDate " +
            "ORDER BY total DESC")
    double statFinance(int categoryId,
                       long startDate, long endDate,
                       int childCategoryId,
                       int accountId,
                       int type,
                       int huodongId,
                       int financeType /*1-活动（HuodongId>0） 0-日常(HuodongId=0)*/,
                       int paymentType,
                       int sourceType,
                       int sortType);

    /**
     * Sums type-1 money and subtracts type-2 money for one Huodong's non-deleted entries; 100 at
     * type 1 and 30 at type 2 give 70.
     */
    @Query("SELECT " +
            "SUM(CASE type WHEN 1 THEN money ELSE 0 END)-" +
            "SUM(CASE type WHEN 2 THEN money ELSE 0 END) " +
            "FROM Finance " +
            "LEFT JOIN FinanceCategory ON Finance.categoryId=FinanceCategory.id " +
            "WHERE HuodongId=:huodongId AND dateDeleted=0 ")
    double getHuodongIncome(int huodongId);

    @Query("SELECT " +
            "SUM(CASE type WHEN 1 THEN money ELSE 0 END)-" +
            "SUM(CASE type WHEN 2 THEN money ELSE 0 END) " +
            "FROM Finance " +
            "LEFT JOIN FinanceCategory ON Finance.categoryId=FinanceCategory.id " +
            "WHERE HuodongId=:huodongId AND dateDeleted=0 ")
    double getHuodongExpense(int huodongId);


    /**
     * Emits the largest absolute amount in the inclusive date range, so entries of -80 and 50 give
     * 80; soft-deleted rows are ignored.
     */
    @Query("SELECT MAX(ABS(money)) AS money " +
            "FROM Finance " +
            "WHERE dateDeleted=0 AND Finance.date>=:startDate AND Finance.date<=:endDate")
    LiveData<Double> statDurationFinance(long startDate, long endDate);


    /**
     * Latest date among the category's non-deleted entries; getDateFinanceMin below gives the
     * earliest.
     */
    @Query("SELECT MAX(date) FROM Finance WHERE categoryId=:categoryId AND dateDeleted=0")
    long getDateFinanceMax(int categoryId);

    @Query("SELECT min(date) FROM Finance WHERE categoryId=:categoryId AND dateDeleted=0")
    long getDateFinanceMin(int categoryId);

    /**
     * Counts only the category's non-deleted entries; getFinanceChildCategoryRecordCount below
     * does the same for a child category.
     */
    @Query("SELECT count(id) FROM Finance WHERE categoryId=:categoryId AND dateDeleted=0")
    int getFinanceCategoryRecordCount(int categoryId);

    @Query("SELECT count(id) FROM Finance WHERE childCategoryId=:childCategoryId AND dateDeleted=0")
    int getFinanceChildCategoryRecordCount(int childCategoryId);

    /**
     * The WHERE clause is identical to changeFinanceCategory's, so calling this with the same
     * arguments gives the number of rows that update will move.
     */
    @Query("SELECT count(id) from Finance " +
            "WHERE (:categoryId<0 OR categoryId=:categoryId) " +
            "AND (:childCategoryId<0 OR childCategoryId=:childCategoryId) " +
            "AND (:accountId<0 OR accountId=:accountId) " +
            "AND (:huodongId<0 OR HuodongId=:huodongId) " +
            "AND (:type<0 OR Finance.type=:type) " +
            "AND Finance.date>=:startDate AND Finance.date<=:endDate AND dateDeleted=0")
    long getFinanceRecordAffectedCount(int categoryId,
                                         int childCategoryId,
                                         int accountId,
                                         long startDate, long endDate,
                                         int type, int huodongId);

    /**
     * Moves every matching non-deleted entry to toCategoryId and toChildCategoryId. Negative
     * filter values match all rows, so a call with every filter at -1 recategorises the whole date
     * range.
     */
    @Query("UPDATE " +
            "Finance " +
            "SET categoryId=:toCategoryId, childCategoryId=:toChildCategoryId " +
            "WHERE (:categoryId<0 OR categoryId=:categoryId) " +
            "AND (:childCategoryId<0 OR childCategoryId=:childCategoryId) " +
            "AND (:accountId<0 OR accountId=:accountId) " +
            "AND (:huodongId<0 OR HuodongId=:huodongId) " +
            "AND (:type<0 OR Finance.type=:type) " +
            "AND Finance.date>=:startDate AND Finance.date<=:endDate AND dateDeleted=0")
    void changeFinanceCategory(int categoryId, int childCategoryId,
                               int toCategoryId, int toChildCategoryId,
                               int accountId,
                               long startDate, long endDate,
                               int type, int huodongId);

    /**
     * Detaches non-deleted entries from a Huodong by setting HuodongId to 0; soft-deleted entries
     * keep their old HuodongId. The three reset methods below do the same for category, child
     * category and account.
     */
    @Query("UPDATE " +
            "Finance " +
            "SET HuodongId=0 " +
            "WHERE HuodongId=:huodongId AND dateDeleted=0"
    )
    void resetHuodongId(int huodongId);

    @Query("UPDATE " +
            "Finance " +
            "SET categoryId=0 " +
            "WHERE categoryId=:categoryId AND dateDeleted=0"
    )
    void resetCategoryId(int categoryId);

    @Query("UPDATE " +
            "Finance " +
            "SET childCategoryId=0 " +
            "WHERE ChildCategoryId=:childCategoryId AND dateDeleted=0"
    )
    void resetChildCategoryId(int childCategoryId);

    @Query("UPDATE " +
            "Finance " +
            "SET accountId=0 " +
            "WHERE AccountId=:accountId AND dateDeleted=0"
    )
    void resetAccountId(int accountId);

    /**
     * Soft delete: any nonzero dateDeleted hides the row from the queries that filter on
     * dateDeleted=0.
     */
    @Query("UPDATE " +
            "Finance SET dateDeleted=:dateDeleted " +
            "WHERE id=:financeId")
    void tagFinanceDeleted(int financeId, long dateDeleted);

    /**
     * Setting dateDeleted back to 0 makes the entry visible again to every dateDeleted=0 query.
     */
    @Query("UPDATE " +
            "Finance SET dateDeleted=0 " +
            "WHERE Id=:financeId")
    void restoreFinance(int financeId);

    /**
     * Emits the money of the newest entry by date, with ties broken by id, whatever its
     * dateDeleted value.
     */
    @Query("SELECT Money FROM Finance ORDER BY date DESC, id DESC LIMIT 1")
    LiveData<Double> getLatestFinanceMoney();
}

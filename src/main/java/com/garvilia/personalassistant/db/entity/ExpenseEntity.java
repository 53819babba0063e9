/*
 * Mutable holder for one expense record. It stores an amount, the expense time, category and
 * child-category ids, a description, account and huodong ids, and four timestamps. Links to other
 * records are plain int ids, and all of them are 0 after the no-argument constructor. The two
 * string methods turn the amount and the expense time into display text through MoneyUtil and
 * DateUtil.
 */
package com.garvilia.personalassistant.db.entity;

import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.MoneyUtil;

public class ExpenseEntity {
    private int id;

    /**
     * Stored as a binary double, so an amount such as 0.1 is not held exactly, and the comparison
     * in getMoneyString sees that stored value.
     */
    private double money;
    private long dateExpense;

    private int categoryId;
    private int childCategoryId;
    private String description;

    private int accountId;
    private int huodongId;

    private long dateCreated;
    private long dateModified;
    private long dateSetTop;
    /**
     * Neither the eleven-argument constructor nor the copy constructor sets this field, so only
     * setDateDeleted changes it from 0.
     */
    private long dateDeleted;

    /**
     * All numeric fields end up 0 (id through Java's default), and description stays null.
     */
    public ExpenseEntity() {
        this.money = 0;
        this.dateExpense = 0;
        this.categoryId = 0;
        this.childCategoryId = 0;
        this.accountId = 0;
        this.huodongId = 0;
        this.dateCreated = 0;
        this.dateModified = 0;
        this.dateSetTop = 0;
        this.dateDeleted = 0;
    }

    /**
     * Takes every field except dateDeleted, which keeps its default of 0.
     */
    public ExpenseEntity(int id, double money, long dateExpense,
                         int categoryId, int childCategoryId, String description,
                         int accountId, int huodongId,
                         long dateCreated, long dateModified, long dateSetTop) {
        this.id = id;
        this.money = money;
        this.dateExpense = dateExpense;
        this.categoryId = categoryId;
        this.childCategoryId = childCategoryId;
        this.description = description;
        this.accountId = accountId;
        this.huodongId = huodongId;
        this.dateCreated = dateCreated;
        this.dateModified = dateModified;
        this.dateSetTop = dateSetTop;
    }

    /**
     * Copies the same eleven fields the full constructor takes, reading each one through the
     * source's getter; a null source throws NullPointerException.
     */
    public ExpenseEntity(ExpenseEntity expense) {
        this.id = expense.getId();
        this.money = expense.getMoney();
        this.dateExpense = expense.getDateExpense();
        this.categoryId = expense.getCategoryId();
        this.childCategoryId = expense.getChildCategoryId();
        this.description = expense.getDescription();
        this.accountId = expense.getAccountId();
        this.huodongId = expense.getHuodongId();
        this.dateCreated = expense.getDateCreated();
        this.dateModified = expense.getDateModified();
        this.dateSetTop = expense.getDateSetTop();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getDateExpense() {
        return dateExpense;
    }

    public void setDateExpense(long dateExpense) {
        this.dateExpense = dateExpense;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getChildCategoryId() {
        return childCategoryId;
    }

    public void setChildCategoryId(int childCategoryId) {
        this.childCategoryId = childCategoryId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getHuodongId() {
        return huodongId;
    }

    public void setHuodongId(int huodongId) {
        this.huodongId = huodongId;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public long getDateModified() {
        return dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public long getDateSetTop() {
        return dateSetTop;
    }

    public void setDateSetTop(long dateSetTop) {
        this.dateSetTop = dateSetTop;
    }

    public long getDateDeleted() {
        return dateDeleted;
    }

    public void setDateDeleted(long dateDeleted) {
        this.dateDeleted = dateDeleted;
    }

    /**
     * Returns an empty string unless money is strictly positive, so 0.0, negative amounts and NaN
     * all give "" and never reach MoneyUtil. For example, 12.5 is formatted and -3.0 is not.
     */
    public String getMoneyString() {
        if (money > 0.0) {
            return MoneyUtil.formatMoney(money);
        } else
            return "";
    }

    /**
     * A dateExpense of 0 is still passed to DateUtil and formatted; it is not blanked the way a
     * zero amount is. The result is turned into a String with toString.
     */
    public String getDateExpenseString() {
        return DateUtil.toDateString(dateExpense, "yyyy-MM-dd HH:mm").toString();
    }
}

/*
 * Holds one Finance row as a mutable bean. Money is a double, times are longs, and the category,
 * child category, account and huodong are referenced by int ids. Besides getters and setters it
 * offers a copy constructor and two display helpers, one for the amount and one for the finance
 * time. The display strings are built on each call and never stored.
 */
package com.garvilia.personalassistant.db.entity;

import com.garvilia.personalassistant.util.DateUtil;

import java.text.DecimalFormat;

/**
 * One income (financeType 0) or expense (financeType 1) record of the Finance table.
 */
public class FinanceEntity {
    private int id;
    /**
     * Not checked against 0 or 1; any int is accepted.
     */
    private int financeType;
    /**
     * Stored as a double at full precision; getMoneyString rounds to two decimals only for
     * display.
     */
    private double money;
    private long dateFinance;
    private int categoryId;
    private int childCategoryId;
    private String description;
    private int accountId;
    private int huodongId;
    private long dateCreated;
    private long dateModified;
    /**
     * Both field constructors leave this at 0; only the copy constructor and setDateDeleted carry
     * a value into it.
     */
    private long dateDeleted;

    public FinanceEntity() {
    }

    /**
     * Takes every column except dateDeleted, which starts at 0.
     */
    public FinanceEntity(int id, int financeType, double money, long dateFinance, int categoryId,
                         int childCategoryId, String description, int accountId, int huodongId,
                         long dateCreated, long dateModified) {
        this.id = id;
        this.financeType = financeType;
        this.money = money;
        this.dateFinance = dateFinance;
        this.categoryId = categoryId;
        this.childCategoryId = childCategoryId;
        this.description = description;
        this.accountId = accountId;
        this.huodongId = huodongId;
        this.dateCreated = dateCreated;
        this.dateModified = dateModified;
    }

    /**
     * Copies through the getters; every field is a primitive or a String, so the copy shares no
     * mutable state with the source. A null argument throws NullPointerException.
     */
    public FinanceEntity(FinanceEntity finance) {
        this(finance.getId(), finance.getFinanceType(), finance.getMoney(), finance.getDateFinance(),
                finance.getCategoryId(), finance.getChildCategoryId(), finance.getDescription(),
                finance.getAccountId(), finance.getHuodongId(), finance.getDateCreated(),
                finance.getDateModified());
        // The delegated constructor leaves dateDeleted at 0, so it is copied here or the copy
        // would lose it.
        this.dateDeleted = finance.getDateDeleted();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFinanceType() {
        return financeType;
    }

    public void setFinanceType(int financeType) {
        this.financeType = financeType;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getDateFinance() {
        return dateFinance;
    }

    public void setDateFinance(long dateFinance) {
        this.dateFinance = dateFinance;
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

    public long getDateDeleted() {
        return dateDeleted;
    }

    public void setDateDeleted(long dateDeleted) {
        this.dateDeleted = dateDeleted;
    }

    /**
     * Two decimals, as FinanceListItem shows them. Zero or less gives an empty string, so a new
     * record's money field starts blank.
     */
    public String getMoneyString() {
        // For example, 12.5 gives "12.50" and 3.456 gives "3.46", using the default locale's
        // decimal separator; a negative amount such as -5 also gives an empty string.
        if (money > 0.0) {
            // Built per call, so no formatter instance is shared between threads.
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.applyPattern("0.00");
            return decimalFormat.format(money);
        } else
            return "";
    }

    public String getDateFinanceString() {
        // The pattern has no seconds field, so the shown time stops at minutes.
        return DateUtil.toDateString(dateFinance, "yyyy-MM-dd HH:mm");
    }
}

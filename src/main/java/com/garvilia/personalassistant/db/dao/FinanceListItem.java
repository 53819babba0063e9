/*
 * Plain row holder for a finance record joined with its category, child category, account and
 * huodong names, plus display getters that turn the raw fields into labels for a list. The fields
 * are public and are filled directly by whatever query produces this type. Each getter reads only
 * those fields and keeps no state, so it can be called any number of times in any order.
 */
package com.garvilia.personalassistant.db.dao;

import com.garvilia.personalassistant.util.DateUtil;

import java.text.DecimalFormat;

public class FinanceListItem {
    public int id;
    public String description;
    public double money;
    public long dateFinance;
    public long dateCreated;
    public int financeType;
    public int categoryId;
    public String categoryName;
    public int childCategoryId;
    public String childCategoryName;
    public int accountId;
    public String accountName;
    public int huodongId;
    public String huodongSubject;
    public long dateDeleted;
    public long dateModified;
    public long orderIndex;

    /**
     * The "0.00" pattern always gives exactly two decimals, so 3.5 becomes "3.50" and 1234.567
     * becomes "1234.57". The no-argument DecimalFormat takes its symbols from the default locale,
     * so the decimal separator can differ by device.
     */
    public String getMoneyString() {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0.00");
        return decimalFormat.format(money);
    }

    public String getDateFinanceString() {
        return DateUtil.toMonthDayTimeString(dateFinance);
    }

    /**
     * The checks run in order. With no category name the fixed placeholder is returned even if a
     * child name exists. A null or empty child gives the category alone, and "Food" with "Lunch"
     * gives "Food -> Lunch".
     */
    public String getCategoryAndChildCategoryString() {
        if (categoryName == null) {
            return "未分类";
        } else if (childCategoryName == null) {
            return categoryName;
        } else if (childCategoryName.length() == 0) {
            return categoryName;
        } else {
            return categoryName + " -> " + childCategoryName;
        }
    }

    public String getCategoryString() {
        return categoryName == null ? "" : categoryName;
    }

    public String getChildCategoryString() {
        // A child name is shown only when its parent category is present as well. Otherwise the
        // result is the empty string, never null.
        return (childCategoryName == null || categoryName == null) ? "" : childCategoryName;
    }

    public String getMonthString() {
        return huodongSubject;
    }

    public String getMonthStatString() {
        return description;
    }

    public String getAccountString() {
        String s = "账户: ";
        // Both null and empty count as absent, and either one appends the fixed "none" marker
        // after the prefix.
        if (accountName == null || accountName.length() == 0) {
            s += "无";
        } else {
            s += accountName;
        }
        return s;
    }

    public String getDescriptionString() {
        String s = "描述: ";
        // Same rule as the account label: null or empty description gives the prefix plus the
        // "none" marker.
        if (description == null || description.length() == 0) {
            s += "无";
        } else {
            s += description;
        }
        return s;
    }

    public String getHuodongString() {
        String s = "活动: ";
        // Null or empty huodongSubject falls back to the "none" marker, as with the account and
        // description labels.
        if (huodongSubject == null || huodongSubject.length() == 0) {
            s += "无";
        } else {
            s += huodongSubject;
        }
        return s;
    }
}

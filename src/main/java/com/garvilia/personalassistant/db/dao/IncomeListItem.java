/*
 * Flat row with public fields for income lists that turns raw values into display text. Money and
 * dates go through MoneyUtil and DateUtil, and missing names are replaced by fixed fallback
 * labels.
 */
package com.garvilia.personalassistant.db.dao;

import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.MoneyUtil;

public class IncomeListItem {
    public int id;
    public double money;
    public long dateIncome;
    public String categoryName;
    public String childCategoryName;
    public String description;
    public String accountName;
    public String huodongSubject;
    public int categoryId;
    public int childCategoryId;
    public int accountId;
    public int huodongId;
    public long dateCreated;
    public long dateModified;
    public long dateSetTop;
    public long dateDeleted;
    public int homeItemId;

    public String getMoneyString() {
        return MoneyUtil.formatMoney(money);
    }

    public String getDateIncomeString() {
        return DateUtil.toDateString(dateIncome, "yyyy-MM-dd HH:mm").toString();
    }

    /**
     * A null categoryName gives a fixed fallback label even if a child name exists. A null or
     * empty child name gives the category name alone. Otherwise both names are joined, e.g. "Food"
     * and "Lunch" give "Food -> Lunch".
     */
    public String getCategoryString() {
        if (categoryName == null)
            return "未分类";

        if (childCategoryName == null)
            return categoryName;

        if (childCategoryName.length() == 0)
            return categoryName;

        return categoryName + " -> " + childCategoryName;
    }

    /**
     * Only null or zero-length text is replaced by the fixed placeholder; a string of spaces is
     * kept as it is. The two methods below follow the same rule.
     */
    public String getAccountString() {
        final String text = (accountName != null) && (accountName.length() != 0) ? accountName : "无";
        return "账户: " + text;
    }

    public String getDescriptionString() {
        final String text = (description != null) && (description.length() != 0) ? description : "无";
        return "备注: " + text;
    }

    public String getHuodongString() {
        final String text = (huodongSubject != null) && (huodongSubject.length() != 0) ? huodongSubject : "无";
        return "活动: " + text;
    }
}

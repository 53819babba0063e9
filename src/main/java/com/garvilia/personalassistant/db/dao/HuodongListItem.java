package com.garvilia.personalassistant.db.dao;

import com.garvilia.personalassistant.util.DateUtil;

import java.text.DecimalFormat;

public class HuodongListItem {
    public int id;
    public String subject;
    public String description;
    public double totalIncome;
    public double totalExpense;
    public int totalTodo;
    public int totalNote;
    public int todoCompleted;
    public long dateCreated;
    public int importance;
    public long dateSetTop;
    public long dateDeleted;
    public long dateModified;

    public String getDateCreatedString() {
        return DateUtil.toMediumDateOmitCurrentYearString(dateCreated);
    }

    public String getIncomeString() {
        DecimalFormat d = new DecimalFormat();
        d.applyPattern("0.00");
        // Only a positive total is formatted to two decimals. Zero or a negative value prints a
        // bare "0", so 12.5 gives the prefix plus "12.50" and 0 gives the prefix plus "0".
        return "收入" + (totalIncome > 0 ? d.format(totalIncome) : "0");
    }

    public String getExpenseString() {
        DecimalFormat d = new DecimalFormat();
        d.applyPattern("0.00");
        // Same rule as income: 7 gives the prefix plus "7.00", and any non-positive total gives
        // "0".
        return "支出" + (totalExpense > 0 ? d.format(totalExpense) : "0");
    }

    public String getTodoString() {
        String s = "";
        if (totalTodo > 0) {
            s += todoCompleted + "/" + totalTodo;
        } else {
            s += "0";
        }
        return s;
    }

    public String getNoteString() {
        return Integer.toString(totalNote);
    }
}

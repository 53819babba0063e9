/*
 * Mutable statistics row holding an id, an int statType, a String date and a double total;
 * getTotalString turns the total into signed text with two decimals, and statType picks the sign.
 */
package com.garvilia.personalassistant.db.entity;

import java.text.DecimalFormat;

public class StatItemEntity {
    private int id;
    private int statType;
     private String date;
    private double total;

    public StatItemEntity() {
    }

    public StatItemEntity(int id, int statType, String date, double total) {
        this.id = id;
        this.statType = statType;
        this.date = date;
        this.total = total;
    }

    public StatItemEntity(StatItemEntity stat) {
        this.id = stat.getId();
        this.statType = stat.getStatType();
        this.date = stat.getDate();
        this.total = stat.getTotal();
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatType() {
        return this.statType;
    }

    public void setStatType(int statType) {
        this.statType = statType;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getTotal() {
        return this.total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Zero gives unsigned "0.00". Otherwise statType 0 adds "+" and any other value adds "-". The
     * pattern "0.00" forces two decimals, so a total of 12.5 gives "+12.50" with statType 0 and
     * "-12.50" with statType 1. Separators follow the default locale.
     */
    public String getTotalString() {
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("0.00");
        if (total == 0.0) {
            return "0.00";
        } else if (statType == 0) {
            return "+" + df.format(total);
        } else {
            return "-" + df.format(total);
        }
    }

}

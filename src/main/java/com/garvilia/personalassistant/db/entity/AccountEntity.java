/*
 * Holds one Account row as a plain mutable bean with an int id, a name, a description and four
 * long date fields. The no-argument constructor leaves every field at its default, 0 or null, and
 * callers fill it through the setters. No field is validated, so ids and dates are whatever the
 * caller sets.
 */
package com.garvilia.personalassistant.db.entity;

/**
 * A payment account of the Account table. Finance records point at it by accountId.
 */
public class AccountEntity {
    private int id;
    private String name;
    private String description;
    private long dateCreated;
    private long dateModified;
    /**
     * Being primitive longs, dateSetTop and dateDeleted read as 0 rather than null when never set;
     * the six-argument constructor leaves dateDeleted at 0.
     */
    private long dateSetTop;
    private long dateDeleted;

    public AccountEntity() {
    }

    /**
     * Takes every column except dateDeleted, which starts at 0.
     */
    public AccountEntity(int id, String name, String description, long dateCreated,
                         long dateModified, long dateSetTop) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.dateCreated = dateCreated;
        this.dateModified = dateModified;
        this.dateSetTop = dateSetTop;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
}

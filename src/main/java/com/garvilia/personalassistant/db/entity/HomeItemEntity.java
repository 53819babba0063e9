/*
 * Mutable holder for one entry with an int type and itemId, left and right title and description
 * texts, an importance value, and the timestamps dateSetHome and dateSetTop. Only getTitleRight
 * normalizes its value; the other string getters can return null.
 */
package com.garvilia.personalassistant.db.entity;

public class HomeItemEntity {
    private int id;

    private int type;
    private int itemId;
    private String titleLeft;
    private String titleRight;
    private String descriptionLeft;
    private String descriptionRight;
    private int importance;

    private long dateSetHome;
    private long dateSetTop;

    /**
     * Sets type, itemId, importance and both timestamps to 0. id is 0 by default, and all four
     * strings stay null.
     */
    public HomeItemEntity() {
        this.type = 0;
        this.itemId = 0;
        this.importance = 0;

        this.dateSetHome = 0;
        this.dateSetTop = 0;
    }

    /**
     * Copies all ten fields. titleRight is read through getTitleRight, which writes "" into the
     * source's own field when it was null, so making a copy can change the source.
     */
    public HomeItemEntity(HomeItemEntity homeItem) {
        this.id = homeItem.getId();
        this.type = homeItem.getType();
        this.titleLeft = homeItem.getTitleLeft();
        this.titleRight = homeItem.getTitleRight();
        this.descriptionLeft = homeItem.getDescriptionLeft();
        this.descriptionRight = homeItem.getDescriptionRight();
        this.importance = homeItem.getImportance();
        this.itemId = homeItem.getItemId();
        this.dateSetHome = homeItem.getDateSetHome();
        this.dateSetTop = homeItem.getDateSetTop();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitleLeft() {
        return titleLeft;
    }

    public void setTitleLeft(String titleLeft) {
        this.titleLeft = titleLeft;
    }

    /**
     * Replaces a null title with "" in the field itself before returning, so this getter never
     * returns null and later reads also see "". setTitleRight can store null again.
     */
    public String getTitleRight() {
        if (titleRight == null)
            titleRight = "";
        return titleRight;
    }

    public void setTitleRight(String titleRight) {
        this.titleRight = titleRight;
    }

    public String getDescriptionLeft() {
        return descriptionLeft;
    }

    public void setDescriptionLeft(String descriptionLeft) {
        this.descriptionLeft = descriptionLeft;
    }

    public String getDescriptionRight() {
        return descriptionRight;
    }

    public void setDescriptionRight(String descriptionRight) {
        this.descriptionRight = descriptionRight;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public long getDateSetHome() {
        return dateSetHome;
    }

    public void setDateSetHome(long dateSetHome) {
        this.dateSetHome = dateSetHome;
    }

    public long getDateSetTop() {
        return dateSetTop;
    }

    public void setDateSetTop(long dateSetTop) {
        this.dateSetTop = dateSetTop;
    }
}

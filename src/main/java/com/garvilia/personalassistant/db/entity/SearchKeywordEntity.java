/*
 * Holds one search history row as a mutable bean and exposes it through the SearchKeyword
 * interface. The four getters override that interface's methods, and the setters are declared on
 * this class. Every field starts at its default, 0 or null, until set.
 */
package com.garvilia.personalassistant.db.entity;

import com.garvilia.personalassistant.model.SearchKeyword;

/**
 * One search history entry. category names the screen it belongs to (huodong, note, todo,
 * finance, deleteditem).
 */
public class SearchKeywordEntity implements SearchKeyword {
    private int id;
    private String category;
    private String keyword;
    /**
     * A long time value; it stays 0 until setDateSearch is called.
     */
    private long dateSearch;

    public SearchKeywordEntity() {
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public long getDateSearch() {
        return dateSearch;
    }

    public void setDateSearch(long dateSearch) {
        this.dateSearch = dateSearch;
    }
}

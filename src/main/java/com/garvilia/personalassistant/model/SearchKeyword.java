/*
 * Read-only search history entry: a keyword, its category string and a long search time.
 */
package com.garvilia.personalassistant.model;

public interface SearchKeyword {
    int getId();
    String getCategory();
    String getKeyword();
    long getDateSearch();
}

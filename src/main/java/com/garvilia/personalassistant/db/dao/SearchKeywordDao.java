/*
 * Declares storage for search keywords grouped by a type string. It provides observable and direct
 * loads, single lookups and counts, insert, update and delete of one or many entries, trimming of
 * extra entries per type, and the highest id.
 */
package com.garvilia.personalassistant.db.dao;

import androidx.lifecycle.LiveData;

import com.garvilia.personalassistant.db.entity.SearchKeywordEntity;

import java.util.List;

public interface SearchKeywordDao {
    /**
     * Returns a LiveData list for observers, while loadSearchKeywords returns the same kind of
     * list directly.
     */
    LiveData<List<SearchKeywordEntity>> getSearchKeywords(String type);

    List<SearchKeywordEntity> loadSearchKeywords(String type);

    /**
     * Looks up by both keyword and type, so the same keyword can exist under different types.
     */
    SearchKeywordEntity getSearchKeyword(String keyword, String type);

    /**
     * Works on one type only, leaving the entries of other types untouched.
     */
    void deleteExtraSearchKeywords(String type);

    void insertSearchKeyword(SearchKeywordEntity searchKeyword);

    void updateSearchKeyword(SearchKeywordEntity searchKeyword);

    void deleteSearchKeyword(SearchKeywordEntity searchKeyword);

    void deleteSearchKeywords(String type);

    /**
     * Takes a whole list in one call, unlike insertSearchKeyword, which takes a single entity.
     */
    void insertSearchKeywords(List<SearchKeywordEntity> searchKeywords);

    /**
     * Counts by keyword and type together, like getSearchKeyword.
     */
    int getKeywordCount(String keyword, String type);

    int getMaxSearchKeywordId();
}

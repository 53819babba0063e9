/*
 * Plain row holder for a note in a list, with getters that format its creation date and its
 * huodong label.
 */
package com.garvilia.personalassistant.db.dao;

import com.garvilia.personalassistant.util.DateUtil;

public class NoteListItem {
    public int id;
    public String subject;
    public int huodongId;
    public String huodongSubject;
    public long dateCreated;
    public int importance;
    public long dateSetTop;

    public String getDateCreatedString() {
        // Hide year of the date by comparing with current year
        return DateUtil.toMediumDateOmitCurrentYearString(dateCreated);
    }

    public String getHuodongSubjectString() {
        String s = "活动: ";
        // Only null gives the "none" marker. An empty subject yields the bare prefix, unlike
        // FinanceListItem, which also treats empty as absent.
        if (huodongSubject == null) {
            s += "无";
        } else {
            s += huodongSubject;
        }
        return s;
    }
}

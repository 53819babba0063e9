/*
 * Callbacks for a note list: pin or unpin a note, delete it, or clone it by id.
 */
package com.garvilia.personalassistant.model;

import com.garvilia.personalassistant.db.dao.NoteListItem;

public interface NoteListItemAction {
    void setTop(NoteListItem noteListItem, boolean top);
    void delete(NoteListItem noteListItem);
    void cloneNote(int id);
}

/*
 * Receives the note list item of a row the user clicked.
 */
package com.garvilia.personalassistant.ui.notelist;

import com.garvilia.personalassistant.db.dao.NoteListItem;

public interface NoteClickCallback {
    void onClick(NoteListItem note);
}

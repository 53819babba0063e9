/*
 * Read-only note contract, implemented by NoteEntity, that ties each note to a huodong id.
 */
package com.garvilia.personalassistant.model;

public interface Note {
    int getId();
    int getHuodongId();
    String getSubject();
    int getImportance();
    String getContent();
    long getDateCreated();
    long getDateModified();
    long getDateSetTop();
}

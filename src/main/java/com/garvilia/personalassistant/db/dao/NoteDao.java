/*
 * Declares the persistence operations for notes: insert, update, soft-tag, hard delete and
 * restore. It also declares observable list and search queries, optionally narrowed to one
 * huodong, plus counts and id lookups.
 */
package com.garvilia.personalassistant.db.dao;

import androidx.lifecycle.LiveData;

import com.garvilia.personalassistant.db.entity.NoteEntity;

import java.util.List;

public interface NoteDao {
    void insertNote(NoteEntity noteEntity);

    void tagNoteDeleted(int id, long dateDeleted);

    void deleteNote(int id);

    void deleteNote(NoteEntity noteEntity);

    void deleteAll();

    void updateNote(NoteEntity noteEntity);

    /**
     * Takes a boxed Long and yields a single observable entity, not a list.
     */
    LiveData<NoteEntity> loadRecentNotes(Long time);

    LiveData<List<NoteListItem>> loadAllNotes();

    LiveData<List<NoteListItem>> searchNotes(String query);

    /**
     * The two-argument search overloads take their parameters in opposite orders (query then id
     * here, id then query in searchHuodongNotes), so argument order must be checked at each call.
     */
    LiveData<List<NoteListItem>> searchNotes(String query, int huodongId);

    LiveData<List<NoteListItem>> loadHuodongNotes(int huodongId);

    LiveData<List<NoteListItem>> searchHuodongNotes(int huodongId, String query);

    NoteListItem loadNoteListItem(int id);

    List<Integer> loadHomeHuodongNoteIds(int hid);

    NoteEntity loadNote(int id);

    int getNoteSubjectCount(String subject);

    /**
     * Returns a count of notes that can be written back through HuodongDao.updateHuodongTotalNote.
     */
    int getHuodongTotalNote(int huodongId);

    int getMaxNoteId();

    void restoreNote(int id);

    /**
     * Acts on every note of the given huodong at once, not on a single note.
     */
    void resetHuodongId(int huodongId);
}

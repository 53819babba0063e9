/*
 * Mutable holder for one note row that implements the read-only Note view and adds setters plus a
 * dateDeleted timestamp that Note does not expose. A row can be built empty and filled through
 * setters, built from eight values, or copied from any Note implementation. Every field is a
 * primitive or a String, so a copy shares only the immutable subject and content strings with its
 * source.
 */
package com.garvilia.personalassistant.db.entity;

import com.garvilia.personalassistant.model.Note;

public class NoteEntity implements Note {
    private int id;
    private int huodongId;
    private String subject;
    private int importance;
    private String content;
    private long dateCreated;
    private long dateModified;
    private long dateSetTop;
    /**
     * Kept outside Note, and no constructor assigns it, so it stays 0 until setDateDeleted is
     * called.
     */
    private long dateDeleted;

    public NoteEntity() {
    }

    /**
     * Takes every field except dateDeleted in declaration order, with the three long timestamps
     * after content.
     */
    public NoteEntity(int id, int huodongId, String subject, int importance, String content,
                      long dateCreated, long dateModified, long dateSetTop) {
        this.id = id;
        this.huodongId = huodongId;
        this.subject = subject;
        this.importance = importance;
        this.content = content;
        this.dateCreated = dateCreated;
        this.dateModified = dateModified;
        this.dateSetTop = dateSetTop;
    }

    /**
     * Reads only through Note getters, so it accepts any implementation and not only another
     * NoteEntity; a null argument throws NullPointerException at the first getter call.
     */
    public NoteEntity(Note note) {
        this.id = note.getId();
        this.huodongId = note.getHuodongId();
        this.subject = note.getSubject();
        this.importance = note.getImportance();
        this.content = note.getContent();
        this.dateCreated = note.getDateCreated();
        this.dateModified = note.getDateModified();
        this.dateSetTop = note.getDateSetTop();
    }

    @Override
    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getHuodongId() {
        return this.huodongId;
    }

    public void setHuodongId(int huodongId) {
        this.huodongId = huodongId;
    }

    @Override
    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public int getImportance() {
        return this.importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    @Override
    public String getContent() {
        return this.content;
    }

    /**
     * The parameter is named description, but it writes content, the value that getContent
     * returns.
     */
    public void setContent(String description) {
        this.content = description;
    }

    @Override
    public long getDateCreated() {
        return this.dateCreated;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public long getDateModified() {
        return this.dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    @Override
    public long getDateSetTop() {
        return this.dateSetTop;
    }

    public void setDateSetTop(long dateSetTop) {
        this.dateSetTop = dateSetTop;
    }

    public long getDateDeleted() {
        return this.dateDeleted;
    }

    public void setDateDeleted(long dateDeleted) {
        this.dateDeleted = dateDeleted;
    }

}

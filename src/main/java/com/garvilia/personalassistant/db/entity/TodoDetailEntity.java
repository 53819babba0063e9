package com.garvilia.personalassistant.db.entity;

import com.garvilia.personalassistant.model.TodoDetail;

public class TodoDetailEntity implements TodoDetail {

    private int id;
    private int todoId;
    private String subject;
    private long dateCreated;
    private long dateModified;
    private long dateSetTop;
    private int completed;
    private final String TAG = "garvilia_log";

    /**
     * Leaves every field at its default: 0 for the numbers and null for subject.
     */
    public TodoDetailEntity() {
    }

    /**
     * Copies all seven data fields through the setters, including id, so the copy matches the
     * source row. Any field added later must also be copied here.
     */
    public TodoDetailEntity(TodoDetailEntity todoDetail) {
        this.setId(todoDetail.getId());
        this.setTodoId(todoDetail.getTodoId());
        this.setSubject(todoDetail.getSubject());
        this.setDateCreated(todoDetail.getDateCreated());
        this.setDateModified(todoDetail.getDateModified());
        this.setDateSetTop(todoDetail.getDateSetTop());
        this.setCompleted(todoDetail.getCompleted());
    }

    @Override
    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getTodoId() {
        return this.todoId;
    }

    public void setTodoId(int todoId) {
        this.todoId = todoId;
    }

    @Override
    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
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

    @Override
    public int getCompleted() {
        return this.completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }
}

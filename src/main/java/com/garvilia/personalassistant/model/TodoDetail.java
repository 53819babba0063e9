package com.garvilia.personalassistant.model;

public interface TodoDetail {
    int getId();
    int getTodoId();
    String getSubject();
    long getDateCreated();
    long getDateModified();
    long getDateSetTop();
    int getCompleted();
}

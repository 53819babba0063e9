package com.garvilia.personalassistant.model;

public interface Huodong {
    int getId();
    String getSubject();
    int getImportance();
    String getDescription();
    long getDateCreated();
    long getDateModified();
    long getDateSetTop();
    double getTotalIncome();
    double getTotalExpense();
    int getTotalTodo();
    int getTodoCompleted();
    int getTotalNote();
}

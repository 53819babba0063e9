package com.garvilia.personalassistant.model;

import com.garvilia.personalassistant.db.dao.TodoListItem;

/**
 * cloneTodo takes an id, while the other methods take list items.
 */
public interface TodoListItemAction {
    void markCompleted(TodoListItem todoListItem, boolean completed);
    void setTop(TodoListItem todoListItem, boolean top);
    void delete(TodoListItem todoListItem);
    void cloneTodo(int id);
}

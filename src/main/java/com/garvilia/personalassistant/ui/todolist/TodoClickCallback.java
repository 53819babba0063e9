package com.garvilia.personalassistant.ui.todolist;

import com.garvilia.personalassistant.db.dao.TodoListItem;

/**
 * Receives the item of the tapped row. It is set on every row's binding.
 */
public interface TodoClickCallback {
    void onClick(TodoListItem todo);
}

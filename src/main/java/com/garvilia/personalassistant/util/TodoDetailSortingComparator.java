package com.garvilia.personalassistant.util;

import com.garvilia.personalassistant.db.entity.TodoDetailEntity;

import java.util.Comparator;

/**
 * The order of the TodoDetail query: completed ASC, dateSetTop DESC, dateCreated ASC.
 */
public class TodoDetailSortingComparator implements Comparator<TodoDetailEntity> {
    @Override
    public int compare(TodoDetailEntity todoDetail1, TodoDetailEntity todoDetail2) {
        int result = Integer.compare(todoDetail1.getCompleted(), todoDetail2.getCompleted());
        if (result == 0)
            result = Long.compare(todoDetail2.getDateSetTop(), todoDetail1.getDateSetTop());
        if (result == 0)
            result = Long.compare(todoDetail1.getDateCreated(), todoDetail2.getDateCreated());
        return result;
    }
}

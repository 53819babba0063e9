package com.garvilia.personalassistant.db.dao;

import androidx.lifecycle.LiveData;

import com.garvilia.personalassistant.db.entity.TodoEntity;

import java.util.List;

public interface TodoDao {
    void insertTodo(TodoEntity todo);

    /**
     * deleteTodo is overloaded: this one takes an entity, the one below takes an id.
     */
    void deleteTodo(TodoEntity todo);

    void updateTodo(TodoEntity todo);

    void updateCompleted(int todoId, int completed);

    void deleteTodo(int todoId);

    void tagTodoDeleted(int todoId, long dateDeleted);

    void restoreTodo(int todoId);

    void resetHuodongId(int huodongId);

    void deleteAll();

    LiveData<List<TodoListItem>> loadAllTodos();

    LiveData<List<TodoListItem>> searchTodos(String keyword);

    /**
     * Overload of searchTodos that also takes a huodong id.
     */
    LiveData<List<TodoListItem>> searchTodos(String keyword, int huodongId);

    LiveData<List<TodoListItem>> loadHuodongTodos(int huodongId);

    LiveData<List<TodoListItem>> searchHuodongTodos(int huodongId, String keyword);

    TodoListItem loadTodoListItem(int todoId);

    List<Integer> loadHomeHuodongTodoIds(int huodongId);

    List<TodoEntity> loadUncompletedTodos();

    TodoEntity getTodo(int todoId);

    int getUncompletedTodoCount();

    List<TodoEntity> loadUncompletedWithDeadlineTodos();

    List<TodoEntity> loadUncompletedDeadlineBeforeTimeTodos(long time);

    List<TodoEntity> loadUncompletedNextReminderTimeBeforeTimeTodos(long time);

    TodoEntity getNearestReminderTodo(long time);

    TodoEntity getNearestDeadlineTodo(long time);

    int getTodoSubjectCount(String subject);

    TodoEntity loadTodo(int todoId);

    int getMaxTodoId();

    int getHuodongTotalTodo(int huodongId);

    int getHuodongTodoCompleted(int huodongId);
}

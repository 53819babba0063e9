package com.garvilia.personalassistant.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garvilia.personalassistant.db.entity.TodoDetailEntity;

import java.util.List;

@Dao
public interface TodoDetailDao
{
    /**
     * REPLACE means inserting an entity whose key already exists overwrites that row instead of
     * failing.
     */
    @Insert( onConflict = OnConflictStrategy.REPLACE )
    void insertTodoDetail( TodoDetailEntity todoDetail );

    @Insert( onConflict = OnConflictStrategy.REPLACE )
    void insertTodoDetails( List< TodoDetailEntity > todoDetailList );

    @Delete
    void deleteTodoDetail( TodoDetailEntity todoDetail );

    //删除一个todo所有的todoDetail
    @Query( "DELETE FROM TodoDetail WHERE todoId=:todoId" )
    void deleteTodoDetails( int todoId );

    @Query("DELETE FROM TodoDetail WHERE id=:todoDetailId")
    void deleteTodoDetail( int todoDetailId );

    /**
     * Rows with the smaller completed value come first; within each group larger dateSetTop values
     * lead, so rows pinned more recently rise above unpinned ones left at 0, and ties fall back to
     * oldest creation first.
     */
    @Query( "SELECT * FROM TodoDetail WHERE todoId=:todoId ORDER BY completed ASC, dateSetTop DESC, dateCreated ASC" )
    List< TodoDetailEntity > loadTodoDetails( int todoId );

    @Query( "SELECT * FROM TodoDetail WHERE id = :todoDetailId" )
    TodoDetailEntity loadTodoDetail( int todoDetailId);

    /**
     * On an empty table MAX still yields one row whose value is NULL, not an empty result.
     */
    @Query( "SELECT MAX(id) FROM TodoDetail" )
    int getMaxTodoDetailId();
}

/*
 * Room implements these against the notes table; a user's notes come back by loginId with the
 * highest id first, and update and delete find the row by the entity's primary key.
 */
package com.app.knimbusnewapp.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.app.knimbusnewapp.pojo.NotesDataEntity;

import java.util.List;

// Room forbids these on the main thread: call them from a background thread
@Dao
public interface NotesDataEntityDao {

    @Insert
    long insert(NotesDataEntity note);

    @Update
    void update(NotesDataEntity note);

    @Delete
    void delete(NotesDataEntity note);

    @Query("SELECT * FROM notes WHERE loginId = :loginId ORDER BY id DESC")
    List<NotesDataEntity> getNotes(String loginId);
}

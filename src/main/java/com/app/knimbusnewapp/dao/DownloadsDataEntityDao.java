/*
 * Room generates the SQL access to the downloads table; rows are read per login id with the newest
 * createdAt first, or one at a time by id.
 */
package com.app.knimbusnewapp.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.app.knimbusnewapp.pojo.DownloadsDataEntity;

import java.util.List;

@Dao
public interface DownloadsDataEntityDao {

    // Returns the new row id (a download of the same URL replaces the old row)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DownloadsDataEntity downloadsDataEntity);

    @Query("SELECT * FROM downloads WHERE loginId = :userId ORDER BY createdAt DESC")
    List<DownloadsDataEntity> getDownloadsDataEntityWithQuery(String userId);

    /**
     * The checksum argument is matched against id; no match returns null.
     */
    @Query("SELECT * FROM downloads WHERE id = :checksum LIMIT 1")
    DownloadsDataEntity getDownloadsDataEntityWithId(String checksum);

    /**
     * Room finds the row by the entity's primary key, ignoring its other fields.
     */
    @Delete
    void delete(DownloadsDataEntity downloadsDataEntity);
}

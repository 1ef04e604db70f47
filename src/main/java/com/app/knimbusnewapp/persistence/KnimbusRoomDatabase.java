/*
 * A Room database over the downloads and notes tables, handed out through getDatabase. getDatabase
 * builds it lazily, and builds it again whenever a different application context asks.
 */
package com.app.knimbusnewapp.persistence;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.app.knimbusnewapp.dao.DownloadsDataEntityDao;
import com.app.knimbusnewapp.dao.NotesDataEntityDao;
import com.app.knimbusnewapp.pojo.DownloadsDataEntity;
import com.app.knimbusnewapp.pojo.NotesDataEntity;

/**
 * Room checks the schema against version 1 when it opens. A changed entity needs a new version
 * number and a migration.
 */
@Database(entities = {DownloadsDataEntity.class, NotesDataEntity.class}, version = 1, exportSchema = false)
public abstract class KnimbusRoomDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "app_database";

    // One database per application object: the app has one; each Robolectric test gets a new one
    private static volatile KnimbusRoomDatabase INSTANCE;
    private static volatile Context instanceContext;

    public abstract DownloadsDataEntityDao downloadsDataEntityDao();

    public abstract NotesDataEntityDao notesDataEntityDao();

    public static KnimbusRoomDatabase getDatabase(final Context context) {
        // Keyed on the application context, so callers may pass any Context without the database
        // holding on to an Activity.
        Context appContext = context.getApplicationContext();
        if (INSTANCE == null || instanceContext != appContext) {
            synchronized (KnimbusRoomDatabase.class) {
                // Checked again under the lock so that two threads racing past the first test
                // build only one database.
                if (INSTANCE == null || instanceContext != appContext) {
                    INSTANCE = Room.databaseBuilder(appContext, KnimbusRoomDatabase.class, DATABASE_NAME).build();
                    instanceContext = appContext;
                }
            }
        }
        return INSTANCE;
    }
}

/*
 * The Room row for one download. All fields are private with getters only, so Room reads values
 * through the getters and builds rows through the constructor, matching its parameters to the
 * fields by name.
 */
package com.app.knimbusnewapp.pojo;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A file downloaded from the in-app browser. The id is the MD5 of the source URL;
 * the filepath is relative to Download/<downloadsFolder>/.
 */
@Entity(tableName = "downloads")
public class DownloadsDataEntity {

    /**
     * ACT is the only status a row can hold.
     */
    public enum Status { ACT }

    /**
     * Derived from the source URL, so the same URL always yields the same key, and a repeat
     * download meets the existing row.
     */
    @PrimaryKey
    @NonNull
    private String id;
    /**
     * Ties the row to one user's login.
     */
    private String loginId;
    private String fileName;
    private String title;
    private long createdAt;
    private long updatedAt;
    private String url;
    private String filepath;
    private Status status;
    private String publication;

    /**
     * Renaming a parameter away from its field's name breaks Room's mapping of columns to this
     * constructor.
     */
    public DownloadsDataEntity(@NonNull String id, String loginId, String fileName, String title, long createdAt,
                               long updatedAt, String url, String filepath, Status status, String publication) {
        this.id = id;
        this.loginId = loginId;
        this.fileName = fileName;
        this.title = title;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.url = url;
        this.filepath = filepath;
        this.status = status;
        this.publication = publication;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTitle() {
        return title;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    public String getFilepath() {
        return filepath;
    }

    public Status getStatus() {
        return status;
    }

    public String getPublication() {
        return publication;
    }
}

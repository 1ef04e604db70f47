/*
 * The Room row for a note. Room builds rows through the constructor and then writes the generated
 * key with setId, since id is not a constructor parameter.
 */
package com.app.knimbusnewapp.pojo;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A photo note of one user. filepath is the image's absolute path; subject and semester
 * are never null ("" when empty) and year is -1 when absent, as the notes list reads them.
 */
@Entity(tableName = "notes")
public class NotesDataEntity {

    /**
     * Left at 0 before insert, which Room takes as unset and replaces with a generated key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Has no setter, so a note keeps the login it was created under.
     */
    private String loginId;
    private String title;
    private String subject;
    private String semester;
    private int year;
    private String filepath;

    public NotesDataEntity(String loginId, String title, String subject, String semester, int year, String filepath) {
        this.loginId = loginId;
        this.title = title;
        // Routed through the setters so the null-to-empty rule holds from construction on, not
        // only on later edits.
        setSubject(subject);
        setSemester(semester);
        // Stored as given; passing -1 for an absent year is up to the caller.
        this.year = year;
        this.filepath = filepath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject == null ? "" : subject;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester == null ? "" : semester;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}

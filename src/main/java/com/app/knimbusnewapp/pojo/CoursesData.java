/*
 * An immutable course row. The constructor sets the id, name, description, link and image link
 * once, and the getters read them back unchanged. Nothing is checked, so a null passed in is
 * returned as null.
 */
package com.app.knimbusnewapp.pojo;

public class CoursesData {
    private final String courseId;
    private final String courseName;
    private final String courseDesc;
    private final String courseUrl;
    private final String courseImageUrl;

    public CoursesData(String courseId, String courseName, String courseDesc, String courseUrl, String courseImageUrl) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.courseDesc = courseDesc;
        this.courseUrl = courseUrl;
        this.courseImageUrl = courseImageUrl;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public String getCourseImageUrl() {
        return courseImageUrl;
    }
}

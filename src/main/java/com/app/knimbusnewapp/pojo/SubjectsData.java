/*
 * Holds one subject's code, name and description, all fixed when it is built; code and name are
 * read back through getters.
 */
package com.app.knimbusnewapp.pojo;

public class SubjectsData {
    private final String subjectCode;
    private final String subjectName;
    private final String subjectDesc;

    public SubjectsData(String subjectCode, String subjectName, String subjectDesc) {
        this.subjectCode = subjectCode;
        this.subjectName = subjectName;
        this.subjectDesc = subjectDesc;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }
}

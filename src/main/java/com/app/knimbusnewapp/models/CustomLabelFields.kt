/*
 * All five maps may be null. The class does no lookup itself, so the fallback to the default text
 * lives with whoever reads it.
 */
package com.app.knimbusnewapp.models

/**
 * The organisation's own names for the app's labels, each map keyed by the label's default text:
 * search fields and placeholder, filter and detail rows, My Library tabs and headers. A label
 * missing from its map keeps the default text.
 * profileFields holds the organisation's settings for the profile form, keyed by field name
 * (name, gender, summary, studentId, affiliation, department, degree, designation, speciality,
 * admissionYear, dob, rank, batch, cadre); a field missing from it is editable and optional.
 */
data class CustomLabelFields(
    val searchLabels: Map<String, String>? = null,
    val filterLabels: Map<String, String>? = null,
    val myLibLabels: Map<String, String>? = null,
    val headerLabels: Map<String, String>? = null,
    val profileFields: Map<String, ProfileFieldSetting>? = null
) {
    /**
     * A setting built with no arguments is optional and editable, the same as a field absent from
     * profileFields.
     */
    data class ProfileFieldSetting(
        val mandatory: Boolean = false,
        val editable: Boolean = true
    )
}

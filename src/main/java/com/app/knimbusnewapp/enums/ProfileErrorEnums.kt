/*
 * The constants carry no data, so callers can tell fields apart only by identity, name or ordinal,
 * and reordering them changes the ordinals.
 */
package com.app.knimbusnewapp.enums

/**
 * The profile field a validation error belongs to.
 */
enum class ProfileErrorEnums {
    NAME,
    GENDER,
    SUMMARY,
    EMAILSUB,
    STUDENTSTAFFID,
    COLLEGEAFFILIATION,
    DEPARTMENT,
    DEGREE,
    DESIGNATION,
    SPECIALITY,
    ADMISSIONYEAR,
    DOB,
    RANK,
    BATCH,
    CADRE
}

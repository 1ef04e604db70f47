package com.app.knimbusnewapp.models

/**
 * The user's profile. dob is epoch milliseconds; it is the one field the profile screen changes in
 * place.
 */
data class UserProfileDTO(
    val userName: String? = null,
    val email: String? = null,
    val orgId: String? = null,
    val userType: String? = null,
    val gender: String? = null,
    val about: String? = null,
    val summary: String? = null,
    val isSubscribed: Boolean? = null,
    val staffId: String? = null,
    val affiliation: String? = null,
    val department: String? = null,
    val degree: String? = null,
    val designation: String? = null,
    val speciality: String? = null,
    val year: String? = null,
    var dob: Long? = null,
    val rank: String? = null,
    val batch: String? = null,
    val cadre: String? = null,
    val officePhone: String? = null
)

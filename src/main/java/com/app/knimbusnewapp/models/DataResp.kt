package com.app.knimbusnewapp.models

/**
 * The user and organisation of a successful login. pwdResetDate is null while a first-login
 * password reset is still due.
 */
data class DataResp(
    val loginId: String? = null,
    val orgId: String? = null,
    val libraryId: String? = null,
    val orgName: String? = null,
    val userName: String? = null,
    val email: String? = null,
    val contactNos: String? = null,
    val profilePic: String? = null,
    val consortiumIds: List<String>? = null,
    val isPwdResetOnFirstLogin: Boolean? = false,
    val pwdResetDate: Long? = null
)

package com.app.knimbusnewapp.network.request

/**
 * type says what value is: "email" or "mobile".
 */
data class ValidatePreLoginRequest(
    val type: String? = null,
    val value: String? = null
)

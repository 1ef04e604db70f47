package com.app.knimbusnewapp.models

/**
 * Whether the session is still valid: 100, or one of the session codes 105, 107 and 108.
 */
data class LoginStatusResponse(
    val response: Response? = null
)

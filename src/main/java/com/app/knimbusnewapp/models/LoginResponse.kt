/*
 * Holds data and response parts that may be null, plus a remaining attempt count that must always
 * be given.
 */
package com.app.knimbusnewapp.models

data class LoginResponse(
    var data: DataResp? = null,
    val response: Response? = null,
    val remainingAttempt: Int
)

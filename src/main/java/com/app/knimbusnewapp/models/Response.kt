package com.app.knimbusnewapp.models

/**
 * The status every server reply carries: 100 is success, the other codes are listed in AppConstant.
 */
data class Response(
    val responseCode: Int = 0,
    val responseMessage: String? = null
)

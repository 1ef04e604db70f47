package com.app.knimbusnewapp.models

/**
 * A reply that carries only its status.
 */
data class BaseResponse(
    val response: Response? = null
)

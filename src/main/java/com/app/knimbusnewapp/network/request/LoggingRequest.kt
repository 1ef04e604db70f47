package com.app.knimbusnewapp.network.request

/**
 * One usage event for addLogging. The flags are the strings "true" and "false", as the reader's
 * own addLogging request sends them.
 */
data class LoggingRequest(
    val orgId: String? = null,
    val deviceId: String? = null,
    val loginId: String? = null,
    val action: String? = null,
    val actionValue: String? = null,
    val itemData: String? = null,
    val backgroundLoginStatus: String? = null,
    val backgroundMode: String? = null
)

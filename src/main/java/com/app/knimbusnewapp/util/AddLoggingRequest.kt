/*
 * Builds a LoggingRequest from the stored user details (orgId, deviceID, loginId) plus the given
 * action, value and mode. It then sends it through an ApiService that Retrofit creates for each
 * call.
 */
package com.app.knimbusnewapp.util

import android.util.Log
import com.app.knimbusnewapp.network.ApiManager
import com.app.knimbusnewapp.network.request.LoggingRequest
import com.app.knimbusnewapp.service.ApiService

/**
 * Posts one usage event to addLogging for the logged-in user. It runs in a coroutine nothing
 * supervises, so any failure (no server, a non-2xx reply) is logged and dropped rather than thrown.
 */
suspend fun addLoggingRequest(
    action: String,
    actionVal: String,
    listener: ApplicationLifecycleListener,
    backgroundMode: Boolean
) {
    try {
        val user = listener.preference.getUserDetailsData()
        // backgroundLoginStatus is always the text "true" here; only backgroundMode varies, sent
        // as "true" or "false".
        val request = LoggingRequest(
            orgId = user["orgId"],
            deviceId = user["deviceID"],
            loginId = user["loginId"],
            action = action,
            actionValue = actionVal,
            backgroundLoginStatus = "true",
            backgroundMode = backgroundMode.toString()
        )
        ApiManager.getRetroFit().create(ApiService::class.java).addLogging(request)
    } catch (e: Exception) {
        Log.w("addLoggingRequest", "Not logged: $action", e)
    }
}

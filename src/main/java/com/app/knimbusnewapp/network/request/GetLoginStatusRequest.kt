/*
 * The organisation, login and device ids sent to check login status.
 */
package com.app.knimbusnewapp.network.request

data class GetLoginStatusRequest(
    val orgId: String? = null,
    val loginId: String? = null,
    val deviceId: String? = null
)

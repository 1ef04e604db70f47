package com.app.knimbusnewapp.models

/**
 * The organisation found for an email or mobile number before login, and how its users sign in.
 */
data class ValidatePreLoginResponse(
    val response: Response? = null,
    val orgId: String? = null,
    val gcEnabled: Boolean? = null,
    val msEnabled: Boolean? = null,
    val orgRemoteAccess: Boolean? = null,
    val integrationServers: List<IntegrationServers>? = null
)

/*
 * Holds a login URL that defaults to null and can be reassigned later.
 */
package com.app.knimbusnewapp.models

data class IntegrationServers(
    var loginUrl: String? = null
)

/*
 * A reply that pairs the status with a list of connectors, each holding an id and a display name;
 * both may be null.
 */
package com.app.knimbusnewapp.models

/**
 * The research connectors an advanced search can run on.
 */
data class ConnectorsForAdvanceSearchResponse(
    val response: Response? = null,
    val data: ArrayList<Connector>? = null
) {
    data class Connector(
        val connectorId: String? = null,
        val connectorName: String? = null
    )
}

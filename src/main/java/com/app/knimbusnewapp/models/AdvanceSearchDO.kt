package com.app.knimbusnewapp.models

import java.io.Serializable

/**
 * An advanced search, passed to SearchActivity as the "ADVANCE_SEARCH" extra and sent field by
 * field: the query words, the chosen connectors, the connector tab, and an optional year range.
 */
data class AdvanceSearchDO(
    val contentItems: ArrayList<String>? = null,
    val connectorIds: ArrayList<String>? = null,
    val connectorNames: ArrayList<String>? = null,
    val selectedTab: String? = null,
    val from: Int? = null,
    val to: Int? = null
) : Serializable

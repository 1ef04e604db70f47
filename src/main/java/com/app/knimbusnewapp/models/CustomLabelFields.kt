package com.app.knimbusnewapp.models

/**
 * The organisation's own names for the app's labels, each map keyed by the label's default text:
 * search fields and placeholder, filter and detail rows, My Library tabs and headers. A label
 * missing from its map keeps the default text.
 */
data class CustomLabelFields(
    val searchLabels: Map<String, String>? = null,
    val filterLabels: Map<String, String>? = null,
    val myLibLabels: Map<String, String>? = null,
    val headerLabels: Map<String, String>? = null
)

package com.app.knimbusnewapp.models

/**
 * The name a Section shows for one docAttrs field.
 */
data class SectionFilter(
    val fieldName: String? = null,
    val fieldDisplayName: String? = null
)

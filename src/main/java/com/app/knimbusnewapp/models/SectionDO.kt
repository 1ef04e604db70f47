package com.app.knimbusnewapp.models

/**
 * One section of the organisation, as getAllSection lists it.
 */
data class SectionDO(
    val sectionId: String? = null,
    val orgId: String? = null,
    val sectionName: String? = null,
    val sectionDesc: String? = null,
    val sectionCoverImage: String? = null,
    val sectionLogo: String? = null,
    val sequence: Int = 0
)

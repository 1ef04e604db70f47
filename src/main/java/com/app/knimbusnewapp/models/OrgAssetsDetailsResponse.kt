package com.app.knimbusnewapp.models

/**
 * The organisation's name and assets under "data".
 */
data class OrgAssetsDetailsResponse(
    val response: Response? = null,
    val data: OrganizationDTO? = null
)

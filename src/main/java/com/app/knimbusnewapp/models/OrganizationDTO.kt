/*
 * The id and name of an organisation, both nullable.
 */
package com.app.knimbusnewapp.models

data class OrganizationDTO(
    val orgId: String? = null,
    val orgName: String? = null
)

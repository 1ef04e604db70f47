/*
 * A status plus a list of tools. Each DTO gives the domain pattern to match and the tool's name,
 * and both may be null.
 */
package com.app.knimbusnewapp.models

/**
 * The organisation's LTI tools: a link containing a tool's domainPattern is opened through the LTI
 * launcher.
 */
data class OrgLtiInfoResponse(
    val response: Response? = null,
    val data: List<OrgLtiInfoDTO>? = null
) {
    data class OrgLtiInfoDTO(
        val domainPattern: String? = null,
        val ltiName: String? = null
    )
}

package com.app.knimbusnewapp.models

/**
 * A paid user group of the organisation. Group ids are Ints, as in GetUserGroupResponse.
 */
data class PaidUserGroupsByOrgId(
    val userGroupId: Int = 0,
    val userGroupName: String? = null
)

/*
 * Pairs a Response with a list of PaidUserGroupsByOrgId records.
 */
package com.app.knimbusnewapp.models

import java.util.ArrayList

data class GetPaidUserGroupsByOrgIdResponse(
    val response: Response,
    val paidUserGroupsByOrgId: ArrayList<PaidUserGroupsByOrgId>
)

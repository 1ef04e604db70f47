/*
 * Bundles one PaidUserGroupsByOrgId record with a PremiumActionEnum value so both travel together.
 */
package com.app.knimbusnewapp.models

data class GetPaidUserGroupsByOrgIdDO(
    val getPaidUserGroupsByOrgId: PaidUserGroupsByOrgId,
    val premiumActionEnum: PremiumActionEnum
)

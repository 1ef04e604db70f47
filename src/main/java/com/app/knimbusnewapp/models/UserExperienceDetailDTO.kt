package com.app.knimbusnewapp.models

/**
 * The stored user profile with the user's organisation.
 */
data class UserExperienceDetailDTO(
    val userProfileDTO: UserProfileDTO? = null,
    val organizationDTO: OrganizationDTO? = null
)

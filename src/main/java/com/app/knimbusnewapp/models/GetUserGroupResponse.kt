/*
 * Carries a Response plus integer group id lists, string section id lists, and a map from an
 * integer key to a list of section ids.
 */
package com.app.knimbusnewapp.models

import java.util.ArrayList
import java.util.HashMap

data class GetUserGroupResponse(
    val response: Response,
    val purchasedUserGroupIds: ArrayList<Int>,
    val userGroupSectionsData: HashMap<Int, ArrayList<String>>,
    val purchasedSectionIds: ArrayList<String>,
    val paidUserGroupIds: ArrayList<Int>
)

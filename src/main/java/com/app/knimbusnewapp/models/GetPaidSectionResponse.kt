/*
 * Pairs a Response with a list of paid section ids held as strings.
 */
package com.app.knimbusnewapp.models

import java.util.ArrayList

data class GetPaidSectionResponse(
    val response: Response,
    val paidSectionIds: ArrayList<String>
)

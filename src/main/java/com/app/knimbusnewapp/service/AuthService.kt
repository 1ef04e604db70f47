/*
 * Retrofit interface for the authentication calls, where each method returns an unexecuted Call
 * that the caller must execute or enqueue, and the response is converted into the named model
 * type.
 */
package com.app.knimbusnewapp.service

import com.app.knimbusnewapp.models.LoginResponse
import com.app.knimbusnewapp.models.LoginStatusResponse
import com.app.knimbusnewapp.models.OrgAssetsDetailsResponse
import com.app.knimbusnewapp.models.ValidatePreLoginResponse
import com.app.knimbusnewapp.network.request.GetLoginStatusRequest
import com.app.knimbusnewapp.network.request.LoginRequest
import com.app.knimbusnewapp.network.request.ValidatePreLoginRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthService {
    @POST("loginStatus")
    fun getLoginStatus(@Body getLoginStatusRequest : GetLoginStatusRequest): Call<LoginStatusResponse>

    /**
     * The whole LoginRequest, including its mutable body properties, is serialized as the JSON
     * body.
     */
    @POST("login")
    fun login(@Body loginRequest : LoginRequest): Call<LoginResponse>

    @POST("validatePreLogin")
    fun validatePreLogin(@Body validatePreLoginRequest: ValidatePreLoginRequest): Call<ValidatePreLoginResponse>

    /**
     * This is the only GET here, so orgId travels as a query parameter rather than in a body.
     */
    @GET("getOrgAssetsDetails")
    fun getOrgAssetsDetails(@Query("orgId") orgId: String): Call<OrgAssetsDetailsResponse>

}

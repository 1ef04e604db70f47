package com.app.knimbusnewapp.service

import com.app.knimbusnewapp.models.BaseResponse
import com.app.knimbusnewapp.network.request.LoggingRequest
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Retrofit URL-encodes the POST path value, so a '/' inside dynamicEndpoint is escaped. The GET
 * call takes a full or base-relative URL instead.
 */
interface ApiService {
    // Single endpoint for POST requests with a dynamic endpoint
    @POST("{dynamicEndpoint}")
    fun sendPostJsonRequest(
        @Path("dynamicEndpoint") dynamicEndpoint: String,
        @Body requestBody: RequestBody
    ): Call<ResponseBody>

    /**
     * Because this call is suspending, a non-2xx reply is thrown rather than returned.
     */
    @POST("addLogging")
    suspend fun addLogging(
        @Body loggingRequest: LoggingRequest
    ): BaseResponse

    // Single endpoint for GET requests with a dynamic endpoint
    @GET()
    fun sendGetJsonRequest(
        @Url dynamicEndpoint: String
    ): Call<ResponseBody>
}

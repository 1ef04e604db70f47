/*
 * Login request payload in which every field defaults to null; the four body properties stay
 * mutable but fall outside the data class's equals, hashCode, copy and toString.
 */
package com.app.knimbusnewapp.network.request

data class LoginRequest(
    val userName:String?=null,
    val orgId:String?=null,
    val consortiumId:String?=null,
    val deviceId:String?=null,
    val fcmToken:String?=null,
    val loginType:String?=null,
    val type:String?=null,
){
    var accessToken:String?=null
    var password:String?=null
    var refreshToken:String?=null
    var clearMobileSession:Boolean?=null
}

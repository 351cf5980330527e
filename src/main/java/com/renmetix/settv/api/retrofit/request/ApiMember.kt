/*
 * Declares the member calls for Retrofit, which APIManager builds on API_USERS_URL, or on
 * KEYCLOAK_URL for the userinfo call. Bodies are written as JSON by Gson from each parameter
 * class's field names. Calls without a body or header of their own rely on the Authorization
 * header that APIManager's interceptor adds.
 */
package com.renmetix.settv.api.retrofit.request

import com.belrenor.vdapi.model.AccountItem
import com.belrenor.vdapi.model.ApiStatusCode
import com.google.gson.JsonObject
import com.renmetix.settv.api.model.AnnouncementModels
import com.renmetix.settv.api.model.CheckTransferModel
import com.renmetix.settv.api.model.ContactForBillingModel
import com.renmetix.settv.api.model.CustomerData
import com.renmetix.settv.api.model.FBLoginParse
import com.renmetix.settv.api.model.KeycloakSubIdData
import com.renmetix.settv.api.model.ProfileItem
import com.renmetix.settv.api.model.QRCodeLoginData
import com.renmetix.settv.api.model.TokenItem
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Only a namespace for ApiService, with no members of its own.
 */
class ApiMember {

    /**
     * The member API (base URL API_USERS_URL), and the sign-in service's userinfo (KEYCLOAK_URL).
     * Paths have no leading slash, so they resolve under the base URL's path.
     */
    interface ApiService {
        /**
         * The three logins share this one path and differ only by body. LoginParams, for example,
         * is written as grant_type, username and password, and KeycloakLoginParams as grant_type
         * and keycloak_token.
         */
        @POST("oauth/token")
        fun getLoginToken(@Body params: LoginParams): Call<TokenItem>

        @POST("oauth/token")
        fun getFBLoginData(@Body params: FBLoginParse): Call<TokenItem>

        @POST("oauth/token")
        fun getKeycloakVidolToken(@Body params: KeycloakLoginParams): Call<TokenItem>

        @POST("forgot_password")
        fun getForgetPasswordData(@Body params: ForgetPasswordParse): Call<ForgetPasswordData>

        /**
         * No parameter names the member; the request carries only the Authorization header that
         * the interceptor adds.
         */
        @GET("profile")
        fun getProfile(): Call<ProfileItem>

        @GET("profile/billing_check")
        fun checkIsProfileMissed(): Call<ContactForBillingModel>

        @GET("transfer/check")
        fun checkHasTransfer(): Call<CheckTransferModel>

        @GET("announcements")
        fun getAnnouncementData(): Call<AnnouncementModels>

        @POST("qrcode/login")
        fun QRCodeLogin(@Body params: QRCodeLoginData.QRCodeLoginParse): Call<QRCodeLoginData>

        @POST("resend_verify_email")
        fun resendVerifyEmail(@Body params: AccountItem.Params): Call<JsonObject>

        @GET("customer_service")
        fun getCustomerData(): Call<CustomerData.CustomerDataParse>

        @POST("customer_service")
        fun sendCustomerListData(@Body params: CustomerData.SetCustomerData): Call<ApiStatusCode.getStatusCode>

        @POST("customer_service/image")
        fun UploadImage(@Body params: CustomerData.UploadImage): Call<ApiStatusCode.getStatusCode>

        /**
         * The header is passed explicitly so that the sign-in service's token goes here instead of
         * the member's. When it is null, Retrofit leaves the header out and the interceptor adds
         * the member's instead.
         */
        @GET("protocol/openid-connect/userinfo")
        fun getKeycloakSubData(@Header("Authorization") authorization: String?): Call<KeycloakSubIdData>
    }
}

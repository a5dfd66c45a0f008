/*
 * Declares the Retrofit calls for mobile, guest and WeChat sign-up, account info, edits and
 * removal, and product banners, types and listings. Each suspend method sends a POST and wraps the
 * decoded body in ApiResponse. Every path starts with a slash, so Retrofit resolves it against the
 * host root of the base URL.
 */
package com.welveno.android.repository.network.api.service

import com.welveno.android.repository.network.api.ApiResponse
import com.welveno.android.repository.network.api.model.LoginResponse
import com.welveno.android.repository.network.api.model.TypeProductResponse
import com.welveno.android.repository.network.api.model.TypeResponse
import com.welveno.android.repository.network.api.model.TypeSecondResponse
import com.welveno.android.repository.network.api.model.UserInfoResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginService {

    /**
     * Asks the server to send a code to the number; the reply carries no typed data, so its body
     * is ApiResponse<Any>.
     */
    @FormUrlEncoded
    @POST("/login/sendVerifyCode")
    suspend fun sendVerifyCode(
        @Field("mobile") mobile: String,
    ): ApiResponse<Any>

    @FormUrlEncoded
    @POST("/login/doRegisterByMobile")
    suspend fun phoneRegister(
        @Field("mobile") mobile: String,
        @Field("verifyCode") verifyCode: String,
    ): ApiResponse<LoginResponse>

    @FormUrlEncoded
    @POST("/login/doRegisterTourist")
    suspend fun guestRegister(
        @Field("code") code: String,
    ): ApiResponse<LoginResponse>

    @FormUrlEncoded
    @POST("/login/doRegisterByWechat")
    suspend fun wechatRegister(
        @Field("code") code: String,
    ): ApiResponse<LoginResponse>

    @FormUrlEncoded
    @POST("/center/unregister")
    suspend fun unregister(
        @FieldMap map: Map<String, String>,
    ): ApiResponse<LoginResponse>

    /**
     * The form fields come straight from the map, and the reply maps string keys to user info
     * entries.
     */
    @FormUrlEncoded
    @POST("/center/mineInfo")
    suspend fun getUserInfo(
        @FieldMap map: Map<String, String>,
    ): ApiResponse<Map<String, UserInfoResponse>>


    @FormUrlEncoded
    @POST("/center/editMineInfo")
    suspend fun updateUserInfo(
        @FieldMap map: Map<String, String>,
    ): ApiResponse<Any>

    @POST("/product/getBanner")
    suspend fun getBanner(
    ): ApiResponse<ArrayList<TypeProductResponse>>

    @POST("/product/getType")
    suspend fun getType(
    ): ApiResponse<ArrayList<TypeResponse>>

    @FormUrlEncoded
    @POST("/product/getTypeSecond")
    suspend fun getTypeSecond(
        @Field("secid") secid: Int,
    ): ApiResponse<ArrayList<TypeSecondResponse>>

    @FormUrlEncoded
    @POST("/product/getAll")
    suspend fun getProductAll(
        @Field("type") type: Int,
    ): ApiResponse<ArrayList<TypeProductResponse>>

}

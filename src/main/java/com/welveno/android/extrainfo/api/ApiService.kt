/*
 * Declares one Retrofit endpoint that posts projectId and appClient as form fields and returns the
 * extra-info list wrapped in ApiResponse.
 */
package com.welveno.android.extrainfo.api

import com.welveno.android.extrainfo.network.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    @FormUrlEncoded
    @POST("/api/app/getAppExtraInfo")
    suspend fun getExtraInfo(
        @Field("projectId") projectId: String,
        @Field("appClient") appClient: String,
    ): ApiResponse<ExtraInfoResponse>
}

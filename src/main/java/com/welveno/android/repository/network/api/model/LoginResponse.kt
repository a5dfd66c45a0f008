/*
 * Login reply read through Gson, taking avatar from the JSON field headImgUrl; only id and token
 * lack defaults.
 */
package com.welveno.android.repository.network.api.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    val id: Int,
    @SerializedName("headImgUrl") val avatar: String? = null,
    val nickname: String? = null,
    val mobile: String? = null,
    val token: String
)

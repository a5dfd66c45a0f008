/*
 * User profile reply read through Gson, taking avatar from the JSON field head_img_url and holding
 * gender as an Int code.
 */
package com.welveno.android.repository.network.api.model

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    //用户id
    val id: Int = 0,

    //用户昵称
    val nickname: String? = null,

    //头像地址
    @SerializedName("head_img_url") val avatar: String? = null,

    //用户生日
    val birth: String? = null,

    //性别 0-未知 1-男 2-女
    val gender: Int = UNKNOWN,

    //手机号码
    val mobile: String? = null
) {
    /**
     * Allowed gender codes; UNKNOWN is also the constructor default.
     */
    companion object {
        const val UNKNOWN = 0
        const val MALE = 1
        const val FEMALE = 2
    }
}

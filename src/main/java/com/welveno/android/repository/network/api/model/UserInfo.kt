package com.welveno.android.repository.network.api.model

/**
 * 用户信息
 */
data class UserInfo(
    //用户id
    val id: Int,

    //头像地址
    val avatar: String? = null,

    //用户昵称
    val nickname: String? = null,

    //用户生日
    val birth: String? = null,

    //手机号码
    val mobile: String? = null,

    //游客标识
    val isGuest: Boolean = true
)

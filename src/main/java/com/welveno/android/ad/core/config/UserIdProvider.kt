/*
 * Single-method supplier of a user id, with a shared Empty default.
 */
package com.welveno.android.ad.core.config

fun interface UserIdProvider {
    companion object {
        val Empty = UserIdProvider { "" }
    }

    /**
     * 返回一个用户ID。
     */
    fun getUserId(): String
}

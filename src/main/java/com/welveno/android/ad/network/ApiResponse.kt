/*
 * Server reply envelope that counts as successful when its code is 0 or 200.
 */
package com.welveno.android.ad.network

import androidx.annotation.Keep

@Keep
data class ApiResponse<T>(val code: Int, val msg: String, val data: T) {

    val isSuccessful: Boolean
        get() = code == 0 || code == 200

}

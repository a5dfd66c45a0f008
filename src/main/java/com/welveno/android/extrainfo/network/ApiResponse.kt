/*
 * Wraps a server reply as code, message and typed data. ResultTransformer checks isSuccessful to
 * choose between mapping data and raising BusinessException.
 */
package com.welveno.android.extrainfo.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiResponse<out T>(
    @SerializedName(value = "code")
    val code: Int,
    @SerializedName(value = "msg")
    val msg: String,
    @SerializedName(value = "data")
    val data: T,
) {
    // code为0或者200时，请求成功
    fun isSuccessful(): Boolean = code == 0 || code == 200
}

/*
 * Generic reply envelope; success means code 0 or 200, and data may be null.
 */
package com.welveno.android.repository.network.api

data class ApiResponse<T>(
    val code: Int,
    val msg: String,
    val data: T?
) {
    val isSuccessful: Boolean get() = code == 0 || code == 200
}

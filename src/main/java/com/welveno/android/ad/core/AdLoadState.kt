/*
 * Result of one ad load: either the loaded ad, or an error code with an optional message.
 */
package com.welveno.android.ad.core

sealed interface AdLoadState {
    data class Success(val ad: Ad) : AdLoadState
    data class Error(val code: Int, val message: String?) : AdLoadState
}

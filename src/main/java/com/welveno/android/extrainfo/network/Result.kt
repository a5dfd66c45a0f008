package com.welveno.android.extrainfo.network

/**
 * The outcome of an extra-info call: its data or its error.
 */
sealed class Result<out T> {
    /**
     * Sealed, so a when over Success and Error needs no else. As data classes, results with equal
     * contents are equal.
     */
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val error: BusinessException) : Result<Nothing>()
}

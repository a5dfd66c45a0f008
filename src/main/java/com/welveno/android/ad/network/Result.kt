package com.welveno.android.ad.network

/**
 * Outcome of one backend call: its data, a BusinessException, or (first in a flow) Loading. Not
 * sealed: callers handle Success and Error and let the rest pass.
 */
abstract class Result<out T> {
    class Success<out T>(val data: T) : Result<T>()
    class Error(val error: BusinessException) : Result<Nothing>()
    /**
     * A class, not an object, so each Loading is a new instance. Test it with `is`, not ==.
     */
    class Loading : Result<Nothing>()
}

package com.welveno.android.repository.network

/**
 * The outcome of a repository call: its data, the server's or the network's error, or Loading
 * while a screen still waits. Not sealed, so a screen matches only the outcomes it handles.
 */
abstract class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val error: BusinessException) : Result<Nothing>()

    /**
     * A single object, so every screen matches the same Loading instance.
     */
    object Loading : Result<Nothing>()
}

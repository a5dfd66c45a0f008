package com.welveno.android.ad.network

import kotlinx.coroutines.flow.Flow

/**
 * The forms in which the ad repository calls ResultTransformer: the request, then what to do with a
 * successful answer.
 */
internal suspend fun <T> ResultTransformer.asResult(request: suspend () -> ApiResponse<T>): Result<T> =
    asResult(networkCall = request)

internal suspend fun <T> ResultTransformer.asResult(
    request: suspend () -> ApiResponse<T>,
    saveCall: suspend (ApiResponse<T>) -> Unit,
): Result<T> = asResult(networkCall = request, successCall = saveCall)

internal fun <T> ResultTransformer.asResultFlow(
    request: suspend () -> ApiResponse<T>,
    saveCall: suspend (ApiResponse<T>) -> Unit,
): Flow<Result<T>> = asResultFlow(networkCall = request, successCall = saveCall)

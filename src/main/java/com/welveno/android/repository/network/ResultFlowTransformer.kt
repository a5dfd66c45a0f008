package com.welveno.android.repository.network

import com.welveno.android.repository.datastore.UserDataStore
import com.welveno.android.repository.network.api.ApiResponse
import com.welveno.android.utils.LOG
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

class ResultFlowTransformer : KoinComponent {
    val gson: Gson by inject()
    val userDataStore: UserDataStore by inject()
    val appScope: CoroutineScope by inject()
    suspend fun <T, R> asResult(
        execute: suspend () -> ApiResponse<T>,
        onSuccess: suspend (ApiResponse<T>) -> Unit = {},
        map: (T?) -> R,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<R & Any> {
        // Every path returns a Result; exceptions, including those thrown by map, are
        // caught and never rethrown.
        return withContext(dispatcher) {
            try {
                //获取请求回的Data
                val response = execute()
                if (response.isSuccessful) {
                    // onSuccess runs in appScope, not this call's scope, so it is not awaited
                    // and the result returns without waiting for it.
                    appScope.launch {
                        onSuccess(response)
                    }
                    //数据转换
                    // Callers read the data as non-null: where map keeps it, a success without
                    // data becomes an error.
                    return@withContext Result.Success(map(response.data)!!)
                } else {
                    // A response that is not successful becomes an error carrying the server's msg
                    // and code.
                    return@withContext Result.Error(
                        BusinessException(
                            errorMessage = response.msg,
                            errorCode = response.code
                        )
                    )
                }
            } catch (e: Throwable) {
                return@withContext handleException(e)
            }
        }
    }

    suspend fun handleException(e: Throwable): Result<Nothing> {
        LOG.e("Network", e)
        return if (e is HttpException) {
            // A 403 clears all stored user data before returning the error.
            if (e.code() == 403) {
                userDataStore.clearAll()
                Result.Error(BusinessException(errorMessage = e.message, errorCode = -100))
            } else {
                // An error body is parsed as ApiResponse so the server's code and msg reach the
                // caller; a missing body, a body that is not JSON or a null parse falls back to -100.
                e.response()?.errorBody()?.let {
                    val apiResponse = runCatching { gson.fromJson(it.charStream(), ApiResponse::class.java) }.getOrNull()
                    if (apiResponse != null)
                        Result.Error(
                            BusinessException(
                                errorMessage = apiResponse.msg,
                                errorCode = apiResponse.code
                            )
                        )
                    else
                        Result.Error(BusinessException(errorMessage = e.message, errorCode = -100))
                } ?: Result.Error(BusinessException(errorMessage = e.message, errorCode = -100))
            }
        } else {
            // Non-HTTP failures map to errorCode -100 with the exception's message.
            Result.Error(BusinessException(errorMessage = e.message, errorCode = -100))
        }
    }
}

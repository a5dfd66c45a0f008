/*
 * Runs a suspend request that returns ApiResponse and wraps the outcome as Result, either once
 * through asResult or as a Flow that emits Loading first. Codes 0 or 200 call the success callback
 * and then wrap the data. Other codes become Error with the server's code and message. Thrown
 * errors in both paths go through handleException.
 */
package com.welveno.android.ad.network

import com.welveno.android.ad.utils.AdLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import retrofit2.HttpException

object ResultTransformer {

    /**
     * 执行网络请求并包装为 Result
     *
     * @param saveCall 成功回调
     * @param dispatcher 协程调度器
     * @param request 网络请求
     * @return Result<T>
     */
    suspend fun <T> asResult(
            saveCall: suspend (ApiResponse<T>) -> Unit = {},
            dispatcher: CoroutineDispatcher = Dispatchers.IO,
            request: suspend () -> ApiResponse<T>
    ) = asResult(request, saveCall, { it }, dispatcher)

    /**
     * 执行网络请求，成功时用 transformer 转换数据后包装为 Result
     *
     * @param networkCall 网络请求
     * @param successCall 成功回调
     * @param transformer 数据转换
     * @param dispatcher 协程调度器
     * @return Result<R>
     */
    suspend fun <T, R> asResult(
            networkCall: suspend () -> ApiResponse<T>,
            successCall: suspend (ApiResponse<T>) -> Unit,
            transformer: (T) -> R,
            dispatcher: CoroutineDispatcher
    ) = withContext(dispatcher) {
        // Catching Throwable also turns exceptions from successCall or transformer into
        // Result.Error.
        try {
            val response = networkCall()
            if (response.isSuccessful) {
                // The callback runs before transformer, so its side effect stays even if
                // transformer throws.
                successCall(response)
                Result.Success(transformer(response.data))
            } else {
                // Example: code 500 with msg "busy" gives BusinessException(500, "busy").
                Result.Error(BusinessException(response.code, response.msg))
            }
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 执行网络请求并包装为 Flow，先发出 Loading
     *
     * @param request 网络请求
     * @param saveCall 成功回调
     * @param dispatcher 协程调度器
     * @return Flow<Result<T>>
     */
    fun <T> asResultFlow(
            request: suspend () -> ApiResponse<T>,
            saveCall: suspend (ApiResponse<T>) -> Unit = {},
            dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Flow<Result<T>> = flow {
        // flowOn below moves this block, including request and saveCall, onto dispatcher; the
        // later catch turns any upstream throw into one final Error emission.
        emit(Result.Loading())
        val response = request()
        if (response.isSuccessful) {
            saveCall(response)
            emit(Result.Success(response.data))
        } else {
            emit(Result.Error(BusinessException(response.code, response.msg)))
        }
    }
        .flowOn(dispatcher)
        .catch { e ->
            emit(handleException(e))
        }

    /**
     * Logs first; 403 and non-HTTP errors give code -100, while other HTTP errors reuse the code
     * and msg of a parsed error body, and a missing body also gives -100.
     */
    fun handleException(e: Throwable): Result.Error {
        AdLog.e("CJAdSdk.AdHttp", e)
        if (e is HttpException) {
            if (e.code() == 403) {
                return Result.Error(BusinessException(-100, e.message))
            }
            e.response()?.errorBody()?.let {
                return try {
                    // Example: body {"code":1001,"msg":"expired"} gives BusinessException(1001,
                    // "expired"); an empty body parses to null and falls back to -100.
                    val errorResult = GsonFactory.gson.fromJson(it.charStream(), ApiResponse::class.java)
                    if (errorResult != null) Result.Error(BusinessException(errorResult.code, errorResult.msg)) else Result.Error(BusinessException(-100, e.message))
                } catch (e: Exception) {
                    // This e is the parse exception, so its message replaces the HTTP one.
                    Result.Error(BusinessException(-100, e.message))
                }
            } ?: return Result.Error(BusinessException(-100, e.message))
        } else {
            return Result.Error(BusinessException(-100, e.message))
        }
    }

}

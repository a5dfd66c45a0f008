/*
 * Runs a suspend network call on a dispatcher, which is IO by default, and returns its outcome as
 * a Result instead of throwing. A success code runs successCall, then maps data through
 * transformer. A non-success code becomes a BusinessException with the server's code and msg.
 * Anything thrown goes to handleException, which turns HTTP and other failures into
 * BusinessException and uses -100 when no server code can be recovered.
 */
package com.welveno.android.extrainfo.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

object ResultTransformer {

    suspend fun <T> asResult(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit = {},
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): Result<T> {
        // The identity transformer leaves the Result carrying the raw data of type T.
        return asResult(networkCall, successCall, { it }, dispatcher)
    }

    suspend fun <T, R> asResult(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit,
        transformer: (T) -> R,
        dispatcher: CoroutineDispatcher,
    ): Result<R> =
        withContext(dispatcher) {
            try {
                val response = networkCall()
                if (response.isSuccessful()) {
                    // Anything thrown by successCall or transformer also ends as Result.Error
                    // rather than escaping to the caller.
                    try {
                        successCall(response)
                        // Success is built only after successCall completes, so a failing side
                        // effect turns the whole call into an error.
                        Result.Success(transformer(response.data))
                    } catch (ex: Throwable) {
                        handleException(ex)
                    }
                } else {
                    // For example, code 500 with msg "fail" yields BusinessException(500, "fail").
                    Result.Error(BusinessException(response.code, response.msg))
                }
            } catch (ex: Throwable) {
                // Catches failures of networkCall itself, including the HttpException that
                // Retrofit throws for non-2xx statuses.
                handleException(ex)
            }
        }

    fun handleException(e: Throwable): Result.Error {
        return if (e is HttpException) {
            // A 403 skips body parsing and reports -100 with the exception's message.
            if (e.code() == 403) {
                Result.Error(
                    BusinessException(
                        errorCode = -100,
                        errorMessage = e.message,
                    ),
                )
            } else {
                // For other statuses, the error body is read as an ApiResponse to recover the
                // server's own code and msg.
                val resp = e.response()?.errorBody()
                if (resp != null) {
                    try {
                        val body = resp.charStream()
                        // Parsing uses the raw ApiResponse class, so only code and msg are read. A
                        // malformed body throws and lands in the catch below.
                        val errorResponse = GsonFactory.gson.fromJson(
                            body,
                            ApiResponse::class.java,
                        )
                        // Gson returns null for an empty body, and in that case the HTTP
                        // exception's message is kept.
                        if (errorResponse != null) {
                            Result.Error(
                                BusinessException(
                                    errorCode = errorResponse.code,
                                    errorMessage = errorResponse.msg,
                                ),
                            )
                        } else {
                            Result.Error(
                                BusinessException(
                                    errorCode = -100,
                                    errorMessage = e.message,
                                ),
                            )
                        }
                    } catch (ex: Exception) {
                        // Here the message comes from the parse failure, not from the HTTP
                        // exception.
                        Result.Error(
                            BusinessException(
                                errorCode = -100,
                                errorMessage = ex.message,
                            ),
                        )
                    }
                } else {
                    Result.Error(
                        BusinessException(
                            errorCode = -100,
                            errorMessage = e.message,
                        ),
                    )
                }
            }
        } else {
            // Failures that are not HTTP errors, such as I/O errors, get -100 and the throwable's
            // own message.
            Result.Error(
                BusinessException(
                    errorCode = -100,
                    errorMessage = e.message,
                ),
            )
        }
    }
}

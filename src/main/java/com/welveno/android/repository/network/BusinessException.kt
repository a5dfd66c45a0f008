/*
 * Exception carrying a numeric error code and message, which also becomes the exception's own
 * message.
 */
package com.welveno.android.repository.network

data class BusinessException(val errorCode: Int = 0, val errorMessage: String? = null) : Exception(errorMessage)

/*
 * Carries an error code and message; the message also becomes the Exception message.
 */
package com.welveno.android.ad.network

data class BusinessException(val errorCode: Int = 0, val errorMessage: String? = null) : Exception(errorMessage)

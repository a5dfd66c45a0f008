/*
 * Carries an error code and message, and the message doubles as Exception.message.
 */
package com.welveno.android.extrainfo.network

data class BusinessException(
    val errorCode: Int = 0,
    val errorMessage: String? = null,
) : Exception(errorMessage)

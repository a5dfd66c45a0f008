package com.welveno.android.ad.core.config

/**
 * The user id in the property form AdSdk reads it.
 */
val UserIdProvider.userId: String
    get() = getUserId()

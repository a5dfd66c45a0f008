/*
 * Shares one lenient Gson instance, which ResultTransformer uses to parse HTTP error bodies.
 */
package com.welveno.android.extrainfo.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonFactory {
    val gson: Gson = GsonBuilder()
        .disableInnerClassSerialization()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .setLenient()
        .create()
}

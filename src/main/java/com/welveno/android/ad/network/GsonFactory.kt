/*
 * Holds one shared lenient Gson with a fixed date pattern, used to parse HTTP error bodies into
 * ApiResponse.
 */
package com.welveno.android.ad.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonFactory {

    val gson: Gson = GsonBuilder()
            .disableInnerClassSerialization()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .setLenient()
            .create()

}

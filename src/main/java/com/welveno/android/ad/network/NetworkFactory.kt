package com.welveno.android.ad.network

import org.koin.core.context.GlobalContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the ad calls: the app's backend, at the app's "host" setting, with form bodies as
 * the ad services declare them.
 */
object NetworkFactory {
    /**
     * Builds a new Retrofit on every call. Throws IllegalStateException when "host" is unset.
     */
    fun createRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(GlobalContext.get().getProperty<String>("host") ?: error("the host setting is missing"))
        .addConverterFactory(GsonConverterFactory.create(GsonFactory.gson))
        .build()
}

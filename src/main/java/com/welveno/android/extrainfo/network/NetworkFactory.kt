package com.welveno.android.extrainfo.network

import org.koin.core.component.KoinComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * KoinComponent supplies getKoin(). A missing "host" throws NullPointerException in
 * createRetrofit.
 */
object NetworkFactory : KoinComponent {
    /**
     * The app's backend at the Koin property "host", with a plain client, so the form posts of
     * this package go out as they are.
     */
    fun createRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(getKoin().getProperty<String>("host")!!)
        .addConverterFactory(GsonConverterFactory.create(GsonFactory.gson))
        .build()
}

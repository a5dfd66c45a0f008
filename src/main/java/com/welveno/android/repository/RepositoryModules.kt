/*
 * Wires the networking stack and the login repository into Koin dependency injection. Retrofit is
 * built per request from a fresh OkHttpClient, whose builder collects every registered Interceptor
 * and then adds two logging interceptors, while the shared Gson singleton feeds Retrofit's
 * converter. The login service is a singleton created from that Retrofit, and loading the
 * repository module also loads the network and service modules.
 */
package com.welveno.android.repository

import android.content.pm.ApplicationInfo
import android.util.Log
import com.welveno.android.repository.network.ResultFlowTransformer
import com.welveno.android.repository.network.api.service.LoginService
import com.welveno.android.repository.repo.login.LoginRepository
import com.welveno.android.repository.repo.login.LoginRepositoryImpl
import com.welveno.android.utils.LOG
import com.google.gson.GsonBuilder
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

private val networkModule = module {
    //提供一个全局的Gson对象
    single {
        GsonBuilder()
            .disableInnerClassSerialization()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .setLenient()
            .create()
    }

    single { ResultFlowTransformer() }

    factory {
        // Interceptors bound elsewhere are added first, so they run before the logging interceptor
        // added below, and that logger sees the request after their changes; with none bound the
        // list is empty.
        val interceptors = getAll<Interceptor>()

        val okHttpBuilder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS) //连接超时
            .readTimeout(30, TimeUnit.SECONDS)  //读取超时
            .writeTimeout(10, TimeUnit.SECONDS) //写入超时
            .connectionPool(ConnectionPool(10, 5, TimeUnit.MINUTES))  //自定义连接池策略
        interceptors.forEach{ okHttpBuilder.addInterceptor(it) }

        val networkInterceptor = HttpLoggingInterceptor().apply {
            // Level NONE makes this network-level logger print nothing.
            level = HttpLoggingInterceptor.Level.NONE
        }
        okHttpBuilder.addNetworkInterceptor(networkInterceptor)

        //添加网络请求的日志的拦截器: bodies (credentials, tokens) only in a debuggable build
        okHttpBuilder.addInterceptor(
            HttpLoggingInterceptor { message ->
                Log.e("RetrofitFactory", "http请求:$message")
            }.apply {
                // Infix and binds tighter than !=, so the debuggable bit is masked before the
                // comparison, and full bodies are logged only in a debuggable build.
                level = if (androidContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
                    HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            })

        okHttpBuilder
    }

    factory { get<OkHttpClient.Builder>().build() }

    factory {
        // The host property must be set in Koin before the first Retrofit is resolved.
        val host: String = getProperty("host")
        LOG.d("Network Retrofit base url is $host")
        Retrofit.Builder()
            .baseUrl(host)
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }
}

private val serviceModule = module {
    // As a single, this resolves the Retrofit factory only once, so the service keeps that first
    // Retrofit and its client.
    single{ get<Retrofit>().create(LoginService::class.java) }
}

private val repositoryModule = module {
    single<LoginRepository> { LoginRepositoryImpl() }

    includes(networkModule,serviceModule)
}

fun getRepositoryModule(): Module = repositoryModule

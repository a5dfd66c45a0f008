/*
 * Builds the Koin dependency graph: appModule binds app-level singletons and pulls in private
 * modules for a coroutine scope, a Coil image loader, ad providers, an OkHttp interceptor, the
 * repository module, view models and a flavor delegate. The interceptor rewrites every POST form
 * request. It merges the form fields with token, version, model, channel, app client, project id
 * and device id into one map. Each value goes through shouldEncrypt and encrypt, and the map is
 * sent on as a JSON body, with most values also copied into headers. Gson, UserDataStore,
 * AppDataStore and ChannelInfoProvider are looked up from the graph on each request, so they must
 * be resolvable when the first request runs.
 */
package com.welveno.android.moneysavehelper

import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.VideoFrameDecoder
import coil.util.DebugLogger
import com.welveno.android.ad.core.config.AdParamsProvider
import com.welveno.android.ad.core.config.AppInfoProvider
import com.welveno.android.ad.core.config.ChannelInfoProvider
import com.welveno.android.ad.core.config.RewardCustomFloatView
import com.welveno.android.ad.core.splash.SplashAdView
import com.welveno.android.channel.vasdolly.VasdollyChannelProvider
import com.welveno.android.moneysavehelper.ad.AdParamsProviderImpl
import com.welveno.android.moneysavehelper.ad.AppInfoProviderImpl
import com.welveno.android.moneysavehelper.ad.RewardCustomFloatViewImpl
import com.welveno.android.moneysavehelper.ad.SplashAdViewImpl
import com.welveno.android.moneysavehelper.dialog.PrivacyDialogFlavorDelegate
import com.welveno.android.moneysavehelper.dialog.PrivacyDialogFlavorDelegateImpl
import com.welveno.android.moneysavehelper.dialog.VipDialog
import com.welveno.android.moneysavehelper.dialog.VipDialogImpl
import com.welveno.android.moneysavehelper.ui.TabSwitchInsertAdViewModel
import com.welveno.android.repository.datastore.AppDataSourceImpl
import com.welveno.android.repository.datastore.AppDataStore
import com.welveno.android.repository.datastore.UserDataStore
import com.welveno.android.repository.datastore.UserDataStoreImpl
import com.welveno.android.repository.getRepositoryModule
import com.welveno.android.utils.AESUtil
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val coroutineScopeModule = module {
    single<CoroutineScope> {
        named("app")
        // Hands out the scope tied to the process lifecycle as the single CoroutineScope binding.
        ProcessLifecycleOwner.get().lifecycleScope
    }
}

private val coilModule = module {
    single<ImageLoader> {
        // Reuses the graph's OkHttpClient as the call factory, so image downloads share its
        // connection pool and whatever interceptors that client was built with.
        val okhttpClient = get<OkHttpClient>()
        val builder = ImageLoader.Builder(get())
            .callFactory(okhttpClient)
            .components {
                add(GifDecoder.Factory())
                add(VideoFrameDecoder.Factory())
            }
            .respectCacheHeaders(false) //应用程序将忽略 Cache-Control 和 Expire 标头
        if (BuildConfig.DEBUG) {
            builder.logger(DebugLogger())
        }
        // Lets up to 10 bitmap decodes run in parallel.
        builder.bitmapFactoryMaxParallelism(10).build()
    }
}

private val adModule = module {
    single<AppInfoProvider> { AppInfoProviderImpl(get()) }
    single<AdParamsProvider> { AdParamsProviderImpl() }
    single<SplashAdView> { SplashAdViewImpl() }
    single<RewardCustomFloatView> { RewardCustomFloatViewImpl() }
    single<ChannelInfoProvider> { VasdollyChannelProvider(get()) }
}

/**
 * Keys left in plain text on ordinary URLs; any other key, such as model or deviceId, is encrypted
 * once a key is configured.
 */
private val noEncryptKeys = setOf(
    "appClient", "channel", "version", "token", "projectId", "doublePointSecret"
)

/**
 * Matched by substring against the full URL, so any URL containing one of these paths sends every
 * parameter unencrypted.
 */
private val noEncryptUrls = setOf(
    "login/doRegisterByWechat", "login/doRegisterByMobile", "login/sendVerifyCode"
)

/**
 * The URL rule wins over the key rule: "model" on login/sendVerifyCode stays plain, while "model"
 * on any other URL is encrypted and "version" never is.
 */
private fun shouldEncrypt(requestUrl: String, key: String): Boolean {
    if (noEncryptUrls.any { requestUrl.contains(it) }) {
        return false
    }
    return key !in noEncryptKeys
}

private fun encrypt(content: String, aesKey: String?): String {
    // A null or empty key returns the content unchanged.
    return if (aesKey.isNullOrEmpty()) content else AESUtil.encrypt(content, aesKey)
}

private fun putParams(
    params: HashMap<String, String>,
    requestUrl: String,
    key: String,
    value: String,
    aesKey: String?,
) {
    // Writes into a map, so a later call for the same key overwrites an earlier one; for example,
    // a form field named version ends up replaced by "1.0.0".
    if (shouldEncrypt(requestUrl, key)) {
        params[key] = encrypt(value, aesKey)
    } else {
        params[key] = value
    }
}

private val interceptorModule = module {
    single<Interceptor> {
        Interceptor { chain ->
            var request = chain.request()
            val requestUrl = request.url.toString()
            // Only POST requests with a FormBody are rewritten; GET, JSON or multipart requests
            // pass through unchanged.
            if (request.method == "POST") {
                val oldFormBody = request.body
                if (oldFormBody is FormBody) {
                    // requestKey/tokenKey 未配置时为 null，此时参数不加密
                    val requestKey = getPropertyOrNull<String>("requestKey")
                    val tokenKey = getPropertyOrNull<String>("tokenKey")
                    // 存放参数
                    val params = HashMap<String, String>()
                    // 获取参数
                    for (i in 0 until oldFormBody.size) {
                        // The name keeps its percent-encoding while the value is decoded, so key
                        // checks against noEncryptKeys compare the encoded name.
                        val key = oldFormBody.encodedName(i)
                        val value = oldFormBody.value(i)
                        putParams(params, requestUrl, key, value, requestKey)
                    }
                    // 保存 token
                    val token = runBlocking { get<UserDataStore>().tokenFlow().firstOrNull() }
                    println("get token = ${if (token == null) null else "***"}")
                    // The token is added only when it is non-blank, so anonymous requests carry no
                    // token field.
                    if (!token.isNullOrBlank()) {
                        putParams(params, requestUrl, "token", token, tokenKey)
                    }
                    // 版本号
                    putParams(params, requestUrl, "version", "1.0.0", requestKey)
                    // 型号
                    putParams(params, requestUrl, "model", Build.MODEL, requestKey)
                    // 渠道
                    val channelProvider: ChannelInfoProvider = get()
                    putParams(params, requestUrl, "channel", channelProvider.getChannel(), requestKey)
                    // 真正的渠道信息
                    putParams(params, requestUrl, "realchannel", channelProvider.realChannel, requestKey)
                    // AppClient
                    val appClient = getProperty<String>("appClient")
                    putParams(params, requestUrl, "appClient", appClient, requestKey)
                    // 项目 id
                    val projectId = getProperty<String>("projectId")
                    putParams(params, requestUrl, "projectId", projectId, requestKey)
                    // 唯一id
                    val deviceId = runBlocking { get<AppDataStore>().getDeviceId() }
                    putParams(params, requestUrl, "deviceId", deviceId, requestKey)
                    // 构建
                    val json = get<Gson>().toJson(params)
                    val body: RequestBody = json.toRequestBody("application/json;charset=utf-8".toMediaType())
                    // 构建新的请求
                    val newBuilder = request.newBuilder()
                        // 添加请求头
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("appClient", "100001") // appClient
                        .addHeader("version", params["version"].toString()) // version
                        .addHeader("model", params["model"].toString()) // model
                        .addHeader("deviceId", params["deviceId"].toString()) // deviceId
                        .addHeader("channel", params["channel"].toString()) // channel
                        .addHeader("realchannel", params["realchannel"].toString()) // realchannel
                        .addHeader("token", params["token"].toString())
                        .post(body)
                    request = newBuilder.build()
                    // 日志中不输出 token 明文
                    val maskedToken = if (params["token"] == null) null else "***"
                    println(" reqeust url =${requestUrl}")
                    println(" reqeust token=${maskedToken}")
                    println("Header Param = appClient=${params["appClient"]},version=${params["version"]},model=${params["model"]},deviceId=${params["deviceId"]},channel=${params["channel"]},realchannel=${params["realchannel"]},token=${maskedToken}")
                }
            }
            // Proceeds with the rewritten request for POST form calls and with the untouched
            // original otherwise.
            chain.proceed(request)
        }
    }
}

private val flavorModule = module {
    // Registered as a factory, so every lookup gets a new delegate instead of a shared one.
    factory<PrivacyDialogFlavorDelegate> { PrivacyDialogFlavorDelegateImpl() }
}

private val viewModelModule = module {
    viewModel { TabSwitchInsertAdViewModel() }
}

val appModule = module {
    // These singletons are created lazily on first lookup and shared afterwards.
    single<AdInitial> { AdInitial() }
    single<AppInitial> { AppInitial() }
    single<VipDialog> { VipDialogImpl() }
    // The interceptor looks this binding up on each rewritten request to read the token.
    single<UserDataStore> { UserDataStoreImpl(get()) }
    single<AppDataStore> { AppDataSourceImpl(get()) }

    // Koin merges the included modules into appModule, so loading appModule alone registers the
    // whole graph.
    includes(
        coroutineScopeModule,
        coilModule,
        adModule,
        interceptorModule,
        getRepositoryModule(),
        viewModelModule,
        flavorModule,
    )
}

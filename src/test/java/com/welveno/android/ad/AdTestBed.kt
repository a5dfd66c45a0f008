package com.welveno.android.ad

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import com.bytedance.sdk.openadsdk.StandInAds
import com.google.gson.JsonObject
import com.welveno.android.ad.core.AdLoaders
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.core.config.AdConfig
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.ad.repository.localcache.AdLoopPlayCache
import com.welveno.android.channel.vasdolly.VasdollyChannelProvider
import com.welveno.android.moneysavehelper.ad.AdParamsProviderImpl
import com.welveno.android.moneysavehelper.ad.AppInfoProviderImpl
import com.welveno.android.moneysavehelper.ad.RewardCustomFloatViewImpl
import com.welveno.android.moneysavehelper.ad.SplashAdViewImpl
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import java.net.ServerSocket
import org.junit.Assert.fail
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The ad layer started as App starts it (Koin with the ad settings and the backend's address,
 * AdSdk.init with the app's providers) against the replacement backend, on a device whose network
 * is up. The ad repository keeps the backend address it first gets for the whole process, so every
 * test's backend listens on the same port. AdSdk.init loads JNI libraries, which one class loader
 * of the JVM can hold: every test class that starts the ad layer runs in the same Robolectric
 * sandbox (application, native graphics).
 */
internal class AdTestBed {
    val app: Application = RuntimeEnvironment.getApplication()
    val server = BackendServer()

    /** The backend's ad data ("ad" in its data file), to set before start and read after. */
    val ad: JsonObject get() = server.data().getAsJsonObject("ad")

    /**
     * before runs once the local cache is this test's, ahead of AdSdk.init: what an earlier start
     * of the app would have stored.
     */
    fun start(privacyAgreed: Boolean = true, before: () -> Unit = {}) {
        server.start(port)
        startKoin {
            androidContext(app)
            androidFileProperties("ad.properties")
            // Given after the file, so this host replaces any host the file sets, and the ad
            // repository talks to the replacement backend.
            properties(mapOf("host" to server.address()))
        }
        // The local cache writes go through MMKV, so it must be initialized before the privacy
        // flag and before().
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        AdLocalCache.isPrivacyAgree = privacyAgreed
        before()
        // AdSdk and AdLoaders live as long as the test process: earlier tests' state is let settle,
        // then set back to a fresh start's.
        shadowOf(Looper.getMainLooper()).idle()
        AdSdk.adInitState.value = AdSdk.AdInitState.Idle
        // Otherwise an ad preloaded by an earlier test would be served first.
        AdLoaders.adPool.clear()
        AdSdk.init(
            app, AdConfig(
                AppInfoProviderImpl(app),
                AdParamsProviderImpl(),
                channelInfoProvider = VasdollyChannelProvider(app),
                splashAdView = SplashAdViewImpl(),
                rewardCustomFloatView = RewardCustomFloatViewImpl(),
                aliCertPublicKey = "com.zzxx.groupcoupon.cert.pem",
                umengKey = "000000000000000000000000",
            )
        )
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Robolectric calls no network callbacks on its own, so onAvailable is delivered by hand
        // for the network to count as up.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        // start returns only once the loop-play config is kept, proof that init's config requests
        // were answered.
        await("the loop-play config kept") { AdLoopPlayCache.videoLoopPlay.isNotEmpty() }
    }

    /** Ends the test: Koin, the backend, and the ad SDK stand-in back to its defaults (price "0", videos play). */
    fun stop() {
        StandInAds.ecpm = "0"
        StandInAds.videoFails = false
        stopKoin()
        server.stop()
    }

    /** The calls the backend received on this path, in order, each with its parameters. */
    fun calls(path: String): List<JsonObject> = synchronized(ad) {
        ad.getAsJsonArray("calls").map { it.asJsonObject }
            .filter { it.get("path").asString == path }
            .map { it.getAsJsonObject("params") }
    }

    /** Runs the main looper until condition holds; the backend answers on its own threads. */
    fun await(what: String, condition: () -> Boolean) {
        // 10 s, then the test fails naming what it waited for.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Gives the backend's threads time to answer between idles.
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Lets what the answers received so far lead to happen, as a user would wait. */
    fun settle() {
        // About 300 ms of idle turns. This fits checks that something did not happen, which a
        // condition cannot await.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
    }

    companion object {
        /**
         * Picked once per process: the OS gives a free port, and the socket is closed at once so
         * the backend can bind it.
         */
        private val port: Int by lazy { ServerSocket(0).use { it.localPort } }
    }
}

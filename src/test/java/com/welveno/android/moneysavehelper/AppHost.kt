package com.welveno.android.moneysavehelper

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.startup.InitializationProvider
import java.io.File
import java.net.URI
import java.time.Duration
import java.util.Properties
import org.junit.Assert.fail
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.BackendServer

/**
 * The app as a phone runs it, for the start command and the tests of classes marked
 * LazyApplication ON: the replacement backend on the port of the app's `host` setting (with its
 * `requestKey`), App created from the manifest on first use, and the main looper's clock moved on
 * in steps of 100 ms while the backend answers on its own threads.
 */
class AppHost {
    /**
     * Each AppHost has its own backend, and JUnit makes a new test-class instance per test, so no
     * backend data is shared between tests.
     */
    val backend = BackendServer()

    init {
        // The key is set before the server starts, so the first request can already be decrypted
        // with the same key the app encrypts with.
        backend.requestKey(setting("project.properties", "requestKey"))
        // Only the port of the configured host is used; URI gives -1 when that setting names no
        // port.
        backend.start(URI(setting("host_debug.properties", "host")).port)
        // Frames (layout, animations) come only as the clock moves on; else idling the looper
        // would run the splash's endless progress animation at once.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * App, then what the system does next when it starts the process: it creates the manifest's
     * startup provider (the process lifecycle the ad layer's hot splash follows) and tells each
     * network callback that the phone's network is up.
     */
    val app: App by lazy {
        (RuntimeEnvironment.getApplication() as App).also { app ->
            Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
            // The callbacks App registered while being created hear of the network only here;
            // activeNetwork must not be null.
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        }
    }

    /** The intent of the manifest's MAIN/LAUNCHER activity. */
    fun launchIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /**
     * The class comes from the intent at run time, so the cast cannot be checked; setup() takes
     * the activity to resumed.
     */
    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): ActivityController<out Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup()

    /** Moves the clock on by one step. */
    fun step() {
        // The looper's clock is fake; the sleep gives the backend's real threads time to answer
        // before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** Steps until found gives a value, for at most 30 s of the app's clock. */
    fun <T : Any> await(what: String, found: () -> T?): T {
        // 300 steps of 100 ms make the 30 s of app clock.
        repeat(300) {
            step()
            found()?.let { return it }
        }
        fail("timed out waiting for $what")
        // fail always throws; this line only lets the function end without a return value.
        throw AssertionError()
    }

    /** The next activity the app started whose class is type, skipping the others. */
    fun started(type: Class<out Activity>): Intent? {
        // nextStartedActivity takes each intent off the queue, so the skipped intents are gone for
        // later calls.
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return null
            if (intent.component?.className == type.name) return intent
        }
    }

    fun stop() {
        // Koin's global context must be stopped, or the next App cannot start it again.
        stopKoin()
        backend.stop()
    }

    /**
     * The path is relative to the working directory, the module directory when tests run there.
     */
    private fun setting(file: String, key: String): String = Properties().run {
        File("src/main/assets", file).reader().use { load(it) }
        getProperty(key)
    }
}

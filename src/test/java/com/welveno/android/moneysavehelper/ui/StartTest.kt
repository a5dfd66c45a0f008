/*
 * Robolectric tests that drive the app through one AppHost, stopped after each test. The first
 * test starts the app cold and accepts the privacy dialog. It then checks the home tab and that
 * the guest user the backend created is the one stored locally. It starts the app again and
 * expects no second consent dialog. The second test checks that a crash still reaches a default
 * handler set before the app came up.
 */
package com.welveno.android.moneysavehelper.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.moneysavehelper.AppHost
import com.welveno.android.moneysavehelper.R
import com.welveno.android.moneysavehelper.ui.screen.FragmentTabOne
import com.welveno.android.repository.datastore.UserDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.stop()

    @Test
    fun firstStartAsksConsentThenOpensHomeAsAGuestAndALaterStartDoesNotAskAgain() {
        host.launch(host.launchIntent())
        val privacy = host.await("the privacy dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("用户协议和隐私政策", privacy.findViewById<TextView>(R.id.title).text.toString())

        repeat(10) { host.step() } // the buttons take no taps in the first 200 ms of the clock
        privacy.findViewById<View>(R.id.btn_agree).performClick()
        // Robolectric only records the MainActivity intent the app starts, so the test launches
        // that intent itself and takes the activity from the returned controller.
        val main = host.launch(host.await("the main screen") { host.started(MainActivity::class.java) }).get() as MainActivity
        host.step()
        val home = main.supportFragmentManager.fragments.single()
        assertTrue(home is FragmentTabOne && home.isVisible)
        assertEquals(Color.parseColor("#1296db"), main.findViewById<TextView>(R.id.tab_name1).currentTextColor)
        // The guest may appear on the backend only after the main screen shows, so the backend's
        // user list is polled for a nickname starting with 游客. The stored user is awaited the same
        // way and then compared by nickname.
        val guest = host.await("a guest user on the server") {
            host.backend.data().getAsJsonArray("users").map { it.asJsonObject }
                .firstOrNull { it.get("nickname").asString.startsWith("游客") }
        }
        val stored = host.await("the guest stored") {
            runBlocking { GlobalContext.get().get<UserDataStore>().userInfoFlow().first() }
        }
        assertEquals(guest.get("nickname").asString, stored.nickname)

        host.launch(host.launchIntent())
        host.await("the main screen again") { host.started(MainActivity::class.java) }
        assertTrue(AdLocalCache.isPrivacyAgree)
        // Shown dialogs pile up across both launches, so exactly one dialog with an agree button
        // means the second start skipped the consent dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.btn_agree) != null })
    }

    @Test
    fun aCrashStillReachesTheHandlerThatWasThereBeforeTheApp() {
        val earlier = Thread.getDefaultUncaughtExceptionHandler()
        var reported: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> reported = e }
        try {
            // The test's handler is set before host.app is read. join returns only after the
            // thread has run its uncaught handler, so reported is already set when the assertion
            // runs.
            host.app
            val crash = IllegalStateException("crash")
            Thread { throw crash }.apply { start(); join() }
            assertSame(crash, reported)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(earlier)
        }
    }
}

/*
 * Runs ExtraInfoLayoutMediator.attach against a local backend, with Koin set up from the project
 * and host settings, and checks the rows it puts into the ExtraInfoLayout and which rows answer a
 * click.
 */
package com.welveno.android.extrainfo

import android.app.Application
import android.os.Looper
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExtraInfoLayoutMediatorTest {
    private val backend = BackendServer()

    @Before
    fun setUp() {
        // Port 0 takes any free port, and its address goes to Koin below.
        backend.start(0)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            androidFileProperties("project.properties")
            androidFileProperties("host_debug.properties")
            // Given after the files, so this backend's address replaces any host they set.
            properties(mapOf("host" to backend.address()))
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun attachFillsOneRowPerItemAndARowWithALinkCallsBack() {
        val layout = ExtraInfoLayout(RuntimeEnvironment.getApplication())
        var clicked: ExtraInfoLayout.ExtraInfo? = null
        // As AboutUsActivity calls it: the project and client from the settings.
        val koin = GlobalContext.get()
        ExtraInfoLayoutMediator(layout).attach(
            CoroutineScope(Dispatchers.Main),
            koin.getProperty("projectId", ""),
            koin.getProperty("appClient", "")
        ) { clicked = it }

        // The rows arrive once the backend answers on its own thread, so the main looper is run
        // until some appear or 5 s pass.
        val deadline = System.currentTimeMillis() + 5000
        while (layout.childCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // Exactly two rows, checked after the wait, so a timeout fails here.
        assertEquals(2, layout.childCount)
        val plain = layout.getChildAt(0)
        assertEquals("开发者", plain.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("示例科技有限公司", plain.findViewById<TextView>(R.id.content).text.toString())
        // A row without a link takes no click and leaves the callback unused.
        assertFalse(plain.performClick())
        assertNull(clicked)

        val linked = layout.getChildAt(1)
        // A row with a link has its content view selected.
        assertTrue(linked.findViewById<TextView>(R.id.content).isSelected)
        assertTrue(linked.performClick())
        // The callback gets the row's item, with its link.
        assertEquals("https://beian.example.com/query?no=00000000-1A", clicked!!.link)
    }
}

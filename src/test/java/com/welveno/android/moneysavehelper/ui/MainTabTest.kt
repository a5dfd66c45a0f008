/*
 * Checks MainActivity's two bottom tabs and the three-tab pager of the FengweiSDKTest screen. The
 * first test taps each bottom tab layout and checks which fragment is visible and which label is
 * blue (#1296db) or grey. It also checks that the home fragment is shown again, not recreated. The
 * second test selects each tab in turn and waits for the ViewPager2 page at that position to reach
 * resumed.
 */
package com.welveno.android.moneysavehelper.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.moneysavehelper.AppHost
import com.welveno.android.moneysavehelper.R
import com.welveno.android.moneysavehelper.ui.screen.FengweiSDKTest
import com.welveno.android.moneysavehelper.ui.screen.FragmentTabOne
import com.welveno.android.moneysavehelper.ui.screen.FragmentTabTwo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainTabTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.stop()

    @Test
    fun theBottomTabsSwitchBetweenTheTwoFragmentsAndTheirColours() {
        host.app
        AdLocalCache.isPrivacyAgree = true
        // Built directly with a default intent rather than through launch; setup() runs it up to
        // resumed.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // One step runs pending main-looper work, so the home fragment is attached before the
        // fragments are read.
        host.step()
        val blue = Color.parseColor("#1296db")
        val grey = Color.parseColor("#FFCECECE")
        // single() fails if start added more than one fragment, so only the home tab's fragment
        // may exist at this point.
        val home = main.supportFragmentManager.fragments.single() as FragmentTabOne

        main.findViewById<View>(R.id.layout_tab_2).performClick()
        host.step()
        // filterIsInstance is needed because the home fragment stays in the manager, hidden.
        val mine = main.supportFragmentManager.fragments.filterIsInstance<FragmentTabTwo>().single()
        assertTrue(mine.isVisible)
        assertFalse(home.isVisible)
        assertEquals(grey, main.findViewById<TextView>(R.id.tab_name1).currentTextColor)
        assertEquals(blue, main.findViewById<TextView>(R.id.tab_name2).currentTextColor)

        main.findViewById<View>(R.id.layout_tab_1).performClick()
        host.step()
        // assertSame: switching back shows the same home instance instead of adding a new one.
        assertSame(home, main.supportFragmentManager.fragments.filterIsInstance<FragmentTabOne>().single())
        assertTrue(home.isVisible)
        assertFalse(mine.isVisible)
        assertEquals(blue, main.findViewById<TextView>(R.id.tab_name1).currentTextColor)
        assertEquals(grey, main.findViewById<TextView>(R.id.tab_name2).currentTextColor)
    }

    @Test
    fun theSdkTestScreenShowsThreeTabsEachWithItsPage() {
        host.app
        AdLocalCache.isPrivacyAgree = true
        val screen = host.launch(Intent(host.app, FengweiSDKTest::class.java)).get() as FengweiSDKTest
        host.step()
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("生活", "抖音", "测试"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val pages = listOf(FragmentTabOne::class.java, FragmentTabTwo::class.java, FragmentTabTwo::class.java)
        pages.forEachIndexed { position, page ->
            tabs.getTabAt(position)!!.select()
            assertEquals(position, screen.findViewById<ViewPager2>(R.id.viewPager).currentItem)
            // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which
            // here is the position.
            val shown = host.await("page $position") { screen.supportFragmentManager.findFragmentByTag("f$position")?.takeIf { it.isResumed } }
            assertEquals(page, shown.javaClass)
        }
    }
}

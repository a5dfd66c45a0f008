/*
 * Drives MainActivity's home tab, the category browser, the product list and the detail screens,
 * and compares what they show with the JSON data the replacement backend serves. home() creates
 * App, sets the privacy consent and launches MainActivity, then steps the clock until tabs appear.
 * rows() and row() wait for adapters and view holders that fill in asynchronously. Robolectric
 * starts no activity on its own, so each navigation is followed by catching the started intent
 * with host.started and launching it by hand.
 */
package com.welveno.android.moneysavehelper.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.moneysavehelper.AppHost
import com.welveno.android.moneysavehelper.R
import com.welveno.android.moneysavehelper.ui.adapters.ProductListAdapter
import com.welveno.android.moneysavehelper.ui.adapters.ProductTypesAdapter
import com.welveno.android.repository.network.api.model.TypeProductResponse
import com.welveno.android.repository.network.api.model.TypeSecondResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The home tab and the product screens it leads to, against the replacement backend's data.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeScreensTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.stop()

    /**
     * Reads a named array from the backend's data, the same object that
     * aFirstTypeWithoutSecondLevelTypesShowsNoTabs changes before App starts.
     */
    private fun data(name: String) = host.backend.data().getAsJsonArray(name).map { it.asJsonObject }

    private fun JsonObject.text(name: String): String = get(name).asString

    private fun JsonObject.int(name: String): Int = get(name).asInt

    /** The main screen of a later start (consent given), with its home tab's pages loaded. */
    private fun home(): MainActivity {
        host.app
        // Set after App exists and before launch, so the main screen starts as it does once
        // consent was given.
        AdLocalCache.isPrivacyAgree = true
        val main = host.launch(Intent(host.app, MainActivity::class.java)).get() as MainActivity
        // takeIf turns a zero tab count into null, so await keeps stepping until the first type's
        // tabs arrive.
        host.await("the home tabs") { main.findViewById<TabLayout>(R.id.tabLayout).tabCount.takeIf { it > 0 } }
        return main
    }

    /**
     * Ends as soon as the adapter is one of the two kinds and has a non-null arr; toList returns a
     * copy of it.
     */
    private fun RecyclerView.rows(): List<Any> = host.await("the list") {
        (adapter as? ProductListAdapter)?.arr?.toList() ?: (adapter as? ProductTypesAdapter)?.arr?.toList()
    }

    private fun RecyclerView.row(position: Int): View {
        // Scrolled first because a row's view holder exists only once that row is laid out, which
        // happens over the following steps.
        scrollToPosition(position)
        return host.await("row $position") { findViewHolderForAdapterPosition(position)?.itemView }
    }

    /** Products as ids, feed-ad slots as null. */
    private fun List<Any>.ids() = map { (it as TypeProductResponse).let { p -> if (p.isProduct) p.id else null } }

    @Test
    fun theHomeTabShowsOneTabPerSecondLevelTypeOfTheFirstType() {
        val main = home()

        // The expected tabs are the second-level types whose parentId is the first top-level
        // type's id, in data order.
        val first = data("types").first().int("id")
        val expected = data("typeSeconds").filter { it.int("parentId") == first }.map { it.text("typeName") }
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(expected, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun aFirstTypeWithoutSecondLevelTypesShowsNoTabs() {
        val first = data("types").first().int("id")
        // Removed before host.app, so the first request App makes already finds no second-level
        // types for that parent.
        host.backend.data().getAsJsonArray("typeSeconds").removeAll { it.asJsonObject.int("parentId") == first }
        host.app
        AdLocalCache.isPrivacyAgree = true
        val main = host.launch(Intent(host.app, MainActivity::class.java)).get()

        // Waits for the adapter, not for tabs, because with no types the tab count stays at zero
        // and could not end a wait.
        val pages = host.await("the pages set") { main.findViewById<ViewPager2>(R.id.viewPager2).adapter }
        assertEquals(0, pages.itemCount)
        assertEquals(0, main.findViewById<TabLayout>(R.id.tabLayout).tabCount)
    }

    @Test
    fun aProductPageListsItsTypesProductsThreeTimesWithAFeedSlotAfterTheFirstAndEveryThird() {
        val main = home()

        val type = data("typeSeconds").first().int("id")
        val products = data("products").filter { it.int("classId") == type }.map { it.int("id") }
        val tripled = products + products + products
        // A feed slot (null) follows indexes 0, 3, 6 of the tripled list; for example products a,b
        // give a,null,b,a,b,null,a,b.
        val expected = tripled.flatMapIndexed { i, id -> if (i % 3 == 0) listOf(id, null) else listOf(id) }
        val page = host.await("the first page's list") { main.findViewById<RecyclerView>(R.id.recyclerView) }
        assertEquals(expected, page.rows().ids())
        // Row 1 is the feed slot after the first product, so it shows the ad container and hides
        // the product layout.
        assertEquals(View.VISIBLE, page.row(1).findViewById<View>(R.id.feed_ad_container).visibility)
        assertEquals(View.GONE, page.row(1).findViewById<View>(R.id.ll_product).visibility)
    }

    @Test
    fun theCategoryBrowserListsSecondLevelTypesAndOpensTheirProductList() {
        val main = home()
        main.findViewById<View>(R.id.tv_more).performClick()
        // The tap only records a start intent; launching that intent creates the browser.
        val browser = host.launch(host.await("the category browser") { host.started(ProductTypesActivity::class.java) }).get()

        val tabs = browser.findViewById<TabLayout>(R.id.tabLayout)
        // The browser shows one tab per top-level type, in data order.
        assertEquals(data("types").map { it.text("typeName") }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val first = data("types").first().int("id")
        val seconds = data("typeSeconds").filter { it.int("parentId") == first }
        val list = host.await("the second-level types") { browser.findViewById<RecyclerView>(R.id.recyclerView) }
        assertEquals(seconds.map { it.text("typeName") }, list.rows().map { (it as TypeSecondResponse).typeName })

        list.row(0).findViewById<View>(R.id.llItem).performClick()
        val intent = host.await("the product list screen") { host.started(ProductActivity::class.java) }
        // The chosen type's id and name travel as the "type" and "title" extras.
        assertEquals(seconds[0].int("id"), intent.getIntExtra("type", 0))
        assertEquals(seconds[0].text("typeName"), intent.getStringExtra("title"))
        val screen = host.launch(intent).get()
        assertEquals(seconds[0].text("typeName"), screen.findViewById<TextView>(R.id.tv_title).text.toString())
        val products = data("products").filter { it.int("classId") == seconds[0].int("id") }.map { it.int("id") }
        // Here the feed slot follows indexes 2, 5, 8, unlike on the home page; for example
        // products a,b,c,d give a,b,c,null,d.
        val expected = products.flatMapIndexed { i, id -> if (i % 3 == 2) listOf(id, null) else listOf(id) }
        assertEquals(expected, screen.findViewById<RecyclerView>(R.id.recyclerView).rows().ids())
    }

    @Test
    fun theDetailShowsTheLinkAsQrCodeAndCopiesItAndHidesBothWithoutALink() {
        val main = home()
        val page = host.await("the first page's list") { main.findViewById<RecyclerView>(R.id.recyclerView) }
        val rows = page.rows()
        // linked needs a non-empty shortLink; unlinked must be a product with neither link, which
        // skips feed slots.
        val linked = rows.indexOfFirst { (it as TypeProductResponse).shortLink.isNotEmpty() }
        val unlinked = rows.indexOfFirst { (it as TypeProductResponse).run { isProduct && shortLink.isEmpty() && longLink.isEmpty() } }

        page.row(linked).findViewById<View>(R.id.ll_product).performClick()
        val detail = host.launch(host.await("the detail") { host.started(ProductMsgActivity::class.java) }).get()
        val link = (rows[linked] as TypeProductResponse).shortLink
        assertEquals(link, detail.findViewById<TextView>(R.id.tv_link).text.toString())
        val code = detail.findViewById<ImageView>(R.id.iv_code)
        assertEquals(View.VISIBLE, code.visibility)
        assertEquals(500, (code.drawable as BitmapDrawable).bitmap.width)
        detail.findViewById<View>(R.id.tv_copy).performClick()
        val clipboard = detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copying puts the short link as the first item of the primary clip.
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())

        page.row(unlinked).findViewById<View>(R.id.ll_product).performClick()
        // The first detail intent was already taken by started(), so this wait ends on the second
        // detail.
        val bare = host.launch(host.await("the detail") { host.started(ProductMsgActivity::class.java) }).get()
        // Without any link, both the link row and the QR code are gone.
        assertEquals(View.GONE, bare.findViewById<View>(R.id.ll_link).visibility)
        assertEquals(View.GONE, bare.findViewById<View>(R.id.iv_code).visibility)
    }
}

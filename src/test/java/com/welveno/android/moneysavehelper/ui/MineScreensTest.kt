/*
 * Drives the mine tab of MainActivity and the screens its rows open (login, about with unregister,
 * feedback, privacy browser), plus the order list and contact screens, against the replacement
 * backend. mine() starts MainActivity after consent and switches to the second bottom tab. open()
 * taps a row and returns the start intent, which the test launches itself. logIn() types the fixed
 * mobile, takes the code the backend sent and submits, so tests that need a user call it before
 * opening screens that read the login state.
 */
package com.welveno.android.moneysavehelper.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.moneysavehelper.AppHost
import com.welveno.android.moneysavehelper.R
import com.welveno.android.moneysavehelper.ui.screen.AboutUsActivity
import com.welveno.android.moneysavehelper.ui.screen.ContactServiceActivity
import com.welveno.android.moneysavehelper.ui.screen.MyOrderListAcitivity
import com.welveno.android.moneysavehelper.ui.screen.ProtocolActivity
import com.welveno.android.moneysavehelper.ui.screen.UserLoginActivity
import com.welveno.android.moneysavehelper.ui.screen.UserReportActivity
import com.welveno.android.repository.datastore.UserDataStore
import java.net.URI
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The mine tab and the account, feedback, browser and order screens, against the replacement
 * backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MineScreensTest {
    private val host = AppHost()
    /**
     * Eleven digits; used to log in and to find the created user in the backend data.
     */
    private val mobile = "13800001234"

    @After
    fun tearDown() = host.stop()

    /** The main screen of a later start (consent given) on its mine tab. */
    private fun mine(): ActivityController<MainActivity> {
        host.app
        AdLocalCache.isPrivacyAgree = true
        @Suppress("UNCHECKED_CAST")
        val main = host.launch(Intent(host.app, MainActivity::class.java)) as ActivityController<MainActivity>
        host.step()
        main.get().findViewById<View>(R.id.layout_tab_2).performClick()
        // Each step runs queued main-looper work, so the tab tap reaches a laid-out screen and the
        // fragment switch completes before return.
        host.step()
        return main
    }

    /** Taps a row of the main screen; the intent of the screen it opened. */
    private fun open(main: ActivityController<MainActivity>, row: Int, screen: Class<out Activity>): Intent {
        main.get().findViewById<View>(row).performClick()
        // started() skips intents for other classes, so only this screen's start ends the wait.
        return host.await(screen.simpleName) { host.started(screen) }
    }

    /**
     * Collects the text of every TextView under view, empty or hidden ones included, in child
     * order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The message is read from the latest showing dialog's views; await steps until one is
     * showing.
     */
    private fun toast(): List<String> =
        host.await("a toast") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.let { texts(it.window!!.decorView) }

    /** Logs in on the login screen with the code the backend sent. */
    private fun logIn(login: UserLoginActivity) {
        login.findViewById<EditText>(R.id.et_phone).setText(mobile)
        login.findViewById<View>(R.id.btn_verify).performClick()
        // verifyCode stays null until the backend has handled the send-code request, so the clock
        // is stepped until it has.
        val code = host.await("the verify code") { host.backend.verifyCode(mobile) }
        login.findViewById<EditText>(R.id.et_verify).setText(code)
        login.findViewById<View>(R.id.layout_protocol).performClick()
        login.findViewById<View>(R.id.btn_login).performClick()
        // The login screen finishing is the sign that login completed.
        host.await("the login screen closed") { login.isFinishing.takeIf { it } }
    }

    @Test
    fun loggedOutTheMineTabOpensLoginAndAfterLoginShowsTheNickname() {
        val main = mine()
        assertEquals("登录/注册", main.get().findViewById<TextView>(R.id.user_nick).text.toString())

        val login = host.launch(open(main, R.id.layout_user, UserLoginActivity::class.java)).get() as UserLoginActivity
        logIn(login)

        // single() fails unless exactly one backend user has this mobile.
        val user = host.backend.data().getAsJsonArray("users").map { it.asJsonObject }
            .single { it.get("mobile")?.asString == mobile }
        assertEquals(mobile, runBlocking { GlobalContext.get().get<UserDataStore>().userInfoFlow().first()!!.mobile })
        assertTrue(host.app.login)
        // The nickname is expected only after the main screen is paused and resumed again.
        main.pause().resume()
        assertEquals(user.get("nickname").asString, main.get().findViewById<TextView>(R.id.user_nick).text.toString())

        // Reopened with a new intent while logged in: no guest login replaces the user.
        main.newIntent(Intent(host.app, MainActivity::class.java))
        // 20 steps (2 s of the app's clock) leave time for any guest login started by the new
        // intent before the stored mobile is checked again.
        repeat(20) { host.step() }
        assertEquals(mobile, runBlocking { GlobalContext.get().get<UserDataStore>().userInfoFlow().first()!!.mobile })
    }

    @Test
    fun aBadPhoneNumberIsRefusedBeforeAnyRequest() {
        val asked = mutableListOf<String>()
        // Each handler records the request path, so any request to these endpoints shows up in
        // asked.
        listOf("/login/sendVerifyCode", "/login/doRegisterByMobile").forEach { path ->
            host.backend.route(path) { asked += it.path; null }
        }
        val login = host.launch(open(mine(), R.id.layout_user, UserLoginActivity::class.java)).get()
        // Ten digits, one fewer than the valid mobile.
        login.findViewById<EditText>(R.id.et_phone).setText("1380000123")
        login.findViewById<EditText>(R.id.et_verify).setText("123456")

        login.findViewById<View>(R.id.btn_verify).performClick()
        assertTrue("手机号无效！" in toast())
        login.findViewById<View>(R.id.btn_login).performClick()
        // 10 steps (1 s) let any request started by the login tap reach the backend before asked
        // is checked.
        repeat(10) { host.step() }

        assertEquals(emptyList<String>(), asked)
    }

    @Test
    fun aboutShowsTheExtraInfoRowsAndUnregisterRemovesTheUserOnTheServer() {
        val main = mine()
        logIn(host.launch(open(main, R.id.layout_user, UserLoginActivity::class.java)).get() as UserLoginActivity)
        val about = host.launch(open(main, R.id.layout_aboutus, AboutUsActivity::class.java)).get()

        // The first extraInfo group's rows; each child of the layout is expected to hold that
        // row's label and then its value.
        val rows = host.backend.data().getAsJsonArray("extraInfo")[0].asJsonObject.getAsJsonArray("list").map { it.asJsonObject }
        val layout = host.await("the extra-info rows") { about.findViewById<ViewGroup>(R.id.extra_info_layout).takeIf { it.childCount > 0 } }
        assertEquals(rows.map { listOf(it.get("label").asString, it.get("value").asString) },
            (0 until layout.childCount).map { texts(layout.getChildAt(it)) })
        // The first row that has a link must open ProtocolActivity with that link as the "url"
        // extra.
        val linked = rows.indexOfFirst { it.has("link") }
        layout.getChildAt(linked).performClick()
        val browser = host.await("the browser") { host.started(ProtocolActivity::class.java) }
        assertEquals(rows[linked].get("link").asString, browser.getStringExtra("url"))

        assertEquals(View.VISIBLE, about.findViewById<View>(R.id.layout_area).visibility)
        // Local so that the same taps run with the server down and then up: the logout row opens a
        // popup window whose OK button confirms.
        fun unregister() {
            about.findViewById<View>(R.id.layout_logout).performClick()
            shadowOf(host.app).latestPopupWindow.contentView.findViewById<View>(R.id.dialog_btn_ok).performClick()
        }

        // The server is down: the account stays, logged in, and the error is shown.
        val port = URI(host.backend.address()).port
        host.backend.stop()
        unregister()
        // Any toast text ends the wait; only its appearance is required.
        host.await("the error shown") { ShadowToast.getTextOfLatestToast() }
        assertTrue(host.app.login)
        // While unregister fails, MainActivity is not started again.
        assertNull(host.started(MainActivity::class.java))

        host.backend.start(port)
        unregister()
        // A successful unregister starts MainActivity; then the toast, the backend's users and the
        // login flag are checked.
        host.await("the main screen") { host.started(MainActivity::class.java) }
        assertEquals("您的帐户已注销！", ShadowToast.getTextOfLatestToast())
        assertTrue(host.backend.data().getAsJsonArray("users").none { it.asJsonObject.get("mobile")?.asString == mobile })
        assertFalse(host.app.login)
    }

    @Test
    fun feedbackEnablesSubmitOnlyWithTextAndCountsTo200() {
        val report = host.launch(open(mine(), R.id.layout_report, UserReportActivity::class.java)).get()
        val content = report.findViewById<EditText>(R.id.et_content)
        val submit = report.findViewById<View>(R.id.btn_submit)
        assertFalse(submit.isEnabled)

        // 230 characters, over the limit, yet the counter shows 200/200.
        content.setText("a".repeat(230))
        assertTrue(submit.isEnabled)
        assertEquals("200/200", report.findViewById<TextView>(R.id.tv_num).text.toString())
        submit.performClick()
        assertTrue("感谢您的保贵意见！" in toast())

        content.setText("")
        // Emptying the text disables submit again.
        assertFalse(submit.isEnabled)
    }

    @Test
    fun thePrivacyRowOpensTheBrowserWithItsTitleAndUrl() {
        val intent = open(mine(), R.id.layout_privacy, ProtocolActivity::class.java)
        val browser = host.launch(intent).get()

        // The url extra must start with Koin's policyUrl property, and the WebView must load it
        // unchanged.
        val url = intent.getStringExtra("url")!!
        assertTrue(url.startsWith(GlobalContext.get().getProperty<String>("policyUrl")!!))
        assertEquals("隐私协议", browser.findViewById<TextView>(R.id.header_title).text.toString())
        assertEquals(url, shadowOf(browser.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun myOrdersShowsFourPagesOfOrdersAndMarksTheTitleOfTheShownPage() {
        host.app
        // host.app is read first so that App exists; no consent flag is set for this screen.
        val orders = host.launch(Intent(host.app, MyOrderListAcitivity::class.java)).get()
        val pager = orders.findViewById<ViewPager>(R.id.view_pager)
        val titles = listOf(R.id.tv_page1, R.id.tv_page2, R.id.tv_page3, R.id.tv_page4).map { orders.findViewById<TextView>(it) }
        val red = orders.getColor(R.color.focus_red_normal)

        assertEquals(4, pager.adapter!!.count)
        // After the page is set in code, only the shown page's title is red and the other three
        // stay black.
        pager.currentItem = 2
        host.step()
        assertEquals(listOf(Color.BLACK, Color.BLACK, red, Color.BLACK), titles.map { it.currentTextColor })
        // Tapping a page title moves the pager to that page.
        titles[3].performClick()
        assertEquals(3, pager.currentItem)
        // ViewPager keeps only pages near the current one as children, so only those lists are
        // checked; each must hold 11 rows.
        val lists = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<ListView>(R.id.listview) }
        assertTrue(lists.isNotEmpty() && lists.all { it.adapter.count == 11 })
    }

    @Test
    fun contactServiceSavesTheQrCodeToTheGalleryWithStoragePermission() {
        host.app
        // Granted before launch, so saving runs with the storage permission already held.
        shadowOf(host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val contact = host.launch(Intent(host.app, ContactServiceActivity::class.java)).get()

        contact.findViewById<View>(R.id.btn_save).performClick()

        assertEquals("已保存到手机相册", ShadowToast.getTextOfLatestToast())
        // The saved image is looked up in MediaStore: its first row must be a JPEG whose display
        // name starts with "qr".
        host.app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("image/jpeg", it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)))
            assertTrue(it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)).startsWith("qr"))
        }
    }
}

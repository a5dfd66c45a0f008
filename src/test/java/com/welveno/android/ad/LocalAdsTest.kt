/*
 * Starts the ad layer with one loop-play pattern set to give local turns, then checks the local
 * feed, reward and interstitial ads: what the feed's images show, how the reward screen counts
 * down and grants, and which starts go to the backend's ads rather than the SDK's. Each test sets
 * the backend data first and then calls start, which waits for the SDK and returns a fresh screen.
 */
package com.welveno.android.ad

import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import com.welveno.android.ad.activity.LocalRewardActivity
import com.welveno.android.ad.core.AdLoaders
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.core.R
import xyz.doikki.videoplayer.player.VideoView
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The backend's own ads, which take the turns that the loop-play patterns give them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocalAdsTest {
    private val bed = AdTestBed()

    @After
    fun tearDown() = bed.stop()

    /**
     * kind names one of the loopPlay keys; pattern is written there before AdTestBed.start fetches
     * the config.
     */
    private fun start(pattern: String, kind: String): FragmentActivity {
        bed.ad.getAsJsonObject("loopPlay").addProperty(kind, pattern)
        bed.start()
        bed.await("the SDK started") { AdSdk.isSdkInit() }
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun colorOf(image: ImageView): Int {
        val bitmap = image.drawable.toBitmap()
        // The centre pixel, so a one-colour image gives its colour at any scale.
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    /** A one-colour GIF. */
    private fun gif(color: Int): ByteArray = ByteArrayOutputStream().also { out ->
        val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { this.color = java.awt.Color(color); fillRect(0, 0, 16, 16) }
        // The colour fills a 16 by 16 image encoded as GIF, to test that a GIF top image is
        // decoded and shown.
        ImageIO.write(image, "gif", out)
    }.toByteArray()

    /** The top image a GIF, the bottom one a jump to a quick app, which this phone cannot open. */
    @Test
    fun aLocalFeedAdShowsItsThreeImagesInItsContainer() {
        // Served by the backend at this path for the feed entry to point at.
        bed.server.file("/ad/media/feed-top.gif", gif(Color.parseColor("#2196F3")))
        bed.ad.getAsJsonArray("feed")[0].asJsonObject.apply {
            addProperty("topUrl", "{host}ad/media/feed-top.gif")
            addProperty("jumpType", "3")
        }
        val activity = start("1", "feedLoopPlay")
        val container = FrameLayout(activity)
        activity.setContentView(container, ViewGroup.LayoutParams(720, ViewGroup.LayoutParams.WRAP_CONTENT))

        AdLoaders.startFeedAd(activity, container)

        bed.await("the images shown") {
            // Waits on iv_3's drawable before checking all three.
            container.findViewById<ImageView>(R.id.iv_3)?.drawable != null
        }
        // One local feed request per start.
        assertEquals(1, bed.calls("/app/ad/randomAdFeed").size)
        assertEquals(Color.parseColor("#2196F3"), colorOf(container.findViewById(R.id.iv_1)))
        assertEquals(Color.parseColor("#4CAF50"), colorOf(container.findViewById(R.id.iv_2)))
        assertEquals(Color.parseColor("#F44336"), colorOf(container.findViewById(R.id.iv_3)))

        // Makes Robolectric fail a start whose intent no installed screen resolves, so the
        // quick-app jump must be handled without a crash and the screen stays shown.
        shadowOf(bed.app).checkActivities(true)
        container.findViewById<View>(R.id.iv_3).performClick()
        assertTrue(container.isAttachedToWindow)
    }

    @Test
    fun theLocalRewardScreenCountsDownAndGrantsTheReward() {
        val activity = start("1", "videoLoopPlay")
        var rewarded = false
        var closeCode: Int? = null
        AdLoaders.startRewardAd(activity, onReward = { rewarded = true }, onClose = { closeCode = it })
        bed.await("the reward screen started") { shadowOf(activity).peekNextStartedActivity() != null }
        // The screen as the renderer started it, with its countdown shortened from 10 s to 3 s.
        val intent = shadowOf(activity).nextStartedActivity.putExtra("countdown_time", 3)
        // Robolectric only records a started screen, so it is built here from the taken intent.
        val screen = Robolectric.buildActivity(LocalRewardActivity::class.java, intent).setup().get()
        val time = screen.findViewById<TextView>(R.id.tv_reward_time)
        val close = screen.findViewById<View>(R.id.iv_close)

        bed.await("the countdown shown") { time.text.startsWith("奖励将于") }
        bed.await("the video playing") { screen.findViewById<VideoView>(R.id.videoView).isPlaying }
        // A close before the countdown ends brings the leave dialog instead of closing.
        close.performClick()
        val leave = ShadowDialog.getLatestDialog()
        // With 3 s to go, the remaining time is one digit.
        assertTrue(leave.findViewById<TextView>(R.id.tv_tip).text.matches(Regex("观看视频\\ds后即可获得奖励")))
        leave.findViewById<View>(R.id.tv_continue).performClick()
        assertTrue(!rewarded && !screen.isFinishing)
        // Leaving the dialog by back or a tap outside goes on as continue does.
        close.performClick()
        ShadowDialog.getLatestDialog().cancel()

        // An empty time text marks the countdown as over.
        bed.await("the countdown over") { time.text.isEmpty() }
        close.performClick()
        // Runs the queued reward callback before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rewarded)
        assertTrue(screen.isFinishing)
        // The reward path is expected not to call onClose.
        assertNull(closeCode)
    }

    @Test
    fun theLoopPlayPatternGivesTheTurnsOfTheLocalInterstitial() {
        val pattern = "110"
        val activity = start(pattern, "insertLoopPlay")
        val turns = StringBuilder()
        repeat(2 * pattern.length) {
            // Counts taken before this start: a new local request marks a local turn, and a new
            // show report marks an SDK one.
            val local = bed.calls("/app/ad/randomAdInsert").size
            val sdk = bed.calls("/v3/report/reportLoadData").count { it["eventType"].asString == "2" }
            AdLoaders.startInterstitialAd(activity)
            bed.await("turn $it") {
                val localNow = bed.calls("/app/ad/randomAdInsert").size
                val sdkNow = bed.calls("/v3/report/reportLoadData").count { it["eventType"].asString == "2" }
                (localNow > local || sdkNow > sdk).also { done -> if (done) turns.append(if (localNow > local) '1' else '0') }
            }
            // Lets this turn's delayed main-thread work run before the next start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The turn counter lives as long as the process, so the pattern may be met at any point.
        val cycles = pattern.indices.map { shift -> (pattern.drop(shift) + pattern.take(shift)).repeat(2) }
        // For "110" the doubled rotations are 110110, 101101 and 011011; the six turns must equal
        // one of them.
        assertTrue("turns $turns", turns.toString() in cycles)
    }
}

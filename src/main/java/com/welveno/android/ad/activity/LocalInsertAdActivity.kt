/*
 * Shows a full-screen local interstitial ad built from an InsertBean, with top and bottom images
 * loaded in parallel and an optional looping video. The companion's launch packs the bean fields
 * into intent extras, and onCreate reads them back. A non-empty video URL switches the screen to
 * video mode with skip, feedback and mute buttons; otherwise only a close button is shown. Clicks
 * and closes are reported through the static cacheAd and cacheAdRenderCallback, which must be
 * assigned before launch.
 */
package com.welveno.android.ad.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdRenderCallback
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.core.R
import com.welveno.android.ad.repository.model.InsertBean
import com.welveno.android.ad.utils.DialogHelper
import com.welveno.android.ad.utils.JumpHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoView

class LocalInsertAdActivity : FragmentActivity() {

    private lateinit var topImageView: ImageView
    private lateinit var videoContainer: ViewGroup
    private lateinit var videoView: VideoView
    private lateinit var btnMute: ImageView
    private lateinit var btnFeedback: TextView
    private lateinit var btnSkip: TextView

    private lateinit var bottomImageView: ImageView
    private lateinit var btnClose: ImageView

    private var topImageUrl: String? = null
    private var bottomImageUrl: String? = null
    private var videoUrl: String? = null
    private var jumpType: String? = null
    private var jumpUrl: String? = null
    private var isVideo: Boolean = false

    companion object {
        /**
         * Static state shared by every instance. Click and close reports are skipped unless both
         * this and the callback are non-null.
         */
        var cacheAd: Ad? = null
        var cacheAdRenderCallback: AdRenderCallback? = null

        /**
         * Extra keys here must match those read in onCreate; "topUrl" and "bottomUrl" end up in
         * topImageUrl and bottomImageUrl.
         */
        fun launch(context: Context, data: InsertBean) {
            context.startActivity(Intent(context, LocalInsertAdActivity::class.java).apply {
                putExtra("videoUrl", data.videoUrl)
                putExtra("jumpType", data.jumpType)
                putExtra("jumpUrl", data.jumpUrl)
                putExtra("topUrl", data.topUrl)
                putExtra("bottomUrl", data.bottomUrl)
            })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_insert)
        topImageUrl = intent.getStringExtra("topUrl")
        bottomImageUrl = intent.getStringExtra("bottomUrl")
        videoUrl = intent.getStringExtra("videoUrl")
        jumpType = intent.getStringExtra("jumpType")
        jumpUrl = intent.getStringExtra("jumpUrl")
        // Decided once. For example, a null or "" videoUrl gives image-only mode, and the
        // lifecycle overrides then leave videoView untouched.
        isVideo = !videoUrl.isNullOrEmpty()
        // 拦截返回键
        onBackPressedDispatcher.addCallback {
        }
        // Runs after the extras are read, because it branches on isVideo and loadImages reads the
        // URL fields.
        initView()
    }

    private fun initView() {
        topImageView = findViewById(R.id.top_image)
        videoContainer = findViewById(R.id.video_container)
        videoView = findViewById(R.id.video_view)
        btnMute = findViewById(R.id.btn_mute)
        btnFeedback = findViewById(R.id.btn_feedback)
        btnSkip = findViewById(R.id.btn_skip)
        bottomImageView = findViewById(R.id.bottom_image)
        btnClose = findViewById(R.id.icon_close)
        loadImages()
        if (isVideo) {
            // 显示视频
            videoContainer.visibility = View.VISIBLE
            btnClose.visibility = View.GONE

            initVideoView()

            btnSkip.setOnClickListener {
                finish()
            }

            btnFeedback.setOnClickListener {
                // 反馈后关闭页面
                DialogHelper.showAdFeedbackDialog(this@LocalInsertAdActivity) {
                    finish()
                }
            }

            // The button's selected state mirrors the mute state and starts unselected, so the
            // first tap calls setMute(true) and marks it selected.
            btnMute.setOnClickListener {
                val isMuted = it.isSelected
                videoView.setMute(!isMuted)
                it.isSelected = !isMuted
            }
        } else {
            // 隐藏视频，显示关闭按钮
            videoContainer.visibility = View.GONE
            btnClose.visibility = View.VISIBLE
            btnClose.setOnClickListener { finish() }
        }
    }

    fun loadImages() {
        // 加载顶部和底部图片
        lifecycleScope.launch {
            // Both loads start at once on the IO dispatcher. If either one throws, awaitAll
            // rethrows into the catch below and neither image is displayed.
            val topDeferred = async(Dispatchers.IO) {
                AdSdk.adImageLoader.loadAdBitmap(
                    this@LocalInsertAdActivity,
                    topImageUrl,
                )
            }

            val bottomDeferred = async(Dispatchers.IO) {
                AdSdk.adImageLoader.loadAdBitmap(
                    this@LocalInsertAdActivity,
                    bottomImageUrl,
                )
            }

            try {
                // Results come back in argument order, so index 0 is the top image and 1 is the
                // bottom image. The ".gif" check below matches the substring anywhere in the URL.
                val results = awaitAll(topDeferred, bottomDeferred)

                // 加载顶部
                results.getOrNull(0)?.let { bitmap ->
                    AdSdk.adImageLoader.displayImage(bitmap, topImageView, topImageUrl?.contains(".gif") ?: false)
                }

                // 加载底部
                results.getOrNull(1)?.let { bitmap ->
                    AdSdk.adImageLoader.displayImage(bitmap, bottomImageView, bottomImageUrl?.contains(".gif") ?: false)

                    // The click target is attached only after the bottom image has loaded and
                    // jumpUrl is non-empty. A null jumpType is passed on as "".
                    if (jumpUrl.isNullOrEmpty().not()) {
                        bottomImageView.setOnClickListener {
                            JumpHelper.jump(
                                this@LocalInsertAdActivity,
                                jumpType ?: "",
                                jumpUrl ?: "",
                            )
                            cacheAd?.let { ad ->
                                cacheAdRenderCallback?.onAdClicked(ad)
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun initVideoView() {
        videoUrl?.let {
            // With no controller, the player shows no built-in UI. Because it loops, the video
            // never ends by itself, so skip or feedback is the only way out.
            videoView.setPlayerFactory(ExoMediaPlayerFactory.create())
            videoView.setUrl(it)
            videoView.setVideoController(null)
            videoView.setLooping(true)
            videoView.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only video mode started the player, so pause, resume and release are limited to that
        // mode.
        if (isVideo) videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        if (isVideo) videoView.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isVideo) videoView.release()
    }

    /**
     * Zero animation ids suppress the exit transition. onAdClosed fires from each call to finish
     * (skip, feedback and close alike), not from onDestroy.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
        cacheAd?.let {
            cacheAdRenderCallback?.onAdClosed(it)
        }
    }

}

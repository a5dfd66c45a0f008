/*
 * Renders a locally defined feed ad: it inflates a layout with three image slots and a close
 * button, loads the ad bean's three images in parallel, then attaches the view to the container
 * and shows them. Clicks on the whole view, the bottom image and the close button go to the render
 * callback, a jump helper or a feedback dialog. Show, close and failure are reported through the
 * same callback, and loading runs in the process-wide lifecycle scope.
 */
package com.welveno.android.ad.core.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdRenderCallback
import com.welveno.android.ad.core.AdRenderer
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.core.R
import com.welveno.android.ad.repository.model.FeedBean
import com.welveno.android.ad.utils.AdLog
import com.welveno.android.ad.utils.DialogHelper
import com.welveno.android.ad.utils.DisplayHelper
import com.welveno.android.ad.utils.JumpHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class LocalFeedAdRenderer(val activity: Activity, val adContainer: ViewGroup) :
    AdRenderer {

    /**
     * Tied to the process lifecycle, not the activity, so loads keep running after the activity
     * finishes.
     */
    val appScope: LifecycleCoroutineScope by lazy {
        ProcessLifecycleOwner.get().lifecycleScope
    }

    override fun render(ad: Ad, renderCallback: AdRenderCallback) {
        // Any other Ad type fails here with ClassCastException, since the rest of render needs
        // LocalFeedAd's bean and view slot.
        ad as LocalFeedAd
        // Inflated with no parent, so it is only attached to adContainer after all images load.
        val adView = LayoutInflater.from(activity).inflate(R.layout.fragment_local_feed, null)
        // Keeps the view on the ad even if loading later fails and it is never attached.
        ad.feedAdView = adView
        val adBean: FeedBean = ad.adBean

        // 查找视图控件
        val iv1 = adView.findViewById<ImageView>(R.id.iv_1)
        val iv2 = adView.findViewById<ImageView>(R.id.iv_2)
        val iv3 = adView.findViewById<ImageView>(R.id.iv_3)
        val ivClose = adView.findViewById<View>(R.id.iv_close)

        // 设置点击监听
        adView.setOnClickListener {
            // 调用点击回调
            renderCallback.onAdClicked(ad)
        }

        iv3.setOnClickListener {
            // A null or empty jumpUrl makes the bottom image do nothing; past this check only
            // jumpType can hit the empty-string fallback.
            if (adBean.jumpUrl.isNullOrEmpty()) {
                return@setOnClickListener
            }
            JumpHelper.jump(activity, adBean.jumpType ?: "", adBean.jumpUrl ?: "")
        }

        ivClose.setOnClickListener {
            // 弹出广告反馈弹窗
            DialogHelper.showAdFeedbackDialog(activity) {
                // 检查Activity是否已结束
                if (isOnDestroy(adContainer)) {
                    // The feedback result is dropped once the activity is finishing, so views
                    // aren't removed and onAdClosed isn't sent.
                    return@showAdFeedbackDialog
                }
                // 关闭广告
                adContainer.removeAllViews()
                // 调用关闭回调
                renderCallback.onAdClosed(ad)
            }
        }

        // 预加载图片
        appScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, e -> AdLog.e("CJAdSdk.AdLoad.Feed", e) }) {
            // The three loads run at the same time on the IO dispatcher.
            val defTop = async(Dispatchers.IO) {
                AdSdk.adImageLoader.loadAdBitmap(activity, adBean.topUrl)
            }
            val defUrl = async(Dispatchers.IO) {
                AdSdk.adImageLoader.loadAdBitmap(activity, adBean.url)
            }
            val defBottom = async(Dispatchers.IO) {
                AdSdk.adImageLoader.loadAdBitmap(activity, adBean.bottomUrl)
            }

            try {
                AdLog.d("CJAdSdk.AdLoad.Feed", "start to download images from FeedAdBean.")
                // awaitAll fails as soon as any of the three loads throws, so the view is never
                // attached and the catch below reports the failure (the launch's handler takes the
                // load's error); on success the list holds results in argument order, top, url,
                // bottom.
                val bitmaps = awaitAll(defTop, defUrl, defBottom)
                // The old content is cleared and adView is detached from any earlier parent,
                // because addView throws if the view already has one.
                AdLog.d("CJAdSdk.AdLoad.Feed", "download images from FeedAdBean completed .")
                adContainer.visibility = View.VISIBLE
                adContainer.removeAllViews()
                DisplayHelper.removeFromParent(adView)
                adContainer.addView(adView)

                // 加载图片
                AdSdk.adImageLoader.displayImage(
                    bitmaps.getOrNull(0),
                    iv1,
                    adBean.topUrl?.contains(".gif") == true
                )
                // The GIF flag is a substring test on the URL, e.g. "a.gif?x=1" gives true and a
                // null URL gives false.
                AdSdk.adImageLoader.displayImage(
                    bitmaps.getOrNull(1),
                    iv2,
                    adBean.url?.contains(".gif") == true
                )
                AdSdk.adImageLoader.displayImage(
                    bitmaps.getOrNull(2),
                    iv3,
                    adBean.bottomUrl?.contains(".gif") == true
                )

                // Waiting 350 ms lets layout run first, so the reported width and height are
                // usually not still zero.
                adContainer.postDelayed({
                    // 调用展示回调
                    renderCallback.onAdShow(
                        ad,
                        adContainer.width,
                        adContainer.height
                    )
                }, 350)
            } catch (e: Exception) {
                AdLog.e("CJAdSdk.AdLoad.Feed", e)
                // Failure is always reported with code -1 and the exception's message, which may
                // be null.
                renderCallback.onAdShowFail(-1, e.message)
            }
        }
    }

    /**
     * 检查Activity是否已结束
     */
    fun isOnDestroy(view: View): Boolean {
        // Checks this renderer's activity, not the view's context, which only has to be some
        // Activity.
        return view.context is Activity && activity.isFinishing
    }
}

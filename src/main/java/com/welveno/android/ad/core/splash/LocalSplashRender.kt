/*
 * Shows a locally configured splash ad in a container and closes it on skip, image tap, shake or
 * after five seconds. render inflates the layout, has setupView wire the images, click handlers,
 * shake listener and timer around one shared close lambda, then attaches the view and starts the
 * timer. close stops the timer and the listener, follows the bean's link only for a tap or shake,
 * and reports onAdClosed.
 */
package com.welveno.android.ad.core.splash

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdRenderCallback
import com.welveno.android.ad.core.AdRenderer
import com.welveno.android.ad.core.R
import com.welveno.android.ad.repository.model.SplashBean
import com.welveno.android.ad.utils.AdLog
import com.welveno.android.ad.utils.JumpHelper
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

internal class LocalSplashRender(
    private val activity: Activity,
    private val adContainer: ViewGroup
) : AdRenderer {

    /**
     * Resolved on first use, which only happens once a shake listener is registered.
     */
    private val sensorManager: SensorManager by lazy {
        activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * Created by setupView, started by render after the view is attached, and cancelled and
     * cleared by close.
     */
    private var countDownTimer: AdCountDownTimer? = null

    override fun render(ad: Ad, renderCallback: AdRenderCallback) {
        ad as LocalSplashAd
        // Inflated unattached so it gets the container's layout params; it is added only after
        // onAdShow is reported.
        val adView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_local_splash, adContainer, false)

        setupView(adView, ad, renderCallback)

        renderCallback.onAdShow(ad, 0, 0)
        adContainer.addView(adView)

        countDownTimer?.start()
    }

    private fun setupView(view: View, ad: LocalSplashAd, renderCallback: AdRenderCallback) {
        val adBean = ad.adBean

        val iv1 = view.findViewById<ImageView>(R.id.iv1)
        val iv2 = view.findViewById<ImageView>(R.id.iv2)
        val iv3 = view.findViewById<ImageView>(R.id.iv3)
        val btnSkip = view.findViewById<View>(R.id.tv_skip)

        // Kept in a local var so close, defined before the listener exists, reads it when it runs
        // and can unregister it.
        var sensorEventListener: AdSensorTrigger? = null

        // Stops the timer and the shake listener, optionally follows the jump link, then reports the close.
        val close: (Boolean) -> Unit = { shouldJump ->
            countDownTimer?.cancel()
            countDownTimer = null

            sensorEventListener?.let {
                sensorManager.unregisterListener(it)
            }
            sensorEventListener = null

            if (shouldJump && !adBean.jump_url.isNullOrEmpty()) {
                JumpHelper.jump(activity, adBean.jump_type ?: "", adBean.jump_url ?: "")
            }

            // 调用关闭回调
            renderCallback.onAdClosed(ad)
        }

        // Ticks log whole seconds by integer division, e.g. 3999 ms left logs 3 s; expiry closes
        // without jumping.
        countDownTimer = AdCountDownTimer(5, {
            AdLog.d("CJAdSdk.AdLoad.Splash", "Splash tick left ${it / 1000} s.")
        }, {
            close(false)
        })

        if (adBean.isShakeEnabled) {
            sensorEventListener = AdSensorTrigger(adBean.trigger, adBean.angle) {
                close(true)
            }
            sensorManager.registerListener(
                sensorEventListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }

        adBean.img1_url?.let {
            displayImage(it, iv1)
        }

        adBean.img2_url?.let {
            displayImage(it, iv2)
            // The handler is set whenever img2_url is non-null, even if it is empty and
            // displayImage loads nothing.
            iv2.setOnClickListener {
                renderCallback.onAdClicked(ad)
                close(true)
            }
        }

        adBean.img3_url?.let {
            displayImage(it, iv3)
            iv3.setOnClickListener {
                renderCallback.onAdClicked(ad)
                close(true)
            }
        }

        btnSkip.visibility = View.VISIBLE
        btnSkip.setOnClickListener {
            close(false)
        }
    }

    private fun displayImage(url: String, imageView: ImageView) {
        if (url.isEmpty()) {
            return
        }
        // A URL with ".gif" anywhere, e.g. "a.gif?x=1", is loaded as an animated GIF.
        if (url.contains(".gif")) {
            Glide.with(imageView).asGif().load(url).into(imageView)
        } else {
            Glide.with(imageView).load(url).into(imageView)
        }
    }

    private class AdCountDownTimer(
        countInSeconds: Int,
        private val tick: (Long) -> Unit,
        private val onCompleted: () -> Unit
    ) : CountDownTimer(countInSeconds * 1000L, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            tick.invoke(millisUntilFinished)
        }

        override fun onFinish() {
            onCompleted.invoke()
        }
    }

    private class AdSensorTrigger(
        private val accelerationThreshold: Int,
        private val angleThreshold: Int,
        private val onSensorEventTrigger: () -> Unit
    ) : SensorEventListener {

        private var eventFired: Boolean = false

        override fun onSensorChanged(event: SensorEvent) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            // The magnitude includes gravity, so a still phone reads about 9.8; e.g. x=12, y=12,
            // z=0 gives about 17.0 at 45°, which passes a trigger of 15 and an angle of 30.
            val acceleration = sqrt((x * x + y * y + z * z).toDouble())
            val rotationAngle = getRotationAngle(x, y)

            // eventFired lets each listener call its trigger at most once, even while it stays
            // registered.
            if (acceleration > accelerationThreshold
                && abs(rotationAngle) > angleThreshold
                && !eventFired
            ) {
                onSensorEventTrigger.invoke()
                eventFired = true
            }
        }

        /**
         * atan2 gives -180 to 180 degrees from the positive x axis, e.g. x=0, y=9.8 gives 90; the
         * caller uses the absolute value.
         */
        private fun getRotationAngle(x: Float, y: Float): Float {
            val radians = atan2(y.toDouble(), x.toDouble())
            return Math.toDegrees(radians).toFloat()
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }
}

package com.welveno.android.ad.repository

import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.ad.repository.localcache.ReportBehaviorCache
import kotlinx.coroutines.launch

/**
 * The ad layer's reports to the backend. Each call returns at once, from any thread or SDK callback:
 * the send* function that does the report runs in the process scope.
 */
object ReportHelper {

    /** eventType is the number the backend takes. */
    enum class AdEventType(val eventType: Int, val eventTypeName: String) {
        AdLoaded(1, "加载成功"),
        AdShowed(2, "展示"),
        AdError(3, "加载失败"),
    }

    /** posId is the backend's ad position: 2 splash, 3 feed, 4 interstitial, 5 video. */
    enum class AdPositionType(val posId: String, val posName: String) {
        Splash("2", "开屏"),
        /**
         * ReSplash shares posId "2" with Splash, and Full shares "4" with Interstitial. The
         * backend cannot tell them apart by posId.
         */
        ReSplash("2", "热启开屏"),
        Feed("3", "信息流"),
        Interstitial("4", "插屏"),
        Full("4", "全屏视频"),
        RewardVideo("5", "激励视频"),
    }

    fun reportAppLaunch(oaid: String) = send { sendAppLaunchReport(oaid) }

    fun reportSysInfo() = send { sendSysInfoReport() }

    fun updateBlackId() = send { sendBlackIdUpdate() }

    /**
     * Activation is reported once, when the backend's plan allows it (ReportBehaviorCache).
     */
    fun reportActive() {
        if (ReportBehaviorCache.canReportActive()) send { sendActiveReport() }
    }

    /**
     * Re-activation is due once, no earlier than the day after activation.
     */
    fun reportReactive() {
        val dueTime = AdLocalCache.reActiveReportTime
        // A due time of 0 or less means re-activation is not scheduled.
        if (!AdLocalCache.reActiveReported && dueTime > 0 && System.currentTimeMillis() >= dueTime) {
            send { sendReactiveReport() }
        }
    }

    fun reportCpmAccess() = send { sendCpmAccessReport() }

    /**
     * Each revenue event counts towards the activation plan's adValueCount.
     */
    fun reportCpm(sdkName: String, position: AdPositionType, cpm: Int) {
        // Counted before the send, so the count rises even if the report later fails.
        AdLocalCache.currentAdValueCount += 1
        send { sendCpmReport(cpm, sdkName, position) }
    }

    /**
     * Each filled ad (AdLoaded) counts towards the activation plan's topAdCount.
     */
    fun reportAdEvent(
        requestId: String,
        eventType: AdEventType,
        sdkName: String = "",
        position: AdPositionType,
        cpm: Int = 0,
        errorCode: String = "",
    ) {
        // Only AdLoaded counts; shows and errors do not.
        if (eventType == AdEventType.AdLoaded) AdLocalCache.currentTotalAdCount += 1
        send { sendAdEventReport(eventType, requestId, sdkName, position, cpm, errorCode) }
    }

    /**
     * The SDK gives eCPM as a decimal string; reports take whole units. Anything else counts as 0.
     */
    fun toCpmInt(ecpm: String?): Int = ecpm?.toDoubleOrNull()?.toInt() ?: 0

    private fun send(report: suspend () -> Unit) {
        // Returns before the report is sent.
        appScope.launch { report() }
    }
}

/*
 * A workflow step that starts an interstitial ad and exits only when AdLoaders invokes its
 * completion lambda.
 */
package com.welveno.android.ad.workflow

import android.app.Activity

import com.welveno.android.ad.core.AdLoaders
import com.welveno.android.ad.utils.AdLog

class InterstitialNode(val activity: Activity) : WorkFlowNode {
    override fun enter(workFlow: WorkFlow) {
        AdLog.d("CJAdSdk.WorkFlow", "InterstitialNode enter.")
        AdLoaders.startInterstitialAd(activity) {
            exit(workFlow)
        }
    }
}

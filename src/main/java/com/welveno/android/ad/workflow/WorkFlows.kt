/*
 * Builds the startup ad sequence and runs it as a SequenceWorkFlow, reporting completion through
 * MainFlowCallback. Which dialog nodes are added depends on AdLocalCache flags read once while the
 * list is built.
 */
package com.welveno.android.ad.workflow

import android.app.Activity
import com.welveno.android.ad.core.PrivacyDialogBlockChain
import com.welveno.android.ad.core.VipDialogBlockChain
import com.welveno.android.ad.repository.localcache.AdLocalCache

object WorkFlows {

    @JvmStatic
    fun startMainFlow(activity: Activity, callback: MainFlowCallback) {
        val list = ArrayList<WorkFlowNode>()

        list.add(InterstitialNode(activity))
        // With neither flag set, the order is interstitial, VIP dialog, interstitial, privacy
        // dialog. With only the VIP flag set, it is interstitial, privacy dialog, interstitial.
        // With both flags set, only one interstitial runs.
        val vipDialogShowed = AdLocalCache.vipDialogShowed
        if (!vipDialogShowed) {
            list.add(VipDialogNode(activity, callback))
            list.add(InterstitialNode(activity))
        }
        if (!AdLocalCache.isPrivacyAgree) {
            list.add(PrivacyDialogNode(activity, callback))
            if (vipDialogShowed)
                list.add(InterstitialNode(activity))
        }

        val mainFlow = SequenceWorkFlow(list) {
            callback.onFlowComplete()
        }

        mainFlow.start()
    }

    interface MainFlowCallback {
        fun showPrivacyDialog(chain: PrivacyDialogBlockChain, strictMode: Boolean)

        fun showVipDialog(chain: VipDialogBlockChain)

        fun onFlowComplete() {
        }
    }
}

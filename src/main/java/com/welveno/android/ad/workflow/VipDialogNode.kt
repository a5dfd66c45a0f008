/*
 * Workflow node that hands the host a VipDialogBlockChain to show a VIP dialog. It advances the
 * workflow once the user declines or a reward ad ends. Earning the reward through accept marks the
 * dialog as shown in AdLocalCache, so later flows skip this node.
 */
package com.welveno.android.ad.workflow

import android.app.Activity
import com.welveno.android.ad.core.AdLoaders
import com.welveno.android.ad.core.VipDialogBlockChain
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.ad.utils.AdLog

class VipDialogNode(
    private val activity: Activity,
    private val callback: WorkFlows.MainFlowCallback
) : WorkFlowNode {
    override fun enterCondition(): Boolean {
        return !AdLocalCache.vipDialogShowed && !activity.isFinishing && !activity.isDestroyed
    }

    override fun enter(workFlow: WorkFlow) {
        // The activity is checked again because it may have finished between enterCondition and
        // enter. Exiting here still advances the flow, so the sequence does not stall.
        if (activity.isFinishing || activity.isDestroyed) {
            AdLog.d("CJAdSdk.WorkFlow", "VipDialogNode enter, but activity is destroyed, skip.")
            exit(workFlow)
            return
        }

        val chain = object : VipDialogBlockChain {
            override fun onAccept(
                afterCall: (Int) -> Unit,
                exitFlow: Boolean
            ) {
                // A close code of 200 counts as an earned reward: the dialog is marked shown and
                // the flow advances. Any other code advances only when exitFlow is true; otherwise
                // the flow stays on this node.
                AdLoaders.startRewardAd(activity, onReward = {
                    afterCall(200)
                    AdLocalCache.vipDialogShowed = true
                    exit(workFlow)
                }, onClose = {
                    afterCall(it)
                    if (it == 200) {
                        AdLocalCache.vipDialogShowed = true
                        exit(workFlow)
                    }
                    else if (exitFlow) {
                        exit(workFlow)
                    }
                })
            }

            override fun deniedWithAd(
                onReward: (Int) -> Unit,
                exitFlow: Boolean
            ) {
                // Same handling as onAccept, but the dialog is never marked shown, so it can be
                // offered again in a later main flow.
                AdLoaders.startRewardAd(activity, onReward = { onReward(200); exit(workFlow) }, onClose = {
                    onReward(it)
                    if (it == 200) {
                        exit(workFlow)
                    }
                    else if (exitFlow) {
                        exit(workFlow)
                    }
                })
            }

            // A plain denial advances with no ad and without recording the dialog as shown.
            override fun onDenied() {
                exit(workFlow)
            }

        }

        callback.showVipDialog(chain)
        AdLog.d("CJAdSdk.WorkFlow", "VipDialogNode enter, show vip dialog.")
    }
}

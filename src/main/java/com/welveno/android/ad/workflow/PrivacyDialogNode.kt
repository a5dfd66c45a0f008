/*
 * A workflow step that asks for privacy consent before the flow continues. It qualifies only while
 * consent is missing and the activity is alive. It passes a PrivacyDialogBlockChain to the
 * callback, which shows the dialog. Accepting stores the consent, runs afterCall and then exits
 * the step; denying kills the process.
 */
package com.welveno.android.ad.workflow

import android.app.Activity
import android.os.Process

import com.welveno.android.ad.core.PrivacyDialogBlockChain
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.ad.utils.AdLog
import kotlin.system.exitProcess

/**
 * 展示隐私协议的节点
 * @param activity 用于展示dialog的根容器Activity
 * @param callback 回调接口
 */
internal class PrivacyDialogNode(val activity: Activity, val callback: WorkFlows.MainFlowCallback) : WorkFlowNode {
    override fun enterCondition(): Boolean {
        // 尚未同意隐私协议且activity仍存活时才进入该节点
        return !AdLocalCache.isPrivacyAgree && !activity.isFinishing && !activity.isDestroyed
    }

    override fun enter(workFlow: WorkFlow) {
        // Liveness is checked again because the activity may have finished between enterCondition
        // and enter; in that case the node exits without showing anything.
        if (activity.isFinishing || activity.isDestroyed) {
            AdLog.d("CJAdSdk.WorkFlow", "PrivacyDialogNode enter, but activity is destroyed, skip.")
            exit(workFlow)
        } else {
            val privacy = object : PrivacyDialogBlockChain {
                override fun onAccept(afterCall: () -> Unit) {
                    AdLocalCache.isPrivacyAgree = true
                    AdLog.d("CJAdSdk.WorkFlow", "PrivacyDialog onAccept.")
                    afterCall()
                    exit(workFlow)
                }

                override fun onDenied() {
                    // 拒绝隐私协议则直接结束进程
                    Process.killProcess(Process.myPid())
                    exitProcess(0)
                }
            }
            callback.showPrivacyDialog(privacy, false)
            AdLog.d("CJAdSdk.WorkFlow", "PrivacyDialogNode enter, show privacy dialog.")
        }
    }

}

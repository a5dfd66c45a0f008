package com.welveno.android.ad.core

/**
 * 针对部分接入业务场景合并了复杂的控制流逻辑，接进广告SDK的业务方可视具体情况需求选择性接入
 */
interface VipDialogBlockChain {
    /**
     * Accept path. exitFlow tells whether a reward ad that ends without the reward still moves the
     * flow on.
     */
    fun onAccept(onResult: RewardOutcomeAction, exitFlow: Boolean)
    fun deniedWithAd(onResult: RewardOutcomeAction, exitFlow: Boolean)
    fun onDenied()
}

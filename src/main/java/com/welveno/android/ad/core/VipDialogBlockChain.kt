package com.welveno.android.ad.core

/**
 * 针对部分接入业务场景合并了复杂的控制流逻辑，接进广告SDK的业务方可视具体情况需求选择性接入
 */
interface VipDialogBlockChain {
    /**
     * Accept path. shouldReload tells the caller whether to load again.
     */
    fun onAccept(success: VarParamActionWithInitValue<Boolean>, shouldReload: Boolean)
    fun deniedWithAd(ad: VarParamActionWithInitValue<Boolean>, shouldReward: Boolean)
    fun onDenied()
}

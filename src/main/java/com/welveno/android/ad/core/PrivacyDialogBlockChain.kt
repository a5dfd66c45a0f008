/*
 * Offers the two outcomes of a privacy prompt: accept, which takes a VoidAction, and deny, which
 * takes nothing.
 */
package com.welveno.android.ad.core

/**
 * 针对部分接入业务场景合并了复杂的控制流逻辑，接进广告SDK的业务方可视具体情况需求选择性接入
 */
interface PrivacyDialogBlockChain {
    fun onAccept(action: VoidAction)
    fun onDenied()
}

/*
 * Adds reward-granted and invalid-with-code events to the render callback; neither has a default
 * body.
 */
package com.welveno.android.ad.core

interface RewardAdRenderCallback : AdRenderCallback {
    fun onReward()
    fun onInvalid(code: Int)
}

/*
 * Holds one process-wide RewardAdRenderCallback and forwards every reward event to it, so an
 * activity can report events without a direct reference to the caller.
 */
package com.welveno.android.ad.core.reward

import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.RewardAdRenderCallback

object LocalRewardRenderCallbackDelegate: RewardAdRenderCallback {
  /**
   * This is null until it is set, or after it is cleared; events that arrive then are dropped.
   */
  private var renderCallback: RewardAdRenderCallback? = null

  fun setRenderCallback(renderCallback: RewardAdRenderCallback?) {
    this.renderCallback = renderCallback
  }

  override fun onAdClosed(ad: Ad) {
    renderCallback?.onAdClosed(ad)
  }

  override fun onReward() {
    renderCallback?.onReward()
  }

  override fun onInvalid(code: Int) {
    renderCallback?.onInvalid(code)
  }

  override fun onAdClicked(ad: Ad) {
    renderCallback?.onAdClicked(ad)
  }

  override fun onAdShow(ad: Ad, width: Int, height: Int) {
    // Width and height are not passed on; the callback always receives 0 and 0.
    renderCallback?.onAdShow(ad, 0,0)
  }

  override fun onAdShowFail(code: Int, message: String?) {
    renderCallback?.onAdShowFail(code, message)
  }
}

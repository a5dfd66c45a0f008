/*
 * Shows a LocalRewardAd by opening LocalRewardActivity after a network check, and routes the
 * activity's events back to the caller through LocalRewardRenderCallbackDelegate.
 */
package com.welveno.android.ad.core.reward

import android.app.Activity
import com.welveno.android.ad.activity.LocalRewardActivity
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdLoaders
import com.welveno.android.ad.core.AdRenderCallback
import com.welveno.android.ad.core.AdRenderer
import com.welveno.android.ad.core.RewardAdRenderCallback
import com.welveno.android.ad.utils.NetworkUtils

class LocalRewardAdRenderer(val activity: Activity) : AdRenderer {

  override fun render(ad: Ad, renderCallback: AdRenderCallback) {
    // These casts throw ClassCastException unless they are given a LocalRewardAd and a
    // RewardAdRenderCallback.
    render(ad as LocalRewardAd, renderCallback as RewardAdRenderCallback)
  }

  fun render(
    ad: LocalRewardAd,
    renderCallback: RewardAdRenderCallback
  ) {

    if (!NetworkUtils.isNetworkConnected()) {
      AdLoaders.toast(activity, "当前网络状态不佳")
      renderCallback.onInvalid(-99)
      return
    }

    // The callback is stored before the activity starts, so the events it raises reach this
    // caller; a later render replaces it.
    LocalRewardRenderCallbackDelegate.setRenderCallback(renderCallback)
    LocalRewardActivity.launch(activity, ad.adBean)
  }
}

/*
 * Builds the overlay the ad library shows during a rewarded video. The overlay tells the user that
 * a reward is being requested and that they should not leave.
 */
package com.welveno.android.moneysavehelper.ad

import android.view.LayoutInflater
import android.view.View
import com.welveno.android.ad.core.config.RewardCustomFloatView
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.moneysavehelper.databinding.DialogRewardVideoTipBinding

class RewardCustomFloatViewImpl : RewardCustomFloatView {
    private lateinit var binding: DialogRewardVideoTipBinding

    override fun onCreateView(layoutInflater: LayoutInflater): View {
        binding = DialogRewardVideoTipBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Needs onCreateView to have run first, because binding is lateinit. The tip embeds
     * AdConfigCache.businessId as it is at this moment.
     */
    override fun onViewCreated(view: View) {
        binding.mustTipTv.text = "奖励申请中(${AdConfigCache.businessId})...请勿退出"
    }

}

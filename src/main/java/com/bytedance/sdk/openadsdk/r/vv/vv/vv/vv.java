/*
 * Adapts a reward-video listener to the Bridge interface. The caller invokes call with an integer
 * action code and a ValueSet of positional arguments, and the matching listener callback runs.
 * Every path returns null, so callers get no result back. values() hands out the ValueSet taken
 * from m.vv at construction.
 */
package com.bytedance.sdk.openadsdk.r.vv.vv.vv;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bykv.vv.vv.vv.vv.m;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class vv implements Bridge {

    private final TTRewardVideoAd.RewardAdInteractionListener listener;
    private ValueSet values;

    public vv(TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener) {
        this.listener = rewardAdInteractionListener;
        this.values = m.vv;
    }

    @Override
    public ValueSet values() {
        return this.values;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener = this.listener;
        if (rewardAdInteractionListener == null) {
            return null;
        }
        switch (i) {
            case 121101:
                rewardAdInteractionListener.onAdShow();
                return null;
            case 121102:
                rewardAdInteractionListener.onAdVideoBarClick();
                return null;
            case 121103:
                rewardAdInteractionListener.onAdClose();
                return null;
            case 121104:
                rewardAdInteractionListener.onVideoComplete();
                return null;
            case 121105:
                rewardAdInteractionListener.onVideoError();
                return null;
            case 121106:
                // Arguments are read by position: index 0 is a boolean, 1 and 3 are ints, and 2
                // and 4 are Strings. The sender must fill the ValueSet in exactly this order.
                rewardAdInteractionListener.onRewardVerify(valueSet.booleanValue(0), valueSet.intValue(1),
                        valueSet.objectValue(2, String.class), valueSet.intValue(3), valueSet.objectValue(4, String.class));
                return null;
            case 121107:
                // Index 2 carries a Bundle here rather than a String, while indexes 0 and 1 keep
                // the boolean and int layout of the previous case.
                rewardAdInteractionListener.onRewardArrived(valueSet.booleanValue(0), valueSet.intValue(1),
                        valueSet.objectValue(2, Bundle.class));
                return null;
            case 121108:
                rewardAdInteractionListener.onSkippedVideo();
                return null;
            default:
                return null;
        }
    }
}

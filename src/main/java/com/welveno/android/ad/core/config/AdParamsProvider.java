package com.welveno.android.ad.core.config;

/**
 * The ad SDK's app id and the code id of each ad slot, and how long after a splash the next hot
 * splash may show (milliseconds). A Java interface, so Kotlin reads each member both as getX() and
 * as a property.
 */
public interface AdParamsProvider {
    /**
     * The ad SDK's app id, unlike the per-slot code ids below.
     */
    String getPangolinId();

    String getSplashAdId();

    long getReSplashTimeLimit();

    String getRewardAdId();

    String getInterstitialAdId();

    String getFeedAdId();

    String getFullAdId();
}

package com.welveno.android.ad.core

import com.welveno.android.ad.core.splash.SplashAdManager

/**
 * The call forms in which the ad layer reads AdSdk's and SplashAdManager's properties.
 */
internal fun AdSdk.isVip() = isVip

internal fun AdSdk.getAdImageLoader() = adImageLoader

internal fun SplashAdManager.getTopActivity() = topActivity

package com.welveno.android.ad.core.splash

/**
 * Marks the activity of a cold start: SplashAdManager always lets it show a splash and starts no
 * hot-start splash over it.
 */
interface IColdSplash

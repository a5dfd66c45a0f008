/*
 * Stand-in for the ad SDK's entry point (Pangle/CSJ with its mediation, not served; an ad service
 * is not rebuilt): init keeps the config, start succeeds once init has given an app id, and the ad
 * manager hands out loaders whose ads are plain placeholder views (StandInAds).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private static TTAdConfig config;
    private static volatile boolean ready;

    private TTAdSdk() {
    }

    public static boolean init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return true;
    }

    /** Answers on the main thread, as the SDK does. */
    public static void start(Callback callback) {
        StandInAds.post(() -> {
            if (config == null) {
                callback.fail(StandInAds.NOT_STARTED, "init was not called");
            } else if (config.appId == null || config.appId.isEmpty()) {
                callback.fail(StandInAds.NO_ID, "app id is empty");
            } else {
                ready = true;
                callback.success();
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return StandInAds.Native::new;
    }
}

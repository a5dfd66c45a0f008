/*
 * Stand-in for the ad SDK's ad serving (Pangle/CSJ with its mediation, not served; an ad service is
 * not rebuilt). A load answers on the main thread with one ad for the slot's code id once the SDK is
 * started; the ad's view is a plain placeholder that reports its show when it is put on screen, and
 * showing a full-screen ad plays it through at once: show, completion, the reward for a reward
 * video, close. Reward and dislike events reach the app through the SDK's own bridge adapters. Each
 * ad bids and shows at the price in `ecpm`, "0" unless a test sets it; a reward video fails in
 * playback (show, video error, close) while a test sets `videoFails`.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vv.vv.vv.vv.m;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

import java.util.ArrayList;
import java.util.List;

public final class StandInAds {
    static final int NOT_STARTED = 1;
    static final int NO_ID = 2;
    private static final String SDK_NAME = "pangle";
    private static final int SPLASH_MILLIS = 3000;
    private static final int SPLASH_CLOSED_BY_COUNTDOWN = 2;

    /** The price (eCPM) each ad bids and shows at. */
    public static volatile String ecpm = "0";

    /** Whether a reward video fails in playback. */
    public static volatile boolean videoFails = false;

    private StandInAds() {
    }

    static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** 0 when the slot may be served, else why not. */
    private static int refusal(AdSlot slot) {
        if (!TTAdSdk.isSdkReady()) {
            return NOT_STARTED;
        }
        return slot.codeId == null || slot.codeId.isEmpty() ? NO_ID : 0;
    }

    private static String message(int refusal) {
        return refusal == NOT_STARTED ? "sdk is not started" : "code id is empty";
    }

    private static TextView placeholder(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(color);
        view.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    private static void onFirstAttach(View view, Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    static final class Native implements TTAdNative {
        private final Context context;

        Native(Context context) {
            this.context = context;
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeoutMillis) {
            post(() -> {
                int refusal = refusal(adSlot);
                if (refusal != 0) {
                    listener.onSplashLoadFail(new CSJAdError(refusal, message(refusal)));
                    return;
                }
                Splash ad = new Splash(context);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            });
        }

        @Override
        public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
            post(() -> {
                int refusal = refusal(adSlot);
                if (refusal != 0) {
                    listener.onError(refusal, message(refusal));
                    return;
                }
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.adCount; i++) {
                    ads.add(new Feed(context));
                }
                listener.onFeedAdLoad(ads);
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            post(() -> {
                int refusal = refusal(adSlot);
                if (refusal != 0) {
                    listener.onError(refusal, message(refusal));
                    return;
                }
                FullScreen ad = new FullScreen();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            post(() -> {
                int refusal = refusal(adSlot);
                if (refusal != 0) {
                    listener.onError(refusal, message(refusal));
                    return;
                }
                Reward ad = new Reward();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        }
    }

    static final class Manager implements MediationSplashManager, MediationNativeManager,
            MediationFullScreenManager, MediationRewardManager {
        private final MediationAdEcpmInfo price = new MediationAdEcpmInfo(SDK_NAME, ecpm);
        private boolean shown;
        private boolean destroyed;

        /**
         * Every ad in this stub reports itself as express, while the SDK answers per ad.
         */
        @Override
        public boolean isExpress() {
            return true;
        }

        @Override
        public boolean isReady() {
            return !shown && !destroyed;
        }

        /**
         * In this stub, destroy only marks the ad as no longer ready. The SDK's destroy also
         * releases the ad's resources.
         */
        @Override
        public void destroy() {
            destroyed = true;
        }

        @Override
        public MediationAdEcpmInfo getShowEcpm() {
            return shown ? price : null;
        }

        @Override
        public MediationAdEcpmInfo getBestEcpm() {
            return price;
        }
    }

    static final class Splash implements CSJSplashAd {
        private final Manager manager = new Manager();
        private final TextView view;
        private SplashAdListener listener;

        Splash(Context context) {
            view = placeholder(context, "开屏广告", 0xFFFFE082);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            });
            onFirstAttach(view, () -> {
                manager.shown = true;
                if (listener != null) {
                    listener.onSplashAdShow(this);
                }
                view.postDelayed(() -> {
                    if (listener != null) {
                        listener.onSplashAdClose(this, SPLASH_CLOSED_BY_COUNTDOWN);
                    }
                }, SPLASH_MILLIS);
            });
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public MediationSplashManager getMediationManager() {
            return manager;
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }
    }

    static final class Feed implements TTFeedAd {
        private final Manager manager = new Manager();
        private final FrameLayout view;
        private MediationExpressRenderListener renderListener;
        private Bridge dislike;

        Feed(Context context) {
            view = new FrameLayout(context);
            TextView body = placeholder(context, "信息流广告", 0xFFBBDEFB);
            body.setOnClickListener(v -> {
                if (renderListener != null) {
                    renderListener.onAdClick();
                }
            });
            view.addView(body);
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.BLACK);
            close.setPadding(24, 8, 24, 8);
            close.setOnClickListener(v -> {
                if (dislike != null) {
                    dislike.call(244101, m.vv, Void.class);
                    dislike.call(244102, m.of(0, "不感兴趣", false), Void.class);
                }
            });
            view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            onFirstAttach(view, () -> {
                manager.shown = true;
                if (renderListener != null) {
                    renderListener.onAdShow();
                }
            });
        }

        @Override
        public View getAdView() {
            return view;
        }

        @Override
        public void destroy() {
            manager.destroy();
        }

        @Override
        public MediationNativeManager getMediationManager() {
            return manager;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            dislike = new com.bytedance.sdk.openadsdk.u.vv.vv.vv.vv(callback);
        }

        @Override
        public void setExpressRenderListener(MediationExpressRenderListener listener) {
            renderListener = listener;
        }

        /**
         * Render succeeds on the next main-thread turn with width and height 0, whereas the SDK
         * reports the rendered size of the express view.
         */
        @Override
        public void render() {
            post(() -> {
                if (renderListener != null) {
                    renderListener.onRenderSuccess(view, 0f, 0f, true);
                }
            });
        }
    }

    static final class FullScreen implements TTFullScreenVideoAd {
        private final Manager manager = new Manager();
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public MediationFullScreenManager getMediationManager() {
            return manager;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        /**
         * The activity is not used here, and the ad runs only as callbacks on the main thread. The
         * SDK instead opens its own full-screen player from that activity.
         */
        @Override
        public void showFullScreenVideoAd(Activity activity) {
            if (!manager.isReady()) {
                return;
            }
            manager.shown = true;
            post(() -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoComplete();
                    listener.onAdClose();
                }
            });
        }
    }

    static final class Reward implements TTRewardVideoAd {
        private final Manager manager = new Manager();
        private Bridge listener;

        @Override
        public MediationRewardManager getMediationManager() {
            return manager;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = new com.bytedance.sdk.openadsdk.r.vv.vv.vv.vv(listener);
        }

        /**
         * The activity is unused here too, and all the events go through the bridge adapter on one
         * main-thread turn. The SDK plays the video in its own screen and reports the events as
         * playback goes on.
         */
        @Override
        public void showRewardVideoAd(Activity activity) {
            if (!manager.isReady()) {
                return;
            }
            manager.shown = true;
            post(() -> {
                if (listener != null) {
                    listener.call(121101, m.vv, Void.class);
                    if (videoFails) {
                        listener.call(121105, m.vv, Void.class);
                    } else {
                        listener.call(121104, m.vv, Void.class);
                        listener.call(121106, m.of(true, 1, "", 0, ""), Void.class);
                        listener.call(121107, m.of(true, 0, new Bundle()), Void.class);
                    }
                    listener.call(121103, m.vv, Void.class);
                }
            });
        }
    }
}

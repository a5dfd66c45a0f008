/*
 * Stand-in for Umeng's configuration entry point (com.umeng.umsdk:common is served, but its classes
 * fail the JVM's bytecode verifier under Robolectric): the members the app calls. init records the
 * app key and channel and marks Umeng initialised; no analytics service is reached. getOaid answers
 * null: this machine has no device-id provider for Umeng to ask.
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean isInit;
    public static String sAppkey;
    public static String sChannel;

    public static void preInit(Context context, String appKey, String channel) {
        sAppkey = appKey;
        sChannel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        preInit(context, appKey, channel);
        isInit = true;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(null);
    }
}

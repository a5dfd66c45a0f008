package com.welveno.android.ad.core;

/**
 * Layout resource IDs. Like R$id, they are not final and are read at run time.
 */
public final class R$layout {
    public static int activity_local_insert = 2131427361;
    public static int activity_local_reward = 2131427362;
    public static int dialog_close_confirm = 2131427392;
    public static int dialog_close_feed = 2131427393;
    public static int dialog_other_suggestion = 2131427394;
    public static int fragment_local_feed = 2131427397;
    public static int layout_local_splash = 2131427558;
    public static int layout_webview_ad = 2131427563;
}

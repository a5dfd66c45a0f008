package com.welveno.android.ad.core;

/**
 * View IDs for this module's layouts. The fields are static but not final, so callers read them at
 * run time instead of inlining constants, and they cannot be used as switch case labels. Each
 * value must match the packaged resource table.
 */
public final class R$id {
    public static int bottom_image = 2131230822;
    public static int btn_feedback = 2131230835;
    public static int btn_mute = 2131230837;
    public static int btn_skip = 2131230839;
    public static int et = 2131230957;
    public static int fixedWebView = 2131230982;
    public static int icon_close = 2131231016;
    public static int id_reward_custom_float_view = 2131231019;
    public static int iv1 = 2131231043;
    public static int iv2 = 2131231044;
    public static int iv3 = 2131231045;
    public static int iv_1 = 2131231046;
    public static int iv_2 = 2131231047;
    public static int iv_3 = 2131231048;
    public static int iv_bottom = 2131231053;
    public static int iv_close = 2131231054;
    public static int iv_sgad_back = 2131231058;
    public static int iv_web_close = 2131231060;
    public static int ll = 2131231699;
    public static int top_image = 2131232007;
    public static int tv1 = 2131232032;
    public static int tv2 = 2131232033;
    public static int tv3 = 2131232034;
    public static int tv4 = 2131232035;
    public static int tv5 = 2131232036;
    public static int tv6 = 2131232037;
    public static int tv7 = 2131232038;
    public static int tv_continue = 2131232045;
    public static int tv_give_up = 2131232049;
    public static int tv_reward_time = 2131232064;
    public static int tv_sgad_title = 2131232065;
    public static int tv_skip = 2131232067;
    public static int tv_submit = 2131232068;
    public static int tv_suggestion = 2131232069;
    public static int tv_tip = 2131232070;
    public static int videoView = 2131232092;
    public static int video_container = 2131232093;
    public static int video_view = 2131232095;
}

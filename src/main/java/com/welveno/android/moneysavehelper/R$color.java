package com.welveno.android.moneysavehelper;

/**
 * Color resource ids. These are ids that must be resolved through Resources, not ARGB values.
 */
public final class R$color {

    public static int black = 2131034145;

    public static int color_1296db = 2131034169;

    public static int focus_red_normal = 2131034218;

    public static int primaryBlue = 2131034912;
}

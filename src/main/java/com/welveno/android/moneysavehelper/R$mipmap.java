package com.welveno.android.moneysavehelper;

/**
 * Launcher and icon mipmap ids. The sel and unsel pairs appear to be paired selection states.
 */
public final class R$mipmap {

    public static int ic_agree_sel = 2131558411;

    public static int ic_agree_unsel = 2131558412;

    public static int tab_icon1_sel = 2131558424;

    public static int tab_icon1_unsel = 2131558425;

    public static int tab_icon2_sel = 2131558426;

    public static int tab_icon2_unsel = 2131558427;

    public static int user_icon = 2131558429;
}

package com.welveno.android.moneysavehelper;

/**
 * Drawable resource ids. The field is non-final.
 */
public final class R$drawable {

    public static int ic_placeholder2 = 2131165382;
}

package com.welveno.android.moneysavehelper;

/**
 * String resource id. Resolve it with getString, not by using the int as text.
 */
public final class R$string {

    public static int app_name = 2131755042;
}

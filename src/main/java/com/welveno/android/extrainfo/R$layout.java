package com.welveno.android.extrainfo;

/**
 * Layout id for the extrainfo library. The field is non-final.
 */
public final class R$layout {

    public static int item_extra_info = 2131427403;
}

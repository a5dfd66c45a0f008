package com.welveno.android.extrainfo;

/**
 * Resource ids for the extrainfo library. The fields are non-final, so their values can be
 * reassigned when this library is merged into an app.
 */
public final class R$id {

    public static int content = 2131230882;

    public static int title = 2131231998;
}

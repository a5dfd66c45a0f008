package com.welveno.android.moneysavehelper;

/**
 * Animation resource ids. The field is non-final, so code that needs a compile-time constant
 * cannot use it, for example a switch case.
 */
public final class R$anim {

    public static int top_in = 2130772077;
}

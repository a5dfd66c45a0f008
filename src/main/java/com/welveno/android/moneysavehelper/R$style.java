package com.welveno.android.moneysavehelper;

/**
 * Style resource id. The field is non-final.
 */
public final class R$style {

    public static int PrivacyDialog_Default = 2131820906;
}

package com.welveno.android.moneysavehelper;

/**
 * Empty holder for XML resource ids. No fields are declared here.
 */
public final class R$xml {
}

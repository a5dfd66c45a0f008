package com.welveno.android.moneysavehelper;

public abstract class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}

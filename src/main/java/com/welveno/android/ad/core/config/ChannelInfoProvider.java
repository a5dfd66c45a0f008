package com.welveno.android.ad.core.config;

/**
 * The channel the app was packaged for, and the one its device maker implies. A Java interface, so
 * Kotlin reads each member both as getX() and as a property.
 */
public interface ChannelInfoProvider {
    String getChannel();

    String getRealChannel();
}

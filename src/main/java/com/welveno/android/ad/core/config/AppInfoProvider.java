package com.welveno.android.ad.core.config;

/**
 * The app's identity as the ad layer reports it. A Java interface, so Kotlin reads each member both
 * as getX() and as a property.
 */
public interface AppInfoProvider {
    String getAppName();

    String getVersion();

    String getAppClient();

    String getProjectId();
}

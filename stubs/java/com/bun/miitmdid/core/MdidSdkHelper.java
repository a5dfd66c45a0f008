/*
 * Stand-in for the MSA device-id SDK (com.bun.miitmdid, not served). Its certificate is the SDK's
 * licence for an app and is not made here: InitCert refuses every certificate, so InitSdk answers
 * "certificate not initialised" and no OAID comes from this SDK.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20230516;
    private static final int CERT_NOT_INIT = 1008616;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    /**
     * The timeout is ignored here; the SDK uses it to bound its ID lookups.
     */
    public static void setGlobalTimeout(long timeoutMillis) {
    }

    public static int InitSdk(Context context, boolean logOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        return CERT_NOT_INIT;
    }
}

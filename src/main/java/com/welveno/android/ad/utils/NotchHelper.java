/*
 * Holds static, process-wide notch and safe-inset caches that all start as null, with boxed
 * Booleans allowing a third, unset state besides true and false.
 */
package com.welveno.android.ad.utils;

import android.graphics.Rect;
import android.os.Build;

public abstract class NotchHelper {
    public static Boolean sHasNotch = null;

    /**
     * True from Android 9 (API 28, P), where the platform provides display-cutout APIs.
     */
    public static boolean isNotchOfficialSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static Rect sRotation0SafeInset = null;
    public static Rect sRotation90SafeInset = null;
    public static Rect sRotation180SafeInset = null;
    public static Rect sRotation270SafeInset = null;

    public static int[] sNotchSizeInHuawei = null;

    public static Boolean sHuaweiIsNotchSetToShow = null;
}

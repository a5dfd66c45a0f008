/* Stand-in for the ad SDK's ad manager (Pangle/CSJ, not served): makes the loader for a context. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}

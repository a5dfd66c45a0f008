/* Stand-in for the ad SDK's full-screen video mediation manager (Pangle/CSJ, not served). */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationFullScreenManager {
    boolean isReady();

    void destroy();

    MediationAdEcpmInfo getShowEcpm();

    MediationAdEcpmInfo getBestEcpm();
}

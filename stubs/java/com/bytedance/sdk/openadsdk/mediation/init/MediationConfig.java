/* Stand-in for the ad SDK's mediation config (Pangle/CSJ, not served): the builder calls the app makes. */
package com.bytedance.sdk.openadsdk.mediation.init;

public final class MediationConfig {

    private MediationConfig() {
    }

    /**
     * Settings are dropped; the SDK's builder keeps them.
     */
    public static final class Builder {
        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            return this;
        }

        public Builder setPublisherDid(String publisherDid) {
            return this;
        }

        public Builder setHttps(boolean https) {
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}

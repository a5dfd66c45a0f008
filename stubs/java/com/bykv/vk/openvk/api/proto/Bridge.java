/* Stand-in for the ad SDK's plug-in bridge interface (Pangle/CSJ, not served): the two members its adapters use. */
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    ValueSet values();

    <T> T call(int code, ValueSet valueSet, Class<T> type);
}

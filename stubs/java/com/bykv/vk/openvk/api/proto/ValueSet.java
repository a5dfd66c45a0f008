/* Stand-in for the ad SDK's bridge argument list (Pangle/CSJ, not served): values read by position. */
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    boolean booleanValue(int index);

    int intValue(int index);

    <T> T objectValue(int index, Class<T> type);
}

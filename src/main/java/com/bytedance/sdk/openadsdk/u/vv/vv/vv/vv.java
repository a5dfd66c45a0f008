/*
 * Adapts a dislike-dialog callback to the Bridge interface, routing each integer action code
 * passed to call onto one callback method and returning null in every case.
 */
package com.bytedance.sdk.openadsdk.u.vv.vv.vv;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bykv.vv.vv.vv.vv.m;
import com.bytedance.sdk.openadsdk.TTAdDislike;

public class vv implements Bridge {

    private final TTAdDislike.DislikeInteractionCallback callback;
    private ValueSet values;


    public vv(TTAdDislike.DislikeInteractionCallback callback) {
        this.callback = callback;
        this.values = m.vv;
    }

    @Override
    public ValueSet values() {
        return this.values;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        TTAdDislike.DislikeInteractionCallback dislikeInteractionCallback = this.callback;
        if (dislikeInteractionCallback == null) {
            return null;
        }
        switch (i) {
            case 244101:
                dislikeInteractionCallback.onShow();
                return null;
            case 244102:
                // Positional arguments are index 0 as int, index 1 as String and index 2 as
                // boolean.
                dislikeInteractionCallback.onSelected(valueSet.intValue(0), valueSet.objectValue(1, String.class),
                        valueSet.booleanValue(2));
                return null;
            case 244103:
                dislikeInteractionCallback.onCancel();
                return null;
            default:
                return null;
        }
    }
}

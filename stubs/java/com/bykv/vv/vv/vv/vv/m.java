/*
 * Stand-in for the ad SDK's bridge value holder (Pangle/CSJ, not served): vv is the empty value set
 * an adapter starts with; of(...) builds the positional arguments of one bridge call.
 */
package com.bykv.vv.vv.vv.vv;

import com.bykv.vk.openvk.api.proto.ValueSet;

public final class m {
    public static final ValueSet vv = of();

    private m() {
    }

    public static ValueSet of(Object... values) {
        return new ValueSet() {
            @Override
            public boolean booleanValue(int index) {
                return index < values.length && Boolean.TRUE.equals(values[index]);
            }

            @Override
            public int intValue(int index) {
                return index < values.length && values[index] instanceof Integer ? (Integer) values[index] : 0;
            }

            @Override
            public <T> T objectValue(int index, Class<T> type) {
                return index < values.length && type.isInstance(values[index]) ? type.cast(values[index]) : null;
            }
        };
    }
}

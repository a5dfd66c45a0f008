/*
 * Adapts a single MMKV store to the Cache interface. Each setter logs and then writes through
 * encode, and each getter reads through the matching decode call with the caller's default.
 * Because the reads go by type, a key should be read back with the same type it was written with.
 */
package com.welveno.android.ad.cache

import com.welveno.android.ad.utils.AdLog
import com.tencent.mmkv.MMKV

internal class MMKVCache(val kv: MMKV) : Cache<String> {
    override fun set(key: String, value: Int?): Boolean {
        AdLog.d("CJAdSdk.MMKV", "set value $value to key $key")
        // A null value deletes the key, and the result then comes from remove, so it is true.
        return if (value == null) remove(key) else kv.encode(key, value)
    }


    override fun set(key: String, value: Float?): Boolean {
        AdLog.d("CJAdSdk.MMKV", "set value $value to key $key")
        return if (value == null) remove(key) else kv.encode(key, value)
    }

    override fun set(key: String, value: String?): Boolean {
        AdLog.d("CJAdSdk.MMKV", "set value $value to key $key")
        // Unlike the other setters, a null String goes straight to encode instead of through
        // remove.
        return kv.encode(key, value)
    }


    override fun set(key: String, value: Long?): Boolean {
        AdLog.d("CJAdSdk.MMKV", "set value $value to key $key")
        return if (value == null) remove(key) else kv.encode(key, value)
    }


    override fun set(key: String, value: Boolean?): Boolean {
        AdLog.d("CJAdSdk.MMKV", "set value $value to key $key")
        return if (value == null) remove(key) else kv.encode(key, value)
    }

    override fun getOrDefault(key: String, defaultValue: Boolean): Boolean {
        return kv.decodeBool(key, defaultValue)
    }

    override fun getOrDefault(key: String, defaultValue: Int): Int {
        return kv.decodeInt(key, defaultValue)
    }

    override fun getOrDefault(key: String, defaultValue: Float): Float {
        return kv.decodeFloat(key, defaultValue)
    }

    override fun getOrDefault(key: String, defaultValue: String): String {
        // decodeString has a nullable return type, so the elvis keeps the non-null contract by
        // falling back to the default.
        return kv.decodeString(key, defaultValue) ?: defaultValue
    }

    override fun getOrDefault(key: String, defaultValue: Long): Long {
        return kv.decodeLong(key, defaultValue)
    }

    override fun getStringOrNull(key: String): String? {
        return kv.decodeString(key)
    }

    /**
     * Always returns true, whether or not the key existed.
     */
    override fun remove(key: String): Boolean {
        kv.removeValueForKey(key)
        return true
    }


}

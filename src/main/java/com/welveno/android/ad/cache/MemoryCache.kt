/*
 * Keeps cache values in memory, with the same String-keyed typed API as the MMKV cache. Values of
 * every type share one ConcurrentHashMap of Any. Each getter checks the stored value's type, so a
 * type mismatch reads as the default: after set("k", 5), getOrDefault("k", 5L) returns 5L, because
 * the stored Int is not a Long.
 */
package com.welveno.android.ad.cache

import java.util.concurrent.ConcurrentHashMap

internal class MemoryCache : Cache<String> {
    /**
     * Boxed values of several types share this map; the getters sort them out with type checks.
     */
    private val map = ConcurrentHashMap<String, Any>()

    override fun set(key: String, value: Int?): Boolean {
        // ConcurrentHashMap cannot hold null values, so a null deletes the key instead.
        if (value == null) remove(key) else map[key] = value
        // Every setter returns true, whatever the outcome.
        return true
    }

    override fun set(key: String, value: Float?): Boolean {
        if (value == null) remove(key) else map[key] = value
        return true
    }

    override fun set(key: String, value: String?): Boolean {
        if (value == null) remove(key) else map[key] = value
        return true
    }

    override fun set(key: String, value: Long?): Boolean {
        if (value == null) remove(key) else map[key] = value
        return true
    }

    override fun set(key: String, value: Boolean?): Boolean {
        if (value == null) remove(key) else map[key] = value
        return true
    }

    override fun getOrDefault(key: String, defaultValue: Int): Int {
        val result = map.getOrDefault(key, defaultValue)
        // A missing key yields the default itself, and a value of another type also falls back to
        // the default.
        return if (result is Int) result else defaultValue
    }


    override fun getOrDefault(key: String, defaultValue: Float): Float {
        val result = map.getOrDefault(key, defaultValue)
        return if (result is Float) result else defaultValue
    }

    override fun getOrDefault(key: String, defaultValue: String): String {
        val result = map.getOrDefault(key, defaultValue)
        return if (result is String) result else defaultValue
    }

    override fun getOrDefault(key: String, defaultValue: Long): Long {
        val result = map.getOrDefault(key, defaultValue)
        return if (result is Long) result else defaultValue
    }

    override fun getOrDefault(key: String, defaultValue: Boolean): Boolean {
        val result = map.getOrDefault(key, defaultValue)
        return if (result is Boolean) result else defaultValue
    }

    override fun getStringOrNull(key: String): String? {
        // Returns null both when the key is missing and when it holds a value that is not a
        // String.
        return map[key] as? String
    }

    override fun remove(key: String): Boolean {
        map.remove(key)
        return true
    }


}

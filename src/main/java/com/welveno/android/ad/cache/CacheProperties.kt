package com.welveno.android.ad.cache

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegates that keep a property in a cache under the property's name. The cache is asked for on
 * every read and write, so it may be created lazily.
 */
private class CacheProperty<T>(
    private val cache: () -> Cache<String>,
    private val read: Cache<String>.(String) -> T,
    private val write: Cache<String>.(String, T) -> Unit,
) : ReadWriteProperty<Any?, T> {
    /**
     * The key is property.name. Renaming a property therefore moves it to a new key, and the old
     * stored value is no longer read.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = cache().read(property.name)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = cache().write(property.name, value)
}

internal fun boolCacheWithDefault(default: Boolean, cache: () -> Cache<String>): ReadWriteProperty<Any?, Boolean> =
    CacheProperty(cache, { getOrDefault(it, default) }, { key, value -> set(key, value) })

/**
 * A missing key reads as false.
 */
internal fun boolCache(cache: () -> Cache<String>) = boolCacheWithDefault(false, cache)

/**
 * These value types are non-null, so a write never removes the key. A missing key reads as "", 0
 * or 0L.
 */
internal fun stringCache(cache: () -> Cache<String>): ReadWriteProperty<Any?, String> =
    CacheProperty(cache, { getOrDefault(it, "") }, { key, value -> set(key, value) })

internal fun intCache(cache: () -> Cache<String>): ReadWriteProperty<Any?, Int> =
    CacheProperty(cache, { getOrDefault(it, 0) }, { key, value -> set(key, value) })

internal fun longCache(cache: () -> Cache<String>): ReadWriteProperty<Any?, Long> =
    CacheProperty(cache, { getOrDefault(it, 0L) }, { key, value -> set(key, value) })

/**
 * A boolean kept in the cache that also tells onChange of each value written.
 */
internal fun observableBoolCache(
    default: Boolean,
    onChange: (Boolean) -> Unit,
    cache: () -> Cache<String>,
): ReadWriteProperty<Any?, Boolean> =
    CacheProperty(cache, { getOrDefault(it, default) }, { key, value ->
        set(key, value)
        // Runs after the value is stored, so a read inside onChange sees the new value. It also
        // runs when the value is unchanged.
        onChange(value)
    })

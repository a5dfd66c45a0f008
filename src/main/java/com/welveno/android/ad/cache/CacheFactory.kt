/*
 * Hands out String-keyed caches: a lazily built shared MMKV store, a lazily built in-memory map,
 * or a new MMKV-backed cache for each name.
 */
package com.welveno.android.ad.cache

import com.tencent.mmkv.MMKV

internal object CacheFactory {
    val localCache: Cache<String> by lazy {
        MMKVCache(kv = MMKV.defaultMMKV())
    }


    val memoryCache: Cache<String> by lazy {
        MemoryCache()
    }

    /**
     * Each call wraps the store that MMKV.mmkvWithID gives for this name in a new MMKVCache, so
     * callers with the same name read and write the same keys.
     */
    fun createCache(name: String): Cache<String> {
        val mmkv = MMKV.mmkvWithID(name)
        return MMKVCache(mmkv)
    }
}

package com.welveno.android.ad.cache

/**
 * A key-value store of plain values. Setting null removes the key; a read of a missing key gives
 * the default.
 */
internal interface Cache<K> {
    /**
     * A null value removes the key and stores nothing. Each call returns whether the write
     * succeeded.
     */
    fun set(key: K, value: Int?): Boolean
    fun set(key: K, value: Float?): Boolean
    fun set(key: K, value: String?): Boolean
    fun set(key: K, value: Long?): Boolean
    fun set(key: K, value: Boolean?): Boolean
    fun getOrDefault(key: K, defaultValue: Boolean): Boolean
    fun getOrDefault(key: K, defaultValue: Int): Int
    fun getOrDefault(key: K, defaultValue: Float): Float
    fun getOrDefault(key: K, defaultValue: String): String
    fun getOrDefault(key: K, defaultValue: Long): Long
    /**
     * Unlike getOrDefault, this tells a missing key apart by returning null.
     */
    fun getStringOrNull(key: K): String?
    fun remove(key: K): Boolean
}

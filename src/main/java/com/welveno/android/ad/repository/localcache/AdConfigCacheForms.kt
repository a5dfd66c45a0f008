package com.welveno.android.ad.repository.localcache

/**
 * The forms in which AdConfigBean.save writes, and AdSdk reads, the blacklist and compliance flags.
 */
internal var AdConfigCache.black: Boolean
    get() = isBlack
    set(value) {
        isBlack = value
    }

internal var AdConfigCache.compliant: Boolean
    get() = isCompliant
    set(value) {
        isCompliant = value
    }

internal fun AdConfigCache.isBlack() = isBlack

internal fun AdConfigCache.isCompliant() = isCompliant

package com.welveno.android.moneysavehelper.ui

import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.repository.network.api.model.TypeProductResponse

/**
 * Whether the entry is a product (true) or a feed-ad slot (false), under the name the product
 * list screen writes it.
 */
var TypeProductResponse.product: Boolean
    get() = isProduct
    set(value) {
        isProduct = value
    }

/**
 * The stored privacy consent, in the call form the web home reads it.
 */
fun AdLocalCache.isPrivacyAgree(): Boolean = isPrivacyAgree

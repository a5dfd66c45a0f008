package com.welveno.android.moneysavehelper.ui.adapters

import com.welveno.android.repository.network.api.model.TypeProductResponse

/**
 * Whether the entry is a product (true) or a feed-ad slot (false), in the call form the adapter
 * reads it.
 */
fun TypeProductResponse.isProduct(): Boolean = isProduct

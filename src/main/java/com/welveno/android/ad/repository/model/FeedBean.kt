/*
 * Holds five nullable, mutable strings that Gson would map by their field names.
 */
package com.welveno.android.ad.repository.model

import androidx.annotation.Keep

@Keep
data class FeedBean(
    var url: String?,
    var jumpType: String?,
    var jumpUrl: String?,
    var topUrl: String?,
    var bottomUrl: String?
)

/*
 * Holds five nullable, mutable strings that Gson fills from snake_case JSON keys through
 * SerializedName.
 */
package com.welveno.android.ad.repository.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The bottomUrl property reads the down_url key, not a bottom_url one.
 */
@Keep
data class InsertBean(
    @SerializedName("video_url")
    var videoUrl: String?,
    @SerializedName("jump_type")
    var jumpType: String?,
    @SerializedName("jump_url")
    var jumpUrl: String?,
    @SerializedName("top_url")
    var topUrl: String?,
    @SerializedName("down_url")
    var bottomUrl: String?
)

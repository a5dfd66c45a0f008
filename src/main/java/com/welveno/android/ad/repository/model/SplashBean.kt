package com.welveno.android.ad.repository.model

import androidx.annotation.Keep

/**
 * A local splash: up to three images, where a tap or (when enabled) a shake past trigger and angle
 * leads, and the jump it opens.
 */
@Keep
data class SplashBean(
    var img1_url: String?,
    var img2_url: String?,
    var img3_url: String?,
    var jump_type: String?,
    var jump_url: String?,
    var isShakeEnabled: Boolean,
    var trigger: Int,
    var angle: Int
)

package com.welveno.android.ad.repository.model

import androidx.annotation.Keep

/**
 * A local reward video, the image shown under it and the jump that image opens.
 */
@Keep
data class VideoBean(
    var videoUrl: String?,
    var jumpType: String?,
    var jumpUrl: String?,
    var imgUrl: String?
)

/*
 * Holds the data payload of the extra-info call, which is the JSON "list" array mapped to
 * ExtraInfoLayout.ExtraInfo items.
 */
package com.welveno.android.extrainfo.api

import androidx.annotation.Keep
import com.welveno.android.extrainfo.ExtraInfoLayout
import com.google.gson.annotations.SerializedName

@Keep
data class ExtraInfoResponse(
    @SerializedName("list") val list: List<ExtraInfoLayout.ExtraInfo>,
)

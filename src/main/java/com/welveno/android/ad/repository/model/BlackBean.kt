/*
 * Holds one nullable isBlack string; @Keep preserves it during code shrinking.
 */
package com.welveno.android.ad.repository.model

import androidx.annotation.Keep

@Keep
data class BlackBean(val isBlack: String?)

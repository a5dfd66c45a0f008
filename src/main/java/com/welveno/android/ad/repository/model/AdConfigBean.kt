/*
 * Converts string flags for ad configuration into typed values and writes them into AdConfigCache
 * when save is called.
 */
package com.welveno.android.ad.repository.model

import androidx.annotation.Keep
import com.welveno.android.ad.repository.localcache.AdConfigCache

@Keep
data class AdConfigBean(
    val isBlack: String?,
    val isCompliant: String?,
    val compliantAdInit: String?,
    val businessId: String?,
    val blackType: String?
) {
    fun save() {
        AdConfigCache.isBlack = isBlack == "1"
        AdConfigCache.isCompliant = isCompliantEnabled()
        // Null counts as enabled here, while a null isBlack or isCompliant becomes false.
        AdConfigCache.compliantAdInit = compliantAdInit == null || compliantAdInit == "1"
        AdConfigCache.businessId = businessId ?: ""
        AdConfigCache.blackType = blackType ?: "0"
    }

    private fun isCompliantEnabled(): Boolean {
        return isCompliant == "1"
    }
}

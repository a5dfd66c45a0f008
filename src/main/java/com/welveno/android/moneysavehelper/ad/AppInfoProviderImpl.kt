/*
 * Gives the ad library app details. The name comes from string resources and the version is a
 * fixed literal. The client and project IDs are Koin properties read once at construction, falling
 * back to empty strings.
 */
package com.welveno.android.moneysavehelper.ad

import android.content.Context
import com.welveno.android.ad.core.config.AppInfoProvider
import com.welveno.android.moneysavehelper.R
import org.koin.core.component.KoinComponent

class AppInfoProviderImpl(private val context: Context) : AppInfoProvider, KoinComponent {
    private val appClient = getKoin().getProperty("appClient","")
    private val projectId = getKoin().getProperty("projectId","")

    override fun getAppName(): String {
        return context.resources.getString(R.string.app_name)
    }

    override fun getVersion(): String {
        // Constant value, not read from the installed package info.
        return "1.0.0"
    }

    override fun getAppClient(): String {
        return appClient
    }

    override fun getProjectId(): String {
        return projectId
    }
}

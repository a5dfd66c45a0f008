/*
 * Loads an ad for the given activity, suspending until the load ends as a success or an error
 * state.
 */
package com.welveno.android.ad.core

import android.app.Activity

interface AdLoader {
    suspend fun load(context: Activity): AdLoadState
}

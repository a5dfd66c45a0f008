/*
 * Renders one ad, taking a callback for its render events.
 */
package com.welveno.android.ad.core

interface AdRenderer {
    fun render(ad: Ad, callback: AdRenderCallback)
}

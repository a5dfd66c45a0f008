/*
 * Contract for loading an ad image as a Bitmap, suspending until the load ends, and for showing a
 * bitmap in an ImageView with a GIF flag.
 */
package com.welveno.android.ad.core

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

public interface AdImageLoader {
    public suspend fun loadAdBitmap(context: Context, url: String?): Bitmap?
    public fun displayImage(bitmap: Bitmap?, imageView: ImageView, isGif: Boolean)
}

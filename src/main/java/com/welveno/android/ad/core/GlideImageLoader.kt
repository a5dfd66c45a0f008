package com.welveno.android.ad.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class GlideImageLoader : AdImageLoader {
    override suspend fun loadAdBitmap(context: Context, url: String?): Bitmap? {
        // Null or empty URLs return null without starting a Glide request.
        if (url.isNullOrEmpty()) {
            return null
        }
        // Bridges Glide's callback target to a suspend call. The coroutine stays suspended until
        // one of the callbacks below runs; a failed load resumes with null.
        return suspendCoroutine { continuation ->
            Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                // the target may be cleared after the bitmap was delivered; resume only once
                private var resumed = false

                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    if (resumed) return
                    resumed = true
                    continuation.resume(resource)
                }

                // A clear before delivery resumes with null. After delivery, the flag keeps the
                // continuation from being resumed a second time.
                override fun onLoadCleared(placeholder: Drawable?) {
                    if (resumed) return
                    resumed = true
                    continuation.resume(null)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (resumed) return
                    resumed = true
                    continuation.resume(null)
                }
            })
        }
    }

    override fun displayImage(bitmap: Bitmap?, imageView: ImageView, isGif: Boolean) {
        // A null bitmap leaves the ImageView unchanged.
        if (bitmap == null) {
            return
        }
        val builder = Glide.with(imageView)
        if (isGif) {
            // The bitmap is one decoded frame, so a GIF shows as that still picture.
            builder.asBitmap().load(bitmap).into(imageView)
        } else {
            builder.load(bitmap).into(imageView)
        }
    }
}

/*
 * Copies the text into a SpannableStringBuilder and applies every given span across its whole
 * length, with neither edge taking in inserted text.
 */
package com.welveno.android.utils

import android.text.SpannableStringBuilder
import android.text.Spanned

object SpanUtils {
    fun makeSpan(content: CharSequence, vararg tags: Any): CharSequence {
        return SpannableStringBuilder(content).also { ssb ->
            tags.forEach { tag ->
                ssb.setSpan(tag, 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}

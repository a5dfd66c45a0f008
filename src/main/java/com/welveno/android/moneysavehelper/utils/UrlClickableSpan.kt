/*
 * A clickable text span that opens its URL in SimpleBrowserActivity with an optional title. It
 * draws the linked text in the given color without an underline.
 */
package com.welveno.android.moneysavehelper.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.welveno.android.moneysavehelper.ui.SimpleBrowserActivity

class UrlClickableSpan(private val url: String, private val color: Int, private val title: String?) : ClickableSpan() {
    override fun onClick(widget: View) {
        SimpleBrowserActivity.launch(widget.context, url, title)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link color and underline, so the two overrides must
        // come after it.
        super.updateDrawState(ds)
        ds.color = color //设置文字颜色
        ds.isUnderlineText = false //去掉下划线
    }
}

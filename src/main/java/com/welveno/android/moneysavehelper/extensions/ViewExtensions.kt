/*
 * View helpers that set GONE or VISIBLE, plus a click listener wrapped by QMUI throttleClick with
 * a default wait of 200.
 */
package com.welveno.android.moneysavehelper.extensions

import android.view.View

import com.qmuiteam.qmui.kotlin.throttleClick

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.onThrottleClick(
    wait: Long = 200L,
    block: (View) -> Unit
) {
    setOnClickListener(throttleClick(wait, block))
}

/*
 * Default feed finish callback that ignores load failure or close.
 */
package com.welveno.android.ad.core

internal object FeedAdFinishedNoOp : () -> Unit {

    override fun invoke() {
        // 加载失败或关闭
    }
}

/*
 * Result callback for the refused-with-ad path: on 200 it closes the dialog and shows a toast,
 * without calling the chain again.
 */
package com.welveno.android.moneysavehelper.ui

import com.welveno.android.moneysavehelper.extensions.toast

internal class VipDeniedResultListener(
    private val dismiss: () -> Unit,
    private val activity: MainWebViewActivity
) : (Int) -> Unit {
    override fun invoke(result: Int) {
        // 200 为成功结果
        if (result == 200) {
            dismiss()
            activity.toast("支持成功")
        }
    }
}

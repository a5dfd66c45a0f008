/*
 * Result callback for an accepted VIP offer: only result 200 closes the dialog, shows a toast,
 * then calls chain.onDenied, and other codes do nothing.
 */
package com.welveno.android.moneysavehelper.ui

import com.welveno.android.ad.core.VipDialogBlockChain
import com.welveno.android.moneysavehelper.extensions.toast

internal class VipAcceptResultListener(
    private val dismiss: () -> Unit,
    private val activity: MainWebViewActivity,
    private val chain: VipDialogBlockChain
) : (Int) -> Unit {
    override fun invoke(result: Int) {
        // 200 为成功结果
        if (result == 200) {
            dismiss()
            activity.toast("领取成功")
            chain.onDenied()
        }
    }
}

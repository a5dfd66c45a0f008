/*
 * Routes the VIP dialog's choice: accept goes to chain.onAccept and refusal to chain.deniedWithAd,
 * each with a listener that closes the dialog on result 200.
 */
package com.welveno.android.moneysavehelper.ui

import com.welveno.android.ad.core.VipDialogBlockChain

internal class VipAcceptHandler(
    private val chain: VipDialogBlockChain,
    private val activity: MainWebViewActivity
) : (Boolean, () -> Unit) -> Unit {
    override fun invoke(accept: Boolean, dismiss: () -> Unit) {
        if (accept) {
            chain.onAccept(VipAcceptResultListener(dismiss, activity, chain), false)
        } else {
            chain.deniedWithAd(VipDeniedResultListener(dismiss, activity), false)
        }
    }
}

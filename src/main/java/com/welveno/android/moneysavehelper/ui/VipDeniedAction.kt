/*
 * Callback that only reports denial to the VIP chain.
 */
package com.welveno.android.moneysavehelper.ui

import com.welveno.android.ad.core.VipDialogBlockChain

internal class VipDeniedAction(
    private val chain: VipDialogBlockChain,
) : () -> Unit {
    override fun invoke() {
        chain.onDenied()
    }
}

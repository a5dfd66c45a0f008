/*
 * Dialog accept callback that forwards acceptance to the chain with a do-nothing follow-up.
 */
package com.welveno.android.moneysavehelper.ui

import com.welveno.android.ad.core.PrivacyDialogBlockChain

internal class PrivacyAcceptAction(
    private val chain: PrivacyDialogBlockChain
) : () -> Unit {
    override fun invoke() {
        chain.onAccept(PrivacyAcceptedNoopAction)
    }
}

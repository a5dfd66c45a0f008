/*
 * Dialog deny callback that only reports denial to the privacy chain.
 */
package com.welveno.android.moneysavehelper.ui

import com.welveno.android.ad.core.PrivacyDialogBlockChain

internal class PrivacyDeniedAction(
    private val chain: PrivacyDialogBlockChain
) : () -> Unit {
    override fun invoke() {
        chain.onDenied()
    }
}

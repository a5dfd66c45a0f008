/*
 * Shared do-nothing callback passed to the chain after privacy acceptance.
 */
package com.welveno.android.moneysavehelper.ui

internal object PrivacyAcceptedNoopAction : () -> Unit {
    override fun invoke() = Unit
}

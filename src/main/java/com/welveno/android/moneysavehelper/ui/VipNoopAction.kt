/*
 * Shared do-nothing callback for VIP flows that need a () -> Unit.
 */
package com.welveno.android.moneysavehelper.ui

internal object VipNoopAction : () -> Unit {
    override fun invoke() = Unit
}

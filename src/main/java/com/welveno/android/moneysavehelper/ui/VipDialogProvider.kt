/*
 * Function object that supplies a VipDialog on demand to callers taking a () -> VipDialog; the
 * component, qualifier and parameters are captured at construction.
 */
package com.welveno.android.moneysavehelper.ui

import android.content.ComponentCallbacks

import com.welveno.android.moneysavehelper.dialog.VipDialog

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// 从组件的 Koin 作用域中取得 VipDialog
class VipDialogProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> VipDialog {
    override fun invoke(): VipDialog {
        // A new lookup runs on every call, and whether the instance is shared depends on the Koin
        // definition.
        return callbacks.getKoinScope().get(VipDialog::class, qualifier, parameters)
    }
}

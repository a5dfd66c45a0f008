/*
 * Shows short-lived QMUI tip dialogs as toasts; the Fragment overload forwards to the Activity
 * one, which shows the dialog and schedules its dismissal.
 */
package com.welveno.android.moneysavehelper.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Needs an attached Activity, because requireActivity throws otherwise.
 */
fun Fragment.toast(
    text: CharSequence?,
    iconType: Int = QMUITipDialog.Builder.ICON_TYPE_NOTHING,
    dismissDelay: Long = 1500L,
    onDismiss: (() -> Unit)? = null
) = requireActivity().toast(text, iconType, dismissDelay, onDismiss)

fun FragmentActivity.toast(
    text: CharSequence?,
    iconType: Int = QMUITipDialog.Builder.ICON_TYPE_NOTHING,
    dismissDelay: Long = 1500L,
    onDismiss: (() -> Unit)? = null
) {
    // With null text no dialog is shown and onDismiss is never called.
    text ?: return

    QMUITipDialog.Builder(this)
        .setIconType(iconType)
        .setTipWord(text)
        .create(false)
        .apply {
            show()
            setOnDismissListener {
                onDismiss?.invoke()
            }
            // 在 Activity 的生命周期作用域内延时关闭提示框
            this@toast.lifecycleScope.launch {
                delay(dismissDelay)
                dismiss()
            }
        }
}

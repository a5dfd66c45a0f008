package com.welveno.android.moneysavehelper.dialog

import androidx.fragment.app.FragmentActivity

interface VipDialog {

    /**
     * The onclick callback receives whether the reward was accepted and a way to dismiss the
     * dialog.
     */
    fun showVipDialog(
        activity: FragmentActivity,
        onclick: (accept: Boolean, dismiss: () -> Unit) -> Unit,
        onDismiss: () -> Unit,
        onAcquireClick: () -> Unit
    )
}

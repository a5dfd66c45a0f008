package com.welveno.android.moneysavehelper.dialog

import androidx.fragment.app.FragmentActivity

interface VipDialog {

    /**
     * The onAgree callback receives the pressed button name and the dialog title.
     */
    fun showVipDialog(
        activity: FragmentActivity,
        onAgree: (buttonName: String, title: String) -> Unit,
        onDisagree: () -> Unit,
        onDismiss: () -> Unit
    )
}

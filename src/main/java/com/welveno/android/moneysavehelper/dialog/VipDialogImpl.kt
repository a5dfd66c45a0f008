package com.welveno.android.moneysavehelper.dialog

import androidx.fragment.app.FragmentActivity
import com.welveno.android.moneysavehelper.databinding.LayoutVipDialogBinding

/**
 * The "watch a video to claim" dialog over the whole screen: confirm claims, cancel supports with
 * a video, close leaves it.
 */
class VipDialogImpl : VipDialog {

    override fun showVipDialog(
        activity: FragmentActivity,
        onclick: (accept: Boolean, dismiss: () -> Unit) -> Unit,
        onDismiss: () -> Unit,
        onAcquireClick: () -> Unit
    ) {
        val dialog = FullScreenDialog(activity)
        val binding = LayoutVipDialogBinding.inflate(activity.layoutInflater)
        dialog.setContentView(binding.root)
        // Back and outside taps cannot dismiss it. Only close or the dismiss handed to onclick
        // can.
        dialog.setCancelable(false)
        val dismiss = { dialog.dismiss() }
        binding.btnConfirm.setOnClickListener {
            onAcquireClick()
            // onAcquireClick runs first. The dialog stays open until onclick calls dismiss.
            onclick(true, dismiss)
        }
        binding.btnCancel.setOnClickListener { onclick(false, dismiss) }
        binding.btnClose.setOnClickListener {
            // Only close calls onDismiss. Confirm and cancel leave dismissing to onclick.
            dialog.dismiss()
            onDismiss()
        }
        dialog.show()
    }
}

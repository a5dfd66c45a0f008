/*
 * Builds a full-screen privacy consent dialog whose title, body and link text come from an
 * injected PrivacyDialogFlavorDelegate. The constructor inflates the layout and adds one of two
 * action rows. In strict mode, agreeing requires a ticked checkbox; the default row agrees on tap
 * after a short selected state. Disagree dismisses the dialog and then calls onDisagree, while
 * agree calls onAgree and then dismisses. Callers build the instance and then call show.
 */
package com.welveno.android.moneysavehelper.dialog

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.welveno.android.moneysavehelper.R
import com.welveno.android.moneysavehelper.databinding.DialogPrivacyBinding
import com.welveno.android.moneysavehelper.databinding.LayoutPrivacyActionDefaultBinding
import com.welveno.android.moneysavehelper.databinding.LayoutPrivacyActionStrictBinding
import com.welveno.android.moneysavehelper.extensions.onThrottleClick
import com.welveno.android.moneysavehelper.extensions.toast
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PrivacyDialog(
    private val context: FragmentActivity,
    strictMode: Boolean,
    onAgree: () -> Unit,
    onDisagree: () -> Unit
) : KoinComponent {
    private val privacyDialog: AppCompatDialog
    /**
     * Koin resolves this lazily on first access, which happens inside init. A missing definition
     * therefore fails construction.
     */
    private val delegate: PrivacyDialogFlavorDelegate by inject<PrivacyDialogFlavorDelegate>()

    init {
        val binding = DialogPrivacyBinding.inflate(LayoutInflater.from(context))
        privacyDialog = AppCompatDialog(context, R.style.PrivacyDialog_Default)
        privacyDialog.setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Back presses and outside taps are both blocked. The dialog closes only through the agree
        // or disagree buttons.
        privacyDialog.setCancelable(false)
        privacyDialog.setCanceledOnTouchOutside(false)
        binding.title.text = delegate.getPrivacyTitle(context)
        // LinkMovementMethod makes clickable spans in the delegate's text respond to taps.
        binding.content.movementMethod = LinkMovementMethod.getInstance()
        binding.content.text = delegate.getPrivacyContent(context)
        // 严格模式下需先勾选协议才能同意
        if (strictMode) {
            val strictBinding =  LayoutPrivacyActionStrictBinding.inflate(LayoutInflater.from(context))
            binding.privacyActionContainer.addView(strictBinding.root)
            strictBinding.btnAgree.onThrottleClick {
                // If the box is unticked, a toast is shown and the dialog stays open. onAgree is
                // not called.
                if (!strictBinding.checkbox.isChecked) {
                    context.toast("请先阅读并同意协议")
                } else {
                    onAgree.invoke()
                    privacyDialog.dismiss()
                }
            }
            strictBinding.privacyLink.movementMethod = LinkMovementMethod.getInstance()
            strictBinding.privacyLink.text = delegate.getPrivacyLinkText(context, strictMode)
            // Dismisses first and then calls onDisagree, which is the reverse of the agree order.
            binding.btnDisagree.onThrottleClick {
                privacyDialog.dismiss()
                onDisagree.invoke()
            }
        } else {
            val defaultBinding =  LayoutPrivacyActionDefaultBinding.inflate(LayoutInflater.from(context))
            binding.privacyActionContainer.addView(defaultBinding.root)
            defaultBinding.privacyLink.movementMethod = LinkMovementMethod.getInstance()
            defaultBinding.privacyLink.text = delegate.getPrivacyLinkText(context, strictMode)
            defaultBinding.btnAgree.onThrottleClick {
                // Marks the agree text as selected. After 300 ms on the button's handler, it runs
                // onAgree and then closes the dialog.
                defaultBinding.agreeText.isSelected = true
                defaultBinding.btnAgree.postDelayed({
                    onAgree.invoke()
                    privacyDialog.dismiss()
                }, 300)
            }
            binding.btnDisagree.onThrottleClick {
                privacyDialog.dismiss()
                onDisagree.invoke()
            }
        }

    }

    fun show() {
        privacyDialog.show()
    }
}

/*
 * A full-screen popup over a translucent backdrop, with a title, a message and cancel/ok buttons.
 * Each button dismisses the popup and then invokes the builder's matching callback. The builder
 * creates its popup as soon as it is constructed and passes itself in, so the click handlers read
 * its listener fields at click time. Its setters fill views and make them visible. build() returns
 * that same popup instance, after forcing the message and both buttons visible; the title shows
 * only if setTitle was called.
 */
package com.welveno.android.moneysavehelper.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.MovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.welveno.android.moneysavehelper.databinding.PopupAlertDialogBinding

class ConfirmPopupWindow(context: Context, builder: ConfirmPopupWindowBuilder?):PopupWindow() {

    lateinit var bindview: PopupAlertDialogBinding

    init {
        bindview = PopupAlertDialogBinding.inflate(LayoutInflater.from(context))
        contentView = bindview.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isOutsideTouchable = true
        // With clipping off, the popup may extend past the screen bounds, so the backdrop can
        // cover the whole display.
        isClippingEnabled = false
        // 半透明背景色
        val colorDrawable = ColorDrawable(Color.parseColor("#88000000"))
        setBackgroundDrawable(colorDrawable)
        bindview.dialogBtnCancel.setOnClickListener {
            dismiss()
            // Dismisses first and then runs the callback; with a null builder, a click only
            // dismisses.
            builder?.mCancelListener?.invoke()
        }
        bindview.dialogBtnOk.setOnClickListener {
            dismiss()
            builder?.mConfirmListener?.invoke()
        }
    }

    fun show() {
        // Anchors on the host screen's window, whose token the popup needs; the content view was
        // inflated with the host activity as its context.
        showAtLocation((this.contentView.context as Activity).window.decorView, Gravity.CENTER, 0, 0)
    }

    class ConfirmPopupWindowBuilder(private val context: Context) {

        /**
         * Defaults to a no-op so the click handlers can invoke it unconditionally.
         */
        var mCancelListener: () -> Unit = {}
        var mConfirmListener: () -> Unit = {}

        /**
         * Created during builder construction, after both listener fields above are initialized.
         * Later calls to setEnsureListener still take effect, because the handlers look the fields
         * up on each click.
         */
        private val window = ConfirmPopupWindow(context, this)

        fun build(): ConfirmPopupWindow {
            window.bindview.dialogContent.visibility = View.VISIBLE
            window.bindview.dialogBtnCancel.visibility = View.VISIBLE
            window.bindview.dialogBtnOk.visibility = View.VISIBLE
            return window
        }

        fun setContent(content: String): ConfirmPopupWindowBuilder {
            window.bindview.dialogContent.visibility = View.VISIBLE
            window.bindview.dialogContent.text = content
            return this
        }

        /**
         * A movement method such as LinkMovementMethod is needed for spans in the content, like
         * UrlClickableSpan, to receive clicks.
         */
        fun setContent(content:CharSequence, method:MovementMethod): ConfirmPopupWindowBuilder {
            window.bindview.dialogContent.visibility = View.VISIBLE
            window.bindview.dialogContent.text = content
            window.bindview.dialogContent.movementMethod = method
            return this
        }

        fun setTitle(content: String): ConfirmPopupWindowBuilder {
            window.bindview.dialogTitle.visibility = View.VISIBLE
            window.bindview.dialogTitle.text = content
            return this
        }

        fun setBtnCancelText(content: String): ConfirmPopupWindowBuilder {
            window.bindview.dialogBtnCancel.visibility = View.VISIBLE
            window.bindview.dialogBtnCancel.text = content
            return this
        }

        fun setBtnOkText(content: String): ConfirmPopupWindowBuilder {
            window.bindview.dialogBtnOk.visibility = View.VISIBLE
            window.bindview.dialogBtnOk.text = content
            return this
        }

        fun setEnsureListener(callback: () -> Unit): ConfirmPopupWindowBuilder {
            mConfirmListener = callback
            return this
        }

        companion object {
            /**
             * Each call yields a fresh builder, and therefore a fresh popup.
             */
            fun init(context: Context) = ConfirmPopupWindowBuilder(context)
        }
    }
}

/*
 * A dialog in the privacy dialog style. Just before showing, it stretches its window to the full
 * screen, makes the window background transparent and sets a translucent status bar.
 */
package com.welveno.android.moneysavehelper.dialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import com.welveno.android.moneysavehelper.R

class FullScreenDialog(context: Context) : Dialog(context, R.style.PrivacyDialog_Default) {

    override fun show() {
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // 透明外层
            setBackgroundDrawableResource(android.R.color.transparent)
            // 状态栏透明
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        super.show()
    }
}

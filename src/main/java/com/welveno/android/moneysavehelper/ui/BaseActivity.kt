/*
 * Base QMUI Activity that pins the font scale and plays a slide-out-right exit animation on
 * finish.
 */
package com.welveno.android.moneysavehelper.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Toast

import com.qmuiteam.qmui.arch.QMUIActivity
import com.qmuiteam.qmui.arch.R

open class BaseActivity : QMUIActivity() {
    /**
     * 固定字体缩放为 1，使页面字体大小不随系统字体大小设置变化
     */
    override fun attachBaseContext(newBase: Context?) {
        //修改后的新 Configuration
        val fontSizeConfig =
            Configuration(newBase?.resources?.configuration).apply {
                fontScale = 1F
            }
        // This is applied before super.attachBaseContext, because the override must be set before
        // resources are first used.
        applyOverrideConfiguration(fontSizeConfig)

        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
        // It is called after super.finish so that the still/slide-out-right pair replaces the
        // default exit transition.
        overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right)
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }
}

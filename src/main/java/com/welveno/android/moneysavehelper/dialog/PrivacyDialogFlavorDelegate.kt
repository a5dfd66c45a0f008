/*
 * Contract for the privacy dialog's text, which PrivacyDialog obtains through Koin. The link text
 * is requested with the strict flag, so it can differ between strict and default mode.
 */
package com.welveno.android.moneysavehelper.dialog

import android.content.Context

/**
 * 隐私弹窗文案委托，实现类通过 Koin 注入。
 */
interface PrivacyDialogFlavorDelegate {

    fun getPrivacyTitle(context: Context): CharSequence

    fun getPrivacyContent(context: Context): CharSequence

    fun getPrivacyLinkText(context: Context, strictMode: Boolean): CharSequence
}

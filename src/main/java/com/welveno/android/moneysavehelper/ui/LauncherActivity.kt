/*
 * Launcher built on the splash-ad base: it opens MainActivity when asked and shows the privacy
 * dialog, wiring accept and deny to the given chain.
 */
package com.welveno.android.moneysavehelper.ui

import android.content.Intent

import com.welveno.android.ad.core.PrivacyDialogBlockChain
import com.welveno.android.ad.core.splash.SplashAdLauncherActivity
import com.welveno.android.moneysavehelper.dialog.PrivacyDialog

import org.koin.core.component.KoinComponent

class LauncherActivity : SplashAdLauncherActivity(), KoinComponent {
    override fun launchMain() {
        // Starts MainActivity without finishing this one.
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun showPrivacyDialog(
        chain: PrivacyDialogBlockChain,
        strictMode: Boolean
    ) {
        PrivacyDialog(this, strictMode, PrivacyAcceptAction(chain), PrivacyDeniedAction(chain)).show()
    }
}

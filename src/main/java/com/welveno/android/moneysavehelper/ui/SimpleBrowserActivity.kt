package com.welveno.android.moneysavehelper.ui

import com.welveno.android.moneysavehelper.ui.screen.ProtocolActivity

/**
 * The in-app browser is the titled web page that reads "title" and "url".
 */
typealias SimpleBrowserActivity = ProtocolActivity

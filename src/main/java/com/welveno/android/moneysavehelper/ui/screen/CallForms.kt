package com.welveno.android.moneysavehelper.ui.screen

import com.welveno.android.moneysavehelper.App

/**
 * Sets the app-wide login flag, in the call form the login screen uses.
 */
fun App.setLogin(login: Boolean) {
    this.login = login
}

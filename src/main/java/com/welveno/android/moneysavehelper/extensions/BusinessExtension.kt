/*
 * Two flag functions, each hard-coded to return false on every call.
 */
package com.welveno.android.moneysavehelper.extensions

fun isSupersave(): Boolean {
    return false
}

fun isSavehelper(): Boolean {
    return false
}

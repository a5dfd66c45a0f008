/*
 * Maps true to "1" and false to "0" for server fields.
 */
package com.welveno.android.ad.utils

/**
 * 将布尔值转化成服务端需要使用的string类型数字
 */
internal fun Boolean.toNumberString(): String {
    return if (this) "1" else "0"
}

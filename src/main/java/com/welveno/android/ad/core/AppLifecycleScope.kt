/*
 * Supplies the coroutine scope tied to the whole app process lifecycle, so launched work is not
 * bound to one activity.
 */
package com.welveno.android.ad.core

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

internal object AppLifecycleScope : () -> LifecycleCoroutineScope {

    override fun invoke(): LifecycleCoroutineScope =
        ProcessLifecycleOwner.get().lifecycleScope
}

package com.welveno.android.ad.repository

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

//进程级别生命周期的协程，与SDK生命周期一致，仅在应用被完全释放（如终止进程），SDK生命周期才结束。
val appScope: LifecycleCoroutineScope by lazy { ProcessLifecycleOwner.get().lifecycleScope }

/*
 * Holds a splash ad counter and mirrors the SDK init state as a StateFlow that starts at Idle and
 * keeps its upstream collected for 5 seconds after the last subscriber leaves.
 */
package com.welveno.android.ad.core.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welveno.android.ad.core.AdSdk
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class SplashAdViewModel : ViewModel() {

    var currentSplashAdCount = 0

    val adInitState: StateFlow<AdSdk.AdInitState> = AdSdk.adInitState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = AdSdk.AdInitState.Idle
    )
}

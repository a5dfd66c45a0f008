package com.welveno.android.ad.core.reward

import androidx.annotation.RestrictTo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 广告倒计时类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class CountDownViewModel : ViewModel() {

    private val _countDownState = MutableStateFlow(0)

    /**
     * Collectors that stop for under five seconds keep the upstream shared; the initial value is 0
     * until the first emission.
     */
    val countDownFlow: StateFlow<Int> = _countDownState
        .stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(5000), 0)

    @Volatile
    private var countDownActive: Boolean = false

    /**
     * Setting the value and activating are separate steps, so starting with 5 shows 5 first and
     * reaches 0 after about five ticks.
     */
    fun startCountDown(time: Int) {
        _countDownState.value = time
        countDownActive = true
    }

    fun pauseCountDown() {
        countDownActive = false
    }

    fun resumeCountDown() {
        countDownActive = true
    }

    val remaining get() = _countDownState.value

    fun isCountDownCompleted(): Boolean {
        return remaining <= 0
    }

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // The loop runs for the life of viewModelScope; while inactive it checks again every
            // 100 ms, so a pause neither spins nor ends the countdown.
            repeat(Int.MAX_VALUE) {
                // Tick once per second only while the countdown is active
                if (countDownActive) {
                    delay(1000)

                    // Update time count
                    _countDownState.update { it - 1 }
                } else {
                    delay(100)
                }
            }
        }
    }
}

/*
 * Tracks whether any cellular or Wi-Fi network with internet capability is up and publishes this
 * as a StateFlow. init registers this object as a ConnectivityManager callback. onAvailable and
 * onLost then maintain a set of live networks and update the flag, which isNetworkConnected reads.
 * Until init runs and the first callback arrives, the flag stays false.
 */
package com.welveno.android.ad.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 网络相关能力提供
 */
internal object NetworkUtils : ConnectivityManager.NetworkCallback() {
    private val _networkStateFlow = MutableStateFlow(false)
    val networkStateFlow: StateFlow<Boolean> = _networkStateFlow.asStateFlow()

    /**
     * 初始化网络状态监听
     */
    fun init(context: Context) {
        // 注册网络状态监听
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // With two transport types, a network on either one matches.
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        cm.registerNetworkCallback(
            builder.build(), NetworkUtils
        )
    }

    /**
     * 获取当前有无网络
     */
    fun isNetworkConnected(): Boolean {
        return _networkStateFlow.value
    }

    /** The matching networks that are up; the flag is false only when none is left. */
    private val networks = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
        networks.add(network)
        _networkStateFlow.value = true
        AdLog.d("CJAdSdk.AdHttp", "network onAvailable")
    }

    override fun onLost(network: Network) {
        networks.remove(network)
        // The flag is recomputed from the set: if Wi-Fi and cellular are both up and Wi-Fi is
        // lost, the flag stays true.
        _networkStateFlow.value = networks.isNotEmpty()
        AdLog.d("CJAdSdk.AdHttp", "network onLost")
    }
}

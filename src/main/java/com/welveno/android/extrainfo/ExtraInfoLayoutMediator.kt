/*
 * Connects an ExtraInfoLayout to a remote source. attach launches a coroutine in the caller's
 * scope and fetches extra info for a project and client through a Retrofit service built on first
 * use, with the call wrapped by ResultTransformer.asResult. On success the returned list fills the
 * layout; on error a log line is written and the layout keeps whatever it showed before.
 */
package com.welveno.android.extrainfo

import android.util.Log

import com.welveno.android.extrainfo.ExtraInfoLayout.ExtraInfo
import com.welveno.android.extrainfo.api.ApiService
import com.welveno.android.extrainfo.network.NetworkFactory
import com.welveno.android.extrainfo.network.Result
import com.welveno.android.extrainfo.network.ResultTransformer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ExtraInfoLayoutMediator(private val extraInfoLayout: ExtraInfoLayout) {

    /**
     * The service is built lazily on the first attach and reused by later attach calls on the same
     * mediator.
     */
    private val apiService by lazy {
        NetworkFactory.createRetrofit().create(ApiService::class.java)
    }

    fun attach(
        scope: CoroutineScope,
        projectId: String,
        appClient: String,
        onItemClicked: (ExtraInfo) -> Unit
    ) {
        // The request runs inside the given scope, so cancelling the scope drops both the call and
        // the bind; bind touches views, so this must run on the main thread.
        scope.launch {
            val result = ResultTransformer.asResult(networkCall = {
                apiService.getExtraInfo(projectId, appClient)
            })
            when (result) {
                is Result.Success -> {
                    extraInfoLayout.bind(result.data.list, onItemClicked)
                }
                is Result.Error -> {
                    // Failures are only logged; nothing is shown to the user and onItemClicked is
                    // never invoked.
                    Log.e("Api", "error, code: ${result.error.errorCode} , msg: ${result.error.errorMessage}")
                }
            }
        }
    }
}

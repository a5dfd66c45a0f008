/*
 * Declares the login, account and product operations for callers above the network layer. Each
 * result is wrapped in Resource rather than ApiResponse.
 */
package com.welveno.android.repository.repo.login

import com.welveno.android.repository.network.api.model.LoginResponse
import com.welveno.android.repository.network.api.model.TypeProductResponse
import com.welveno.android.repository.network.api.model.TypeResponse
import com.welveno.android.repository.network.api.model.TypeSecondResponse

interface LoginRepository {

    suspend fun sendVerifyCode(mobile: String): Resource<Any>

    suspend fun phoneLogin(mobile: String, verifyCode: String): Resource<LoginResponse>

    suspend fun guestLogin(): Resource<LoginResponse>

    /**
     * This is the only method here that returns nothing, so callers get no result or error value
     * from it.
     */
    suspend fun logout()

    suspend fun unregister(): Resource<Unit>

    suspend fun getBanner(): Resource<ArrayList<TypeProductResponse>>

    suspend fun getType(): Resource<ArrayList<TypeResponse>>

    suspend fun getTypeSecond(secid: Int): Resource<ArrayList<TypeSecondResponse>>

    suspend fun getProductAll(type: Int): Resource<ArrayList<TypeProductResponse>>
}

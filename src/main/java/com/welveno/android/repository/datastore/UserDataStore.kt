/*
 * Contract for user session data: it exposes user info and token as flows, writes them from a
 * login response or a mobile update, and wipes them with clearAll.
 */
package com.welveno.android.repository.datastore

import com.welveno.android.repository.network.api.model.LoginResponse
import com.welveno.android.repository.network.api.model.UserInfo
import kotlinx.coroutines.flow.Flow

interface UserDataStore {
    fun userInfoFlow(): Flow<UserInfo?>
    fun tokenFlow(): Flow<String?>

    /**
     * guestLogin marks a guest login rather than a phone login.
     */
    suspend fun saveLoginResponse(loginResponse: LoginResponse, guestLogin: Boolean)

    suspend fun updateMobile(mobile: String)

    suspend fun clearAll()
}

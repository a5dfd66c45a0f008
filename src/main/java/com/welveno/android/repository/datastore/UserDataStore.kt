package com.welveno.android.repository.datastore

import com.welveno.android.repository.network.api.model.LoginResponse
import com.welveno.android.repository.network.api.model.UserInfo
import kotlinx.coroutines.flow.Flow

interface UserDataStore {
    /**
     * Emits null when no user is stored.
     */
    fun userInfoFlow(): Flow<UserInfo?>
    fun tokenFlow(): Flow<String?>

    /**
     * keepLogin decides whether the session is kept after login.
     */
    suspend fun saveLoginResponse(loginResponse: LoginResponse, keepLogin: Boolean)

    suspend fun updateMobile(mobile: String)

    suspend fun clearAll()
}

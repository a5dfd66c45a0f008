/*
 * Keeps the signed-in user's session in a Preferences DataStore and exposes it as flows.
 * saveLoginResponse writes every field in one edit, updateMobile changes only the mobile number,
 * and clearAll removes everything. tokenFlow and userInfoFlow both map snapshots of the same
 * store, so each emits again after any of these writes.
 */
package com.welveno.android.repository.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.welveno.android.repository.network.api.model.LoginResponse
import com.welveno.android.repository.network.api.model.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserDataStoreImpl(
    context: Context
) : UserDataStore {
    companion object {
        /**
         * Declared in the companion so every instance gets the same DataStore object for this file
         * name, since DataStore expects only one active instance per file in a process.
         */
        private val Context.userDataStore: DataStore<Preferences> by preferencesDataStore("com.welveno.dataStore.userDataStore")

        private val keyUserId = intPreferencesKey("userId")
        private val keyToken = stringPreferencesKey("token")
        private val keyNickname = stringPreferencesKey("nickname")
        private val keyAvatar = stringPreferencesKey("avatar")
        private val keyMobile = stringPreferencesKey("mobile")
        private val keyGuest = booleanPreferencesKey("isGuest")
    }

    private val dataStore: DataStore<Preferences> = context.userDataStore

    override suspend fun saveLoginResponse(loginResponse: LoginResponse, guestLogin: Boolean) {
        dataStore.edit { preferences ->
            preferences[keyUserId] = loginResponse.id
            preferences[keyToken] = loginResponse.token
            // Null nickname, avatar and mobile are stored as empty strings, so after a save
            // userInfoFlow yields "" for them rather than null.
            preferences[keyNickname] = loginResponse.nickname ?: ""
            preferences[keyAvatar] = loginResponse.avatar ?: ""
            preferences[keyMobile] = loginResponse.mobile ?: ""
            preferences[keyGuest] = guestLogin
        }
    }

    override suspend fun updateMobile(mobile: String) {
        dataStore.edit { preferences ->
            preferences[keyMobile] = mobile
        }
    }

    override fun tokenFlow(): Flow<String?> {
        return dataStore.data.map { prefs -> prefs[keyToken] }
    }

    override fun userInfoFlow(): Flow<UserInfo?> {
        return dataStore.data.map { prefs ->
            prefs[keyUserId]?.let {
                UserInfo(
                    id = it,
                    avatar = prefs[keyAvatar],
                    nickname = prefs[keyNickname],
                    mobile = prefs[keyMobile],
                    isGuest = prefs[keyGuest] ?: true
                )
            }
        }
    }

    override suspend fun clearAll() {
        // Every key is removed, so both flows then emit null.
        dataStore.edit { it.clear() }
    }

}

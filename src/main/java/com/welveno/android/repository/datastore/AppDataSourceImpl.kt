/*
 * Supplies a stable device identifier kept in a Preferences DataStore. The first read that finds
 * no usable value makes a random UUID, writes it under the same key and returns it. Later reads
 * return the stored string.
 */
package com.welveno.android.repository.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import java.util.UUID

class AppDataSourceImpl(context: Context) : AppDataStore {

    companion object {
        val Context.appDataStore: DataStore<Preferences> by preferencesDataStore("com.welveno.dataStore.appDataStore")
        private val keyDeviceId = stringPreferencesKey("deviceId")
    }

    val dataStore: DataStore<Preferences> by lazy { context.appDataStore }

    override suspend fun getDeviceId(): String {
        val deviceId = dataStore.data
            .map { preferences -> preferences[keyDeviceId] }
            .firstOrNull()

        // Null and blank both count as missing, so a blank stored value gets replaced with a new
        // UUID.
        return if (deviceId.isNullOrBlank()) {
            val generatedDeviceId = UUID.randomUUID().toString()
            dataStore.edit { preferences -> preferences[keyDeviceId] = generatedDeviceId }
            generatedDeviceId
        } else {
            deviceId
        }
    }
}

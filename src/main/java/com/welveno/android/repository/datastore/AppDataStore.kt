/*
 * Contract for getting the device identifier from a suspending call.
 */
package com.welveno.android.repository.datastore

interface AppDataStore {
    suspend fun getDeviceId(): String
}

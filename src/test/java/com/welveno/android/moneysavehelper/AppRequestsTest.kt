/*
 * Checks LoginRepository's requests against the replacement backend that AppHost starts for each
 * test. Each test first reads host.app so that App is created, then takes the repository and
 * UserDataStore from Koin's GlobalContext. tearDown stops Koin and the backend, so the next test
 * builds both again.
 */
package com.welveno.android.moneysavehelper

import com.welveno.android.repository.datastore.UserDataStore
import com.welveno.android.repository.network.Result
import com.welveno.android.repository.repo.login.LoginRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The repository's requests as App joins them: through AppModules' interceptor and AESUtil. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppRequestsTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.stop()

    private fun repository(): LoginRepository {
        // Read only so that App is created; the GlobalContext lookup below depends on the graph
        // that App's startup registers.
        host.app
        return GlobalContext.get().get()
    }

    private fun storedUser() = runBlocking { GlobalContext.get().get<UserDataStore>().userInfoFlow().first() }

    @Test
    fun formValuesGoEncryptedWithTheRequestKeyAndTheServerReadsThemBack() {
        val repository = repository()
        // With the request key set, the backend decrypts the form and answers with type 11's
        // products, 101 to 103.
        val products = runBlocking { repository.getProductAll(11) } as Result.Success
        assertEquals(listOf(101, 102, 103), products.data.map { it.id })

        // A server that does not decrypt sees the type as cipher text.
        host.backend.requestKey(null)
        // The same call now fails: the server answers 400 with a "bad type: " message, which
        // arrives as Result.Error.
        val raw = runBlocking { repository.getProductAll(11) } as Result.Error
        assertEquals(400, raw.error.errorCode)
        assertTrue(raw.error.errorMessage, raw.error.errorMessage!!.startsWith("bad type: "))
    }

    @Test
    fun unregisterRemovesTheUserOnTheServerAndTheStoredOne() {
        val repository = repository()
        val guest = runBlocking { repository.guestLogin() } as Result.Success
        // Guest login stores the user asynchronously, so the clock is stepped until UserDataStore
        // yields it before unregistering.
        host.await("the guest stored") { storedUser() }

        assertTrue(runBlocking { repository.unregister() } is Result.Success)
        val users = host.backend.data().getAsJsonArray("users").map { it.asJsonObject.get("id").asInt }
        assertTrue(guest.data.id !in users)
        // await needs a non-null value to stop, so a cleared (null) user is turned into Unit.
        host.await("the stored user cleared") { if (storedUser() == null) Unit else null }
    }
}

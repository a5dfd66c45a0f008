/*
 * Tests LoginRepository against a local BackendServer without the app's own application class.
 * setUp starts the server, starts Koin with the repository module and the app's property files,
 * points the host property at the server and clears UserDataStore. tearDown stops Koin, then the
 * server. Each test calls the repository directly and checks the returned Result and what reaches
 * UserDataStore. This covers a wrong code, a missing token, a non-JSON error page and an
 * unreachable server.
 */
package com.welveno.android.repository

import android.app.Application
import com.welveno.android.repository.datastore.UserDataStore
import com.welveno.android.repository.datastore.UserDataStoreImpl
import com.welveno.android.repository.network.Result
import com.welveno.android.repository.network.ResultFlowTransformer
import com.welveno.android.repository.repo.login.LoginRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import retrofit2.HttpException
import retrofit2.Response
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginRepositoryTest {
    private val backend = BackendServer()
    private lateinit var repository: LoginRepository
    private lateinit var userDataStore: UserDataStore

    @Before
    fun setUp() {
        backend.start(0)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            androidFileProperties("ad.properties")
            androidFileProperties("project.properties")
            androidFileProperties("host_debug.properties")
            // This is given after the property files, so any host they set is replaced by the
            // server's address, which is known only once the server has started.
            properties(mapOf("host" to backend.address()))
            // The app's own bindings that the repository uses (AppModules.kt), with an app scope
            // that does not need the main looper.
            modules(getRepositoryModule(), module {
                single<UserDataStore> { UserDataStoreImpl(get()) }
                single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
            })
        }
        repository = GlobalContext.get().get()
        userDataStore = GlobalContext.get().get()
        // Clearing first means the first non-null user a test sees was written by that test's own
        // login.
        runBlocking { userDataStore.clearAll() }
    }

    @After
    fun tearDown() {
        // Koin must be stopped before the next setUp, since starting it while an instance is still
        // running throws.
        stopKoin()
        backend.stop()
    }

    @Test
    fun phoneLoginWithTheSentCodeStoresUserAndTokenAndAWrongCodeGivesTheServersError() = runBlocking {
        val mobile = "13800001234"
        assertTrue(repository.sendVerifyCode(mobile) is Result.Success)
        val code = backend.verifyCode(mobile)

        // The wrong code always differs from the sent one. It is 000000 when the server sent
        // anything else, and 111111 when the server sent 000000.
        val wrong = repository.phoneLogin(mobile, if (code == "000000") "111111" else "000000")
        assertEquals("验证码错误", (wrong as Result.Error).error.errorMessage)

        val login = repository.phoneLogin(mobile, code) as Result.Success
        assertEquals(mobile, login.data.mobile)
        // The user may be stored after phoneLogin returns, so the flow is awaited for its first
        // non-null value, for at most 5 seconds.
        val user = withTimeout(5000) { userDataStore.userInfoFlow().first { it != null } }!!
        assertEquals(login.data.id, user.id)
        assertEquals(mobile, user.mobile)
        assertEquals(false, user.isGuest)
        assertEquals(login.data.token, userDataStore.tokenFlow().first())
    }

    @Test
    fun guestLoginStoresAGuestAndARejectedUnregisterKeepsIt() = runBlocking {
        val login = repository.guestLogin() as Result.Success
        val user = withTimeout(5000) { userDataStore.userInfoFlow().first { it != null } }!!
        assertEquals(login.data.id, user.id)
        assertTrue(user.isGuest)
        assertEquals("", user.mobile)

        // Without the app's interceptor the request carries no token, so the server refuses it.
        val unregister = repository.unregister()
        assertEquals(401, (unregister as Result.Error).error.errorCode)
        // The refused unregister leaves the stored token exactly as the guest login wrote it.
        assertEquals(login.data.token, userDataStore.tokenFlow().first())
    }

    @Test
    fun bannersTypesSecondLevelTypesAndProductsOfAType() = runBlocking {
        val banners = repository.getBanner() as Result.Success
        assertEquals(listOf("新人专享 超市满减券", "外卖红包天天领"), banners.data.map { it.productTitle })

        val types = repository.getType() as Result.Success
        assertEquals(listOf(1, 2), types.data.map { it.id })

        // Each level is asked with the first id from the level above: type 1, then its first
        // second-level type. The expected lists are the backend's data for that chain.
        val seconds = repository.getTypeSecond(types.data[0].id) as Result.Success
        assertEquals(listOf("零食饮料", "日用百货"), seconds.data.map { it.typeName })

        val products = repository.getProductAll(seconds.data[0].id) as Result.Success
        assertEquals(listOf(101, 102, 103), products.data.map { it.id })
        assertEquals("https://s.example.com/c101", products.data[0].shortLink)
        assertEquals("gh_000000000102", products.data[1].wxOriginalId)
        assertEquals(listOf("满99减20", "包邮"), products.data[0].promotionMethod)
    }

    @Test
    fun aBuildThatIsNotDebuggableLogsNoRequestBodies() = runBlocking {
        // The log is cleared first so only this request's lines count, and none of them under
        // RetrofitFactory may contain the phone number.
        ShadowLog.clear()
        assertTrue(repository.sendVerifyCode("13800001234") is Result.Success)
        assertTrue(ShadowLog.getLogsForTag("RetrofitFactory").none { "13800001234" in it.msg })
    }

    @Test
    fun anErrorPageThatIsNotJsonGivesAnErrorWithCodeMinus100() = runBlocking {
        val page = HttpException(Response.error<Any>(502, "<html>Bad Gateway</html>".toResponseBody("text/html".toMediaType())))
        // The transformer is called directly, with an execute block that throws the 502 HTML error
        // and an identity map, so only its error path runs.
        val result = GlobalContext.get().get<ResultFlowTransformer>().asResult<Any, Any?>(execute = { throw page }, map = { it })
        assertEquals(-100, (result as Result.Error).error.errorCode)
    }

    @Test
    fun anUnreachableServerGivesAnErrorWithCodeMinus100() = runBlocking {
        // With the server stopped the request cannot connect, and this gives the same -100 code as
        // the non-JSON page.
        backend.stop()
        assertEquals(-100, (repository.getType() as Result.Error).error.errorCode)
    }
}

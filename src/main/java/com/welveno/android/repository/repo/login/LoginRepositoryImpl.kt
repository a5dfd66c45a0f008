/*
 * Lets the app sign in as a guest or by phone code, sign out or unregister, and fetch type,
 * product and banner lists. Each method hands a service call to the injected transformer, which
 * turns its outcome into a Result. An optional onSuccess step updates the user store, and map
 * shapes the payload. Logout is the only method that skips the service.
 */
package com.welveno.android.repository.repo.login

import com.welveno.android.repository.datastore.UserDataStore
import com.welveno.android.repository.network.Result
import com.welveno.android.repository.network.ResultFlowTransformer
import com.welveno.android.repository.network.api.model.LoginResponse
import com.welveno.android.repository.network.api.model.TypeProductResponse
import com.welveno.android.repository.network.api.model.TypeResponse
import com.welveno.android.repository.network.api.model.TypeSecondResponse
import com.welveno.android.repository.network.api.service.LoginService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Each call returns a Result built by the transformer; only guest login, phone login and unregister
 * write to the user store, and only from onSuccess, so a failed request leaves stored login state
 * as it was.
 */
class LoginRepositoryImpl : LoginRepository, KoinComponent {
    /**
     * The three `by inject()` delegates resolve lazily from Koin on first access, so a Koin module
     * must supply these types before any method runs.
     */
    val loginService: LoginService by inject()
    private val userDataStore: UserDataStore by inject()
    val transformer: ResultFlowTransformer by inject()

    /**
     * Sends an empty string to guestRegister and saves with the flag true, where phone login
     * passes false. The `!!` assumes a non-null data field and throws inside onSuccess when it is
     * null.
     */
    override suspend fun guestLogin(): Result<LoginResponse> = transformer.asResult(
        execute = { loginService.guestRegister("") },
        onSuccess = { response -> userDataStore.saveLoginResponse(response.data!!, true) },
        map = { it }
    )

    override suspend fun phoneLogin(
        mobile: String,
        verifyCode: String
    ): Result<LoginResponse> = transformer.asResult(
        execute = { loginService.phoneRegister(mobile, verifyCode) },
        onSuccess = { response -> userDataStore.saveLoginResponse(response.data!!, false) },
        map = { it }
    )

    /**
     * The map block discards the response body, so callers learn only success or failure.
     */
    override suspend fun sendVerifyCode(mobile: String): Result<Unit> = transformer.asResult(
        execute = { loginService.sendVerifyCode(mobile) },
        map = { }
    )

    /**
     * Clears stored state locally with no request, so it returns nothing and cannot fail on the
     * network.
     */
    override suspend fun logout() {
        userDataStore.clearAll()
    }

    /**
     * Sends an empty map. Local data is cleared only after the server accepts.
     */
    override suspend fun unregister(): Result<Unit> =
        transformer.asResult(
            execute = { loginService.unregister(emptyMap()) },
            onSuccess = { userDataStore.clearAll() },
            map = { }
        )

    /**
     * Like the other list getters below, it passes the payload through unchanged and leaves the
     * store alone.
     */
    override suspend fun getType(): Result<ArrayList<TypeResponse>> =
        transformer.asResult(
            execute = { loginService.getType() },
            map = { it }
        )

    override suspend fun getTypeSecond(secid: Int): Result<ArrayList<TypeSecondResponse>> =
        transformer.asResult(
            execute = { loginService.getTypeSecond(secid) },
            map = { it }
        )

    override suspend fun getProductAll(type: Int): Result<ArrayList<TypeProductResponse>> =
        transformer.asResult(
            execute = { loginService.getProductAll(type) },
            map = { it }
        )

    override suspend fun getBanner(): Result<ArrayList<TypeProductResponse>> =
        transformer.asResult(
            execute = { loginService.getBanner() },
            map = { it }
        )
}

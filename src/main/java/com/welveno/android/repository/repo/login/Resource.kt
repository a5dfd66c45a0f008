package com.welveno.android.repository.repo.login

import com.welveno.android.repository.network.Result

/**
 * What LoginRepository's calls are wrapped in: the repository's network Result.
 */
typealias Resource<T> = Result<T>

/*
 * Persists blacklist, compliance and business settings in the adConfig cache as properties that
 * only the library may set.
 */
package com.welveno.android.ad.repository.localcache

import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.welveno.android.ad.cache.CacheFactory
import com.welveno.android.ad.cache.boolCache
import com.welveno.android.ad.cache.boolCacheWithDefault
import com.welveno.android.ad.cache.stringCache

@Keep
object AdConfigCache {

    /**
     * Created lazily; every delegate below receives it through a lambda.
     */
    internal val cache by lazy { CacheFactory.createCache("adConfig") }

    //是否黑名单
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var isBlack: Boolean by boolCache { cache }

    // 是否合规
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var isCompliant: Boolean by boolCache { cache }

    // 合规sdk是否已经初始化
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var compliantAdInit: Boolean by boolCacheWithDefault(true) { cache }

    // 业务id
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var businessId: String by stringCache { cache }

    // 拉黑类型
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var blackType: String by stringCache { cache }

    /**
     * True only when isCompliant is set and compliantAdInit is false; compliantAdInit is declared
     * with default true, so with nothing stored this returns false.
     */
    fun inCompliant() = isCompliant && !compliantAdInit

}

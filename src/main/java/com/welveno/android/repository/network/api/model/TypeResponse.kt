package com.welveno.android.repository.network.api.model

import java.io.Serializable

/**
 * A top-level product type from /product/getType; Serializable, so a list of them travels whole as
 * an Intent extra.
 */
data class TypeResponse(
    var id: Int = 0,
    var typeName: String = ""
) : Serializable

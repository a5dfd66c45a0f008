/*
 * A second-level type entry as an id and name, defaulting to 0 and empty.
 */
package com.welveno.android.repository.network.api.model

data class TypeSecondResponse(
    var id: Int = 0,
    var typeName: String = ""
)

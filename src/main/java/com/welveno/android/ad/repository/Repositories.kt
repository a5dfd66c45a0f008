/*
 * Holds the one shared AdRepository, built as AdRepositoryImpl on first access.
 */
package com.welveno.android.ad.repository

import com.welveno.android.ad.repository.impl.AdRepositoryImpl

object Repositories {

    val adRepository: AdRepository by lazy {
        AdRepositoryImpl()
    }

}

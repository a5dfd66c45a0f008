/*
 * Abstract base for property delegates of any type on any owner; it adds no members of its own.
 */
package com.welveno.android.ad.cache

import kotlin.properties.ReadWriteProperty

abstract class ObservableCacheProperty : ReadWriteProperty<Any?, Any?>

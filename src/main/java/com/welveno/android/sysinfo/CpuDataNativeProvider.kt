/*
 * Declares JNI entry points for the CPU name, cache arrays per level and ARM NEON support, all
 * backed by native code.
 */
package com.welveno.android.sysinfo

object CpuDataNativeProvider {
    external fun initLibrary()
    external fun getCpuName(): String
    external fun getL1dCaches(): IntArray
    external fun getL1iCaches(): IntArray
    external fun getL2Caches(): IntArray
    external fun getL3Caches(): IntArray
    external fun getL4Caches(): IntArray
    external fun hasArmNeon(): Boolean
}

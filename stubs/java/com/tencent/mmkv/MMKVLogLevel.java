/* Replacement of MMKV's log level (com.tencent:mmkv is served, but its native library cannot load on the JVM). */
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelError
}

/*
 * Stand-in for the MSA device-id SDK's native library libmsaoaidsec (not served): AdSdk.init and
 * OaidHelper load it; the SDK's Java stand-in (stubs/java/com/bun/miitmdid) calls nothing in it, so
 * it is empty, built for this machine.
 */

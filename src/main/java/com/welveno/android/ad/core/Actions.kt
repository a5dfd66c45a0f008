package com.welveno.android.ad.core

/**
 * The step a privacy chain runs once the user accepts.
 */
typealias VoidAction = () -> Unit

/**
 * The step a VIP chain runs with the outcome code of its reward ad (200 when granted).
 */
typealias RewardOutcomeAction = (Int) -> Unit

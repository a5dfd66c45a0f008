package com.welveno.android.ad.workflow

/**
 * A flow of nodes; a node calls next() once, when it is done, to move the flow on.
 */
interface WorkFlow {
    fun next()
}

/*
 * Contract for one workflow step: an entry guard, a start action, and an exit that advances the
 * flow.
 */
package com.welveno.android.ad.workflow

interface WorkFlowNode {

    fun enterCondition() = true

    /**
     * 进入节点
     */
    fun enter(workFlow: WorkFlow)

    /**
     * 退出节点
     */
    fun exit(workFlow: WorkFlow) {
        workFlow.next()
    }

}

/*
 * Runs nodes in list order, skipping any whose enterCondition is false when it is reached. start
 * enters the first eligible node. Each next call searches only after the current node's index and
 * enters the next eligible one; when none is left, it clears the current node and calls
 * onComplete.
 */
package com.welveno.android.ad.workflow

import com.welveno.android.ad.utils.AdLog

/**
 * 顺序执行的工作流，在enterCondition的条件下顺序执行
 * 下一个节点必须已添加，且enterCondition为true，才会执行，否则认为工作流结束
 * 调用start方法即开始流程
 * @param nodes 工作流中的节点
 * @param onComplete 工作流完成回调
 */
internal class SequenceWorkFlow(val nodes: List<WorkFlowNode>, val onComplete: () -> Unit) : WorkFlow {
    private var currentNode: WorkFlowNode? = null

    /**
     * If no node qualifies here, nothing is entered and onComplete is not called.
     */
    fun start() {
        val nextNode = nodes.firstOrNull {
            it.enterCondition()
        }
        currentNode = nextNode
        currentNode?.enter(this)
    }

    override fun next() {
        val currentNode = currentNode ?: kotlin.run {
            AdLog.e("CJAdSdk.WorkFlow", "current node is null, forget to call start() ? ")
            return
        }
        // indexOf returns the first equal entry, so a node listed twice always resumes after its
        // first position.
        val currentIndex = nodes.indexOf(currentNode)
        /*  -1指未找到当前节点；
            currentNode已在上一步判空，没有进行start()直接next()认为是异常操作，在上一步直接return*/
        if (currentIndex == -1) return

        val nextNode = nodes.withIndex().firstOrNull {
            it.index > currentIndex && it.value.enterCondition()
        }?.value

        this.currentNode = nextNode

        if (nextNode == null) {
            AdLog.d("CJAdSdk.WorkFlow", "nextNode not found, work flow exit.")
            onComplete()
        } else {
            AdLog.d("CJAdSdk.WorkFlow", "nextNode found, ready to enter.")
            nextNode.enter(this)
        }
    }

}

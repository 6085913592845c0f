/*
 * Wraps a fragment as a flow collector that feeds its context bar.
 */
package com.example.animastor.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PositionCollector(
    private val fragment: AiAssistantFragment
) : FlowCollector<ActivePosition> {
    /**
     * The flow calls this once per position, in emission order.
     */
    override suspend fun emit(value: ActivePosition) {
        fragment.updateContextBar(value)
    }
}

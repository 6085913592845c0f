/*
 * Forwards each emitted ActivePosition to the fragment, updating its position bar and then
 * rebuilding its structure.
 */
package com.example.animastor.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ActivePositionCollector(
    private val fragment: NavigateFragment,
) : FlowCollector<ActivePosition> {
    override suspend fun emit(value: ActivePosition) {
        fragment.updatePositionBar(value)
        fragment.rebuildStructure()
    }
}

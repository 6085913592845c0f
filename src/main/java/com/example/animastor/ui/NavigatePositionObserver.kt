/*
 * Collects SharedPositionManager's position flow and hands each value to an
 * ActivePositionCollector for the fragment; a StateFlow collection suspends until cancelled.
 */
package com.example.animastor.ui

import kotlinx.coroutines.CoroutineScope

internal class NavigatePositionObserver(
    private val fragment: NavigateFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SharedPositionManager.current.collect(ActivePositionCollector(fragment))
    }
}

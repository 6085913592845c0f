package com.example.animastor.ui

import kotlinx.coroutines.CoroutineScope

internal class NavigateFragmentObservePositionClosure1x1(
    private val fragment: NavigateFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SharedPositionManager.current.collect(ActivePositionCollector(fragment))
    }
}

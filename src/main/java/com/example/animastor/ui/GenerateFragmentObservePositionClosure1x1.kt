package com.example.animastor.ui

import kotlinx.coroutines.CoroutineScope

internal class GenerateFragmentObservePositionClosure1x1(
    private val fragment: GenerateFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SharedPositionManager.current.collect { pos -> fragment.updatePositionBar(pos) }
    }
}

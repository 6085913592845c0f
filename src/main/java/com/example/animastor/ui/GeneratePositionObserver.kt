/*
 * Runs for the launching scope's life and hands every shared position change to the Generate tab's
 * position bar.
 */
package com.example.animastor.ui

import kotlinx.coroutines.CoroutineScope

internal class GeneratePositionObserver(
    private val fragment: GenerateFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SharedPositionManager.current.collect { pos -> fragment.updatePositionBar(pos) }
    }
}

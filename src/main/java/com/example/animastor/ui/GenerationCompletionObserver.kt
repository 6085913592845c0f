/*
 * Collects the view model's playback preparations into a completion collector bound to the
 * Navigate tab.
 */
package com.example.animastor.ui

import kotlinx.coroutines.CoroutineScope

internal class GenerationCompletionObserver(
    private val fragment: NavigateFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.playbackPrepared.collect(GenerationCompletionCollector(fragment))
    }
}

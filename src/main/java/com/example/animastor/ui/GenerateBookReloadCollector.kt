/*
 * Reloads the Generate tab's book each time a playback preparation arrives, without using the
 * value itself.
 */
package com.example.animastor.ui

import kotlinx.coroutines.flow.FlowCollector

internal class GenerateBookReloadCollector(
    private val fragment: GenerateFragment,
) : FlowCollector<GenerateViewModel.PlaybackPreparation> {
    override suspend fun emit(value: GenerateViewModel.PlaybackPreparation) {
        fragment.loadBook()
    }
}

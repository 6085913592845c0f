package com.example.animastor.ui

import kotlinx.coroutines.flow.FlowCollector

internal class GenerationCompletionCollector(
    private val fragment: NavigateFragment,
) : FlowCollector<GenerateViewModel.PlaybackPreparation> {
    override suspend fun emit(value: GenerateViewModel.PlaybackPreparation) {
        // Only reload when the prepared book is the one this fragment shows;
        // a blank bookId (no book context yet) is skipped.
        if (
            fragment.viewModel.bookId.isNotBlank() &&
            fragment.viewModel.bookId == value.bookId
        ) {
            fragment.loadBook()
        }
    }
}

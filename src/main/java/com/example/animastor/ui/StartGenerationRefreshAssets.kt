package com.example.animastor.ui

/**
 * Refreshes the assets state as part of startGeneration.
 */
internal class StartGenerationRefreshAssets(
    private val viewModel: GenerateViewModel,
) {

    /** Refreshes the assets state. */
    suspend fun run() {
        // Delegates entirely to the view model and keeps no state of its own.
        viewModel.refreshAssetsState()
    }
}

package com.example.animastor.ui

import kotlinx.coroutines.CoroutineScope

internal class FileFragmentObserveStateClosure1x1x1(
    private val fragment: FileFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        viewModel.uiState.collect { state: GenUiState ->
            val exporting = viewModel.isExporting.value
            val hasBook = viewModel.bookId.isNotBlank() && viewModel.buildId.isNotBlank()
            val sceneReady = state.phase == PlayerPhase.SCENE_READY || state.phase == PlayerPhase.PLAYING
            val canExport = !exporting && hasBook && sceneReady

            fragment.binding?.downloadStoryboardButton?.isEnabled = canExport
            fragment.binding?.downloadAudioButton?.isEnabled = canExport
            fragment.binding?.downloadVideoButton?.isEnabled = canExport
            fragment.binding?.downloadBookButton?.isEnabled = !exporting && viewModel.bookId.isNotBlank()
        }
    }
}

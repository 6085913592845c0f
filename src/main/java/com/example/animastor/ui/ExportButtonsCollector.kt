/*
 * Re-applies the download buttons' enabled state on each UI-state emission. The storyboard, audio
 * and video buttons follow canExportScenes, while the book button needs only a non-blank book id
 * and no running export.
 */
package com.example.animastor.ui

import kotlinx.coroutines.CoroutineScope

internal class ExportButtonsCollector(
    private val fragment: FileFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        viewModel.uiState.collect { state: GenUiState ->
            val exporting = viewModel.isExporting.value
            val canExport = fragment.canExportScenes(state)

            fragment.binding?.downloadStoryboardButton?.isEnabled = canExport
            fragment.binding?.downloadAudioButton?.isEnabled = canExport
            fragment.binding?.downloadVideoButton?.isEnabled = canExport
            fragment.binding?.downloadBookButton?.isEnabled = !exporting && viewModel.bookId.isNotBlank()
        }
    }
}

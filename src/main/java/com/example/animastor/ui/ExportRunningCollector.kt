/*
 * Reacts to the export flag starting or stopping. While an export runs, every download button is
 * turned off; when it ends, the book button comes back if a book id is set, and the scene buttons
 * are recomputed from the current UI state.
 */
package com.example.animastor.ui

import kotlinx.coroutines.CoroutineScope

internal class ExportRunningCollector(
    private val fragment: FileFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        viewModel.isExporting.collect { isExporting ->
            fragment.binding?.downloadBookButton?.isEnabled = !isExporting && viewModel.bookId.isNotBlank()
            // While exporting, every download button is disabled
            if (isExporting) {
                fragment.binding?.downloadStoryboardButton?.isEnabled = false
                fragment.binding?.downloadAudioButton?.isEnabled = false
                fragment.binding?.downloadVideoButton?.isEnabled = false
                fragment.binding?.downloadBookButton?.isEnabled = false
            } else {
                // When it ends, the others follow the UI state's rule again
                val canExport = fragment.canExportScenes(viewModel.uiState.value)
                fragment.binding?.downloadStoryboardButton?.isEnabled = canExport
                fragment.binding?.downloadAudioButton?.isEnabled = canExport
                fragment.binding?.downloadVideoButton?.isEnabled = canExport
            }
        }
    }
}

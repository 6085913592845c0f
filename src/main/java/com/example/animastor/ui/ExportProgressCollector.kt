/*
 * Forwards export progress to the fragment's progress bar, but only while an export runs and the
 * value is above zero, so the 0f reset at the start of doExport draws nothing.
 */
package com.example.animastor.ui

import kotlinx.coroutines.CoroutineScope

internal class ExportProgressCollector(
    private val fragment: FileFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        viewModel.exportProgress.collect { progress: Float ->
            if (viewModel.isExporting.value && progress > 0f) {
                fragment.setProgress(progress)
            }
        }
    }
}

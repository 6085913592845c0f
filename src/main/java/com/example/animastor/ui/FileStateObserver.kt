/*
 * Wires the File tab to the view model. It launches the three export collectors and a navigation
 * collector as children of the given scope, then collects uiState itself to drive the progress bar
 * and status text. The launches have to come first, because the final collect suspends for as long
 * as it keeps collecting. While an export runs, the uiState branches that would hide or overwrite
 * the status are skipped, which leaves the display to setProgress. An error message is still shown
 * during an export.
 */
package com.example.animastor.ui

import android.view.View
import com.example.animastor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the fragment's state observers and keeps the progress bar and status text in sync
 * with the UI state.
 */
internal class FileStateObserver(private val fragment: FileFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = ExportButtonsCollector(fragment))
        scope.launch(block = ExportRunningCollector(fragment))
        scope.launch(block = ExportProgressCollector(fragment))
        scope.launch {
            // The flag lives on the fragment rather than in a local, so the one-time tab switch
            // also holds when the view of the same fragment is recreated.
            fragment.viewModel.navigationEvent.collect { value ->
                // Only the first navigation event switches tabs
                if (fragment.hasSwitchedToPlay) return@collect
                fragment.hasSwitchedToPlay = true
                when (value) {
                    is GenerateViewModel.NavigationEvent.NavigateToGenerate -> {
                        (fragment.requireActivity() as MainActivity).switchToGenerateTab()
                    }
                    is GenerateViewModel.NavigationEvent.NavigateToPlay -> {
                        (fragment.requireActivity() as MainActivity).switchToPlayTab()
                    }
                    is GenerateViewModel.NavigationEvent.NavigateToEdit -> {
                        val switchToEdit = value.reason == "blank_book_created"
                        (fragment.requireActivity() as MainActivity).switchToEditTab(switchToEdit)
                    }
                }
            }
        }
        // Processes UI-state changes to update the progress bar and status text.
        fragment.viewModel.uiState.collect { value ->
            val b = fragment.binding ?: return@collect

            // Importing is kept out of these phases, so an import never falls into the idle branch
            // that hides the status.
            val inProgress = value.phase in setOf(PlayerPhase.LOADING_BOOK, PlayerPhase.GENERATING, PlayerPhase.DOWNLOADING)
            val importing = value.phase == PlayerPhase.IMPORTING_TXT
            val hasError = value.errorMessage != null

            // Errors take priority and are shown even during an export, replacing any export
            // percentage.
            if (hasError) {
                b.progressBar.visibility = View.GONE
                b.progressBar.isIndeterminate = false
                b.progressBar.progress = 0
                b.statusText.visibility = View.VISIBLE
                b.statusText.text = value.errorMessage
            } else if (importing && !fragment.viewModel.isExporting.value) {
                // At most the first four messages count, and the last of them is shown: with six
                // messages the status shows the fourth, with two it shows the second.
                val techSteps = value.importProgressMessages.take(4)
                if (techSteps.isNotEmpty()) {
                    b.progressBar.visibility = View.GONE
                    b.progressBar.isIndeterminate = false
                    b.statusText.visibility = View.VISIBLE
                    b.statusText.text = techSteps.last()
                } else {
                    b.progressBar.visibility = View.VISIBLE
                    b.progressBar.isIndeterminate = true
                    b.statusText.visibility = View.VISIBLE
                    b.statusText.text = fragment.getString(R.string.file_status_opening)
                }
            } else if (inProgress && !fragment.viewModel.isExporting.value) {
                b.progressBar.visibility = View.VISIBLE
                b.progressBar.isIndeterminate = true
                b.statusText.visibility = View.VISIBLE
                b.statusText.text = when (value.phase) {
                    PlayerPhase.LOADING_BOOK -> fragment.getString(R.string.file_status_opening)
                    PlayerPhase.GENERATING -> fragment.getString(R.string.file_status_generating)
                    PlayerPhase.DOWNLOADING -> fragment.getString(R.string.file_status_checking)
                    else -> ""
                }
            } else if (!inProgress && !fragment.viewModel.isExporting.value) {
                b.progressBar.visibility = View.GONE
                b.progressBar.isIndeterminate = false
                b.progressBar.progress = 0
                b.statusText.visibility = View.GONE
            }
        }
    }
}

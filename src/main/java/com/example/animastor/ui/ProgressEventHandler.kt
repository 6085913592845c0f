/*
 * Turns each progress event into view-model state updates. Analysis events, and vbook events at
 * the analysis_parallel stage, fold into analysisProgress, which starts from
 * resetAnalysisProgress() when none exists yet. Any vbook event then replaces vbookProgress with a
 * fresh value built from its window and scene counts. Otherwise import_complete sets the view
 * model's _importCompleteReceived flag, and generation_complete is only logged.
 */
package com.example.animastor.ui

import android.util.Log
import com.example.animastor.network.ProgressEvent
import kotlinx.coroutines.flow.update

/**
 * SSE progress event handler: updates VBook and analysis progress from progress events.
 * Works on the view model's _uiState and _importCompleteReceived.
 */
internal class ProgressEventHandler(
    private val viewModel: GenerateViewModel,
) : (ProgressEvent) -> Unit {

    /**
     * The analysis check and the vbook chain are independent, so a vbook event at
     * analysis_parallel updates both kinds of progress.
     */
    override fun invoke(event: ProgressEvent) {
        // ANALYZE

        if (event.type == "analysis" || (event.type == "vbook" && event.stage == "analysis_parallel")) {
            viewModel._uiState.update { state ->
                val ap = state.analysisProgress ?: resetAnalysisProgress()
                state.copy(
                    analysisProgress = applyProgressEventToAnalysis(
                        ap, event.type, event.stage, event.task, event.status,
                        event.duration_ms, event.error, event.analysis_completed,
                        event.analysis_failed, event.analysis_total,
                        System.currentTimeMillis(),
                    ),
                )
            }
        }
        // VBOOK

        if (event.type == "vbook" || event.isVBook) {
            val vbookStage = when (event.vbookStage) {
                "creating_units", "creating_visuals" -> VBookStage.CREATING_SCENES
                else -> VBookStage.ANALYZING
            }
            // Never below 1, so with window_size 0 and no window total the size is 1.
            val windowSize = (event.vbookWindowTotalScenes ?: event.window_size ?: 1).coerceAtLeast(1)
            // Converts the 1-based index to 0-based and clamps it into the window, so index 5 with
            // size 3 gives 2; with no index the value is -1.
            val sceneInWindow = event.vbookWindowSceneIndex?.minus(1)?.coerceIn(0, windowSize - 1) ?: -1
            // Falls back to the scene index, then to 1, when no total is reported.
            val totalScenes = (event.vbookTotalScenes ?: event.vbookSceneIndex ?: 1).coerceAtLeast(1)
            val message = event.vbookMessage?.takeIf { it.isNotBlank() }
            viewModel._uiState.update { state ->
                state.copy(
                    vbookProgress = VBookProgress(
                        vbookStage,
                        sceneInWindow,
                        windowSize,
                        totalScenes,
                        0,
                        message,
                        event.vbookStage,
                    ),
                )
            }
        } else if (event.type == "import_complete") {
            // IMPORT COMPLETE
            Log.i("GenVM", "SSE import_complete received — stopping agent poll")
            viewModel._importCompleteReceived = true
        } else if (event.type == "generation_complete") {
            // GENERATION COMPLETE
            Log.i("GenVM", "SSE generation_complete received — waiting for progress-panel reconciliation")
        }
    }
}

package com.example.animastor.ui

import android.graphics.Bitmap
import android.util.Log
import com.example.animastor.repository.sceneRefs
import kotlinx.coroutines.flow.update

/**
 * Restores a book session: loads the book, persists its build id, positions on the cover scene
 * and prepares playback.
 * Works on the view model's _uiState and emits its PlaybackPreparation.
 */
internal class RestoreBookSession(
    private val viewModel: GenerateViewModel,
    private val bid: String,
) {

    suspend fun run() {
        // Any exception from getBook is treated like a missing book.
        val book = runCatching { viewModel.repository.getBook(bid) }.getOrNull()
        // Runs before the bookId check, so the build id is saved even when the session has moved
        // on. Blank ids are skipped.
        book?.manifest?.build_id?.takeIf { it.isNotBlank() }?.let { resolvedBuildId ->
            viewModel.persistBuildId(resolvedBuildId)
        }
        if (book == null) {
            Log.w("GenVM", "restoreBookSession: book $bid restored, but GET /book failed")
            return
        }
        // Drops the result if another book became current during the load.
        if (viewModel.bookId != bid) return

        val scenes = book.sceneRefs()
        // Navigation falls back to the first scene, but the bitmap below uses only a real cover
        // scene.
        val cover = scenes.firstOrNull { it.sceneType == "cover" } ?: scenes.firstOrNull()
        if (cover != null) {
            SharedPositionManager.navigateTo(cover.chapterId, cover.sceneId)
        }

        var coverBitmap: Bitmap? = null
        val coverRef = scenes.firstOrNull { it.sceneType == "cover" }
        if (coverRef != null && viewModel.imageEnabled) {
            coverBitmap = viewModel.loadCoverBitmap(coverRef.chapterId, coverRef.sceneId)
        }

        viewModel._playbackPrepared.tryEmit(
            GenerateViewModel.PlaybackPreparation(bid, viewModel.buildId, scenes, coverBitmap),
        )

        // An empty scene list leaves the phase at IDLE.
        viewModel._uiState.update {
            // Sets the phase, keeps the second and third fields and clears the fourth one.
            it.copy(
                if (scenes.isNotEmpty()) PlayerPhase.SCENE_READY else PlayerPhase.IDLE,
                it.component2(),
                it.component3(),
                null,
            )
        }

        Log.i("GenVM", "restoreBookSession: restored $bid with ${scenes.size} scenes cover=${coverBitmap != null}")
    }
}

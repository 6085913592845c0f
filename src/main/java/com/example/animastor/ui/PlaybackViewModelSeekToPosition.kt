package com.example.animastor.ui

import android.util.Log

import com.example.animastor.repository.sceneRefs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * seekToPosition.
 *
 * Перечитывает книгу через getBook и, если сцена [sceneKey] найдена, перестраивает очередь сцен
 * и откладывает переход на неё; иначе просто выставляет activePosition.
 */
suspend fun PlaybackViewModel.seekToPosition(
    sceneKey: String, chapterId: String, sceneId: String, unitId: String, unitIndex: Int
) {
    // Полный refresh через getBook
    val freshBook = try {
        // Any exception from getBook but a cancellation is treated as no book, so the seek falls
        // back to a plain position.
        repository.getBook(bookId)
    } catch (e: CancellationException) { throw e } catch (_: Throwable) { null }

    // Without a book the scene queue is left unchanged. The position is shown at once and no
    // deferred seek stays pending.
    if (freshBook == null) {
        _uiState.update { it.copy(activePosition = ActivePosition(chapterId, sceneId, unitId, null, unitIndex)) }
        pendingExternalSeek = null
        return
    }

    val updatedRefsAll = freshBook.sceneRefs()
    // Keys take the "chapterId:sceneId" form that sceneKey must match. indexOf returns the first
    // match, or -1 if there is none.
    val updatedKeysAll = updatedRefsAll.map { "${it.chapterId}:${it.sceneId}" }
    val newIdx = updatedKeysAll.indexOf(sceneKey)
    if (newIdx >= 0) {
        // The queue is rebuilt from the refreshed book so that newIdx indexes it. The target is
        // held in pendingExternalSeek instead of activePosition.
        sceneQueue.clear(); sceneQueue.addAll(updatedKeysAll)
        currentIndex = newIdx
        _uiState.update { it.copy(activePosition = null) }
        pendingExternalSeek = ActivePosition(chapterId, sceneId, unitId, sceneKey, unitIndex)
        Log.i("PlaybackVM", "seekToPosition: found $sceneKey at index $newIdx after refresh")
    } else {
        Log.w("PlaybackVM", "seekToPosition: still not found after refresh")
        _uiState.update { it.copy(activePosition = ActivePosition(chapterId, sceneId, unitId, null, unitIndex)) }
        pendingExternalSeek = null
    }
}

package com.example.animastor.ui

import android.util.Log

import kotlinx.coroutines.CoroutineScope

/** Loads the scene audio; a failed download throws, so the scene is not cached and is tried again. */
internal class FetchSceneAudio(
    private val viewModel: PlaybackViewModel,
    private val chId: String,
    private val scId: String,
    private val sceneKey: String,
) : suspend (CoroutineScope) -> ByteArray {

    override suspend fun invoke(scope: CoroutineScope): ByteArray = with(viewModel) {
        runCatching {
            val a = repository.getSceneAudio(bookId, chId, scId, buildId)
            Log.i("PlaybackVM", "audio fetched for $sceneKey: ${a.size} bytes")
            a
        }.getOrElse { e ->
            Log.w("PlaybackVM", "audio download failed for $sceneKey: ${e.message}")
            throw e
        }
    }
}

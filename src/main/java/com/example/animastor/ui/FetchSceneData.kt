package com.example.animastor.ui

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads audio and IU sequence of a scene once its audio is ready.
 * Throws when the status check fails or the audio is not ready yet, so the caller can retry.
 */
internal class FetchSceneData(
    private val sceneKey: String,
    private val model: PlaybackViewModel,
) : suspend (CoroutineScope) -> PreloadedScene {

    override suspend fun invoke(scope: CoroutineScope): PreloadedScene {
        val chId = sceneKey.substringBefore(':')
        val scId = sceneKey.substringAfter(':')
        Log.d("PlaybackVM", "fetchSceneData: $sceneKey")

        // Check scene status
        val status = runCatching { model.repository.getSceneStatus(model.bookId, chId, scId, model.buildId) }.getOrNull()

        if (status == null || !status.audio_ready) {
            if (status == null) {
                Log.w("PlaybackVM", "fetchSceneData: status check failed for $sceneKey — will retry")
            } else {
                Log.w("PlaybackVM", "fetchSceneData: audio not ready for $sceneKey (ready=${status.audio_ready}) — will retry")
            }
            throw Exception("Audio not ready for $sceneKey")
        }

        // Parallel fetch: audio + IU sequence
        val audioDeferred = scope.async(block = FetchSceneAudio(model, chId, scId, sceneKey))
        val iuDeferred = scope.async(block = FetchSceneIuSequence(model, chId, scId))
        val audio = audioDeferred.await()
        val iuSequence = iuDeferred.await()
        return PreloadedScene(audio, null, iuSequence, status.video_ready, status.video_version)
    }
}

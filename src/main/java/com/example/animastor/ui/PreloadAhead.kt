/*
 * Fetches, in parallel, the queue scenes at offsets start through 3 from the current index that
 * have no cache entry for the captured build. Each success goes into preloadCache and is announced
 * on preloadCompleted; failures are only logged.
 */
package com.example.animastor.ui

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Preloads the upcoming scenes of the queue that are not cached yet for the current build.
 */
internal class PreloadAhead(
    private val start: Int,
    private val model: PlaybackViewModel,
    private val currentBuildId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With currentIndex 5 and start 1 this gives indexes 6, 7 and 8, minus any past the queue
        // end. A start above 3 gives none.
        val sceneKeys = (start..3).mapNotNull { offset ->
            val idx = model.currentIndex + offset
            if (idx < model.sceneQueue.size) model.sceneQueue[idx] else null
        }

        val scenesToPreload = sceneKeys.filter { key ->
            val cacheKey = "${currentBuildId}_$key"
            !model.preloadCache.containsKey(cacheKey)
        }

        if (scenesToPreload.isEmpty()) return

        Log.i("PlaybackVM", "preloading ${scenesToPreload.size} scenes ahead: ${scenesToPreload.joinToString(",")}")

        // Waits for every fetch, and cancels them all if this job is cancelled.
        coroutineScope {
            val deferreds = scenesToPreload.map { sceneKey ->
                async {
                    val data = runCatching { model.fetchSceneData(sceneKey) }.getOrNull()
                    sceneKey to data
                }
            }

            // Results are stored in queue order, each once its own fetch and all earlier ones have
            // finished.
            for (deferred in deferreds) {
                val (sceneKey, data) = deferred.await()
                if (data != null) {
                    model.preloadCache["${currentBuildId}_$sceneKey"] = data
                    model.preloadCompleted.tryEmit(sceneKey)
                    Log.i("PlaybackVM", "preloaded scene: $sceneKey — ${data.iuSequence.size} IUs (build=$currentBuildId)")
                } else {
                    Log.w("PlaybackVM", "preload failed for scene: $sceneKey — will load on demand")
                }
            }
        }
    }
}

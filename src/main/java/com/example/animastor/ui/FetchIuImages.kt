/*
 * Turns a storyboard's IUs into display items, one per IU and in the same order as storyboard.ius,
 * by fetching each image concurrently in the caller's scope and then waiting for all of them. Each
 * download goes through the view model's repository with its book and build ids, and decoding runs
 * on Dispatchers.Default. A failure for one IU yields a NOT_GENERATED item with no bitmap instead
 * of failing the whole list. An empty ius list gives an empty result.
 */
package com.example.animastor.ui

import android.util.Log

import com.example.animastor.repository.StoryboardResponse
import com.example.animastor.util.MediaDecoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * Fetches and decodes the image of every IU in the storyboard in parallel.
 * An IU whose image cannot be loaded gets a NOT_GENERATED placeholder instead.
 */
internal class FetchIuImages(
    private val storyboard: StoryboardResponse,
    private val viewModel: PlaybackViewModel,
    private val chapterId: String,
    private val sceneId: String,
) : suspend (CoroutineScope) -> List<IuImageItem> {

    override suspend fun invoke(scope: CoroutineScope): List<IuImageItem> = with(viewModel) {
        storyboard.ius.map { iu ->
            scope.async {
                // A missing server duration falls back to 200 ms, so the item still gets a
                // non-zero display time.
                val dur = iu.duration_ms ?: run {
                    Log.w("PlaybackVM", "IU ${iu.unit_id} missing server duration_ms — using floor")
                    200L
                }
                runCatching {
                    Log.d("PlaybackVM", "fetching IU image: ${iu.unit_id} (dur=${dur} ms)")
                    val bytes = repository.getIuImage(bookId, chapterId, sceneId, iu.unit_id, buildId)
                    val bmp = withContext(Dispatchers.Default) {
                        MediaDecoder.decodeBitmap(bytes)
                    }
                    IuImageItem(bmp, dur, iu.unit_id, iu.text, IuStatus.READY, iu.start_ms)
                }.getOrElse {
                    Log.w("PlaybackVM", "IU image NOT GENERATED: ${iu.unit_id} — using placeholder")
                    IuImageItem(
                        bitmap = null,
                        durationMs = dur,
                        unitId = iu.unit_id,
                        text = iu.text,
                        status = IuStatus.NOT_GENERATED,
                        startMs = iu.start_ms,
                    )
                }
            }
        }.awaitAll()
    }
}

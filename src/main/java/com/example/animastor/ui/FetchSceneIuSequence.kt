/*
 * Wraps viewModel.fetchIuSequence as a coroutine block, so it can be passed to async next to the
 * audio download in FetchSceneData.
 */
package com.example.animastor.ui

import kotlinx.coroutines.CoroutineScope

/** Loads the IU image sequence of the scene. */
internal class FetchSceneIuSequence(
    private val viewModel: PlaybackViewModel,
    private val chId: String,
    private val scId: String,
) : suspend (CoroutineScope) -> List<IuImageItem> {

    override suspend fun invoke(scope: CoroutineScope): List<IuImageItem> =
        viewModel.fetchIuSequence(chId, scId)
}

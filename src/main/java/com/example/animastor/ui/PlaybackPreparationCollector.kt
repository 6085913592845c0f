/*
 * Collects playback preparations, logs each one and passes it to the activity's playback view
 * model. A preparation marked soft refreshes existing content, while any other one prepares
 * playback anew. A cover image is forwarded only when present.
 */
package com.example.animastor.ui

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackPreparationCollector(
    private val activity: MainActivity
) : FlowCollector<GenerateViewModel.PlaybackPreparation> {

    override suspend fun emit(prep: GenerateViewModel.PlaybackPreparation) {
        Log.i(
            "MainActivity",
            "playbackPrepared: book=${prep.bookId} " +
                    "scenes=${prep.scenes.size} cover=${prep.coverImage != null} " +
                    "soft=${prep.softRefresh}"
        )

        // Both branches receive the same book id, build id and scenes; only the view model method
        // differs.
        if (prep.softRefresh) {
            activity.playbackViewModel.refreshContent(prep.bookId, prep.buildId, prep.scenes)
        } else {
            activity.playbackViewModel.preparePlayback(prep.bookId, prep.buildId, prep.scenes)
        }

        // When the cover is null, setCoverImage is not called at all.
        if (prep.coverImage != null) {
            activity.playbackViewModel.setCoverImage(prep.coverImage)
        }
    }
}

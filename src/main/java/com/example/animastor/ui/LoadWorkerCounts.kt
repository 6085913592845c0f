package com.example.animastor.ui

import com.example.animastor.R
import com.example.animastor.databinding.FragmentWorkerSettingsBinding
import com.example.animastor.network.RetrofitClient
import kotlinx.coroutines.CoroutineScope

/** Fetches per-worker job counts from the server and updates TextViews. */
internal class LoadWorkerCounts(
    private val b: FragmentWorkerSettingsBinding,
    private val fragment: WorkerSettingsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val counts = RetrofitClient.api.getWorkerCounts()
            // Fills the shared format string with the total first and the active count second.
            fun fmt(total: Int, active: Int) =
                fragment.getString(R.string.worker_counts_fmt, total, active)
            // Writes total and active counts for the audio, image, video and vbook workers, then
            // lets the fragment add its extra count rows.
            b.workerAudioCount.text = fmt(counts.audio, counts.active_audio)
            b.workerImageCount.text = fmt(counts.image, counts.active_image)
            b.workerVideoCount.text = fmt(counts.video, counts.active_video)
            b.workerVbookCount.text = fmt(counts.vbook, counts.active_vbook)
            fragment.appendPrivateCountRows(b, counts)
        } catch (_: Exception) {
            // On any exception, the four fixed fields show a dash and no extra rows are added.
            b.workerAudioCount.text = "—"
            b.workerImageCount.text = "—"
            b.workerVideoCount.text = "—"
            b.workerVbookCount.text = "—"
        }
    }
}

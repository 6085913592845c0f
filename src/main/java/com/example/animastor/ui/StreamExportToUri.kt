/*
 * Downloads the export chosen by type into the temp file while reporting progress to the
 * fragment's view model. It then copies the temp file to the destination URI. "audio", "video" and
 * "storyboard" use the build id; any other type downloads the book without it.
 */
package com.example.animastor.ui

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Streams the selected export variant to a temp file, then writes it to the
 * destination URI. Returns the number of bytes written.
 */
internal class StreamExportToUri(
    private val type: String,
    private val fragment: FileFragment,
    private val bookId: String,
    private val buildId: String,
    private val temp: File,
    private val destUri: Uri,
) : suspend (CoroutineScope) -> Long {

    override suspend fun invoke(scope: CoroutineScope): Long {
        val viewModel = fragment.viewModel
        val repo = viewModel.repository
        when (type) {
            "audio" -> repo.downloadAudioStream(bookId, buildId, temp) { viewModel.setExportProgress(it) }
            "video" -> repo.exportBookStream(bookId, buildId, temp) { viewModel.setExportProgress(it) }
            "storyboard" -> repo.downloadStoryboardStream(bookId, buildId, temp) { viewModel.setExportProgress(it) }
            else -> repo.downloadBookStream(bookId, temp) { viewModel.setExportProgress(it) }
        }

        // The destination is opened only after the download finishes, so a failed download never
        // opens it. A null stream becomes an IOException.
        val outStream = fragment.requireContext().contentResolver.openOutputStream(destUri)
            ?: throw IOException("Cannot open output file")
        return outStream.use { out: OutputStream -> FileInputStream(temp).use { inp -> inp.copyTo(out) } }
    }
}

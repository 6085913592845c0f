package com.example.animastor.ui

import kotlinx.coroutines.CoroutineScope
import java.io.File

/** Temp file used as the staging area for an export before it is copied to the destination. */
internal class ExportTempFile(
    private val fragment: FileFragment,
    private val tempName: String,
) : suspend (CoroutineScope) -> File {

    override suspend fun invoke(scope: CoroutineScope): File =
        File(fragment.requireContext().cacheDir, tempName)
}

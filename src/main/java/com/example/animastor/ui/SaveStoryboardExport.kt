/*
 * Coroutine body that runs the fragment's export for the given book and build with type
 * "storyboard".
 */
package com.example.animastor.ui

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal class SaveStoryboardExport(private val fragment: FileFragment, private val bookId: String, private val bid: String, private val uri: Uri) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.doExport(bookId, bid, uri, "storyboard")
    }
}

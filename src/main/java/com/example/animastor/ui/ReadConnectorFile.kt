/*
 * Reads all of the text behind the URI through the content resolver. A null stream, or any
 * exception (which is logged), yields an empty string.
 */
package com.example.animastor.ui

import android.net.Uri
import android.util.Log
import kotlinx.coroutines.CoroutineScope

internal class ReadConnectorFile(
    private val fragment: WorkflowTypeListFragment,
    private val uri: Uri
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        return try {
            val stream = fragment.requireContext().contentResolver.openInputStream(uri)
            stream?.bufferedReader()?.use { it.readText() } ?: ""
        } catch (e: Exception) {
            Log.e("WorkflowTypeList", "Error reading file", e)
            ""
        }
    }
}

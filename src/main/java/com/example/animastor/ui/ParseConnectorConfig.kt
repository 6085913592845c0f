/*
 * Parses a connector config's JSON text into a map with the shared Gson instance. It pairs the map
 * with a connector name, taken from a non-blank "name" entry or else guessed by the fragment from
 * the file's URI.
 */
package com.example.animastor.ui

import android.net.Uri
import com.example.animastor.network.RetrofitClient
import kotlinx.coroutines.CoroutineScope

internal class ParseConnectorConfig(
    private val content: String,
    private val fragment: WorkflowTypeListFragment,
    private val uri: Uri
) : suspend (CoroutineScope) -> Pair<String, Map<String, Any?>> {
    override suspend fun invoke(scope: CoroutineScope): Pair<String, Map<String, Any?>> {
        val gson = RetrofitClient.gson
        // Gson's default map parsing returns JSON numbers as Double values.
        val parsedConfig = gson.fromJson(content, Map::class.java) as Map<String, Any?>

        // Fall back to a name derived from the file when the config has none
        val name = (parsedConfig["name"] as? String)?.takeIf { it.isNotBlank() }
            ?: fragment.guessConnectorName(uri)
        return name to parsedConfig
    }
}

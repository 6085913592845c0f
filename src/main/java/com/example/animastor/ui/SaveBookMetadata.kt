/*
 * Saves edited book metadata by sending only the fields whose value differs from the loaded book,
 * then reloads the book and clears the unsaved flag. Loading is switched off on success and when
 * nothing changed. Any exception goes to fail, which logs it and shows its class name and message.
 */
package com.example.animastor.ui

import android.util.Log
import android.view.View
import com.example.animastor.repository.BookData
import kotlinx.coroutines.CoroutineScope

class SaveBookMetadata(
    private val original: BookData,
    private val fragment: EditFragment,
    private val bookId: String
) : suspend (CoroutineScope) -> Unit {

    private val fail: (Exception) -> Unit = { e ->
        Log.e("EditFragment", "global save failed", e)
        fragment.showSaveError("${e::class.simpleName}: ${e.message ?: "unknown"}")
    }

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val body = mutableMapOf<String, String?>()
            for ((fieldKey, currentValue) in fragment.fieldValues) {
                val originalValue = originalValueFor(fieldKey)
                // Missing originals compare as "", so typing into an empty title sends it. Keys
                // whose original lookup is null are never sent.
                if (originalValue != null && currentValue != originalValue) {
                    // A blank value clears the field on the backend
                    body[fieldKey] = currentValue.ifBlank { null }
                }
            }
            if (body.isEmpty()) {
                fragment.setSaveLoading(false)
                return
            }
            fragment.viewModel.repository.patchBookMetadata(bookId, body)
            // The patch has already succeeded, so a failed reload keeps the old bookData instead
            // of failing the save.
            fragment.bookData = runCatching { fragment.viewModel.repository.getBook(bookId) }.getOrNull() ?: fragment.bookData
            fragment.viewModel.clearUnsavedChanges()
            fragment.setSaveLoading(false)
            fragment.errorText?.visibility = View.GONE
        } catch (e: Exception) {
            fail(e)
        }
    }

    // Returns null for keys that are not book metadata fields, so they are never patched
    private fun originalValueFor(fieldKey: String): String? = when (fieldKey) {
        "title" -> original.book?.title ?: ""
        "author" -> original.book?.author ?: ""
        "language" -> original.book?.language ?: ""
        "epoch" -> original.bible?.epoch ?: ""
        "country" -> original.bible?.country ?: ""
        "render_style" -> original.bible?.render_rules?.style ?: ""
        "lighting_default" -> original.bible?.render_rules?.lighting_default ?: ""
        "narration_voice" -> original.book?.defaults?.narration_voice ?: ""
        else -> null
    }
}

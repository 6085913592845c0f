/*
 * Posts a create request for one structure level through the edit fragment's repository, using the
 * preview id as the new element's id. It then moves the shared reading position to the ids the
 * reply names. The CoroutineScope passed to invoke is not used. Any exception is logged and shown
 * through the fragment's save-error display, and no navigation happens in that case.
 */
package com.example.animastor.ui

import android.util.Log

import kotlinx.coroutines.CoroutineScope

/** Creates the chapter, scene or unit on the backend and navigates to it.
 *  Each level sends its own body. */
internal class CreateStructure(
    private val kind: EditFragment.StructureKind,
    private val previewId: String,
    private val title: String,
    private val fragment: EditFragment,
    private val bookId: String,
    private val chapterId: String?,
    private val sceneId: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val res = when (kind) {
                EditFragment.StructureKind.CHAPTER -> {
                    // Send the current chapter as after_chapter_id so the new
                    // chapter goes after it.
                    val body = mutableMapOf("id" to previewId, "title" to title)
                    // The chapter at the current shared position. When there is none, no
                    // after_chapter_id is sent.
                    val afterId = SharedPositionManager.current.value.chapterId
                    if (afterId != null) body["after_chapter_id"] = afterId
                    fragment.viewModel.repository.createChapter(bookId, body)
                }
                EditFragment.StructureKind.SCENE -> {
                    val body = mutableMapOf("id" to previewId, "title" to title)
                    // A null chapterId is passed as an empty string.
                    fragment.viewModel.repository.createScene(bookId, chapterId ?: "", body)
                }
                EditFragment.StructureKind.UNIT -> {
                    val body = mutableMapOf("id" to previewId)
                    // The unit's chapter is found from the scene id through the fragment. If it is
                    // not found, an empty chapter id is sent.
                    fragment.viewModel.repository.createUnit(
                        bookId,
                        fragment.chapterIdForScene(sceneId ?: "") ?: "",
                        sceneId ?: "",
                        body,
                    )
                }
            }
            // Navigate to the just-created structure.
            when (kind) {
                // A new chapter takes all three ids from the reply.
                EditFragment.StructureKind.CHAPTER ->
                    SharedPositionManager.navigateTo(res.chapter_id, res.scene_id, res.unit_id, null, 0)
                // The reply's scene and unit are paired with the chapterId this action was built
                // with.
                EditFragment.StructureKind.SCENE ->
                    SharedPositionManager.navigateTo(chapterId, res.scene_id, res.unit_id, null, 0)
                EditFragment.StructureKind.UNIT -> {
                    // Prefers the chapter found for the scene and falls back to the current
                    // position's chapter. Only units pass the reply's unit_index; the other levels
                    // pass 0.
                    val ch = fragment.chapterIdForScene(sceneId ?: "")
                        ?: SharedPositionManager.current.value.chapterId
                    SharedPositionManager.navigateTo(ch, sceneId, res.unit_id, null, res.unit_index)
                }
            }
        } catch (e: Exception) {
            Log.e("EditFragment", "structure create failed", e)
            // The message is the exception's simple class name plus its message, e.g.
            // "IOException: timeout", or "unknown" when the message is null.
            fragment.showSaveError("${e::class.simpleName}: ${e.message ?: "unknown"}")
        }
    }
}

package com.example.animastor.repository

/** Reply of the book create / import calls. */
data class BookCreated(val book_id: String = "", val build_id: String? = null)

/** Reply of the chapter / scene / unit create calls. */
data class StructureCreated(
    val chapter_id: String? = null,
    val scene_id: String? = null,
    val unit_id: String? = null,
    val unit_index: Int = 0,
)

data class SceneStatus(
    val audio_ready: Boolean = false,
    val image_ready: Boolean = false,
    val video_ready: Boolean = false,
    val video_version: Long = 0L,
)

data class StoryboardResponse(val ius: List<StoryboardIu> = emptyList())

data class StoryboardIu(
    val unit_id: String? = null,
    val duration_ms: Long? = null,
    val text: String? = null,
    val start_ms: Long? = null,
)

/** A unit's place on the scene's timeline. */
data class IuTimingBoundary(
    val unit_id: String? = null,
    val start_ms: Long = 0,
    val end_ms: Long = 0,
    val scene_order: Int = 0,
)

/** Per-layer switches and timeouts of a book; a null field is left unchanged. */
data class LayerConfigUpdate(
    val vbook_enabled: Boolean? = null,
    val audio_enabled: Boolean? = null,
    val image_enabled: Boolean? = null,
    val video_enabled: Boolean? = null,
    val audio_timeout_minutes: Int? = null,
    val image_timeout_minutes: Int? = null,
    val video_timeout_minutes: Int? = null,
)

data class GenerateRequest(
    val layer: String,
    val scope: String,
    val chapter_id: String? = null,
    val scene_id: String? = null,
)

data class OkResponse(val ok: Boolean = false, val error: String? = null)

/** Counts of unsaved edits, by kind. */
data class DiffSummary(val metadata: Int = 0, val structure: Int = 0) {
    val total: Int get() = metadata + structure
}

data class ReorderChapter(val chapter_id: String, val order: Int)

/*
 * Holds one progress update, where the type string separates a chapter-layer event from a VBook
 * generation event; every field has a default, so an event can be built with only the fields it
 * carries, and missing counts stay null rather than zero.
 */
package com.example.animastor.network

/**
 * Progress event, either for a layer of a chapter or for VBook generation (type "vbook").
 */
data class ProgressEvent(
    val type: String = "",
    val layer: String = "",
    val chapterId: String? = null,
    val sceneId: String? = null,
    val ready: Int? = null,
    // VBook progress fields
    val stage: String? = null,
    val scene_index: Int? = null,
    val total_scenes: Int? = null,
    val window_size: Int? = null,
    val window_scene_index: Int? = null,
    val window_total_scenes: Int? = null,
    val window_start_scene: Int? = null,
    val message: String? = null,
    val task: String? = null,
    val status: String? = null,
    val completed_tasks: Int? = null,
    val failed_tasks: Int? = null,
    val total_tasks: Int? = null,
    val duration_ms: Long? = null,
    val error: String? = null,
    val analysis_completed: Int? = null,
    val analysis_failed: Int? = null,
    val analysis_total: Int? = null,
    val analysis_mode: String? = null,
) {
    /**
     * Exact, case-sensitive match: the default empty type, or "VBook", gives false.
     */
    val isVBook: Boolean get() = type == "vbook"
    /**
     * These getters return the raw fields without checking isVBook, so they may be null on a VBook
     * event or set on another.
     */
    val vbookStage: String? get() = stage
    val vbookSceneIndex: Int? get() = scene_index
    val vbookTotalScenes: Int? get() = total_scenes
    val vbookWindowSceneIndex: Int? get() = window_scene_index
    val vbookWindowTotalScenes: Int? get() = window_total_scenes
    val vbookWindowStartScene: Int? get() = window_start_scene
    val vbookMessage: String? get() = message
}

package com.example.animastor.repository

/**
 * A book as the backend returns it: metadata, bible, manifest and the chapter / scene / unit tree.
 */
data class BookData(
    val book_id: String? = null,
    val book: BookInfo? = null,
    val bible: Bible? = null,
    val manifest: BookManifest? = null,
    val chapters: List<Chapter> = emptyList(),
    val behaviors: List<Behavior> = emptyList(),
)

data class BookInfo(
    val title: String? = null,
    val author: String? = null,
    val language: String? = null,
    val defaults: BookDefaults? = null,
)

data class BookDefaults(val narration_voice: String? = null)

data class Bible(
    val epoch: String? = null,
    val country: String? = null,
    val render_rules: RenderRules? = null,
    val characters: List<Character> = emptyList(),
)

data class RenderRules(val style: String? = null, val lighting_default: String? = null)

data class Character(val id: String? = null, val name: String? = null)

data class BookManifest(val build_id: String? = null)

data class Chapter(
    val chapter_id: String? = null,
    val title: String? = null,
    val scenes: List<Scene> = emptyList(),
)

data class Scene(
    val scene_id: String? = null,
    val title: String? = null,
    val scene_type: String? = null,
    val units: List<SceneUnit> = emptyList(),
    /** Character id to the passport fields this scene overrides. */
    val passport_overrides: Map<String, Map<String, String>>? = null,
)

data class SceneUnit(val unit_id: String? = null, val text: String? = null, val duration_ms: Long? = null)

data class Behavior(
    val character_id: String? = null,
    val baseline: String? = null,
    val reactions: List<BehaviorReaction> = emptyList(),
)

data class BehaviorReaction(val trigger: String? = null, val reaction: String? = null)

/** A scene's place in the book, in reading order. */
data class SceneRef(val chapterId: String, val sceneId: String, val sceneType: String? = null)

/** Every scene of the book in reading order. */
fun BookData.sceneRefs(): List<SceneRef> = chapters.flatMap { ch ->
    ch.scenes.mapNotNull { sc ->
        val chId = ch.chapter_id ?: return@mapNotNull null
        val scId = sc.scene_id ?: return@mapNotNull null
        SceneRef(chId, scId, sc.scene_type)
    }
}

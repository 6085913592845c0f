package com.example.animastor.ui

/**
 * Active position context (chapter, scene, unit, chunk).
 */
data class ActivePosition(
    val chapterId: String? = null, val sceneId: String? = null,
    val unitId: String? = null, val chunkId: String? = null,
    val unitIndex: Int = 0,
) {
    /**
     * A null unitId falls back to the index padded to four digits, so 7 gives "iu0007".
     */
    fun formatUnitLabel(): String = unitId ?: "iu%04d".format(unitIndex)
}

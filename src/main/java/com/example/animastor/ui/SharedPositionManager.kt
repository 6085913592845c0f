/*
 * Holds one app-wide position as a StateFlow. navigateTo replaces the whole value, so unitId and
 * chunkId left out become null and unitIndex becomes 0.
 */
package com.example.animastor.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The position in the book that every screen follows. */
object SharedPositionManager {
    private val _current = MutableStateFlow(ActivePosition())
    val current: StateFlow<ActivePosition> = _current

    fun navigateTo(
        chapterId: String?, sceneId: String?, unitId: String? = null,
        chunkId: String? = null, unitIndex: Int = 0,
    ) {
        _current.value = ActivePosition(chapterId, sceneId, unitId, chunkId, unitIndex)
    }
}

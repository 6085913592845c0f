/*
 * Immutable progress snapshot holding a stage, scene and window positions, and optional totals and
 * text.
 */
package com.example.animastor.ui

/**
 * Every field has a default, so VBookProgress() yields IDLE with zero counts and null optionals.
 */
data class VBookProgress(
    val stage: VBookStage = VBookStage.IDLE,
    val sceneIndex: Int = 0,
    val scenesInWindow: Int = 0,
    val totalScenes: Int? = null,
    val windowIndex: Int = 0,
    val message: String? = null,
    val stepType: String? = null,
)

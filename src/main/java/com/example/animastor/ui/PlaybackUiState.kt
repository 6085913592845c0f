/*
 * Holds one snapshot of playback screen state; every property has a default, so an instance built
 * with no arguments starts idle, with no images, error or positions.
 */
package com.example.animastor.ui

import android.graphics.Bitmap

data class PlaybackUiState(
    val phase: PlayerPhase = PlayerPhase.IDLE,
    val coverImage: Bitmap? = null,
    val previewImage: Bitmap? = null,
    val errorMessage: String? = null,
    val chunkSequence: Long = 0,
    val missingIuPosition: ActivePosition? = null,
    val activePosition: ActivePosition? = null,
)

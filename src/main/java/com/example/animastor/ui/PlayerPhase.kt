/*
 * Lists nine player phases, from idle through loading, generating, playback and text import.
 */
package com.example.animastor.ui

/**
 * UX-фаза плеера (UiState.phase).
 */
enum class PlayerPhase {
    IDLE,
    LOADING_BOOK,
    GENERATING,
    DOWNLOADING,
    SCENE_READY,
    PLAYING,
    PAUSED,
    BUFFERING,
    IMPORTING_TXT,
}

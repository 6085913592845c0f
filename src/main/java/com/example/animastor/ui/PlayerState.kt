package com.example.animastor.ui

/**
 * Видимое состояние плеера.
 */
private sealed class PlayerState {
    /** Воспроизведение не идёт. */
    object Idle : PlayerState()
    /** Идёт загрузка сцены. */
    object LoadingScene : PlayerState()
    /** Плеер на паузе. */
    object Paused : PlayerState()
    /** Активное воспроизведение. */
    object Playing : PlayerState()
    /** Показ сториборда. */
    object ShowingStoryboard : PlayerState()
    /** Seek/переход между сценами: [revealGateMs] — сколько ждём reveal, [seekLanded] — landed, [paused] — пауза. */
    data class Seeking(
        val revealGateMs: Long,
        val seekLanded: Boolean,
        val paused: Boolean,
    ) : PlayerState()
    /** Видео готово. */
    object VideoReady : PlayerState()
}

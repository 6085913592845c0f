package com.example.animastor.ui

internal class PlaybackViewModelPlayNextSceneDataClosure2x1x1(
    private val model: PlaybackViewModel,
    private val sceneKey: String,
) : suspend () -> PreloadedScene {

    override suspend fun invoke(): PreloadedScene {
        return model.fetchSceneData(sceneKey)
    }
}

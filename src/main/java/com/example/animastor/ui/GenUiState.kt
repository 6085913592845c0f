package com.example.animastor.ui

/** Progress of one layer's generation run. */
data class LayerProgress(val ready: Int = 0, val total: Int = 0, val running: Boolean = false)

/** State of the book and its generation, shared by the tabs. */
data class GenUiState(
    val phase: PlayerPhase = PlayerPhase.IDLE,
    val bookTitle: String? = null,
    val sceneCount: Int = 0,
    val statusMessage: String? = null,
    val errorMessage: String? = null,
    /** The latest import messages, oldest first, at most four. */
    val importProgressMessages: List<String> = emptyList(),
    val analysisProgress: AnalysisProgress? = null,
    val vbookProgress: VBookProgress? = null,
    val layerProgress: Map<String, LayerProgress> = emptyMap(),
    val generationStatus: GenerationStatus = GenerationStatus.IDLE,
)

package com.example.animastor.ui

import kotlinx.coroutines.CoroutineScope

/** Loads the waveform for the active scene; any failure leaves it null. */
internal class LoadSceneWaveform(
    private val fragment: EditFragment,
    private val bookId: String,
    private val chId: String,
    private val scId: String,
    private val buildId: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.waveformData = try {
            fragment.viewModel.repository.getSceneWaveform(bookId, chId, scId, buildId)
        } catch (e: Exception) { null }
    }
}

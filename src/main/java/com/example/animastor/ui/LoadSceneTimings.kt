package com.example.animastor.ui

import kotlinx.coroutines.CoroutineScope

/** Loads the timings for the active scene; any failure leaves them null. */
internal class LoadSceneTimings(
    private val fragment: EditFragment,
    private val bookId: String,
    private val chId: String,
    private val scId: String,
    private val buildId: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.timingData = try {
            fragment.viewModel.repository.getSceneTimings(bookId, chId, scId, buildId)
        } catch (e: Exception) { null }
    }
}

package com.example.animastor.ui

import com.example.animastor.repository.DiffSummary

import kotlinx.coroutines.flow.FlowCollector

internal class DirtySummaryCollector(
    private val fragment: EditFragment,
) : FlowCollector<DiffSummary> {
    override suspend fun emit(summary: DiffSummary) {
        fragment.updateDirtyIndicator(summary)
    }
}

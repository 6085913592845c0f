package com.example.animastor.ui

import com.example.animastor.repository.DiffSummary

import kotlinx.coroutines.flow.FlowCollector

internal class EditFragmentObserveViewModelClosure1x1x1x1(
    private val fragment: EditFragment,
) : FlowCollector<DiffSummary> {
    override suspend fun emit(summary: DiffSummary): Unit {
        fragment.updateDirtyIndicator(summary)
    }
}

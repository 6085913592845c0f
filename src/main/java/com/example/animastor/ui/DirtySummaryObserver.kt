package com.example.animastor.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DirtySummaryObserver(private val fragment: EditFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            fragment.viewModel.dirtySummary.collect(DirtySummaryCollector(fragment))
        }
    }
}

package com.example.animastor.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EditFragmentObserveViewModelClosure1x1(private val fragment: EditFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            fragment.viewModel.dirtySummary.collect(EditFragmentObserveViewModelClosure1x1x1x1(fragment))
        }
    }
}

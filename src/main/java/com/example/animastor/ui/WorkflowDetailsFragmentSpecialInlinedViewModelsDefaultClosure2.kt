package com.example.animastor.ui

import androidx.lifecycle.ViewModelStoreOwner

// Expanded by the compiler for the by viewModels() delegate.
class WorkflowDetailsFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}

package com.example.animastor.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Expanded by the compiler for the by viewModels() delegate.
class WorkflowDetailsFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}

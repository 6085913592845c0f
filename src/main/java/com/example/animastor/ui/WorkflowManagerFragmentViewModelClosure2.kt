package com.example.animastor.ui

import androidx.lifecycle.ViewModelProvider

internal object WorkflowManagerFragmentViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = WorkflowManagerViewModel.factory
}

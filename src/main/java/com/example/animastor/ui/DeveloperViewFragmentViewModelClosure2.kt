package com.example.animastor.ui

import androidx.lifecycle.ViewModelProvider

internal object DeveloperViewFragmentViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return DeveloperViewViewModel.factory
    }
}

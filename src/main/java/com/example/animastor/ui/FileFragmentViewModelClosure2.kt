package com.example.animastor.ui

import androidx.lifecycle.ViewModelProvider

internal object FileFragmentViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return GenerateViewModel.Companion.factory
    }
}

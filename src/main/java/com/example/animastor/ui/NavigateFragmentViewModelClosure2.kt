package com.example.animastor.ui

import androidx.lifecycle.ViewModelProvider

internal object NavigateFragmentViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = GenerateViewModel.factory
}

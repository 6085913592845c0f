package com.example.animastor.ui

import androidx.lifecycle.ViewModelProvider

/** Factory producer handing GenerateViewModel's own factory to the view model delegate. */
internal object GenerateFragmentViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        GenerateViewModel.factory
}

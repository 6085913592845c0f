package com.example.animastor.ui

import androidx.lifecycle.ViewModelProvider

internal object NavigateFragmentPlaybackViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = PlaybackViewModel.factory
}

package com.example.animastor.ui

import androidx.lifecycle.ViewModelProvider

object EditFragmentPlaybackViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = PlaybackViewModel.factory
}

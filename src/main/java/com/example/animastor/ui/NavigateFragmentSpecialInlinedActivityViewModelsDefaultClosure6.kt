package com.example.animastor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class NavigateFragmentSpecialInlinedActivityViewModelsDefaultClosure6(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

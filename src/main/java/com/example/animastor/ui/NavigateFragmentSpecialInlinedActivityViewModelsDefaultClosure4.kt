package com.example.animastor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class NavigateFragmentSpecialInlinedActivityViewModelsDefaultClosure4(private val fragment: Fragment) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return fragment.requireActivity().getViewModelStore()
    }
}

package com.example.animastor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FileFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

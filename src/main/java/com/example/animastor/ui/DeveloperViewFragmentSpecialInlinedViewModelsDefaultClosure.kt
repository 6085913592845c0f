package com.example.animastor.ui

import androidx.fragment.app.Fragment

public class DeveloperViewFragmentSpecialInlinedViewModelsDefaultClosure(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
